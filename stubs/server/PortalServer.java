/*
 * Stand-in for the portal's backend, which cannot be had here: answers every request of the app's
 * ApiService from in-memory state seeded from data.json, in the envelope {code, msg, data} (code
 * "0" is success), the forum's follow in {errcode, errmsg}. The caller is the "uid" header's user.
 */
package server;

import com.google.gson.Gson;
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
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

@SuppressWarnings("unchecked")
public class PortalServer {
    private static final int PAGE_SIZE = 10;
    private final Map<String, Object> db;
    private final Map<String, Map<String, Object>> users;
    private final SecureRandom random = new SecureRandom();
    private final HttpServer http;

    public PortalServer(int port, String dataFile) throws IOException {
        db = new Gson().fromJson(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8), Map.class);
        users = (Map<String, Map<String, Object>>) db.get("users");
        // This listens on the loopback address only, so it takes requests just from the same
        // machine.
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
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            query.put(pair.substring(0, pair.indexOf('=')), URLDecoder.decode(pair.substring(pair.indexOf('=') + 1), "UTF-8"));
        }
        Map<String, Object> data = new Gson().fromJson(query.getOrDefault("data", "{}"), Map.class);
        String uid = exchange.getRequestHeaders().getFirst("uid");
        String host = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
        Object answer;
        synchronized (db) {
            answer = answer(exchange.getRequestURI().getPath().substring(1), data, query.get("tuid"), uid, host);
        }
        byte[] body = new Gson().toJson(answer == null ? fail("没有这个接口") : answer).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Object answer(String path, Map<String, Object> data, String tuid, String uid, String host) {
        Map<String, Object> user = users.get(uid);
        if (path.equals("card/main")) {
            return ok("", db.get("main"));
        } else if (user == null) {
            return path.equals("bbs/follow") ? follow(1, "请先登录") : fail("请先登录");
        }
        switch (path) {
            case "card/card":
                return ok("", user.get("card"));
            case "card/cast": {
                double saved = 0;
                for (Object record : list(user, "consumption")) {
                    saved += Double.parseDouble(text((Map<String, Object>) record, "save"));
                }
                return ok("", map("save_money", String.valueOf(Math.round(saved * 100) / 100.0), "list", page(list(user, "consumption"), data)));
            }
            case "card/buy":
                return ok("", page(list(user, "purchases"), data));
            case "card/pwd":
                if (!user.get("card_password").equals(data.get("old_password"))) {
                    return fail("原密码错误");
                }
                user.put("card_password", data.get("new_password"));
                user.put("sauth", UUID.randomUUID().toString());
                return ok("修改成功", map("sauth", user.get("sauth")));
            case "bbs/modules":
                return ok("", modules(user));
            case "bbs/follow":
                return followModule(user, text(data, "fid"), "unfollow".equals(data.get("type")));
            case "user/bindphone":
                if (!text(data, "phone").matches("1\\d{10}")) {
                    return fail("手机号格式不正确");
                }
                user.put("bind_phone", data.get("phone"));
                // A six-digit code is stored on the user and the reply says it was sent to the
                // phone, but nothing is sent to any phone.
                user.put("bind_code", String.format("%06d", random.nextInt(1000000)));
                return ok("验证码已发送至" + data.get("phone"), null);
            case "user/pwd":
                if (!user.get("password").equals(data.get("old_password"))) {
                    return fail("原密码错误");
                }
                user.put("password", data.get("new_password"));
                return ok("密码修改成功", null);
            case "user/datum":
                user.put("username", data.get("username"));
                user.put("signature", data.get("signature"));
                return ok("保存成功", null);
            case "user/avatar":
                if (!text(data, "avatar").matches("[A-Za-z0-9+/]+=*")) {
                    return fail("头像数据无效");
                }
                user.put("avatar_data", data.get("avatar"));
                user.put("avatar", host + "avatar/" + uid + "?v=" + random.nextInt(1000000));
                return ok("", map("avatar", user.get("avatar")));
            case "user/otherbiu":
                return ok("", map("list", byUser("biu", text(data, "uid"))));
            case "user/otherthread": {
                List<Map<String, Object>> threads = byUser("threads", text(data, "uid"));
                for (Map<String, Object> thread : threads) {
                    thread.put("author", users.get(thread.get("uid")).get("username"));
                }
                return ok("", map("list", threads));
            }
            case "user/index":
                return ok("", map("username", user.get("username"), "signature", user.get("signature"),
                        "phone", user.get("phone"), "avatar", user.get("avatar")));
            case "user/wallet":
                return ok("", map("balance", user.get("balance")));
            case "user/token":
                user.put("wallet_token", UUID.randomUUID().toString());
                return ok("", map("token", user.get("wallet_token")));
            case "user/attention": {
                List<Object> people = new ArrayList<>();
                for (Object followed : list(user, "follows")) {
                    people.add(person(user, (String) followed, null));
                }
                return ok("", map("list", people));
            }
            case "user/nearby":
                return ok("", map("list", nearby(uid, user, data)));
            case "user/follow":
                if (tuid == null || tuid.equals(uid) || !users.containsKey(tuid)) {
                    return fail("无法关注该用户");
                } else if (!list(user, "follows").contains(tuid)) {
                    list(user, "follows").add(tuid);
                }
                return ok("关注成功", null);
            case "user/laud":
                if (data.containsKey("state")) {
                    user.put("laud_push", "1".equals(data.get("state")) ? "1" : "0");
                }
                return ok("", map("state", user.get("laud_push")));
            default:
                return null;
        }
    }

    private Map<String, Object> modules(Map<String, Object> user) {
        List<Object> myfocus = new ArrayList<>();
        List<Object> catlist = new ArrayList<>();
        for (Object element : (List<Object>) db.get("categories")) {
            Map<String, Object> category = (Map<String, Object>) element;
            List<Object> forumlist = new ArrayList<>();
            for (Object board : list(category, "boards")) {
                Object fid = ((Map<String, Object>) board).get("fid");
                boolean focus = list(user, "boards").contains(fid);
                forumlist.add(map("fid", fid, "name", ((Map<String, Object>) board).get("name"), "focus", focus));
                if (focus) {
                    myfocus.add(forumlist.get(forumlist.size() - 1));
                }
            }
            catlist.add(map("fid", category.get("fid"), "name", category.get("name"), "forumlist", forumlist));
        }
        return map("myfocus", myfocus, "catlist", catlist);
    }

    private Map<String, Object> followModule(Map<String, Object> user, String fid, boolean unfollow) {
        List<Object> boards = list(user, "boards");
        boolean exists = false;
        for (Object category : (List<Object>) db.get("categories")) {
            for (Object board : list((Map<String, Object>) category, "boards")) {
                exists |= fid.equals(((Map<String, Object>) board).get("fid"));
            }
        }
        if (!exists) {
            return follow(1, "版块不存在");
        } else if (unfollow != boards.contains(fid)) {
            return follow(1, unfollow ? "尚未关注该版块" : "已关注该版块");
        } else if (unfollow) {
            boards.remove(fid);
        } else {
            boards.add(fid);
        }
        return follow(0, unfollow ? "已取消关注" : "关注成功");
    }

    /**
     * The other users, nearest first from the given lat and lng, else from the user's own place.
     */
    private List<Map<String, Object>> nearby(String uid, Map<String, Object> user, Map<String, Object> data) {
        double lat = (Double) data.getOrDefault("lat", user.get("lat"));
        double lng = (Double) data.getOrDefault("lng", user.get("lng"));
        List<Map<String, Object>> people = new ArrayList<>();
        for (String other : users.keySet()) {
            if (!other.equals(uid)) {
                Map<String, Object> them = users.get(other);
                people.add(person(user, other, distance(lat, lng, (Double) them.get("lat"), (Double) them.get("lng"))));
            }
        }
        people.sort(Comparator.comparingLong(person -> (Long) person.get("distance")));
        return people;
    }

    private static long distance(double lat1, double lng1, double lat2, double lng2) {
        double a = Math.pow(Math.sin(Math.toRadians(lat2 - lat1) / 2), 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return Math.round(6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
    }

    private Map<String, Object> person(Map<String, Object> viewer, String uid, Long distance) {
        Map<String, Object> person = map("uid", uid, "username", users.get(uid).get("username"), "followed", list(viewer, "follows").contains(uid));
        if (distance != null) {
            person.put("distance", distance);
        }
        return person;
    }

    private List<Map<String, Object>> byUser(String key, String uid) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (Object item : (List<Object>) db.get(key)) {
            if (uid.equals(((Map<String, Object>) item).get("uid"))) {
                items.add(new HashMap<>((Map<String, Object>) item));
            }
        }
        return items;
    }

    private static List<Object> page(List<Object> all, Map<String, Object> data) {
        int page = data.containsKey("page") ? ((Number) data.get("page")).intValue() : 1;
        int end = Math.min(all.size(), Math.max(0, page * PAGE_SIZE));
        return all.subList(Math.min(end, Math.max(0, (page - 1) * PAGE_SIZE)), end);
    }

    private static List<Object> list(Map<String, Object> object, String key) {
        return (List<Object>) object.get(key);
    }

    private static String text(Map<String, Object> data, String key) {
        return data.get(key) == null ? "" : data.get(key).toString();
    }

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    private static Map<String, Object> ok(String msg, Object data) {
        return map("code", "0", "msg", msg, "data", data);
    }

    private static Map<String, Object> fail(String msg) {
        return map("code", "1", "msg", msg);
    }

    private static Map<String, Object> follow(int errcode, String errmsg) {
        return map("errcode", errcode, "errmsg", errmsg);
    }
}
