/*
 * Stand-in for the app's backend (its real server can't be had): a small HTTP server on the JDK's
 * com.sun.net.httpserver, state in memory, seeded from seed.json beside this file. It answers the
 * calls the app makes under /api/ ({"status":…,"msg":…,"data":…}), serves the encrypted voice files
 * and a plain forum page, and prints each verification code it "sends" by SMS.
 *
 *   java -cp <classpath> server.BackendServer [port] [seed.json]
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.function.ToLongFunction;
import java.util.stream.Collectors;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class BackendServer {

    /** A user as the app reads it (LoginBean.DataBean), plus what only the server keeps. */
    public static class User {
        public int id;
        public String mobile;
        public String userNick;
        public int roleId;
        public String icon;
        public String introducerPhone;
        public int userCredit;
        public int proxyCredit;
        public boolean isTip;
        public int tipBomb;
        public String remark;
        public String sessionId;
        public String address;
        public transient String password;
        public transient long onlineSeconds;
    }

    static class Category {
        int id;
        int parentId;
        String classifyName;
    }

    public static class Voice {
        public int id;
        public int classifyId;
        public String voiceName;
        public String voiceTime;
        public int playCredit;
        public String voiceAddress;
        public transient int playCount;
        public transient int completeCount;
        public transient int onlineCount;
    }

    static class Post {
        int id;
        int userId;
        int classifyId;
        String title;
        String icon;
        long createTime;
        long updateTime;
        int commentsCount;
        int lookCount;
    }

    static class Reply {
        int id;
        transient int postId;
        int userId;
        String icon;
        String userNick;
        String content;
        String replyContent;
        long createTime;
    }

    private static final int PAGE = 10;

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final JsonObject settings;
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final List<Category> categories = new ArrayList<>();
    private final List<Voice> voices = new ArrayList<>();
    private final List<JsonObject> announcements = new ArrayList<>();
    private final JsonArray banners;
    private final List<Post> posts = new ArrayList<>();
    private final List<Reply> replies = new ArrayList<>();
    private final Map<String, String> codes = new HashMap<>();
    private final byte[] voiceWav = wav();
    private HttpServer http;

    /** The version the login answer announces; a test may change it. */
    public String appVersion;
    /** Downloads counted by appDownload/getAppDownload. */
    public int appDownloads;

    public BackendServer(String seedPath) throws IOException {
        JsonObject seed;
        try (Reader reader = Files.newBufferedReader(Paths.get(seedPath), StandardCharsets.UTF_8)) {
            seed = gson.fromJson(reader, JsonObject.class);
        }
        settings = seed.getAsJsonObject("settings");
        appVersion = settings.get("appVersion").getAsString();
        for (JsonElement element : seed.getAsJsonArray("users")) {
            User user = gson.fromJson(element, User.class);
            user.password = element.getAsJsonObject().get("password").getAsString();
            users.put(user.id, user);
        }
        for (JsonElement element : seed.getAsJsonArray("categories")) {
            categories.add(gson.fromJson(element, Category.class));
        }
        for (JsonElement element : seed.getAsJsonArray("voices")) {
            voices.add(gson.fromJson(element, Voice.class));
        }
        for (JsonElement element : seed.getAsJsonArray("announcements")) {
            announcements.add(element.getAsJsonObject());
        }
        banners = seed.getAsJsonArray("banners");
        for (JsonElement element : seed.getAsJsonArray("posts")) {
            posts.add(gson.fromJson(element, Post.class));
        }
        for (JsonElement element : seed.getAsJsonArray("replies")) {
            Reply reply = gson.fromJson(element, Reply.class);
            reply.postId = element.getAsJsonObject().get("postId").getAsInt();
            replies.add(reply);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer server = new BackendServer(args.length > 1 ? args[1] : "stubs/server/seed.json");
        server.start(port);
        System.out.println("backend stand-in on " + server.host());
    }

    public void start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    /** The address to give the app as melroro.host. */
    public String host() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The last code "sent" to mobile for type (0 register, 2 password, 3 old phone, 4 new phone). */
    public synchronized String lastCode(String mobile, int type) {
        return codes.get(mobile + "/" + type);
    }

    public synchronized User user(String mobile) {
        return users.values().stream().filter(u -> u.mobile.equals(mobile)).findFirst().orElse(null);
    }

    public synchronized Voice voice(int id) {
        return voices.stream().filter(v -> v.id == id).findFirst().orElse(null);
    }

    /** The voice file as the app must get it back after decoding. */
    public byte[] voiceWav() {
        return voiceWav.clone();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/files/voice/")) {
                send(exchange, 200, "audio/wav", encrypt(setting("contentKey"), voiceWav));
            } else if (path.equals("/publicForum/index.html")) {
                send(exchange, 200, "text/html; charset=utf-8", forumPage().getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/api/")) {
                Map<String, String> params = params(exchange);
                Object answer;
                synchronized (this) {
                    answer = call(path.substring(5), params, "http://" + exchange.getRequestHeaders().getFirst("Host") + "/");
                }
                if (answer == null) {
                    send(exchange, 404, "text/plain", new byte[0]);
                } else {
                    send(exchange, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
                }
            } else {
                send(exchange, 404, "text/plain", new byte[0]);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Object call(String name, Map<String, String> p, String host) {
        switch (name) {
            case "home/sendCode":
                return sendCode(p.get("mobile"), intOf(p.get("type")));
            case "home/register":
                return register(p);
            case "home/login":
                return login(p.get("mobile"), p.get("password"), host);
            case "user/userDetail": {
                User user = isEmpty(p.get("mobile")) ? users.get(intOf(p.get("userId"))) : user(p.get("mobile"));
                return user == null ? answer(203, "用户不存在", null) : userAnswer(user, host);
            }
            case "user/userModify":
                return userModify(p, host);
            case "user/pModify":
                return passwordModify(p);
            case "user/mobileModify":
                return mobileModify(p);
            case "user/getMyForumAll": {
                long before = longOf(p.get("updateTime"));
                return answer(200, "success", page(posts, t -> t.userId == intOf(p.get("userId"))
                        && (before == 0 || t.updateTime < before), t -> t.updateTime));
            }
            case "user/getMyForumReplyAll": {
                long before = longOf(p.get("createTime"));
                return answer(200, "success", page(replies, r -> postOf(r).userId == intOf(p.get("userId"))
                        && (before == 0 || r.createTime < before), r -> r.createTime));
            }
            case "user/userStatistics": {
                User user = users.get(intOf(p.get("userId")));
                if (user == null || user.sessionId == null || !user.sessionId.equals(p.get("sessionId"))) {
                    return answer(203, "会话已失效", null);
                }
                user.onlineSeconds += 300;
                return answer(200, "success", user.onlineSeconds);
            }
            case "user/getMyClientInfoAll":
                return clients(p, u -> p.get("introducerPhone").equals(u.introducerPhone));
            case "user/getAllOfUserByTipbomb":
                return clients(p, u -> u.tipBomb == intOf(p.get("tipBomb")));
            case "user/addClientCredit":
                return addClientCredit(p, host);
            case "user/subClientCredit":
                return subClientCredit(p, host);
            case "user/applyCreditForNewone":
                return applyCredit(intOf(p.get("creditTtype")), user(p.get("mobile")), host);
            case "user/setClientApplyCredit":
                return grantCredit(user(p.get("clientMobile")), host);
            case "voice/voiceListHome":
                return voiceListHome(intOf(p.get("parentId")), intOf(p.get("voiceNum")), host);
            case "voice/announcementList": {
                List<JsonObject> list = announcements.stream()
                        .filter(a -> a.get("type").getAsInt() == intOf(p.get("type"))).collect(Collectors.toList());
                return answer(200, "success", dataList(list));
            }
            case "voice/adBanner": {
                JsonArray list = new JsonArray();
                for (JsonElement banner : banners) {
                    JsonObject item = new JsonObject();
                    item.addProperty("icon", host + banner.getAsJsonObject().get("icon").getAsString());
                    list.add(item);
                }
                return answer(200, "success", list);
            }
            case "voice/addPlayCount": {
                Voice voice = voice(intOf(p.get("voiceId")));
                if (voice == null) {
                    return answer(203, "音频不存在", null);
                }
                if (intOf(p.get("type")) == 1) {
                    voice.playCount++;
                } else {
                    voice.completeCount++;
                }
                return answer(200, "播放次数 " + voice.playCount, voice.playCount);
            }
            case "voice/onlineVoiceUser": {
                Voice voice = voice(intOf(p.get("voiceId")));
                if (voice != null) {
                    voice.onlineCount++;
                }
                return answer(voice == null ? 203 : 200, voice == null ? "音频不存在" : "success", null);
            }
            case "voice/getHalf":
                return answer(200, "success", Base64.getEncoder().encodeToString(
                        encrypt(setting("appKey"), setting("contentKey").getBytes(StandardCharsets.UTF_8))));
            case "appDownload/getAppDownload":
                appDownloads++;
                return answer(200, "success", appDownloads);
            case "cos/signedUrl":
                return answer(200, "success", sign(p.get("croPath")));
            case "dynamic/getForumList": {
                int size = intOf(p.get("pageSize")) > 0 ? intOf(p.get("pageSize")) : PAGE;
                return answer(200, "success", posts.stream().filter(t -> t.classifyId == intOf(p.get("classifyId")))
                        .sorted(Comparator.comparingLong((Post t) -> t.updateTime).reversed())
                        .limit(size).collect(Collectors.toList()));
            }
            default:
                return null;
        }
    }

    private Object sendCode(String mobile, int type) {
        if (isEmpty(mobile)) {
            return answer(209, "请输入手机号", null);
        }
        if (type == 0 && user(mobile) != null) {
            return answer(206, "该手机号已注册", null);
        }
        if ((type == 2 || type == 3) && user(mobile) == null) {
            return answer(203, "用户不存在", null);
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile + "/" + type, code);
        System.out.println("[sms] code " + code + " to " + mobile + " (type " + type + ")");
        return answer(200, "验证码已发送", null);
    }

    private boolean codeMatches(String mobile, int type, String code) {
        return code != null && code.equals(codes.get(mobile + "/" + type));
    }

    private Object register(Map<String, String> p) {
        String mobile = p.get("mobile");
        if (!codeMatches(mobile, 0, p.get("code"))) {
            return answer(204, "验证码错误", null);
        }
        if (user(mobile) != null) {
            return answer(206, "该手机号已注册", null);
        }
        String introducer = p.get("introducerPhone");
        if (!isEmpty(introducer) && user(introducer) == null) {
            return answer(203, "推荐人不存在", null);
        }
        User user = newUser(mobile, p.get("password"), 1);
        user.userNick = p.get("userNick");
        user.introducerPhone = isEmpty(introducer) ? "" : introducer;
        user.userCredit = settings.get("registerCredit").getAsInt();
        return answer(isEmpty(introducer) ? 200 : 201, "注册成功", user);
    }

    private User newUser(String mobile, String password, int roleId) {
        User user = new User();
        user.id = users.keySet().stream().mapToInt(Integer::intValue).max().orElse(0) + 1;
        user.mobile = mobile == null ? String.format("100%08d", user.id) : mobile;
        user.password = password;
        user.roleId = roleId;
        user.userNick = roleId == 6 ? "游客" + user.id : "";
        user.icon = "";
        user.introducerPhone = "";
        user.remark = "";
        users.put(user.id, user);
        return user;
    }

    private Object login(String mobile, String password, String host) {
        User user;
        if (isEmpty(mobile)) {
            user = newUser(null, password, 6);
        } else {
            user = user(mobile);
            if (user == null) {
                return answer(203, "用户不存在", null);
            }
            if (!user.password.equals(password)) {
                return answer(202, "密码错误", null);
            }
        }
        user.sessionId = UUID.randomUUID().toString();
        return userAnswer(user, host);
    }

    private Object userAnswer(User user, String host) {
        user.address = appVersion + host + setting("downloadPath");
        return answer(200, "success", user);
    }

    private Object userModify(Map<String, String> p, String host) {
        User user = users.get(intOf(p.get("userId")));
        if (user == null) {
            return answer(203, "用户不存在", null);
        }
        if (p.containsKey("introducerPhone")) {
            String introducer = p.get("introducerPhone");
            if (user(introducer) == null || introducer.equals(user.mobile)) {
                return answer(203, "推荐人不存在", null);
            }
            user.introducerPhone = introducer;
        }
        if (p.containsKey("userNick")) {
            user.userNick = p.get("userNick");
        }
        if (p.containsKey("roleId")) {
            user.roleId = intOf(p.get("roleId"));
        }
        if (p.containsKey("icon")) {
            user.icon = p.get("icon");
        }
        return userAnswer(user, host);
    }

    private Object passwordModify(Map<String, String> p) {
        User user = user(p.get("mobile"));
        if (user == null) {
            return answer(203, "用户不存在", null);
        }
        if (intOf(p.get("type")) == 1 ? !user.password.equals(p.get("oldPassword"))
                : !codeMatches(user.mobile, 2, p.get("code"))) {
            return intOf(p.get("type")) == 1 ? answer(202, "原密码错误", null) : answer(204, "验证码错误", null);
        }
        user.password = p.get("password");
        return answer(200, "密码修改成功", null);
    }

    private Object mobileModify(Map<String, String> p) {
        User user = user(p.get("mobile"));
        if (user == null) {
            return answer(203, "用户不存在", null);
        }
        String newMobile = p.get("newmobile");
        boolean move = intOf(p.get("type")) == 2;
        if (!codeMatches(move ? newMobile : user.mobile, move ? 4 : 3, p.get("code"))) {
            return answer(204, "验证码错误", null);
        }
        if (move) {
            if (isEmpty(newMobile) || user(newMobile) != null) {
                return answer(206, "新手机号已被使用", null);
            }
            for (User client : users.values()) {
                if (user.mobile.equals(client.introducerPhone)) {
                    client.introducerPhone = newMobile;
                }
            }
            user.mobile = newMobile;
            return answer(200, "手机号修改成功", null);
        }
        return answer(200, "验证成功", null);
    }

    private Object clients(Map<String, String> p, Predicate<User> filter) {
        int after = intOf(p.get("userId"));
        int size = intOf(p.get("pageSize")) > 0 ? intOf(p.get("pageSize")) : PAGE;
        return answer(200, "success", users.values().stream().filter(u -> u.id > after).filter(filter)
                .sorted(Comparator.comparingInt((User u) -> u.id)).limit(size).collect(Collectors.toList()));
    }

    private Object addClientCredit(Map<String, String> p, String host) {
        User me = user(p.get("myMobile"));
        User client = user(p.get("clientMobile"));
        int credit = intOf(p.get("addCredit"));
        if (me == null || client == null) {
            return answer(203, "用户不存在", null);
        }
        if (credit <= 0) {
            return answer(209, "请输入要分配的积分", null);
        }
        if (me.roleId == 7 && client.roleId != 8) {
            return answer(205, "推广代理只能给服务代理分配积分", null);
        }
        if (me.proxyCredit < credit) {
            return answer(207, "代理积分不足", null);
        }
        me.proxyCredit -= credit;
        if (client.roleId == 7 || client.roleId == 8) {
            client.proxyCredit += credit;
        } else {
            client.userCredit += credit;
        }
        return userAnswer(me, host);
    }

    private Object subClientCredit(Map<String, String> p, String host) {
        User user = user(p.get("clientMobile"));
        int credit = intOf(p.get("subCredit"));
        if (user == null) {
            return answer(203, "用户不存在", null);
        }
        if (credit < 0 || user.userCredit < credit) {
            return answer(207, "积分不足", null);
        }
        user.userCredit -= credit;
        user.remark = isEmpty(user.remark) ? p.get("remark") : user.remark + "," + p.get("remark");
        return userAnswer(user, host);
    }

    private Object applyCredit(int type, User user, String host) {
        if (user == null) {
            return answer(203, "用户不存在", null);
        }
        if (type == 1) {
            if (user.isTip) {
                return answer(208, "您已领取过新人积分", null);
            }
            user.isTip = true;
            user.userCredit += settings.get("newUserCredit").getAsInt();
        } else if (type == 2 || type == 3) {
            if (user.tipBomb > 0) {
                return answer(208, "您已申请过积分礼包", null);
            }
            user.tipBomb = type - 1;
        } else {
            return answer(209, "礼包类型错误", null);
        }
        return userAnswer(user, host);
    }

    private Object grantCredit(User user, String host) {
        if (user == null) {
            return answer(203, "用户不存在", null);
        }
        if (user.tipBomb != 1 && user.tipBomb != 2) {
            return answer(208, "该用户没有待发放的礼包", null);
        }
        user.userCredit += settings.getAsJsonObject("packageCredits").get(String.valueOf(user.tipBomb)).getAsInt();
        user.tipBomb += 10;
        return userAnswer(user, host);
    }

    private Object voiceListHome(int parentId, int voiceNum, String host) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Category category : categories) {
            if (category.parentId != parentId) {
                continue;
            }
            List<Voice> items = voices.stream().filter(v -> v.classifyId == category.id)
                    .limit(voiceNum).collect(Collectors.toList());
            for (Voice voice : items) {
                voice.voiceAddress = host + "files/voice/" + voice.id;
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", category.id);
            item.put("classifyName", category.classifyName);
            item.put("voiceList", items);
            list.add(item);
        }
        return answer(200, "success", dataList(list));
    }

    private Post postOf(Reply reply) {
        return posts.stream().filter(t -> t.id == reply.postId).findFirst().orElseThrow();
    }

    /** Newest first, then the first page. */
    private <T> List<T> page(List<T> all, Predicate<T> filter, ToLongFunction<T> time) {
        List<T> list = all.stream().filter(filter).sorted(Comparator.comparingLong(time).reversed())
                .limit(PAGE).collect(Collectors.toList());
        for (T item : list) {
            if (item instanceof Post) {
                ((Post) item).icon = users.get(((Post) item).userId).icon;
            } else {
                Reply reply = (Reply) item;
                reply.icon = users.get(reply.userId).icon;
                reply.userNick = users.get(reply.userId).userNick;
                reply.content = postOf(reply).title;
            }
        }
        return list;
    }

    private String forumPage() {
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>论坛</title></head><body><ul>");
        posts.stream().sorted(Comparator.comparingLong((Post t) -> t.updateTime).reversed())
                .forEach(t -> html.append("<li id=\"post").append(t.id).append("\">").append(t.title).append("</li>"));
        return html.append("</ul></body></html>").toString();
    }

    private String sign(String path) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(setting("cosSecret").getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return Base64.getEncoder().encodeToString(mac.doFinal(String.valueOf(path).getBytes(StandardCharsets.UTF_8)));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private byte[] encrypt(String key, byte[] plain) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(setting("appIv").getBytes(StandardCharsets.UTF_8)));
            return cipher.doFinal(plain);
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** One second of a 440 Hz tone: 8 kHz, 16 bit, mono. */
    private static byte[] wav() {
        int samples = 8000;
        ByteBuffer wav = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples * 2)
                .put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples * 2);
        for (int i = 0; i < samples; i++) {
            wav.putShort((short) (Math.sin(2 * Math.PI * 440 * i / 8000) * 8000));
        }
        return wav.array();
    }

    private static JsonObject dataList(List<?> list) {
        JsonObject data = new JsonObject();
        data.add("dataList", new Gson().toJsonTree(list));
        return data;
    }

    private static Map<String, Object> answer(int status, String msg, Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", status);
        answer.put("msg", msg);
        answer.put("data", data);
        return answer;
    }

    private String setting(String name) {
        return settings.get(name).getAsString();
    }

    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            in.transferTo(body);
        }
        for (String form : new String[]{exchange.getRequestURI().getRawQuery(), body.toString(StandardCharsets.UTF_8)}) {
            if (isEmpty(form)) {
                continue;
            }
            for (String pair : form.split("&")) {
                String[] kv = pair.split("=", 2);
                if (!kv[0].isEmpty()) {
                    params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                            kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
                }
            }
        }
        return params;
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static int intOf(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static long longOf(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
