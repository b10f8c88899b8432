/*
 * Stand-in for the portal's backend, which cannot be had here: a small HTTP server on this
 * machine that answers every request of the app's ApiService from in-memory state, seeded from
 * stubs/server/data.json. Answers come in the app's envelope {code, msg, data} (code "0" is
 * success), and the forum's follow in {errcode, errmsg}. The caller is the user whose uid comes in
 * the "uid" header.
 *
 * Run: see README.md (port as the first argument, the data file as the optional second).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class PortalServer {
    private static final int PAGE_SIZE = 10;
    private final JsonObject db;
    private final JsonObject users;
    private final Map<String, byte[]> avatars = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer http;

    public PortalServer(int port, String dataFile) throws IOException {
        db = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8)).getAsJsonObject();
        users = db.getAsJsonObject("users");
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static void main(String[] args) throws IOException {
        PortalServer server = new PortalServer(Integer.parseInt(args[0]), args.length > 1 ? args[1] : "stubs/server/data.json");
        System.out.println("server on http://127.0.0.1:" + server.getPort() + "/");
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        byte[] body;
        String type = "application/json; charset=utf-8";
        int status = 200;
        synchronized (db) {
            if (path.startsWith("avatar/") && avatars.containsKey(path.substring(7))) {
                body = avatars.get(path.substring(7));
                type = "image/*";
            } else {
                JsonObject data = query.containsKey("data") ? JsonParser.parseString(query.get("data")).getAsJsonObject() : new JsonObject();
                String uid = exchange.getRequestHeaders().getFirst("uid");
                String host = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
                JsonObject answer = answer(path, data, query, uid, host);
                status = answer == null ? 404 : 200;
                body = new Gson().toJson(answer == null ? fail("没有这个接口") : answer).getBytes(StandardCharsets.UTF_8);
            }
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonObject answer(String path, JsonObject data, Map<String, String> query, String uid, String host) {
        if (path.equals("card/main")) {
            return ok("", db.get("main"));
        }
        JsonObject user = uid == null || !users.has(uid) ? null : users.getAsJsonObject(uid);
        if (user == null) {
            return path.equals("bbs/follow") ? follow(1, "请先登录") : fail("请先登录");
        }
        switch (path) {
            case "card/card":
                return ok("", user.get("card"));
            case "card/cast": {
                JsonArray records = user.getAsJsonArray("consumption");
                double saved = 0;
                for (JsonElement record : records) {
                    saved += record.getAsJsonObject().get("save").getAsDouble();
                }
                JsonObject page = new JsonObject();
                page.addProperty("save_money", String.valueOf(Math.round(saved * 100) / 100.0));
                page.add("list", page(records, data));
                return ok("", page);
            }
            case "card/buy":
                return ok("", page(user.getAsJsonArray("purchases"), data));
            case "card/pwd":
                if (!user.get("card_password").getAsString().equals(text(data, "old_password"))) {
                    return fail("原密码错误");
                }
                user.addProperty("card_password", text(data, "new_password"));
                user.addProperty("sauth", UUID.randomUUID().toString());
                return ok("修改成功", object("sauth", user.get("sauth").getAsString()));
            case "bbs/modules":
                return ok("", modules(user));
            case "bbs/follow":
                return followModule(user, text(data, "fid"), "unfollow".equals(text(data, "type")));
            case "user/bindphone": {
                String phone = text(data, "phone");
                if (!phone.matches("1\\d{10}")) {
                    return fail("手机号格式不正确");
                }
                user.addProperty("bind_phone", phone);
                user.addProperty("bind_code", String.format("%06d", random.nextInt(1000000)));
                return ok("验证码已发送至" + phone, null);
            }
            case "user/pwd":
                if (!user.get("password").getAsString().equals(text(data, "old_password"))) {
                    return fail("原密码错误");
                }
                if (text(data, "new_password").isEmpty()) {
                    return fail("新密码不能为空");
                }
                user.addProperty("password", text(data, "new_password"));
                return ok("密码修改成功", null);
            case "user/datum":
                user.addProperty("username", text(data, "username"));
                user.addProperty("signature", text(data, "signature"));
                return ok("保存成功", null);
            case "user/avatar": {
                byte[] image;
                try {
                    image = Base64.getDecoder().decode(text(data, "avatar"));
                } catch (IllegalArgumentException e) {
                    image = new byte[0];
                }
                if (image.length == 0) {
                    return fail("头像数据无效");
                }
                avatars.put(uid, image);
                user.addProperty("avatar", host + "avatar/" + uid + "?v=" + random.nextInt(1000000));
                return ok("", object("avatar", user.get("avatar").getAsString()));
            }
            case "user/otherbiu":
                return ok("", object("list", byUser(db.getAsJsonArray("biu"), text(data, "uid"))));
            case "user/otherthread": {
                JsonArray threads = byUser(db.getAsJsonArray("threads"), text(data, "uid"));
                for (JsonElement thread : threads) {
                    JsonObject author = users.getAsJsonObject(thread.getAsJsonObject().get("uid").getAsString());
                    thread.getAsJsonObject().addProperty("author", author.get("username").getAsString());
                }
                return ok("", object("list", threads));
            }
            case "user/index": {
                JsonObject index = object("username", user.get("username").getAsString());
                for (String key : new String[]{"signature", "phone", "avatar"}) {
                    index.add(key, user.get(key));
                }
                return ok("", index);
            }
            case "user/wallet":
                return ok("", object("balance", user.get("balance").getAsString()));
            case "user/token":
                user.addProperty("wallet_token", UUID.randomUUID().toString());
                return ok("", object("token", user.get("wallet_token").getAsString()));
            case "user/attention": {
                JsonArray list = new JsonArray();
                for (JsonElement followed : user.getAsJsonArray("follows")) {
                    list.add(person(user, followed.getAsString(), null));
                }
                return ok("", object("list", list));
            }
            case "user/nearby":
                return ok("", object("list", nearby(uid, user, data)));
            case "user/follow": {
                String tuid = query.get("tuid");
                if (tuid == null || tuid.equals(uid) || !users.has(tuid)) {
                    return fail("无法关注该用户");
                }
                if (!user.getAsJsonArray("follows").contains(new JsonPrimitive(tuid))) {
                    user.getAsJsonArray("follows").add(tuid);
                }
                return ok("关注成功", null);
            }
            case "user/laud":
                if (data.has("state")) {
                    user.addProperty("laud_push", "1".equals(text(data, "state")) ? "1" : "0");
                }
                return ok("", object("state", user.get("laud_push").getAsString()));
            default:
                return null;
        }
    }

    private JsonObject modules(JsonObject user) {
        JsonObject answer = new JsonObject();
        answer.add("myfocus", new JsonArray());
        answer.add("catlist", new JsonArray());
        for (JsonElement element : db.getAsJsonArray("categories")) {
            JsonObject group = element.getAsJsonObject().deepCopy();
            group.add("forumlist", group.remove("boards"));
            for (JsonElement board : group.getAsJsonArray("forumlist")) {
                boolean focus = user.getAsJsonArray("boards").contains(board.getAsJsonObject().get("fid"));
                board.getAsJsonObject().addProperty("focus", focus);
                if (focus) {
                    answer.getAsJsonArray("myfocus").add(board);
                }
            }
            answer.getAsJsonArray("catlist").add(group);
        }
        return answer;
    }

    private JsonObject followModule(JsonObject user, String fid, boolean unfollow) {
        JsonArray boards = user.getAsJsonArray("boards");
        JsonPrimitive key = new JsonPrimitive(fid);
        boolean exists = false;
        for (JsonElement category : db.getAsJsonArray("categories")) {
            for (JsonElement board : category.getAsJsonObject().getAsJsonArray("boards")) {
                exists |= board.getAsJsonObject().get("fid").equals(key);
            }
        }
        if (!exists) {
            return follow(1, "版块不存在");
        }
        if (unfollow != boards.contains(key)) {
            return follow(1, unfollow ? "尚未关注该版块" : "已关注该版块");
        }
        if (unfollow) {
            boards.remove(key);
        } else {
            boards.add(key);
        }
        return follow(0, unfollow ? "已取消关注" : "关注成功");
    }

    private JsonArray nearby(String uid, JsonObject user, JsonObject data) {
        double lat = data.has("lat") ? data.get("lat").getAsDouble() : user.get("lat").getAsDouble();
        double lng = data.has("lng") ? data.get("lng").getAsDouble() : user.get("lng").getAsDouble();
        List<JsonObject> people = new ArrayList<>();
        for (String other : users.keySet()) {
            if (!other.equals(uid)) {
                JsonObject them = users.getAsJsonObject(other);
                people.add(person(user, other, distance(lat, lng, them.get("lat").getAsDouble(), them.get("lng").getAsDouble())));
            }
        }
        people.sort((a, b) -> Long.compare(a.get("distance").getAsLong(), b.get("distance").getAsLong()));
        JsonArray list = new JsonArray();
        people.forEach(list::add);
        return list;
    }

    private static long distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return Math.round(6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
    }

    private JsonObject person(JsonObject viewer, String uid, Long distance) {
        JsonObject person = object("uid", uid);
        person.add("username", users.getAsJsonObject(uid).get("username"));
        person.addProperty("followed", viewer.getAsJsonArray("follows").contains(new JsonPrimitive(uid)));
        if (distance != null) {
            person.addProperty("distance", distance);
        }
        return person;
    }

    private static JsonArray page(JsonArray all, JsonObject data) {
        int page = data.has("page") ? data.get("page").getAsInt() : 1;
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < Math.min(all.size(), page * PAGE_SIZE); i++) {
            list.add(all.get(i));
        }
        return list;
    }

    private static JsonArray byUser(JsonArray all, String uid) {
        JsonArray list = new JsonArray();
        for (JsonElement item : all) {
            if (item.getAsJsonObject().get("uid").getAsString().equals(uid)) {
                list.add(item.deepCopy());
            }
        }
        return list;
    }

    private static String text(JsonObject data, String key) {
        return data.has(key) && !data.get(key).isJsonNull() ? data.get(key).getAsString() : "";
    }

    private static JsonObject object(String key, Object value) {
        JsonObject object = new JsonObject();
        if (value instanceof JsonElement) {
            object.add(key, (JsonElement) value);
        } else {
            object.addProperty(key, (String) value);
        }
        return object;
    }

    private static JsonObject ok(String msg, JsonElement data) {
        JsonObject answer = object("code", "0");
        answer.addProperty("msg", msg);
        answer.add("data", data);
        return answer;
    }

    private static JsonObject fail(String msg) {
        JsonObject answer = object("code", "1");
        answer.addProperty("msg", msg);
        return answer;
    }

    private static JsonObject follow(int errcode, String errmsg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("errcode", errcode);
        answer.addProperty("errmsg", errmsg);
        return answer;
    }
}
