/*
 * Stub server: a small working replacement of the app's backend HTTP API (the server behind
 * com.lorrevel.business.http.Api), which cannot be had. JDK HttpServer + Gson, loopback only,
 * an in-memory store loaded from a seed JSON file (see seed.json beside this folder).
 *
 * Every answer is the envelope {"code":200,"msg":"ok","data":...}, always with HTTP status 200, so
 * the app's BaseObserver decides by the envelope's code: 400 = refused request (readable msg),
 * 401 = missing/unknown token ("登录已失效"), 500 = unexpected fault. An unknown path answers HTTP 404
 * with code 404. Tokens are issued by login/register and checked (header "token") on every call but
 * login, register, the upload endpoint (POST /upload?name=) and GET /files/<name>, which an upload
 * client calls outside the API client.
 *
 * OCR (ocrDiscern) is a plain stand-in: no recognition happens; it accepts only a URL of a file this
 * server stored and answers fixed stand-in identity fields, with the requesting user's name.
 * Not served: priceList, priceSave, roomSave, roleList (no job of the app calls them).
 *
 * Start: java stubserver.StubServer [port=18080] [seed=stubs/server/seed.json]
 * In-process: StubServer s = StubServer.start(0, "stubs/server/seed.json"); s.baseUrl(); s.state(); s.stop();
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;

public class StubServer {
    private static final long DAY = 86_400_000L;
    private static final List<String> TABLES = Arrays.asList("users", "hotels", "cleaners", "goods", "orders", "lockMers");
    private static final Set<String> OPEN = new HashSet<>(Arrays.asList("app/admin/login", "app/admin/register"));
    /** Order statuses that count as paid sales: 1 unused, 2 checked in, 4 used/done, 5 done. */
    private static final Set<Integer> PAID = new HashSet<>(Arrays.asList(1, 2, 4, 5));

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, Function<Req, JsonElement>> routes = new HashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private JsonObject db;
    private HttpServer http;
    private String base;

    static final class Req {
        JsonObject user, body;
        String token;
        Map<String, String> query;
    }

    static final class Fail extends RuntimeException {
        final int code;
        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        String seed = args.length > 1 ? args[1] : "stubs/server/seed.json";
        StubServer s = start(port, seed);
        System.out.println("Stub server listening on " + s.baseUrl() + " (seed " + seed + ")");
    }

    public static StubServer start(int port, String seedPath) throws IOException {
        try (Reader r = new InputStreamReader(new FileInputStream(seedPath), StandardCharsets.UTF_8)) {
            return start(port, r);
        }
    }

    /** Binds 127.0.0.1:port (0 picks a free port), loads the seed and starts serving. */
    public static StubServer start(int port, Reader seed) throws IOException {
        StringWriter text = new StringWriter();
        char[] buf = new char[8192];
        for (int n; (n = seed.read(buf)) > 0; ) text.write(buf, 0, n);
        StubServer s = new StubServer();
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.base = "http://127.0.0.1:" + s.http.getAddress().getPort();
        s.load(text.toString());
        s.routes();
        s.http.createContext("/", s::handle);
        s.http.start();
        return s;
    }

    public void stop() { http.stop(0); }

    /** The API base URL, ending in "/". */
    public String baseUrl() { return base + "/"; }

    /** A copy of the in-memory store (the seed's tables as they are now). */
    public synchronized JsonObject state() { return db.deepCopy(); }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        Map<String, String> query = query(ex.getRequestURI().getRawQuery());
        byte[] in = ex.getRequestBody().readAllBytes();
        if (path.startsWith("files/")) {
            byte[] f;
            synchronized (this) { f = files.get(path.substring(6)); }
            String type = path.endsWith(".png") ? "image/png" : path.matches(".*\\.jpe?g$") ? "image/jpeg" : "application/octet-stream";
            send(ex, f == null ? 404 : 200, f == null ? "not found".getBytes(StandardCharsets.UTF_8) : f, type);
            return;
        }
        int status = 200;
        JsonObject out;
        synchronized (this) {
            try {
                if (path.equals("upload")) {
                    out = envelope(200, "ok", upload(query.get("name"), in));
                } else {
                    Function<Req, JsonElement> route = routes.get(path);
                    if (route == null) {
                        status = 404;
                        throw new Fail(404, "接口不存在");
                    }
                    Req r = new Req();
                    r.query = query;
                    r.body = body(in);
                    r.token = ex.getRequestHeaders().getFirst("token");
                    Integer uid = r.token == null ? null : tokens.get(r.token);
                    r.user = uid == null ? null : find("users", uid);
                    if (r.user == null && !OPEN.contains(path)) throw new Fail(401, "登录已失效");
                    out = envelope(200, "ok", route.apply(r));
                }
            } catch (Fail f) {
                out = envelope(f.code, f.getMessage(), null);
            } catch (RuntimeException e) {
                out = envelope(500, "服务器错误：" + e, null);
            }
        }
        send(ex, status, gson.toJson(out).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    private static void send(HttpExchange ex, int status, byte[] bytes, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
    }

    private static JsonObject envelope(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        if (data != null) o.add("data", data);
        return o;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null) return m;
        for (String kv : raw.split("&")) {
            int eq = kv.indexOf('=');
            if (eq > 0) m.put(dec(kv.substring(0, eq)), dec(kv.substring(eq + 1)));
        }
        return m;
    }

    private static String dec(String s) {
        try { return URLDecoder.decode(s, "UTF-8"); } catch (IOException e) { throw new IllegalStateException(e); }
    }

    private static JsonObject body(byte[] in) {
        String text = new String(in, StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) return new JsonObject();
        try {
            JsonElement e = new JsonParser().parse(text);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            throw new Fail(400, "请求格式错误");
        }
    }

    // ---------------------------------------------------------------- store helpers

    private void load(String text) {
        db = new JsonParser().parse(text.replace("{base}", base)).getAsJsonObject();
        for (String t : TABLES) if (!db.has(t)) db.add(t, new JsonArray());
        if (db.has("files")) {
            for (Map.Entry<String, JsonElement> e : db.remove("files").getAsJsonObject().entrySet()) {
                files.put(e.getKey(), Base64.getDecoder().decode(e.getValue().getAsString()));
            }
        }
        long now = System.currentTimeMillis();
        for (JsonObject g : rows("goods")) {
            for (JsonObject p : objs(g, "priceList")) {
                if (p.has("day")) p.addProperty("time", midnight(p.remove("day").getAsInt()));
            }
        }
        for (JsonObject o : rows("orders")) {
            if (o.has("daysAgo")) o.addProperty("gmtCreate", now - o.remove("daysAgo").getAsLong() * DAY);
            if (o.has("verifyDaysAgo")) o.addProperty("verifyTime", String.valueOf(now - o.remove("verifyDaysAgo").getAsLong() * DAY));
            if (o.has("startDay")) {
                int start = o.remove("startDay").getAsInt(), nights = o.remove("nights").getAsInt();
                o.addProperty("startTime", midnight(start));
                o.addProperty("endTime", midnight(start + nights));
                o.addProperty("durationTime", nights);
            }
            normalize(o);
        }
    }

    /** Fills an order's goods, hotel and defaults (amounts in fen) from the store. */
    private void normalize(JsonObject o) {
        JsonObject g = find("goods", i(o, "goodsId", -1));
        if (g != null) {
            o.addProperty("hotelId", i(g, "hotelId", 0));
            o.addProperty("merType", i(g, "merType", 0));
            o.addProperty("goodsName", s(g, "goodsName"));
            o.addProperty("img", firstImg(g));
            for (JsonObject room : objs(g, "roomList")) {
                if (o.has("roomId") && i(room, "id", -1) == i(o, "roomId", -2)) o.addProperty("roomNumber", s(room, "roomNumber"));
            }
        }
        long gmt = l(o, "gmtCreate", System.currentTimeMillis());
        o.addProperty("gmtCreate", gmt);
        if (!o.has("orderNo")) o.addProperty("orderNo", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(gmt)) + String.format("%04d", i(o, "id", 0)));
        if (!o.has("payTime")) o.addProperty("payTime", i(o, "orderStatus", 0) == 0 ? 0 : gmt);
        long pay = l(o, "payPrice", 0);
        o.addProperty("payPrice", pay);
        o.addProperty("orderMoney", l(o, "orderMoney", pay));
        o.addProperty("shouldMoney", l(o, "shouldMoney", pay));
        o.addProperty("payType", i(o, "payType", 1));
        for (String k : new String[]{"voucherMoney", "firstMoney", "cashMoney", "centCom", "cashStatus", "startTime", "endTime"}) {
            o.addProperty(k, l(o, k, 0));
        }
        for (String k : new String[]{"roomNumber", "transactionId"}) if (!o.has(k)) o.addProperty(k, ""); // shown as text by the detail
        if (!o.has("centList")) o.add("centList", new JsonArray());
    }

    private List<JsonObject> rows(String table) { return objs(db, table); }

    private static List<JsonObject> objs(JsonObject o, String key) {
        List<JsonObject> list = new ArrayList<>();
        JsonElement a = o.get(key);
        if (a != null && a.isJsonArray()) for (JsonElement e : a.getAsJsonArray()) list.add(e.getAsJsonObject());
        return list;
    }

    private JsonObject find(String table, int id) {
        for (JsonObject o : rows(table)) if (i(o, "id", -1) == id) return o;
        return null;
    }

    private JsonObject need(String table, int id, String what) {
        JsonObject o = find(table, id);
        if (o == null) throw new Fail(400, what + "不存在");
        return o;
    }

    private JsonObject insert(String table, JsonObject o) {
        int max = 0;
        for (JsonObject r : rows(table)) max = Math.max(max, i(r, "id", 0));
        o.addProperty("id", max + 1);
        db.getAsJsonArray(table).add(o);
        return o;
    }

    private void delete(String table, int id, String what) {
        db.getAsJsonArray(table).remove(need(table, id, what));
    }

    private static String s(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static long l(JsonObject o, String k, long def) {
        String v = s(o, k);
        if (v == null || v.trim().isEmpty()) return def;
        try {
            return new BigDecimal(v.trim()).longValue();
        } catch (NumberFormatException e) {
            throw new Fail(400, k + "格式错误");
        }
    }

    private static int i(JsonObject o, String k, int def) { return (int) l(o, k, def); }

    private static String required(JsonObject o, String k, String msg) {
        String v = s(o, k);
        if (v == null || v.trim().isEmpty()) throw new Fail(400, msg);
        return v.trim();
    }

    private static int qid(Req r, String k) {
        try {
            return Integer.parseInt(r.query.get(k));
        } catch (NumberFormatException e) {
            throw new Fail(400, "缺少参数" + k);
        }
    }

    private static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) if (src.has(k)) o.add(k, src.get(k).deepCopy());
        return o;
    }

    /** current (1-based) and size from the body -> {records, total, current, size}. */
    private static JsonObject page(List<JsonObject> all, JsonObject body) {
        int cur = Math.max(1, i(body, "current", 1)), size = Math.max(1, i(body, "size", 10));
        JsonArray records = new JsonArray();
        for (long k = (long) (cur - 1) * size; k < Math.min(all.size(), (long) cur * size); k++) records.add(all.get((int) k));
        JsonObject p = new JsonObject();
        p.add("records", records);
        p.addProperty("total", all.size());
        p.addProperty("current", cur);
        p.addProperty("size", size);
        return p;
    }

    /** Local midnight of today + days. */
    private static long midnight(int days) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, days);
        return c.getTimeInMillis();
    }

    private static String firstImg(JsonObject goods) {
        List<JsonObject> imgs = objs(goods, "imgs");
        return imgs.isEmpty() ? "" : s(imgs.get(0), "img");
    }

    private static JsonArray imgList(JsonElement urls) {
        JsonArray a = new JsonArray();
        if (urls != null && urls.isJsonArray()) {
            for (JsonElement u : urls.getAsJsonArray()) {
                JsonObject img = new JsonObject();
                img.add("img", u.isJsonObject() ? u.getAsJsonObject().get("img") : u);
                a.add(img);
            }
        }
        return a;
    }

    /** The merchant's hotels (roleType 4), else the user's own hotel. */
    private List<JsonObject> hotelsOf(JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject h : rows("hotels")) {
            if (i(user, "roleType", 0) == 4 ? i(h, "merchantId", -1) == i(user, "id", -2) : i(h, "id", -1) == i(user, "hotelId", -2)) list.add(h);
        }
        return list;
    }

    private List<JsonObject> where(String table, String key, int value) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : rows(table)) if (i(o, key, Integer.MIN_VALUE) == value) list.add(o);
        return list;
    }

    /** The goods' bookings (orders not closed) overlapping [start, end]. */
    private List<JsonObject> bookings(int goodsId, long start, long end) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : where("orders", "goodsId", goodsId)) {
            if (i(o, "orderStatus", 0) != 3 && l(o, "startTime", 0) < end && l(o, "endTime", 0) > start) list.add(o);
        }
        return list;
    }

    /** checkIn / checkOut of a room order (merType 1/2): status from -> to. */
    private JsonObject setStatus(JsonObject order, int from, int to, String msg) {
        if (i(order, "orderStatus", -1) != from || i(order, "merType", 0) > 2) throw new Fail(400, msg);
        order.addProperty("orderStatus", to);
        return null;
    }

    private void on(String path, Function<Req, JsonElement> f) { routes.put(path, f); }

    // ---------------------------------------------------------------- the API

    private void routes() {
        // account
        on("app/admin/login", r -> {
            String account = s(r.body, "account"), password = s(r.body, "password");
            for (JsonObject u : rows("users")) {
                if (account != null && account.equals(s(u, "username")) && password != null && password.equals(s(u, "password"))) {
                    return loginResult(u, issueToken(u));
                }
            }
            throw new Fail(400, "账号或密码错误");
        });
        on("app/admin/register", r -> {
            String account = required(r.body, "account", "请输入登录账号"), password = required(r.body, "password", "请输入登录密码");
            for (JsonObject u : rows("users")) if (account.equals(s(u, "username"))) throw new Fail(400, "该账号已注册");
            JsonObject u = new JsonObject();
            u.addProperty("username", account);
            u.addProperty("password", password);
            u.addProperty("inviteCode", s(r.body, "code"));
            u.addProperty("roleType", 4);
            u.addProperty("auditStatus", 0);
            u.addProperty("merType", 0);
            insert("users", u);
            return loginResult(u, issueToken(u));
        });
        on("app/admin/detail", r -> loginResult(r.user, r.token));
        on("app/admin/settled", r -> {
            for (String k : new String[]{"merName", "realname", "mobile", "merType", "card", "handCard", "busLicense", "busCert"}) {
                if (r.body.has(k)) r.user.add(k, r.body.get(k).deepCopy());
            }
            r.user.addProperty("auditStatus", 1);
            r.user.remove("refundReason");
            return null;
        });

        // upload and OCR
        on("getUpload", r -> {
            JsonObject d = new JsonObject();
            d.addProperty("host", base + "/upload");
            return d;
        });
        on("ocrDiscern", r -> {
            String url = s(r.body, "url");
            if (url == null || !url.contains("/files/") || !files.containsKey(url.substring(url.lastIndexOf('/') + 1))) {
                throw new Fail(400, "识别失败");
            }
            // Stand-in values: there is no recognition; the name is the requesting user's.
            JsonObject d = new JsonObject();
            String side = s(r.body, "side");
            d.addProperty("side", side);
            if ("back".equals(side)) {
                d.addProperty("issue", "杭州市公安局西湖分局");
                d.addProperty("startDate", "20200101");
                d.addProperty("endDate", "20400101");
            } else {
                String name = s(r.user, "realname");
                d.addProperty("name", name != null ? name : s(r.user, "username"));
                d.addProperty("sex", "男");
                d.addProperty("nationality", "汉");
                d.addProperty("birth", "19900101");
                d.addProperty("address", "浙江省杭州市西湖区文三路1号");
                d.addProperty("num", "33010619900101" + String.format("%04d", i(r.user, "id", 0)));
            }
            d.addProperty("isFake", "false");
            d.addProperty("success", "true");
            return d;
        });

        // merchant and shops
        on("app/hotel/merStatistics", r -> {
            long today = midnight(0), yesterday = midnight(-1), week = midnight(-6);
            Set<Integer> ids = new HashSet<>();
            for (JsonObject h : hotelsOf(r.user)) ids.add(i(h, "id", 0));
            long orderNum = 0, money = 0, yesMoney = 0, sevMoney = 0, goodsNum = 0;
            for (JsonObject o : rows("orders")) {
                if (!ids.contains(i(o, "hotelId", 0))) continue;
                long t = l(o, "gmtCreate", 0), pay = PAID.contains(i(o, "orderStatus", 0)) ? l(o, "payPrice", 0) : 0;
                if (t >= today) { orderNum++; money += pay; } else if (t >= yesterday) yesMoney += pay;
                if (t >= week) sevMoney += pay;
            }
            for (JsonObject g : rows("goods")) if (ids.contains(i(g, "hotelId", 0))) goodsNum++;
            JsonObject d = new JsonObject();
            d.addProperty("orderNum", orderNum);
            d.addProperty("money", money);
            d.addProperty("yesMoney", yesMoney);
            d.addProperty("sevMoney", sevMoney);
            d.addProperty("hotelNum", ids.size());
            d.addProperty("goodsNum", goodsNum);
            return d;
        });
        on("app/hotel/hotelList", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject h : hotelsOf(r.user)) list.add(pick(h, "id", "hotelName", "img", "provice", "city", "district", "detailAddress", "mobile", "realname", "merType"));
            return page(list, r.body);
        });
        on("app/hotel/getHotel", r -> {
            int id = qid(r, "id");
            JsonObject d = pick(need("hotels", id, "店铺"), "id", "hotelName", "img", "mobile", "provice", "city", "district", "detailAddress", "merType");
            for (JsonObject u : where("users", "hotelId", id)) {
                if (i(u, "roleType", 0) == 5 && !d.has("leadUser")) d.add("leadUser", pick(u, "id", "username", "realname", "mobile"));
            }
            d.addProperty("clearNum", where("cleaners", "hotelId", id).size());
            return d;
        });
        on("app/hotel/hotelStatistics", r -> {
            int id = qid(r, "id");
            long money = 0;
            List<JsonObject> orders = where("orders", "hotelId", id);
            for (JsonObject o : orders) if (PAID.contains(i(o, "orderStatus", 0))) money += l(o, "payPrice", 0);
            JsonObject d = new JsonObject();
            d.addProperty("money", money);
            d.addProperty("orderNum", orders.size());
            return d;
        });

        // cleaners
        on("app/clean/cleanerList", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject c : where("cleaners", "hotelId", qid(r, "id"))) a.add(pick(c, "id", "realname", "mobile", "hotelId"));
            return a;
        });
        on("app/clean/saveCleaner", r -> {
            JsonObject c = r.body.has("id") ? need("cleaners", i(r.body, "id", -1), "保洁人员") : new JsonObject();
            c.addProperty("realname", required(r.body, "realname", "请输入姓名"));
            c.addProperty("mobile", required(r.body, "mobile", "请输入手机号"));
            c.addProperty("hotelId", i(r.body, "hotelId", i(c, "hotelId", 0)));
            if (!c.has("id")) insert("cleaners", c);
            return null;
        });
        on("app/clean/editCleaner", r -> { // the app calls it to delete a cleaner
            delete("cleaners", qid(r, "id"), "保洁人员");
            return null;
        });

        // staff
        on("app/staff/allList", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject u : where("users", "hotelId", i(r.body, "hotelId", -1))) {
                if (i(u, "roleType", 0) == 7) list.add(pick(u, "id", "realname", "mobile", "username", "password", "hotelId", "roleType"));
            }
            return page(list, r.body);
        });
        on("app/staff/save", r -> {
            JsonObject u = r.body.has("id") ? need("users", i(r.body, "id", -1), "账号") : new JsonObject();
            String username = required(r.body, "username", "请输入登录账号");
            for (JsonObject o : rows("users")) {
                if (o != u && username.equals(s(o, "username"))) throw new Fail(400, "该账号已存在");
            }
            u.addProperty("username", username);
            u.addProperty("password", required(r.body, "password", "请输入登录密码"));
            u.addProperty("realname", s(r.body, "realname"));
            u.addProperty("mobile", s(r.body, "mobile"));
            u.addProperty("roleType", i(r.body, "roleType", 7));
            u.addProperty("sysRoleId", i(r.body, "sysRoleId", 7));
            u.addProperty("hotelId", i(r.body, "hotelId", i(u, "hotelId", 0)));
            if (!u.has("txImSelfId")) { // IM identity for the IM stand-in
                u.addProperty("txImSelfId", username);
                u.addProperty("txImSig", "sig-" + username);
            }
            if (!u.has("id")) insert("users", u);
            return null;
        });
        on("app/staff/delAcc", r -> {
            int id = i(r.body, "id", -1);
            if (i(need("users", id, "账号"), "roleType", 0) == 4) throw new Fail(400, "不能删除商家账号");
            delete("users", id, "账号");
            tokens.values().removeIf(uid -> uid == id);
            return null;
        });

        // goods
        on("app/goods/goodsList", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject g : where("goods", "hotelId", i(r.body, "hotelId", -1))) {
                JsonObject rec = pick(g, "id", "goodsName", "price", "merType", "num", "isPut", "hotelId");
                rec.addProperty("img", firstImg(g));
                list.add(0, rec); // newest first
            }
            return page(list, r.body);
        });
        on("app/goods/get", r -> need("goods", qid(r, "id"), "商品").deepCopy());
        on("app/goods/saveCafeteria", r -> saveGoods(r.body));
        on("app/goods/isPut", r -> {
            need("goods", i(r.body, "id", -1), "商品").addProperty("isPut", i(r.body, "isPut", 0));
            return null;
        });
        on("app/goods/del", r -> {
            delete("goods", qid(r, "id"), "商品");
            return null;
        });
        on("app/order/appoinList", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject o : bookings(i(r.body, "goodsId", -1), l(r.body, "orderStartTime", 0), l(r.body, "orderEndTime", 0))) {
                a.add(pick(o, "id", "roomNumber", "startTime", "endTime", "liveName", "liveMobile", "orderStatus"));
            }
            return a;
        });
        on("app/goods/appoinTimeList", r -> {
            JsonObject n = new JsonObject();
            n.addProperty("num", bookings(i(r.body, "goodsId", -1), l(r.body, "orderStartTime", 0), l(r.body, "orderEndTime", 0)).size());
            JsonArray a = new JsonArray();
            a.add(n);
            return a;
        });
        on("app/goods/lockMerList", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject m : rows("lockMers")) a.add(pick(m, "id", "merName"));
            return a;
        });
        on("app/goods/lockNumberList", r -> {
            Set<String> fitted = new HashSet<>();
            for (JsonObject g : rows("goods")) for (JsonObject room : objs(g, "roomList")) fitted.add(s(room, "code"));
            JsonArray a = new JsonArray();
            for (JsonElement serial : need("lockMers", qid(r, "id"), "门锁商家").getAsJsonArray("serials")) {
                if (!fitted.contains(serial.getAsString())) a.add(serial);
            }
            return a;
        });

        // orders
        on("app/order/list", r -> {
            List<JsonObject> list = where("orders", "hotelId", i(r.body, "hotelId", -1));
            if (s(r.body, "orderStatus") != null) list.removeIf(o -> i(o, "orderStatus", -1) != i(r.body, "orderStatus", -1));
            list.sort(Comparator.comparingLong((JsonObject o) -> l(o, "gmtCreate", 0)).thenComparingInt(o -> i(o, "id", 0)).reversed());
            List<JsonObject> records = new ArrayList<>();
            for (JsonObject o : list) records.add(pick(o, "id", "img", "payPrice", "goodsName", "orderNo", "merType", "orderStatus", "cashMoney", "gmtCreate"));
            return page(records, r.body);
        });
        on("app/order/get", r -> {
            JsonObject o = need("orders", qid(r, "id"), "订单").deepCopy();
            JsonObject h = find("hotels", i(o, "hotelId", -1));
            if (h != null) for (String k : new String[]{"hotelName", "provice", "city", "district", "detailAddress"}) o.add(k, h.get(k));
            o.addProperty("cardStatus", Arrays.asList(2, 4, 5).contains(i(o, "orderStatus", 0)) ? 1 : 0); // card used
            return o;
        });
        on("app/order/verifyCard", r -> {
            String card = r.query.get("cardNo");
            Set<Integer> ids = new HashSet<>();
            for (JsonObject h : hotelsOf(r.user)) ids.add(i(h, "id", 0));
            for (JsonObject o : rows("orders")) {
                if (card != null && card.trim().equals(s(o, "cardNo")) && ids.contains(i(o, "hotelId", 0)) && i(o, "orderStatus", 0) == 1) {
                    boolean coupon = i(o, "merType", 0) >= 3;
                    o.addProperty("orderStatus", coupon ? 4 : 2); // coupon used, or room checked in
                    if (coupon) o.addProperty("verifyTime", String.valueOf(System.currentTimeMillis()));
                    return null;
                }
            }
            throw new Fail(400, "消费码无效或已使用");
        });
        on("app/order/checkIn", r -> setStatus(need("orders", qid(r, "orderId"), "订单"), 1, 2, "该订单不能办理入住"));
        on("app/order/checkOut", r -> setStatus(need("orders", qid(r, "id"), "订单"), 2, 4, "该订单不能办理退房"));
        on("app/order/roomList", r -> {
            int goodsId = i(r.body, "goodsId", -1);
            Set<Integer> taken = new HashSet<>();
            for (JsonObject o : bookings(goodsId, l(r.body, "orderStartTime", 0), l(r.body, "orderEndTime", 0))) taken.add(i(o, "roomId", -1));
            JsonArray a = new JsonArray();
            for (JsonObject room : objs(need("goods", goodsId, "商品"), "roomList")) {
                if (!taken.contains(i(room, "id", 0))) a.add(pick(room, "id", "roomNumber", "code"));
            }
            return a;
        });
        on("app/order/handOrder", r -> {
            JsonObject g = need("goods", i(r.body, "goodsId", -1), "商品");
            JsonObject o = pick(r.body, "goodsId", "orderStatus", "payPrice", "shouldMoney", "payType", "startTime", "endTime", "durationTime",
                    "isCash", "roomId", "roomNumber", "liveName", "liveMobile", "userMobile", "channelName");
            if (i(g, "merType", 0) == 1) {
                int roomId = i(r.body, "roomId", -1);
                boolean own = false;
                for (JsonObject room : objs(g, "roomList")) own |= i(room, "id", 0) == roomId;
                for (JsonObject b : bookings(i(g, "id", 0), l(r.body, "startTime", 0), l(r.body, "endTime", 0))) own &= i(b, "roomId", -1) != roomId;
                if (!own) throw new Fail(400, "该房间不可预订");
            }
            o.addProperty("gmtCreate", System.currentTimeMillis());
            o.addProperty("transactionId", "");
            insert("orders", o);
            if (i(o, "orderStatus", 0) == 1) o.addProperty("cardNo", "8" + String.format("%07d", i(o, "id", 0)));
            normalize(o);
            return null;
        });
    }

    private String issueToken(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, i(user, "id", 0));
        return token;
    }

    private JsonObject loginResult(JsonObject u, String token) {
        JsonObject d = pick(u, "username", "roleType", "auditStatus", "refundReason", "txImSelfId", "txImSig", "merName", "realname", "mobile", "hotelId");
        d.addProperty("token", token);
        d.addProperty("appToken", token);
        d.add("sysRoleType", u.get("roleType"));
        JsonObject h = find("hotels", i(u, "hotelId", -1));
        d.addProperty("merType", i(u, "roleType", 0) == 4 || h == null ? i(u, "merType", 0) : i(h, "merType", 0));
        return d;
    }

    /** saveCafeteria: add, or update the goods "id", keeping what the app sends. */
    private JsonElement saveGoods(JsonObject b) {
        JsonObject g = b.has("id") ? need("goods", i(b, "id", -1), "商品") : new JsonObject();
        g.addProperty("goodsName", required(b, "goodsName", "请输入商品名称"));
        g.addProperty("goodsIntro", s(b, "goodsIntro"));
        g.addProperty("hotelId", i(b, "hotelId", i(g, "hotelId", 0)));
        g.addProperty("merType", i(b, "merType", i(g, "merType", 0)));
        if (b.has("imgs")) g.add("imgs", imgList(b.get("imgs")));
        if (b.has("detailImgs")) g.add("detailImgs", imgList(b.get("detailImgs")));
        if (b.has("goodsType")) g.addProperty("goodsType", i(b, "goodsType", 0));
        if (b.has("overDay")) g.addProperty("overDay", s(b, "overDay"));
        if (b.has("num")) g.addProperty("num", i(b, "num", 0));
        if (b.has("price")) g.addProperty("price", l(b, "price", 0));
        if (b.has("roomList")) {
            Map<String, Integer> oldIds = new HashMap<>();
            int max = 0;
            for (JsonObject x : rows("goods")) {
                for (JsonObject room : objs(x, "roomList")) {
                    max = Math.max(max, i(room, "id", 0));
                    if (x == g) oldIds.put(s(room, "code") + "/" + s(room, "roomNumber"), i(room, "id", 0));
                }
            }
            JsonArray rooms = new JsonArray();
            for (JsonObject room : objs(b, "roomList")) {
                JsonObject n = pick(room, "code", "roomNumber");
                Integer id = oldIds.get(s(room, "code") + "/" + s(room, "roomNumber"));
                n.addProperty("id", id != null ? id : ++max);
                rooms.add(n);
            }
            g.add("roomList", rooms);
            g.addProperty("num", rooms.size());
        }
        if (b.has("priceList")) {
            JsonArray prices = new JsonArray();
            for (JsonObject p : objs(b, "priceList")) {
                JsonObject n = new JsonObject();
                n.addProperty("time", l(p, "time", 0));
                n.addProperty("price", l(p, "price", 0));
                prices.add(n);
            }
            g.add("priceList", prices);
            if (!b.has("price") && prices.size() > 0) g.add("price", prices.get(0).getAsJsonObject().get("price"));
        }
        for (String k : new String[]{"imgs", "detailImgs", "roomList", "priceList"}) if (!g.has(k)) g.add(k, new JsonArray());
        for (String k : new String[]{"num", "price", "goodsType"}) if (!g.has(k)) g.addProperty(k, 0);
        if (!g.has("id")) {
            g.addProperty("isPut", 1);
            insert("goods", g);
        }
        return null;
    }

    /** POST /upload?name=: stores the raw body and answers its URL. */
    private JsonElement upload(String name, byte[] bytes) {
        if (bytes.length == 0) throw new Fail(400, "文件为空");
        String clean = name == null ? "file" : name.replaceAll(".*[/\\\\]", "").replaceAll("[^A-Za-z0-9._-]", "_");
        String stored = (files.size() + 1) + "_" + clean;
        files.put(stored, bytes);
        JsonObject d = new JsonObject();
        d.addProperty("url", base + "/files/" + stored);
        return d;
    }
}
