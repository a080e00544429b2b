/*
 * Answers HTTP on the loopback address through one synchronized handler, so every request reads
 * and changes the shared in-memory maps and counters one at a time. Paths under files/ go straight
 * to a byte store keyed by path. Any other request has its query string merged with a form body,
 * or else its body parsed as JSON. Its Authorization header is then checked against the signed-in
 * user's current token, and the method plus path is routed to the account, feed or camera code.
 * Every routed answer comes back with HTTP 200 as a JSON object whose code is 0 on success, 1 for
 * a Refused request and 2 for any runtime error. The JBox devices are read from the file once, at
 * construction, before the server starts.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN, not the real service: a small working replacement, for runs and tests on this machine,
 * of the app's server (the account, profile, feed and camera services behind ApiNoCacheService)
 * and of the UPYun file store (PUT and GET under /files/). It keeps its data in memory while it
 * runs and computes every answer from what it was sent and what it stores. SMS codes are printed
 * on its console. JBox devices and their recordings come from stubs/data/devices.json.
 * Start it alone with: mvn -q compile exec:java -Dexec.mainClass=standin.StandInServer
 */
public class StandInServer implements HttpHandler {

    private static final int PAGE = 10;

    private final HttpServer server;
    private final String base;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, JsonObject> usersByMobile = new HashMap<>();
    private final Map<String, JsonObject> usersById = new HashMap<>();
    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, JsonObject> sellers = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final List<JsonObject> blogs = new ArrayList<>();
    private final Map<String, JsonObject> cameras = new LinkedHashMap<>();
    private final Map<String, JsonObject> devices = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private int nextUserId = 1;
    private int nextBlogId = 1;

    /** Refuses a request with a message: the answer carries a non-zero code. */
    private static class Refused extends Exception {
        Refused(String message) {
            super(message);
        }
    }

    private StandInServer(int port, File devicesFile) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        try (InputStreamReader in = new InputStreamReader(new FileInputStream(devicesFile), StandardCharsets.UTF_8)) {
            for (JsonElement device : new JsonParser().parse(in).getAsJsonArray()) {
                devices.put(str(device.getAsJsonObject(), "device_id"), device.getAsJsonObject());
            }
        }
    }

    /** Starts the stand-in on 127.0.0.1 (port 0: any free port). */
    public static StandInServer start(int port, File devicesFile) throws IOException {
        StandInServer standIn = new StandInServer(port, devicesFile);
        standIn.server.start();
        return standIn;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        StandInServer standIn = start(port, new File("stubs/data/devices.json"));
        StandInCamera.start(25000);
        System.out.println("stand-in server: -Dapi.host=" + standIn.url() + " -Dupyun.host=" + standIn.url()
                + "files/");
    }

    /** The address to give the app as its api.host setting. */
    public String url() {
        return base;
    }

    /** The last SMS code sent to a mobile, as the user would read it on the phone. */
    public synchronized String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        byte[] body = readAll(exchange.getRequestBody());
        try {
            if (path.startsWith("files/")) {
                serveFile(exchange, path, body);
                return;
            }
            Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            JsonObject json = new JsonObject();
            if (type != null && type.startsWith("application/json")) {
                json = new JsonParser().parse(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            } else {
                params.putAll(parse(new String(body, StandardCharsets.UTF_8)));
            }
            JsonObject caller = caller(exchange.getRequestHeaders().getFirst("Authorization"));
            reply(exchange, 200, answer(0, "ok", route(exchange.getRequestMethod(), path, params, json, caller)));
        } catch (Refused refused) {
            reply(exchange, 200, answer(1, refused.getMessage(), JsonNull.INSTANCE));
        } catch (RuntimeException e) {
            reply(exchange, 200, answer(2, "请求有误：" + e, JsonNull.INSTANCE));
        }
    }

    private JsonElement route(String method, String path, Map<String, String> p, JsonObject json, JsonObject caller)
            throws Refused {
        String[] parts = path.split("/");
        switch (method + " " + path) {
            case "GET api/cv1/users/register":
                if (usersByMobile.containsKey(p.get("mobile")) != "1".equals(p.get("rp"))) {
                    throw new Refused("1".equals(p.get("rp")) ? "该手机号未注册" : "该手机号已注册");
                }
                return sendCode(p.get("mobile"));
            case "GET api/cv1/users/sms_code":
                if (!usersByMobile.containsKey(p.get("mobile"))) throw new Refused("该手机号未注册");
                return sendCode(p.get("mobile"));
            case "POST api/cv1/users/token":
                checkCode(p);
                if (!usersByMobile.containsKey(p.get("mobile"))) createUser(p.get("mobile"));
                return signIn(usersByMobile.get(p.get("mobile")));
            case "POST api/cv1/users/sms_code_check":
                if (!usersByMobile.containsKey(p.get("mobile"))) throw new Refused("该手机号未注册");
                checkCode(p);
                return signIn(usersByMobile.get(p.get("mobile")));
            case "POST api/cv1/profile/set_password": {
                JsonObject user = self(caller, p.get("user_id"));
                passwords.put(str(user, "user_id"), p.get("password"));
                if (p.containsKey("name")) user.addProperty("name", p.get("name"));
                JsonObject data = new JsonObject();
                data.addProperty("token", signIn(user).get("token").getAsString());
                return data;
            }
            case "POST api/cv1/users/login": {
                JsonObject user = usersByMobile.get(p.get("mobile"));
                if (user == null) throw new Refused("该手机号未注册");
                if (!String.valueOf(p.get("password")).equals(passwords.get(str(user, "user_id")))) {
                    throw new Refused("密码错误");
                }
                return signIn(user);
            }
            case "POST api/cv1/profile/set_name":
                self(caller, p.get("user_id")).addProperty("name", required(p.get("name"), "名称不能为空"));
                return JsonNull.INSTANCE;
            case "POST api/cv1/profile/set_avatar": {
                self(caller, p.get("user_id")).addProperty("avatar", required(p.get("avatar"), "头像不能为空"));
                JsonObject data = new JsonObject();
                data.addProperty("url", p.get("avatar"));
                return data;
            }
            case "POST api/cv1/users/seller/apply": {
                JsonObject user = self(caller, str(json, "user_id"));
                JsonObject seller = seller(str(user, "user_id"));
                for (String key : new String[]{"nickname", "address", "discription", "location"}) {
                    seller.add(key, json.get(key)); // a field not sent comes back null, as optional ones may
                }
                return seller;
            }
            case "GET api/cv1/blogs":
                return blogPage(p);
            case "POST api/cv1/blogs":
                return publish(self(caller, str(json.getAsJsonObject("owner"), "id")), json);
            case "GET api/cv1/blogs/destory":
                return deleteBlog(self(caller, null), p.get("id"));
            case "GET CameraService/v1/my_cameras":
                return cameraPage(p, caller);
            case "GET CameraService/v1/my_cameras/jbox":
                if (!str(self(caller, null), "mobile").equals(p.get("user_id"))) throw new Refused("无权查看该手机号的JBox");
                return jbox(p.get("user_id"));
            case "POST CameraService/v1/my_cameras":
                return addCamera(self(caller, str(json.getAsJsonObject("owner"), "id")), json);
            case "GET CameraService/v1/my_cameras/playback_media_list":
                return recordings(ownCamera(caller, p.get("id")), p);
            default:
                break;
        }
        if (method.equals("GET") && path.startsWith("api/cv1/users/seller/profile/") && parts.length == 6) {
            self(caller, null);
            if (!usersById.containsKey(parts[5])) throw new Refused("用户不存在");
            return seller(parts[5]);
        }
        if (method.equals("PUT") && path.startsWith("CameraService/v1/my_cameras/") && path.endsWith("/modify_camera")) {
            return modifyCamera(ownCamera(caller, parts[3]), json);
        }
        if (method.equals("DELETE") && path.startsWith("CameraService/v1/my_cameras/") && parts.length == 4) {
            cameras.remove(str(ownCamera(caller, parts[3]), "camera_id"));
            return JsonNull.INSTANCE;
        }
        throw new Refused("未知接口 " + method + " " + path);
    }

    // ---------- accounts

    private JsonElement sendCode(String mobile) throws Refused {
        if (mobile == null || !mobile.matches("\\d{11}")) throw new Refused("手机号有误");
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        System.out.println("[stand-in SMS] to " + mobile + ": code " + code);
        return JsonNull.INSTANCE;
    }

    private void checkCode(Map<String, String> p) throws Refused {
        String code = smsCodes.get(p.get("mobile"));
        if (code == null || !code.equals(p.get("code"))) throw new Refused("验证码错误");
        smsCodes.remove(p.get("mobile"));
    }

    private void createUser(String mobile) {
        JsonObject user = new JsonObject();
        user.addProperty("user_id", nextUserId++);
        user.addProperty("mobile", mobile);
        user.addProperty("name", "");
        user.addProperty("avatar", "");
        user.addProperty("type", "normal");
        usersByMobile.put(mobile, user);
        usersById.put(str(user, "user_id"), user);
    }

    /** Gives the user a fresh token (the old one stops working) and answers the user. */
    private JsonObject signIn(JsonObject user) {
        byte[] token = new byte[16];
        random.nextBytes(token);
        user.addProperty("token", hex(token));
        user.addProperty("new_chbb_user", passwords.containsKey(str(user, "user_id")) ? 0 : 1);
        return user;
    }

    /**
     * The user whose request signature (ApiUtil.getRequestHeader) checks out against that user's
     * token, or null for a request made for nobody. A bad signature is refused.
     */
    private JsonObject caller(String header) throws Refused {
        if (header == null) return null;
        String text = new String(Base64.getDecoder().decode(header), StandardCharsets.UTF_8);
        int at = text.lastIndexOf("&signature=");
        String id = parse(at < 0 ? text : text.substring(0, at)).get("user_id");
        if (id == null || id.isEmpty()) return null;
        JsonObject user = usersById.get(id);
        if (user == null || at < 0 || !user.has("token")
                || !md5(text.substring(0, at) + "&token=" + str(user, "token")).equals(text.substring(at + 11))) {
            throw new Refused("签名校验失败，请重新登录");
        }
        return user;
    }

    /** The caller, who must be signed in and, where the request names a user, be that user. */
    private JsonObject self(JsonObject caller, String userId) throws Refused {
        if (caller == null) throw new Refused("请先登录");
        if (userId != null && !userId.equals(str(caller, "user_id"))) throw new Refused("无权操作该用户");
        return caller;
    }

    private JsonObject seller(String userId) {
        if (!sellers.containsKey(userId)) {
            JsonObject seller = new JsonObject();
            for (String key : new String[]{"nickname", "address", "discription", "location"}) {
                seller.addProperty(key, "");
            }
            seller.add("scan_images", new JsonArray());
            sellers.put(userId, seller);
        }
        return sellers.get(userId);
    }

    // ---------- feed

    private JsonElement blogPage(Map<String, String> p) {
        long due = p.containsKey("due_time") ? Long.parseLong(p.get("due_time")) / 1000 : Long.MAX_VALUE;
        List<JsonObject> shown = new ArrayList<>();
        for (int i = blogs.size() - 1; i >= 0; i--) {
            JsonObject blog = blogs.get(i);
            if (Long.parseLong(str(blog, "created_at")) <= due) {
                JsonObject copy = copy(blog);
                JsonObject owner = usersById.get(str(blog, "owner_id"));
                copy.remove("owner_id");
                copy.add("owner", person(owner));
                shown.add(copy);
            }
        }
        int skip = p.containsKey("skip_count") ? Integer.parseInt(p.get("skip_count")) : 0;
        return page(shown, skip * PAGE, PAGE);
    }

    private JsonElement publish(JsonObject user, JsonObject post) throws Refused {
        JsonObject blog = new JsonObject();
        blog.addProperty("id", nextBlogId++);
        blog.addProperty("title", required(str(post, "title"), "标题不能为空"));
        blog.addProperty("content", str(post, "content"));
        blog.addProperty("created_at", String.valueOf(System.currentTimeMillis() / 1000));
        blog.addProperty("owner_id", str(user, "user_id"));
        blog.add("images", post.has("images") ? post.get("images") : new JsonArray());
        blog.add("videos", post.has("videos") ? post.get("videos") : new JsonArray());
        blogs.add(blog);
        return blog;
    }

    private JsonElement deleteBlog(JsonObject user, String id) throws Refused {
        for (JsonObject blog : blogs) {
            if (str(blog, "id").equals(id)) {
                if (!str(blog, "owner_id").equals(str(user, "user_id"))) throw new Refused("只能删除自己发布的内容");
                blogs.remove(blog);
                return JsonNull.INSTANCE;
            }
        }
        throw new Refused("内容不存在");
    }

    private static JsonObject person(JsonObject user) {
        JsonObject owner = new JsonObject();
        for (String key : new String[]{"name", "avatar"}) owner.addProperty(key, str(user, key));
        owner.addProperty("id", user.get("user_id").getAsInt());
        return owner;
    }

    // ---------- cameras

    private JsonElement cameraPage(Map<String, String> p, JsonObject caller) throws Refused {
        boolean square = "1".equals(p.get("is_public"));
        String owner = square ? null : str(self(caller, p.get("owner_id")), "user_id");
        List<JsonObject> shown = new ArrayList<>();
        int from = 0;
        for (JsonObject camera : cameras.values()) {
            if (square ? camera.get("is_public").getAsBoolean() : str(camera, "owner_id").equals(owner)) {
                shown.add(camera);
                if (str(camera, "camera_id").equals(p.get("query_camera_id"))) from = shown.size();
            }
        }
        return page(shown, from, PAGE);
    }

    private JsonElement jbox(String mobile) {
        JsonArray list = new JsonArray();
        for (JsonObject device : devices.values()) {
            if (str(device, "mobile").equals(mobile) && !cameras.containsKey(str(device, "device_id"))) {
                JsonObject entry = new JsonObject();
                entry.addProperty("device_id", str(device, "device_id"));
                entry.addProperty("description", str(device, "description"));
                list.add(entry);
            }
        }
        return list;
    }

    private JsonElement addCamera(JsonObject user, JsonObject json) throws Refused {
        String id = required(str(json, "camera_id"), "相机ID不能为空");
        if (cameras.containsKey(id)) throw new Refused("该相机已被添加");
        JsonObject device = devices.get(id);
        JsonObject camera = new JsonObject();
        camera.addProperty("camera_id", id);
        camera.addProperty("camera_name", required(str(json, "camera_name"), "相机名称不能为空"));
        camera.addProperty("owner_id", str(user, "user_id"));
        JsonArray authorities = json.getAsJsonArray("authorities");
        camera.addProperty("is_public", authorities != null && authorities.size() > 0
                && "public".equals(str(authorities.get(0).getAsJsonObject(), "public_level")));
        camera.addProperty("enable_audio", "false");
        camera.addProperty("is_online", device != null && device.get("online").getAsBoolean());
        camera.addProperty("thumbnail", base + "files/snapshots/" + id + ".jpg");
        camera.addProperty("play_url", "rtmp://" + base.substring(7) + "live/" + id);
        cameras.put(id, camera);
        return camera;
    }

    private JsonObject ownCamera(JsonObject caller, String id) throws Refused {
        JsonObject camera = cameras.get(id);
        if (camera == null) throw new Refused("相机不存在");
        self(caller, str(camera, "owner_id"));
        return camera;
    }

    private JsonElement modifyCamera(JsonObject camera, JsonObject json) throws Refused {
        String value = str(json, "modify_value");
        switch (str(json, "modify_type")) {
            case "camera_name":
                camera.addProperty("camera_name", required(value, "相机名称不能为空"));
                break;
            case "enable_audio":
                camera.addProperty("enable_audio", String.valueOf(Boolean.parseBoolean(value)));
                break;
            case "is_public":
                camera.addProperty("is_public", Boolean.parseBoolean(value));
                break;
            default:
                throw new Refused("不支持的修改类型");
        }
        return camera;
    }

    private JsonElement recordings(JsonObject camera, Map<String, String> p) {
        long start = Long.parseLong(p.get("start_time"));
        long end = Long.parseLong(p.get("end_time"));
        List<JsonObject> shown = new ArrayList<>();
        JsonObject device = devices.get(str(camera, "camera_id"));
        if (device != null) {
            for (JsonElement element : device.getAsJsonArray("recordings")) {
                JsonObject record = copy(element.getAsJsonObject());
                long from = record.get("start_time").getAsLong();
                long to = record.get("end_time").getAsLong();
                if ((start == 0 || from >= start) && (end == 0 || to <= end)) {
                    record.addProperty("url", base + "files/records/" + str(camera, "camera_id") + "/" + from + ".mp4");
                    shown.add(record);
                }
            }
        }
        int perPage = Integer.parseInt(p.get("per_page"));
        JsonObject data = new JsonObject();
        data.add("media", page(shown, (Integer.parseInt(p.get("page")) - 1) * perPage, perPage));
        return data;
    }

    // ---------- file store

    private void serveFile(HttpExchange exchange, String path, byte[] body) throws IOException {
        // A PUT is stored with no check of any Authorization or Date header here, unlike UPYun,
        // whose REST upload refuses a request that is not authorized.
        if (exchange.getRequestMethod().equals("PUT")) {
            files.put(path, body);
            reply(exchange, 200, new byte[0]);
        } else if (files.containsKey(path)) {
            reply(exchange, 200, files.get(path));
        } else {
            reply(exchange, 404, new byte[0]);
        }
    }

    // ---------- plumbing

    private static JsonArray page(List<JsonObject> list, int from, int size) {
        JsonArray page = new JsonArray();
        for (int i = Math.max(from, 0); i < list.size() && i < from + size; i++) page.add(list.get(i));
        return page;
    }

    private static JsonObject copy(JsonObject object) {
        return new JsonParser().parse(object.toString()).getAsJsonObject();
    }

    private static String required(String value, String message) throws Refused {
        if (value == null || value.trim().isEmpty()) throw new Refused(message);
        return value.trim();
    }

    private static String str(JsonObject object, String key) {
        return object == null || !object.has(key) || object.get(key).isJsonNull() ? "" : object.get(key).getAsString();
    }

    private static byte[] answer(int code, String message, JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("message", message);
        answer.add("data", data);
        return answer.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static void reply(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> parse(String query) {
        Map<String, String> map = new HashMap<>();
        if (query == null || query.isEmpty()) return map;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            try {
                map.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (IOException e) {
                throw new IllegalArgumentException(e);
            }
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static String md5(String text) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))).toUpperCase();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b & 0xFF));
        return sb.toString();
    }
}
