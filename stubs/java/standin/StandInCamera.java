package standin;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;

/**
 * STAND-IN, not a real device: a camera waiting for its Wi-Fi set-up over UDP, for runs and tests
 * on this machine. It answers the SETSID packet that utils/ManageUDP builds (8-byte state, 64-byte
 * SSID, 64-byte password) with an ack, takes the app's ACKMSG, and prints the Wi-Fi name it was
 * given. The app sends to the Wi-Fi gateway: on this machine that is 127.0.0.1.
 */
public class StandInCamera implements Runnable {

    private final DatagramSocket socket;
    private volatile String ssid;
    private volatile String password;
    private volatile boolean acknowledged;

    private StandInCamera(int port) throws SocketException {
        socket = new DatagramSocket(port, InetAddress.getLoopbackAddress());
    }

    public static StandInCamera start(int port) throws SocketException {
        StandInCamera camera = new StandInCamera(port);
        Thread thread = new Thread(camera, "stand-in camera");
        thread.setDaemon(true);
        thread.start();
        return camera;
    }

    @Override
    public void run() {
        byte[] buffer = new byte[256];
        while (!socket.isClosed()) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                socket.receive(packet);
                String state = field(buffer, 0, 8);
                if (state.equals("SETSID") && packet.getLength() >= 136) {
                    ssid = field(buffer, 8, 64);
                    password = field(buffer, 72, 64);
                    acknowledged = false;
                    System.out.println("[stand-in camera] joining Wi-Fi \"" + ssid + "\"");
                    byte[] ack = "ACKSID\0\0".getBytes(StandardCharsets.US_ASCII);
                    socket.send(new DatagramPacket(ack, ack.length, packet.getSocketAddress()));
                } else if (state.equals("ACKMSG")) {
                    acknowledged = ssid != null;
                    System.out.println("[stand-in camera] set-up acknowledged by the app");
                }
            } catch (IOException e) {
                if (!socket.isClosed()) e.printStackTrace();
            }
        }
    }

    private static String field(byte[] bytes, int from, int length) {
        int end = from;
        while (end < from + length && bytes[end] != 0) end++;
        return new String(bytes, from, end - from, StandardCharsets.UTF_8);
    }

    /** The Wi-Fi name and password the camera was last given, and whether the app acked its answer. */
    public String ssid() {
        return ssid;
    }

    public String password() {
        return password;
    }

    public boolean acknowledged() {
        return acknowledged;
    }

    public void stop() {
        socket.close();
    }
}
