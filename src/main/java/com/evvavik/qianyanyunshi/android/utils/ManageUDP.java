/*
 * Sends and receives UDP datagrams over one socket opened at construction, and builds the
 * fixed-layout setup and acknowledgement messages. A caller builds a message, sends it with
 * sendData, reads replies with receiveData and calls close when done. The socket is not reopened
 * after close.
 */
package com.evvavik.qianyanyunshi.android.utils;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

public class ManageUDP {
    private Context context;
    /**
     * Created once in the constructor on an ephemeral local port and shared by send, receive and
     * close; it stays null if creation throws.
     */
    DatagramSocket mDatagramSocket = null;

    public ManageUDP(Context context) {
        this.context = context;
        try {
            mDatagramSocket = new DatagramSocket();
        } catch (SocketException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false when the host does not resolve, when messageByte is null, or when the send
     * throws. It returns true only after the datagram is handed to the socket.
     */
    public boolean sendData(String jss_ip, int jss_port, byte[] messageByte) {
        InetAddress local = null;
        try {
            local = InetAddress.getByName(jss_ip);
            Log.i("JSSUDP", "jss_udp_ip:" + jss_ip);
            Log.i("JSSUDP", "jss_udp_port:" + jss_port);
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }

        if ((local == null) || (messageByte == null)) {
            return false;
        }

        DatagramPacket send = new DatagramPacket(messageByte,
                messageByte.length, local, jss_port);

        try {
            mDatagramSocket.send(send);
            // This timeout applies to the next receive, not to the send just done, so a receive
            // right after sendData waits at most 400 ms.
            mDatagramSocket.setSoTimeout(400);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The layout is 8 bytes of "SETSID" zero-padded, 64 bytes of ssid, 64 bytes of password, and 4
     * bytes whose first is 5, for 140 bytes in all. An empty ssid or password yields a null part,
     * which makes combine4BytesContent throw, and a part longer than 64 bytes overflows.
     */
    public byte[] handleSendPackage(String ssid, String pass) {
        String states = "SETSID";
        byte[] state = BytesUtil.stringToByteArray(states, 8);
        byte[] bssid = BytesUtil.stringToByteArray(ssid, 64);
        byte[] bpass = BytesUtil.stringToByteArray(pass, 64);
        byte[] uidByte = new byte[4];
        uidByte[0] = 5;
        byte[] messageBytes = BytesUtil.combine4BytesContent(state, bssid,
                bpass, uidByte);
        return messageBytes;
    }

    public byte[] handleAckPackage() {
        String states = "ACKMSG";
        // An 8-byte message: "ACKMSG" followed by two zero bytes.
        byte[] state = BytesUtil.stringToByteArray(states, 8);
        return state;
    }

    /**
     * Blocks until a datagram arrives or the current timeout expires. A timeout surfaces as an
     * IOException here and gives null.
     */
    public byte[] receiveData() {
        byte[] inBuff = new byte[256];
        DatagramPacket receive = new DatagramPacket(inBuff, inBuff.length);
        try {
            mDatagramSocket.receive(receive);
            // Receives after this one wait up to 40000 ms.
            mDatagramSocket.setSoTimeout(40000);
            Log.i("JSSUDP", "receive size is----:" + receive.getLength());
            // Returns the whole 256-byte buffer, not just getLength() bytes. Bytes after the
            // datagram stay zero, and longer datagrams are cut to 256.
            return receive.getData();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    private void handleReceivePackage(byte[] result) {
        BytesUtil.bytesToString(result).trim();
    }

    public void close() {
        // After this, sendData returns false and receiveData returns null, because the closed
        // socket throws on use.
        mDatagramSocket.close();
    }
}
