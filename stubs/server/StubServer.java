/*
 * Stand-in for the app's REST server (https://api.example/ and the config address), which can't be had
 * here: a small in-memory server on localhost for every endpoint the app calls, replying in the JSON
 * shapes the app's classes read ({"msg","code","status","token","data"}). The "token" header that the
 * app sends on every request names the user. The app reaches it when the system property
 * "server.url" (app.network.ServerSetting) is set to url().
 * Rules kept here: drink 8 a day (10 points), share 5 a day (10 points), walk rewards once per level a
 * day (level = step / 100000, 5 + 5 * level points), sign-in day N of a 7-day streak gives N * 10 points,
 * a lottery draw costs 100 points (prize 1 nothing, 2 ten points, 3 sixty points, 4..6 a fragment of
 * commodity 1..3), an exchange takes a full set of 10 fragments and 5000 points.
 * A refusal (limit reached, too few points) is data null with status 200; an unknown token status 401.
 */
package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class StubServer {

    public static final int LOTTERY_COST = 100;
    public static final int EXCHANGE_COST = 5000;
    static final String[] COMMODITIES = {"Headset 1", "Headset 2", "Headset 3"};

    public static class Account {
        public long id;
        public String token = UUID.randomUUID().toString();
        public String deviceNum, uid, name, picture, email;
        public int type;
        public long points;
        public long rating;
        public int signSum, streak;
        public String lastSignDay;
        public long lastSignTime;
        public final int[] fragments = new int[COMMODITIES.length];
        final Map<String, Integer> counts = new HashMap<>();
        final List<Map<String, Object>> pointRecords = new ArrayList<>();
        public final Map<Long, Integer> steps = new LinkedHashMap<>();
        public final List<Map<String, Object>> addresses = new ArrayList<>();
    }

    private final Gson gson = new Gson();
    private final HttpServer http;
    public final List<Account> accounts = new ArrayList<>();
    public Random random = new Random();
    private long nextAddressId = 1;

    public StubServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
    }

    public static StubServer start() throws IOException {
        StubServer server = new StubServer();
        server.http.start();
        return server;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public synchronized Account account(String token) {
        for (Account a : accounts) if (a.token.equals(token)) return a;
        return null;
    }

    private void handle(HttpExchange ex) throws IOException {
        String reply;
        int code = 200;
        try {
            Map<String, String> p = form(ex.getRequestURI().getRawQuery());
            p.putAll(form(new String(read(ex.getRequestBody()), StandardCharsets.UTF_8)));
            String path = ex.getRequestURI().getPath();
            if (path.endsWith("/Home/Index/getApi")) {
                Object config = config(p.get("appid"), p.get("version"));
                if (config == null) code = 404;
                reply = gson.toJson(config);
            } else {
                reply = gson.toJson(route(path.substring(1), ex.getRequestHeaders().getFirst("token"), p));
            }
        } catch (RuntimeException e) {
            code = 500;
            reply = gson.toJson(wrap(null, 500, String.valueOf(e.getMessage())));
        }
        byte[] body = reply.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static Map<String, String> form(String s) throws IOException {
        Map<String, String> map = new HashMap<>();
        if (s == null || s.isEmpty()) return map;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            if (i < 0) continue;
            map.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
        return map;
    }

    private static Map<String, Object> wrap(Object data, int status, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("msg", msg);
        m.put("code", status == 200 ? 0 : status);
        m.put("status", status);
        m.put("token", "");
        m.put("data", data);
        return m;
    }

    private static Map<String, Object> ok(Object data) {
        return wrap(data, 200, "");
    }

    private static Map<String, Object> refuse(String why) {
        return wrap(null, 200, why);
    }

    private static String day(long time) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
    }

    private Map<String, Object> config(String appid, String version) {
        if (!"one".equals(appid)) return null;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("api", 1);
        m.put("app", appid);
        m.put("base", url());
        m.put("update", version);
        m.put("show_ad", 1);
        m.put("ad_video", 1);
        m.put("ad_banner", 1);
        m.put("ad_interstitial", 1);
        m.put("ad_native", 1);
        m.put("clean_user", 0);
        m.put("proportion", 100);
        return m;
    }

    synchronized Map<String, Object> route(String path, String token, Map<String, String> p) {
        if (path.equals("user/register")) return ok(user(register(p)));
        Account a = account(token == null ? "" : token);
        if (a == null) return wrap(null, 401, "unknown token");
        long now = System.currentTimeMillis();
        switch (path) {
            case "check/drink":
                return task(a, "drink", 2, 8, 10, now);
            case "check/share":
                return task(a, "share", 0, 5, 10, now);
            case "check/walk": {
                int level = Integer.parseInt(p.get("step")) / 100000;
                if (level < 1 || level > 5) return refuse("no such reward");
                return task(a, "walk" + level, 0, 1, 5 + 5 * level, now);
            }
            case "sign":
                return sign(a, now);
            case "lottery":
                return lottery(a, now);
            case "tatter/info": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (int i = 0; i < COMMODITIES.length; i++) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("commodityId", i + 1);
                    m.put("name", COMMODITIES[i]);
                    m.put("img", "");
                    m.put("amount", a.fragments[i]);
                    list.add(m);
                }
                return ok(list);
            }
            case "commodity/exchange": {
                int res = Integer.parseInt(p.get("resId"));
                Map<String, Object> address = address(a, Long.parseLong(p.get("addressId")));
                if (res < 1 || res > COMMODITIES.length || a.fragments[res - 1] < 10 || address == null)
                    return refuse("not exchangeable");
                if (a.points < EXCHANGE_COST) return refuse("insufficient points");
                a.fragments[res - 1] = 0;
                a.points -= EXCHANGE_COST;
                return ok((int) a.points);
            }
            case "address/insert":
                return ok(saveAddress(a, new LinkedHashMap<String, Object>(), p));
            case "address/update": {
                Map<String, Object> address = address(a, Long.parseLong(p.get("addressId")));
                return address == null ? refuse("no such address") : ok(saveAddress(a, address, p));
            }
            case "record/insert":
                a.steps.put(Long.parseLong(p.get("time")), Integer.parseInt(p.get("total")));
                return ok("ok");
            case "record/step": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map.Entry<Long, Integer> e : a.steps.entrySet()) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("userId", a.id);
                    m.put("total", e.getValue());
                    m.put("createTime", e.getKey());
                    list.add(m);
                }
                Collections.reverse(list);
                return ok(list);
            }
            case "record/points": {
                List<Map<String, Object>> list = new ArrayList<>(a.pointRecords);
                Collections.reverse(list);
                return ok(list);
            }
            default:
                return wrap(null, 404, "no such endpoint " + path);
        }
    }

    private Account register(Map<String, String> p) {
        String uid = p.get("uid"), device = p.get("deviceNum");
        int type = p.containsKey("type") ? Integer.parseInt(p.get("type")) : 0;
        Account found = null;
        for (Account a : accounts) {
            if (uid != null && uid.equals(a.uid) && a.type == type) found = a;
        }
        if (found == null) {
            for (Account a : accounts) {
                if (a.deviceNum != null && a.deviceNum.equals(device) && (uid == null || a.uid == null)) found = a;
            }
        }
        if (found == null) {
            found = new Account();
            found.id = accounts.size() + 1;
            found.deviceNum = device;
            accounts.add(found);
        }
        if (uid != null) {
            found.uid = uid;
            found.type = type;
        }
        if (p.get("name") != null) found.name = p.get("name");
        if (p.get("picture") != null) found.picture = p.get("picture");
        if (p.get("email") != null) found.email = p.get("email");
        return found;
    }

    private static Map<String, Object> user(Account a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", String.valueOf(a.id));
        m.put("token", a.token);
        m.put("name", a.name);
        m.put("picture", a.picture);
        m.put("email", a.email);
        m.put("uid", a.uid);
        m.put("totalPoints", a.points);
        m.put("value", a.rating);
        m.put("signSum", a.signSum);
        return m;
    }

    private void earn(Account a, String type, int income, int spent, long now) {
        a.points += income - spent;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userId", a.id);
        m.put("spent", spent);
        m.put("income", income);
        m.put("integralOver", a.points);
        m.put("type", type);
        m.put("createTime", now);
        a.pointRecords.add(m);
    }

    private Map<String, Object> task(Account a, String name, int type, int limit, int points, long now) {
        String key = name + day(now);
        int done = a.counts.containsKey(key) ? a.counts.get(key) : 0;
        if (done >= limit) return refuse("limit reached");
        a.counts.put(key, done + 1);
        earn(a, name.startsWith("walk") ? "walk" : name, points, 0, now);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("click", done + 1);
        m.put("type", type);
        m.put("operate", now);
        m.put("point", points);
        m.put("totalPoints", a.points);
        return ok(m);
    }

    private Map<String, Object> sign(Account a, long now) {
        Map<String, Object> m = new LinkedHashMap<>();
        if (day(now).equals(a.lastSignDay)) {
            // Signed already today: the streak so far, without points, so that the app can fill its
            // history.
            m.put("click", a.streak);
            m.put("createTime", a.lastSignTime);
            m.put("localTime", a.lastSignTime);
            m.put("status", 368);
            return ok(m);
        }
        boolean continued = day(now - 24L * 60 * 60 * 1000).equals(a.lastSignDay);
        a.streak = continued && a.streak < 7 ? a.streak + 1 : 1;
        a.lastSignDay = day(now);
        a.lastSignTime = now;
        a.signSum++;
        earn(a, "sign", a.streak * 10, 0, now);
        m.put("click", a.streak);
        m.put("createTime", now);
        m.put("localTime", now);
        m.put("status", 368);
        m.put("point", a.streak * 10);
        return ok(m);
    }

    private Map<String, Object> lottery(Account a, long now) {
        if (a.points < LOTTERY_COST) return refuse("insufficient points");
        int id = 1 + random.nextInt(6);
        String name;
        int income = 0;
        if (id == 1) name = "Thank you";
        else if (id == 2) { income = 10; name = "10 points"; }
        else if (id == 3) { income = 60; name = "60 points"; }
        else {
            a.fragments[id - 4] = Math.min(10, a.fragments[id - 4] + 1);
            name = COMMODITIES[id - 4] + " fragment";
        }
        earn(a, "lottery", income, LOTTERY_COST, now);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("name", name);
        m.put("no", name);
        m.put("lastPoints", a.points);
        return ok(m);
    }

    private static Map<String, Object> address(Account a, long id) {
        for (Map<String, Object> m : a.addresses) if (((Number) m.get("id")).longValue() == id) return m;
        return null;
    }

    private Map<String, Object> saveAddress(Account a, Map<String, Object> m, Map<String, String> p) {
        int def = p.containsKey("status") ? Integer.parseInt(p.get("status")) : 0;
        if (def == 1) for (Map<String, Object> other : a.addresses) other.put("status", 0);
        if (!m.containsKey("id")) {
            m.put("id", nextAddressId++);
            a.addresses.add(m);
        }
        m.put("name", p.get("name"));
        m.put("phone", p.get("phone"));
        m.put("address", p.get("address"));
        m.put("status", def);
        return m;
    }
}
