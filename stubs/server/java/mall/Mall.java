// Stand-in for the shop's server (which can't be had here): every API call answered from state kept in memory, seeded from seed.json.
package mall;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Stand-in for the shop's server API, which can't be had here: every URL the app calls, answered
 * as {"code":1,"msg":..,"data":..} or {"code":0,"msg":reason}, with users, addresses, cart, orders,
 * store goods, red packets, logs and the rest kept in memory, loaded from seed.json.
 */
final class Mall {
    static final Gson G = new GsonBuilder().disableHtmlEscaping().create();

    /** One request: form fields (query, urlencoded body or multipart text parts) and an uploaded file. */
    static final class Req {
        final Map<String, String> p = new HashMap<>();
        byte[] file;
        String fileName;

        String p(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        String need(String k, String what) {
            String v = p(k);
            if (v.isEmpty()) throw new Fail("请输入" + what);
            return v;
        }
    }

    /** A wrong input: answered as code 0 with this message. */
    static final class Fail extends RuntimeException {
        Fail(String msg) {
            super(msg);
        }
    }

    private final Map<String, Function<Req, JsonObject>> routes = new HashMap<>();
    private final String base = "http://mall.example";
    private final SecureRandom rnd = new SecureRandom();
    private JsonObject settings;
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, String> sms = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private int nextId;

    Mall() {
        load();
        routes();
    }

    /** (Re)loads the state from the seed file. */
    synchronized void load() {
        JsonObject seed;
        try {
            seed = JsonParser.parseString(Files.readString(Paths.get(System.getProperty("mall.seed", "stubs/server/seed.json")))).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("mall: cannot read seed.json (set -Dmall.seed): " + e, e);
        }
        tables.clear();
        tokens.clear();
        sms.clear();
        uploads.clear();
        nextId = 10000;
        settings = seed.getAsJsonObject("settings");
        for (String k : seed.keySet()) {
            if (!seed.get(k).isJsonArray()) continue;
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray(k)) l.add(e.getAsJsonObject());
            tables.put(k, l);
        }
    }

    /** Answers one API call; path is what follows "/api/". */
    synchronized String answer(String path, Req r) {
        Function<Req, JsonObject> h = routes.get(path);
        JsonObject a;
        try {
            a = h == null ? err("接口不存在：" + path) : h.apply(r);
        } catch (Fail f) {
            a = err(f.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            a = err("参数错误");
        }
        return G.toJson(a);
    }

    synchronized byte[] upload(String name) {
        return uploads.get(name);
    }

    // ---------------------------------------------------------------- helpers

    static JsonObject ok(String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 1);
        o.addProperty("msg", msg);
        if (data != null) o.add("data", data instanceof JsonElement ? (JsonElement) data : G.toJsonTree(data));
        return o;
    }

    static JsonObject err(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("msg", msg);
        return o;
    }

    /** Builds an object from key, value pairs. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Number ? new JsonPrimitive((Number) v) : v instanceof Boolean ? new JsonPrimitive((Boolean) v)
                    : new JsonPrimitive(String.valueOf(v)));
        }
        return o;
    }

    static JsonArray arr(List<? extends JsonElement> l) {
        JsonArray a = new JsonArray();
        l.forEach(a::add);
        return a;
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int i(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? 0 : (int) e.getAsDouble();
    }

    static double d(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? 0 : e.getAsDouble();
    }

    static String fmt(double v) {
        return String.format(Locale.US, "%.2f", v + 1e-9);
    }

    static double num(String v, String what) {
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            throw new Fail("请输入正确的" + what);
        }
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String date(long secs) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(secs * 1000));
    }

    static String mask(String mobile) {
        return mobile.length() == 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile;
    }

    private String url(String path) {
        return path == null || path.isEmpty() || path.startsWith("http") ? (path == null ? "" : path) : base + path;
    }

    private List<JsonObject> all(String table) {
        return tables.computeIfAbsent(table, k -> new ArrayList<>());
    }

    private List<JsonObject> where(String table, Predicate<JsonObject> p) {
        return all(table).stream().filter(p).collect(Collectors.toList());
    }

    /** The rows of a table that belong to the user. */
    private List<JsonObject> of(String table, JsonObject u) {
        return where(table, x -> i(x, "user_id") == i(u, "id"));
    }

    /** The list reversed, newest first. */
    private static List<JsonObject> newest(List<JsonObject> l) {
        Collections.reverse(l);
        return l;
    }

    /** A comma-separated list of pictures, each as a full URL. */
    private String urls(String csv) {
        List<String> l = new ArrayList<>();
        for (String x : csv.split(",")) if (!x.isEmpty()) l.add(url(x));
        return String.join(",", l);
    }

    private JsonObject byId(String table, int id) {
        for (JsonObject o : all(table)) if (i(o, "id") == id) return o;
        return null;
    }

    private JsonObject find(String table, String id, String what) {
        JsonObject o = id.matches("\\d+") ? byId(table, Integer.parseInt(id)) : null;
        if (o == null) throw new Fail(what + "不存在");
        return o;
    }

    private JsonObject add(String table, JsonObject o) {
        if (!o.has("id")) o.addProperty("id", nextId++);
        all(table).add(o);
        return o;
    }

    private static <T> List<T> page(List<T> l, Req r) {
        int n = r.p("pageNum").matches("\\d+") ? Math.max(1, Integer.parseInt(r.p("pageNum"))) : 1;
        int size = r.p("pageSize").matches("\\d+") ? Math.max(1, Integer.parseInt(r.p("pageSize"))) : 10;
        int from = Math.min(l.size(), (n - 1) * size);
        return new ArrayList<>(l.subList(from, Math.min(l.size(), from + size)));
    }

    private JsonObject me(Req r) {
        Integer id = tokens.get(r.p("token"));
        if (id == null) throw new Fail("请先登录！");
        return byId("users", id);
    }

    private void log(JsonObject u, String kind, double amount, String memo) {
        u.addProperty(kind, d(u, kind) + amount);
        add("logs", o("user_id", i(u, "id"), "kind", kind, "amount", (amount < 0 ? "-" : "+") + fmt(Math.abs(amount)), "memo", memo, "createtime", now()));
    }

    private void checkPayPwd(JsonObject u, String pwd) {
        if (s(u, "paypwd").isEmpty()) throw new Fail("请先设置交易密码!");
        if (!s(u, "paypwd").equals(pwd)) throw new Fail("支付密码错误！");
    }

    private void checkSms(String mobile, String code) {
        String c = sms.get(mobile);
        if (c == null || !c.equals(code)) throw new Fail("验证码错误！");
        sms.remove(mobile);
    }

    private JsonObject user(String mobile) {
        for (JsonObject u : all("users")) if (s(u, "mobile").equals(mobile)) return u;
        return null;
    }

    private void on(String path, Function<Req, JsonObject> h) {
        routes.put(path, h);
    }

    // ---------------------------------------------------------------- answer shapes

    private JsonObject userBean(JsonObject u, String token) {
        JsonObject ref = byId("users", i(u, "referrer"));
        return o("id", i(u, "id"), "user_id", i(u, "id"), "username", s(u, "mobile"), "nickname", s(u, "nickname"),
                "mobile", s(u, "mobile"), "avatar", url(s(u, "avatar")), "type", s(u, "type"), "token", token,
                "shareholder", "1".equals(s(u, "type")) ? 1 : 0, "freeze_score", fmt(d(u, "freeze_score")),
                "money", fmt(d(u, "money")), "bounty", fmt(d(u, "bounty")), "voucher", fmt(d(u, "voucher")), "score", fmt(d(u, "score")),
                "zhong2money_fee", s(settings, "zhong2money_fee"), "zhong2money", s(settings, "zhong2money"),
                "ziying_balance", s(settings, "ziying_balance"), "other_balance", s(settings, "other_balance"),
                "handingfee", s(settings, "handingfee"), "tree2guo", s(settings, "tree2guo"),
                "referrer", String.valueOf(i(u, "referrer")), "baba", ref == null ? "" : s(ref, "mobile"),
                "createtime", String.valueOf(i(u, "createtime")), "auth", i(u, "auth"), "browse", i(u, "browse"),
                "expires_in", "2592000", "expiretime", String.valueOf(now() + 2592000), "company", beans(of("companies", u), this::storeBean));
    }

    private JsonObject storeBean(JsonObject c) {
        JsonObject owner = byId("users", i(c, "user_id"));
        return o("id", i(c, "id"), "userId", i(c, "user_id"), "title", s(c, "title"), "image", url(s(c, "image")), "type", i(c, "type"),
                "category", i(c, "category"), "name", s(c, "name"), "userName", owner == null ? "" : s(owner, "nickname"),
                "idcard", s(c, "idcard"), "license", url(s(c, "license")), "isGood", c.has("self") ? "1" : "0", "mobile", s(c, "mobile"),
                "money", d(c, "money"), "adminId", 0, "margin", 0, "address", s(c, "address"), "lng", s(c, "lng"), "lat", s(c, "lat"),
                "status", "1".equals(s(c, "status")) ? "营业中" : "审核中", "agreement", url(s(c, "agreement")), "assignment", url(s(c, "assignment")),
                "detail", s(c, "detail"), "other", s(c, "other"), "cardFront", url(s(c, "cardFront")), "cardBack", url(s(c, "cardBack")),
                "cardHold", url(s(c, "cardHold")), "createtime", i(c, "createtime"), "createTime", date(i(c, "createtime")));
    }

    private JsonObject addressBean(JsonObject a) {
        String p = regionName(s(a, "province")), c = regionName(s(a, "city")), r = regionName(s(a, "region"));
        return o("address_id", i(a, "id"), "name", s(a, "name"), "phone", s(a, "phone"), "province", p, "city", c, "region", r,
                "province_id", s(a, "province"), "city_id", s(a, "city"), "region_id", s(a, "region"),
                "detail", s(a, "detail"), "isdefault", s(a, "isdefault"), "Area", o("province", p, "city", c, "region", r));
    }

    private String regionName(String id) {
        JsonObject r = id.matches("\\d+") ? byId("regions", Integer.parseInt(id)) : null;
        return r == null ? id : s(r, "name");
    }

    private List<String> images(JsonObject g) {
        List<String> l = new ArrayList<>();
        for (JsonElement e : g.getAsJsonArray("images")) l.add(url(e.getAsString()));
        return l;
    }

    private List<JsonObject> skus(JsonObject g) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : g.getAsJsonArray("skus")) l.add(e.getAsJsonObject());
        return l;
    }

    private JsonObject sku(JsonObject g, String specId) {
        List<JsonObject> l = skus(g);
        if ((specId.isEmpty() || specId.equals("0")) && l.size() == 1) return l.get(0);
        for (JsonObject k : l) if (s(k, "id").equals(specId)) return k;
        throw new Fail(l.isEmpty() ? "该商品暂无在售规格！" : "请选择商品规格");
    }

    private double minPrice(JsonObject g) {
        return skus(g).stream().mapToDouble(k -> d(k, "price")).min().orElse(0);
    }

    /** The text of a spec, e.g. "5kg Premium". */
    private String skuText(JsonObject g, JsonObject k) {
        if (k.has("text")) return s(k, "text");
        List<String> names = new ArrayList<>();
        for (String id : s(k, "sku").split("_"))
            for (JsonElement sp : g.getAsJsonArray("specs"))
                for (JsonElement it : sp.getAsJsonObject().getAsJsonArray("items"))
                    if (s(it.getAsJsonObject(), "id").equals(id)) names.add(s(it.getAsJsonObject(), "value"));
        return String.join(" ", names);
    }

    /** The red packets of a goods not taken yet. */
    private List<JsonObject> packs(JsonObject g) {
        return where("redpacks", p -> i(p, "goods_id") == i(g, "id") && i(p, "taken_by") == 0);
    }

    private int sales(JsonObject g) {
        return i(g, "sales_initial") + i(g, "sales_actual");
    }

    /** A goods item as lists carry it (bean Goods; also fills ResponseRec's names). */
    private JsonObject goodsItem(JsonObject g) {
        List<String> im = images(g);
        int rel = 0;
        for (JsonElement sp : g.getAsJsonArray("specs")) rel += sp.getAsJsonObject().getAsJsonArray("items").size();
        return o("id", i(g, "id"), "name", s(g, "name"), "image", im.isEmpty() ? "" : im.get(0), "images", String.join(",", im),
                "minPrice", fmt(minPrice(g)), "sales", sales(g), "sales_actual", i(g, "sales_actual"), "bounty", fmt(packs(g).stream().mapToDouble(p -> d(p, "bounty")).sum()),
                "createtime", String.valueOf(i(g, "createtime")), "spec_type", s(g, "spec_type"), "goods_status", s(g, "goods_status"),
                "relCount", rel, "goods_type", s(g, "goods_type"), "goods_id", i(g, "id"), "goods_name", s(g, "name"),
                "goods_sales", sales(g), "goods_min_price", fmt(minPrice(g)), "content", s(g, "content"));
    }

    private JsonObject specBean(JsonObject g, JsonObject k) {
        return o("goods_spec_id", i(k, "id"), "goods_id", i(g, "id"), "goods_no", s(k, "no"), "goods_price", s(k, "price"),
                "line_price", s(k, "line"), "stock_num", s(k, "stock"), "goods_sales", s(k, "sales"), "goods_weight", s(k, "weight"),
                "spec_sku_id", s(k, "sku"), "spec_image", url(s(k, "image")), "create_time", String.valueOf(i(g, "createtime")),
                "update_time", String.valueOf(i(g, "createtime")), "imgshow", url(s(k, "image")));
    }

    private JsonObject company(JsonObject g) {
        return byId("companies", i(g, "company_id"));
    }

    private String selfType(JsonObject g) {
        JsonObject c = company(g);
        return c != null && c.has("self") ? "3" : "1";
    }

    private JsonObject commentBean(JsonObject c) {
        JsonObject u = byId("users", i(c, "user_id"));
        return o("avatar", u == null ? "" : url(s(u, "avatar")), "mobile", u == null ? "" : mask(s(u, "mobile")), "score", d(c, "score"),
                "create_time", date(i(c, "createtime")), "content", s(c, "content"), "images", urls(s(c, "images")));
    }

    private static final String[] STATUS = {"", "待付款", "待配送", "待收货", "已收货", "已取消"};

    private String statusText(int st) {
        return st == 15 ? "已退款" : st > 0 && st < STATUS.length ? STATUS[st] : "";
    }

    private JsonObject orderBean(JsonObject ord) {
        JsonArray goods = new JsonArray();
        for (JsonElement e : ord.getAsJsonArray("goods")) {
            JsonObject x = e.getAsJsonObject();
            goods.add(o("id", i(x, "goods_id"), "goods_id", i(x, "goods_id"), "goods_spec_id", i(x, "goods_spec_id"), "name", s(x, "name"),
                    "image", url(s(x, "image")), "goods_price", s(x, "goods_price"), "goods_attr", s(x, "goods_attr"),
                    "total_num", s(x, "total_num"), "goods_type", s(x, "goods_type"), "minPrice", s(x, "goods_price")));
        }
        boolean paid = i(ord, "pay_time") > 0;
        return o("id", i(ord, "id"), "order_no", s(ord, "order_no"), "user_pay_log", i(ord, "paylog"),
                "total_price", s(ord, "total_price"), "pay_price", s(ord, "pay_price"), "express_price", s(ord, "express_price"),
                "voucher_price", "0.00", "pay_type", s(ord, "pay_type"), "unionpay", s(ord, "unionpay"),
                "pay_status_text", paid ? "已付款" : "未付款", "order_status_text", statusText(i(ord, "status")),
                "pingjia_status", s(ord, "pingjia"), "createtime", String.valueOf(i(ord, "createtime")),
                "pay_time", paid ? String.valueOf(i(ord, "pay_time")) : "", "goods", goods,
                "address", ord.get("address"), "company_id", i(ord, "company_id"));
    }

    /** The pay parameters a pay SDK would take; nothing is paid here. */
    private JsonObject payParams(String payType, JsonObject log) {
        String no = "PL" + i(log, "id");
        // The WeChat branch sends a fixed appid and partnerid and the literal sign "unsigned".
        // WeChat Pay's real APP parameters are signed with the merchant key, so the WeChat app
        // cannot complete a payment with these. The prepay id is only "PL" plus the pay log id.
        if (payType.equals("wechat") || payType.equals("wx") || payType.equals("weixin") || payType.equals("2"))
            return ok("下单成功", o("appid", "wx-stand-in", "partnerid", "stand-in", "prepayid", no, "package", "Sign=WXPay",
                    "noncestr", Long.toHexString(rnd.nextLong()), "timestamp", String.valueOf(now()), "sign", "unsigned"));
        // The Alipay branch returns an order string with a fixed app_id and sign=unsigned.
        // Alipay's app payment needs an RSA-signed order string, so the Alipay SDK cannot pay it.
        // The amount and subject are copied straight from the log, without URL encoding.
        return ok("下单成功", new JsonPrimitive("app_id=stand-in&method=alipay.trade.app.pay&charset=utf-8&out_trade_no=" + no
                + "&total_amount=" + s(log, "amount") + "&subject=" + s(log, "kind") + "&sign=unsigned"));
    }

    // ---------------------------------------------------------------- orders

    /** Makes one unpaid order of the given lines ({goods, sku, num}) of one store and its pay log. */
    private JsonObject makeOrder(JsonObject u, List<Object[]> lines, int status) {
        double total = 0, express = 0;
        JsonArray goods = new JsonArray();
        int company = 0;
        for (Object[] l : lines) {
            JsonObject g = (JsonObject) l[0], k = (JsonObject) l[1];
            int n = (Integer) l[2];
            if (n < 1) throw new Fail("请选择购买数量");
            if (i(k, "stock") < n) throw new Fail("库存不足：" + s(g, "name"));
            total += d(k, "price") * n;
            if (s(g, "freight").matches("[0-9.]+")) express = Math.max(express, Double.parseDouble(s(g, "freight")));
            company = i(g, "company_id");
            String img = url(s(k, "image"));
            goods.add(o("goods_id", i(g, "id"), "goods_spec_id", i(k, "id"), "name", s(g, "name"), "image", img.isEmpty() ? images(g).get(0) : img,
                    "goods_price", s(k, "price"), "goods_attr", skuText(g, k), "total_num", String.valueOf(n), "goods_type", s(g, "goods_type")));
        }
        JsonObject ord = add("orders", o("user_id", i(u, "id"), "company_id", company, "goods", goods, "total_price", fmt(total),
                "express_price", fmt(express), "pay_price", fmt(total + express), "status", status, "pingjia", "10",
                "createtime", now(), "pay_time", 0, "pay_type", "", "unionpay", "0", "address", shipTo(u)));
        ord.addProperty("order_no", new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()) + i(ord, "id"));
        JsonObject log = add("paylogs", o("user_id", i(u, "id"), "kind", "order", "amount", s(ord, "pay_price"), "paid", false));
        log.add("orders", arr(List.of(new JsonPrimitive(i(ord, "id")))));
        ord.addProperty("paylog", i(log, "id"));
        return ord;
    }

    /** The user's default address (else the first), as an order carries it. */
    private JsonObject shipTo(JsonObject u) {
        JsonObject addr = null;
        for (JsonObject a : of("addresses", u)) if (addr == null || "1".equals(s(a, "isdefault"))) addr = a;
        return addr == null ? o("name", "", "phone", "", "province", "", "city", "", "region", "", "detail", "") : addressBean(addr);
    }

    /** Marks an order paid: stock, sales, the store's takings; it ships to the default address as it is now and leaves the cart. */
    private void paid(JsonObject ord, String payType) {
        ord.add("address", shipTo(byId("users", i(ord, "user_id"))));
        if (ord.has("cart")) for (JsonElement e : ord.getAsJsonArray("cart")) all("cart").remove(byId("cart", e.getAsInt()));
        for (JsonElement e : ord.getAsJsonArray("goods")) {
            JsonObject x = e.getAsJsonObject(), g = byId("goods", i(x, "goods_id"));
            if (g == null) continue;
            for (JsonObject k : skus(g)) if (i(k, "id") == i(x, "goods_spec_id")) {
                k.addProperty("stock", i(k, "stock") - i(x, "total_num"));
                k.addProperty("sales", i(k, "sales") + i(x, "total_num"));
            }
            g.addProperty("sales_actual", i(g, "sales_actual") + i(x, "total_num"));
        }
        JsonObject c = byId("companies", i(ord, "company_id"));
        if (c != null && !payType.equals("score")) c.addProperty("money", d(c, "money") + d(ord, "pay_price"));
        ord.addProperty("status", 2);
        ord.addProperty("pay_time", now());
        ord.addProperty("pay_type", payType);
    }

    private List<Integer> ids(String v) {
        List<Integer> l = new ArrayList<>();
        if (!v.startsWith("{")) l.add(Integer.parseInt(v));
        else for (JsonElement e : JsonParser.parseString(v).getAsJsonObject().asMap().values()) l.add(e.getAsInt());
        if (l.isEmpty()) throw new Fail("请先选择！");
        return l;
    }

    private JsonObject myOrder(JsonObject u, String id) {
        JsonObject ord = find("orders", id, "订单");
        JsonObject c = byId("companies", i(ord, "company_id"));
        if (i(ord, "user_id") != i(u, "id") && (c == null || i(c, "user_id") != i(u, "id"))) throw new Fail("订单不存在");
        return ord;
    }

    /** Whether an order is in the asked status tab ("", 0 or 6: all). */
    private static boolean inTab(JsonObject ord, String st) {
        return st.isEmpty() || st.equals("6") || st.equals("0") || st.equals(s(ord, "status"));
    }

    private JsonArray beans(List<JsonObject> l, Function<JsonObject, JsonObject> f) {
        JsonArray a = new JsonArray();
        for (JsonObject x : l) a.add(f.apply(x));
        return a;
    }

    private JsonArray logs(JsonObject u, String kind, Req r) {
        List<JsonObject> l = newest(where("logs", x -> i(x, "user_id") == i(u, "id") && s(x, "kind").equals(kind)));
        return beans(page(l, r), x -> o("memo", s(x, "memo"), "createtime", String.valueOf(i(x, "createtime")), kind, s(x, "amount")));
    }

    /** The user's first store (a shop before an offline store). */
    private JsonObject myShop(JsonObject u) {
        return of("companies", u).stream().min(Comparator.comparingInt(c -> i(c, "type"))).orElseThrow(() -> new Fail("请先在商家入驻中申请"));
    }

    /** Whether a row (goods or order) is of one of the user's stores. */
    private Predicate<JsonObject> ofMyStores(JsonObject u) {
        List<Integer> mine = of("companies", u).stream().map(c -> i(c, "id")).collect(Collectors.toList());
        return x -> mine.contains(i(x, "company_id"));
    }

    private JsonObject myGoods(JsonObject u, String goodsId) {
        JsonObject g = find("goods", goodsId, "商品");
        JsonObject c = company(g);
        if (c == null || i(c, "user_id") != i(u, "id")) throw new Fail("该商品不是您店铺的商品");
        return g;
    }

    /** The combinations of a goods' spec values, as "id_id" keys (ids ascending) with their text. */
    private Map<String, String> combos(JsonObject g) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("", "");
        for (JsonElement sp : g.getAsJsonArray("specs")) {
            Map<String, String> next = new LinkedHashMap<>();
            for (Map.Entry<String, String> e : m.entrySet())
                for (JsonElement it : sp.getAsJsonObject().getAsJsonArray("items")) {
                    JsonObject item = it.getAsJsonObject();
                    List<Integer> key = new ArrayList<>();
                    for (String x : e.getKey().split("_")) if (!x.isEmpty()) key.add(Integer.parseInt(x));
                    key.add(i(item, "id"));
                    key.sort(Comparator.naturalOrder());
                    next.put(key.stream().map(String::valueOf).collect(Collectors.joining("_")), (e.getValue() + " " + s(item, "value")).trim());
                }
            m = next;
        }
        m.remove("");
        return m;
    }

    private JsonArray goodsSpecs(JsonObject g) {
        return beans(skus(g), k -> o("id", i(k, "id"), "goodsSpecId", i(k, "id"), "goodsId", i(g, "id"), "goodsNo", s(k, "no"),
                "goodsPrice", s(k, "price"), "linePrice", s(k, "line"), "stockNum", i(k, "stock"), "goodsSales", i(k, "sales"),
                "goodsWeight", s(k, "weight"), "specSkuId", s(k, "sku"), "specImage", url(s(k, "image")), "specSku", skuText(g, k),
                "createTime", date(i(g, "createtime"))));
    }

    /** A spec on sale, not sold yet, from the form's price, line price, stock, weight and number. */
    private JsonObject newSku(Req r, String sku, String image) {
        double price = num(r.need("goodsPrice", "商品价格"), "价格");
        return o("id", nextId++, "sku", sku, "price", fmt(price),
                "line", r.p("linePrice").matches("[0-9.]+") ? fmt(Double.parseDouble(r.p("linePrice"))) : fmt(price),
                "stock", (int) num(r.need("stockNum", "商品库存"), "库存"), "weight", r.p("goodsWeight"), "no", r.p("goodsNo"),
                "sales", 0, "image", image);
    }

    private static int goodsNum(Req r) {
        return r.p("goodsNum").isEmpty() ? 1 : Integer.parseInt(r.p("goodsNum"));
    }

    private JsonObject recharge(Req r, String kind, String amount, String target) {
        JsonObject u = me(r);
        double v = num(amount, "金额");
        if (v <= 0) throw new Fail("请输入正确的金额");
        // The recharge log is created with paid false, and nothing in this server ever sets it to
        // true. Phone-bill, fuel-card and offline-store payments therefore stay unpaid, and
        // mashup/payLog lists them as unpaid.
        JsonObject log = add("paylogs", o("user_id", i(u, "id"), "kind", kind, "amount", fmt(v), "paid", false,
                "target", target, "createtime", now(), "payType", r.p("payType")));
        return payParams(r.p("payType"), log);
    }

    // ---------------------------------------------------------------- the API

    private void routes() {
        // ---- users
        on("sms/send", r -> {
            String m = r.need("mobile", "手机号码");
            if (!m.matches("1\\d{10}")) throw new Fail("请输入正确的手机号码");
            String ev = r.p("event");
            if (ev.equals("register") && user(m) != null) throw new Fail("该手机号已注册");
            if (ev.equals("resetpwd") && user(m) == null) throw new Fail("该手机号未注册");
            // No text message is sent. The four-digit code is kept per mobile number, printed to
            // standard output, and returned in both the message and the data, so a test can read
            // it from the answer. A second request for the same number replaces the earlier code.
            String code = String.format("%04d", rnd.nextInt(10000));
            sms.put(m, code);
            System.out.println("mall: sms code for " + m + " (" + ev + "): " + code);
            return ok("验证码：" + code, o("captcha", code));
        });
        Function<Req, JsonObject> register = r -> {
            String m = r.p("mobile").isEmpty() ? r.need("tel", "手机号码") : r.p("mobile");
            String pw = r.need("password", "密码");
            if (user(m) != null) throw new Fail("该手机号已注册");
            checkSms(m, r.need("captcha", "验证码"));
            add("users", o("mobile", m, "password", pw, "nickname", r.p("nickname").isEmpty() ? mask(m) : r.p("nickname"),
                    "type", "0", "createtime", now()));
            return ok("注册成功！", null);
        };
        on("user/register", register);
        on("user/reg", register);
        on("user/login", r -> {
            JsonObject u = user(r.need("mobile", "手机号码"));
            if (u == null || !s(u, "password").equals(r.p("password"))) throw new Fail("手机号或密码错误！");
            String tk = String.format("%016x%016x", rnd.nextLong(), rnd.nextLong());
            tokens.put(tk, i(u, "id"));
            return ok("登录成功", o("userinfo", userBean(u, tk)));
        });
        on("user/resetpwd", r -> {
            String m = r.need("mobile", "手机号码");
            JsonObject u = user(m);
            if (u == null) throw new Fail("该手机号未注册");
            String pw = r.need("password", "密码");
            checkSms(m, r.need("captcha", "验证码"));
            u.addProperty("password", pw);
            return ok("密码重置成功！", null);
        });
        on("user/info", r -> ok("ok", r.p("token").isEmpty() ? null : userBean(me(r), r.p("token")))); // no user: no data
        on("user/avatar", r -> {
            me(r).addProperty("avatar", r.need("avatar", "图片"));
            return ok("头像修改成功", null);
        });
        on("user/settransactionpwd", r -> {
            JsonObject u = me(r);
            String pw = r.need("transactionPassword", "支付密码");
            if (!pw.matches("\\d{6}")) throw new Fail("请输入6位数字密码！");
            checkSms(s(u, "mobile"), r.need("captcha", "验证码"));
            u.addProperty("paypwd", pw);
            return ok("支付密码设置成功", null);
        });

        // ---- addresses
        on("address/lists", r -> {
            JsonObject u = me(r);
            return ok("ok", o("list", beans(of("addresses", u), this::addressBean)));
        });
        Function<Req, JsonObject> addrFields = r -> o("name", r.need("name", "收货人"),
                "phone", r.need("phone", "联系电话"), "province", r.need("province", "省份"),
                "city", r.need("city", "城市"), "region", r.need("region", "区县"), "detail", r.need("detail", "详细地址"));
        on("address/add", r -> {
            JsonObject u = me(r);
            JsonObject a = addrFields.apply(r);
            a.addProperty("user_id", i(u, "id"));
            a.addProperty("isdefault", of("addresses", u).isEmpty() ? "1" : "0");
            add("addresses", a);
            return ok("收货地址添加成功", null);
        });
        Function<Req, JsonObject> myAddr = r -> {
            JsonObject u = me(r), a = find("addresses", r.p("addressId"), "收货地址");
            if (i(a, "user_id") != i(u, "id")) throw new Fail("收货地址不存在");
            return a;
        };
        on("address/edit", r -> {
            JsonObject a = myAddr.apply(r);
            for (Map.Entry<String, JsonElement> e : addrFields.apply(r).entrySet()) a.add(e.getKey(), e.getValue());
            return ok("收货地址修改成功", null);
        });
        on("address/del", r -> {
            JsonObject a = myAddr.apply(r);
            all("addresses").remove(a);
            List<JsonObject> rest = of("addresses", me(r));
            if ("1".equals(s(a, "isdefault")) && !rest.isEmpty()) rest.get(0).addProperty("isdefault", "1");
            return ok("收货地址删除成功", null);
        });
        on("address/setDefault", r -> {
            JsonObject a = myAddr.apply(r);
            for (JsonObject x : of("addresses", me(r))) x.addProperty("isdefault", x == a ? "1" : "0");
            return ok("默认地址设置成功", null);
        });
        on("common/area", r -> {
            String pid = r.p("areaPid");
            boolean top = r.p("level").equals("1") || pid.isEmpty() || pid.equals("-1") || pid.equals("0");
            return ok("ok", beans(where("regions", x -> top ? i(x, "level") == 1 : s(x, "pid").equals(pid)), x -> o("id", i(x, "id"), "name", s(x, "name"))));
        });

        // ---- money, logs, conversions, withdrawals
        for (String kind : new String[]{"money", "bounty", "voucher", "score"}) on("user/" + kind + "Log", r -> ok("ok", logs(me(r), kind, r)));
        on("user/scoreToBounty", r -> {
            JsonObject u = me(r);
            double sc = d(u, "score");
            if (sc <= 0) throw new Fail("没有可转化的树");
            log(u, "score", -sc, "转化为果实");
            log(u, "bounty", sc * Double.parseDouble(s(settings, "tree2guo")), "由树转化");
            return ok("转化成功", null);
        });
        on("user/voucherToMoney", r -> {
            JsonObject u = me(r);
            double v = d(u, "voucher");
            if (v <= 0) throw new Fail("没有可转化的种子");
            log(u, "voucher", -v, "转化为现金");
            log(u, "money", v * Double.parseDouble(s(settings, "zhong2money")) * (1 - Double.parseDouble(s(settings, "zhong2money_fee"))), "由种子转化");
            return ok("转化成功", null);
        });
        on("user/withdraw", r -> {
            JsonObject u = me(r);
            double v = num(r.need("money", "金额"), "金额");
            String account = r.need("account", "提现账号");
            checkPayPwd(u, r.p("transactionpwd"));
            if (v <= 0) throw new Fail("请输入正确的金额");
            if (v > d(u, "money")) throw new Fail("余额不足");
            log(u, "money", -v, "提现到" + account);
            add("withdrawals", o("user_id", i(u, "id"), "money", fmt(v), "fee", fmt(v * Double.parseDouble(s(settings, "handingfee"))),
                    "account", account, "accountType", r.p("accountType"), "status", "pending", "createtime", now()));
            return ok("提现申请已提交", null);
        });

        // ---- recharges (billing: only the pay parameters are made)
        on("mashup/tel", r -> {
            String m = r.need("mobile", "手机号码");
            if (!m.matches("1\\d{10}")) throw new Fail("请输入正确的手机号码");
            return recharge(r, "tel", r.need("pervalue", "金额"), m);
        });
        on("mashup/sinopec", r -> recharge(r, "sinopec", r.need("proid", "金额"), r.need("cardnum", "卡号")));
        on("mashup/payLog", r -> {
            JsonObject u = me(r);
            String kind = r.p("type").equals("20") ? "sinopec" : "tel";
            List<JsonObject> l = newest(where("paylogs", x -> i(x, "user_id") == i(u, "id") && s(x, "kind").equals(kind)));
            return ok("ok", beans(page(l, r), x -> o("memo", (kind.equals("tel") ? "话费充值 " : "加油卡充值 ") + s(x, "target")
                    + (x.get("paid").getAsBoolean() ? "" : "（未付款）"), "createtime", String.valueOf(i(x, "createtime")), "money", "-" + s(x, "amount"))));
        });
        on("mashup/payLog_5", r -> {
            JsonObject u = me(r);
            String kind = r.p("type").equals("20") ? "sinopec" : "tel";
            return ok("ok", arr(newest(where("paylogs", x -> i(x, "user_id") == i(u, "id") && s(x, "kind").equals(kind))).stream()
                    .map(x -> s(x, "target")).distinct().limit(5).map(x -> o("keyword", x)).collect(Collectors.toList())));
        });

        // ---- referrals, real name, feedback, about, version
        on("user/referrer", r -> {
            JsonObject u = me(r);
            int id = i(u, "id");
            List<JsonObject> one = where("users", x -> i(x, "referrer") == id);
            List<JsonObject> two = where("users", x -> one.stream().anyMatch(y -> i(y, "id") == i(x, "referrer")));
            List<JsonObject> l = r.p("type").equals("1") ? two : one;
            return ok("ok", o("list", beans(page(l, r), x -> o("id", i(x, "id"), "nickname", s(x, "nickname"), "mobile", mask(s(x, "mobile")),
                    "avatar", url(s(x, "avatar")), "createtime", String.valueOf(i(x, "createtime")), "auth", i(x, "auth"))),
                    "total", s(u, "referral_total").isEmpty() ? "0.00" : s(u, "referral_total"), "count", l.size(),
                    "one", one.stream().filter(x -> i(x, "auth") == 1).count(), "two", two.stream().filter(x -> i(x, "auth") == 1).count()));
        });
        Function<Req, JsonObject> certify = r -> {
            JsonObject u = me(r);
            String id = r.need("idcard", "身份证号"), name = r.need("realname", "真实姓名");
            if (!id.matches("\\d{15}|\\d{17}[\\dXx]")) throw new Fail("身份证号不正确");
            if (i(u, "auth") == 1) throw new Fail("您已完成实名认证");
            u.addProperty("idcard", id);
            u.addProperty("realname", name);
            u.addProperty("cert_phone", r.p("phone").isEmpty() ? s(u, "mobile") : r.p("phone"));
            if (!r.p("image").isEmpty()) u.addProperty("cert_image", r.p("image"));
            u.addProperty("auth", 1);
            return ok("认证成功", null);
        };
        on("user/certification", certify);
        on("user/certification_new", certify);
        on("user/certification_info", r -> {
            JsonObject u = me(r);
            if (i(u, "auth") != 1) throw new Fail("您还未进行实名认证");
            return ok("ok", o("idcard", s(u, "idcard"), "realname", s(u, "realname"), "phone", s(u, "cert_phone")));
        });
        on("feedback/add", r -> {
            JsonObject u = me(r);
            add("feedback", o("user_id", i(u, "id"), "content", r.need("content", "反馈内容"), "createtime", now()));
            return ok("提交成功，感谢您的反馈！", null);
        });
        on("about", r -> ok("ok", o("content", s(settings, "about"))));
        on("version", r -> ok("ok", settings.get("version")));

        // ---- business applications and stores
        on("user/signin", r -> {
            JsonObject u = me(r);
            String type = r.need("type", "商家类型");
            if (of("companies", u).stream().anyMatch(c -> s(c, "type").equals(type))) throw new Fail("您已申请过该类型商家！");
            JsonObject c = o("user_id", i(u, "id"), "type", Integer.parseInt(type), "category", r.p("category").matches("\\d+") ? Integer.parseInt(r.p("category")) : 0,
                    "title", r.need("title", "商家名称"), "name", r.need("name", "姓名"), "idcard", r.p("idcard"),
                    "mobile", r.need("mobile", "手机号码"), "status", "0", "money", 0, "createtime", now());
            for (String k : new String[]{"cardFront", "cardBack", "cardHold", "license", "image", "agreement", "assignment", "other", "lat", "lng", "address"})
                c.addProperty(k, r.p(k));
            add("companies", c);
            return ok("申请已提交，请等待审核", null);
        });
        on("company/myshop", r -> ok("ok", storeBean(myShop(me(r)))));
        on("company/info", r -> ok("ok", storeBean(find("companies", r.p("id"), "店铺"))));
        on("company/categoryList", r -> ok("ok", beans(all("companyCategories"), x -> o("id", s(x, "id"), "name", s(x, "name")))));
        on("company/offline", r -> {
            double lat = r.p("lat").matches("-?[0-9.]+") ? Double.parseDouble(r.p("lat")) : Double.NaN;
            double lng = r.p("lng").matches("-?[0-9.]+") ? Double.parseDouble(r.p("lng")) : Double.NaN;
            String cat = r.p("category"), kw = r.p("keywords").toLowerCase();
            List<JsonObject> l = where("companies", c -> i(c, "type") == 2 && "1".equals(s(c, "status"))
                    && (cat.isEmpty() || s(c, "category").equals(cat)) && (kw.isEmpty() || s(c, "title").toLowerCase().contains(kw)));
            Map<JsonObject, Double> dist = new HashMap<>();
            for (JsonObject c : l) dist.put(c, Double.isNaN(lat) || Double.isNaN(lng) ? 0 : km(lat, lng, d(c, "lat"), d(c, "lng")));
            l.sort(Comparator.comparingDouble(dist::get));
            return ok("ok", beans(page(l, r), c -> o("id", i(c, "id"), "title", s(c, "title"), "image", url(s(c, "image")),
                    "address", s(c, "address"), "mobile", s(c, "mobile"), "distance", Double.isNaN(lat) || Double.isNaN(lng) ? "" : String.format(Locale.US, "%.1fkm", dist.get(c)),
                    "detail", s(c, "detail"), "license", url(s(c, "license")), "lat", s(c, "lat"), "lng", s(c, "lng"))));
        });
        on("company/pay", r -> {
            JsonObject c = find("companies", r.p("company"), "店铺");
            return recharge(r, "offline", r.need("amount", "金额"), s(c, "title"));
        });

        // ---- categories and goods
        on("category/showlist_1", r -> ok("ok", beans(where("categories", c -> i(c, "pid") == 0), this::categoryBean)));
        on("category/showlist_2", r -> ok("ok", beans(where("categories", c -> s(c, "pid").equals(r.p("pid"))), this::categoryBean)));
        on("goods/lists", r -> {
            String cat = r.p("categoryId"), co = r.p("company"), name = r.p("goodsName").toLowerCase(), type = r.p("goodsType");
            List<JsonObject> l = where("goods", g -> (cat.isEmpty() || cat.equals("0") || inCategory(i(g, "category_id"), cat))
                    && (co.isEmpty() || co.equals("0") || s(g, "company_id").equals(co)) && (name.isEmpty() || s(g, "name").toLowerCase().contains(name))
                    && (type.isEmpty() || s(g, "goods_type").equals(type)));
            String sort = r.p("sortType").toLowerCase();
            if (sort.contains("sale")) l.sort(Comparator.comparingInt(g -> -sales(g)));
            else if (sort.contains("price")) l.sort(Comparator.comparingDouble(this::minPrice));
            JsonObject a = ok("ok", beans(page(l, r), this::goodsItem));
            a.addProperty("count", l.size());
            return a;
        });
        on("goods/index", r -> ok("ok", beans(page(all("goods"), r), this::goodsItem)));
        on("goods/baoyou", r -> ok("ok", beans(page(where("goods", g -> "0".equals(s(g, "freight"))), r), this::goodsItem)));
        on("goods/detail", r -> {
            JsonObject g = find("goods", r.p("goodsId"), "商品");
            List<String> im = images(g);
            List<JsonObject> sk = skus(g);
            List<JsonObject> packs = packs(g);
            boolean multi = "20".equals(s(g, "spec_type"));
            JsonObject detail = o("goods_id", i(g, "id"), "goods_name", s(g, "name"), "goods_price", sk.isEmpty() ? "0.00" : s(sk.get(0), "price"),
                    "goods_min_price", fmt(minPrice(g)), "goods_sales", String.valueOf(sales(g)), "goods_type", s(g, "goods_type"),
                    "type", selfType(g), "content", s(g, "content"), "image", im.isEmpty() ? "" : im.get(0), "images", String.join(",", im),
                    "redpackLog", packs.isEmpty() ? "" : s(packs.get(0), "id"), "company_id", s(g, "company_id"), "freight", s(g, "freight"),
                    "goods_spec_id", !multi && !sk.isEmpty() ? i(sk.get(0), "id") : 0, "spec_type", s(g, "spec_type"), "video", s(g, "video"));
            JsonArray list = new JsonArray();
            for (JsonObject k : sk) list.add(multi ? o(s(k, "sku"), specBean(g, k)) : specBean(g, k));
            JsonArray attr = new JsonArray();
            for (JsonElement e : g.getAsJsonArray("specs")) {
                JsonObject sp = e.getAsJsonObject();
                JsonArray items = new JsonArray();
                for (JsonElement it : sp.getAsJsonArray("items")) items.add(o("item_id", i(it.getAsJsonObject(), "id"), "spec_value", s(it.getAsJsonObject(), "value")));
                attr.add(o("spec_id", i(sp, "id"), "group_name", s(sp, "name"), "spec_items", items));
            }
            List<JsonObject> cs = newest(where("comments", c -> i(c, "goods_id") == i(g, "id")));
            return ok("ok", o("detail", detail, "specData", o("spec_attr", multi ? attr : null, "spec_list", list),
                    "pingluns", beans(cs.subList(0, Math.min(3, cs.size())), this::commentBean)));
        });
        on("goods/pingluns", r -> {
            JsonObject g = find("goods", r.p("goodsId"), "商品");
            return ok("ok", beans(page(newest(where("comments", c -> i(c, "goods_id") == i(g, "id"))), r), this::commentBean));
        });
        on("goods/browse", r -> {
            JsonObject u = me(r);
            if (i(u, "browse") == 1) throw new Fail("今日浏览奖励已领取");
            u.addProperty("browse", 1);
            log(u, "bounty", Double.parseDouble(s(settings, "browse_reward")), "浏览奖励");
            return ok("任务已完成，已获得奖励", null);
        });
        on("goods/share", r -> {
            JsonObject u = me(r);
            if (i(u, "shared") == 1) throw new Fail("今日分享奖励已领取");
            u.addProperty("shared", 1);
            log(u, "bounty", Double.parseDouble(s(settings, "share_reward")), "分享奖励");
            return ok("分享成功，已获得奖励", null);
        });

        // ---- cart
        on("cart/add", r -> {
            JsonObject u = me(r), g = find("goods", r.p("goodsId"), "商品");
            JsonObject k = sku(g, r.p("goodsSpecId"));
            int n = goodsNum(r);
            if (n < 1) throw new Fail("请选择购买数量");
            JsonObject line = null;
            for (JsonObject c : of("cart", u)) if (i(c, "spec_id") == i(k, "id")) line = c;
            int have = line == null ? 0 : i(line, "num");
            if (have + n > i(k, "stock")) throw new Fail("库存不足");
            if (line == null) add("cart", o("user_id", i(u, "id"), "goods_id", i(g, "id"), "spec_id", i(k, "id"), "num", n));
            else line.addProperty("num", have + n);
            return ok("加入购物车成功", new JsonPrimitive(cartCount(u)));
        });
        on("cart/delete", r -> {
            JsonObject u = me(r);
            JsonObject line = null;
            for (JsonObject c : of("cart", u))
                if (s(c, "goods_id").equals(r.p("goodsId"))
                        && (s(c, "spec_id").equals(r.p("goodsSpecId")) || r.p("goodsSpecId").isEmpty() || r.p("goodsSpecId").equals("0"))) line = c;
            if (line == null) throw new Fail("购物车中没有该商品");
            if (i(line, "num") > 1) line.addProperty("num", i(line, "num") - 1);
            else all("cart").remove(line);
            return ok("已从购物车删除", new JsonPrimitive(cartCount(u)));
        });
        on("cart/getlists", r -> {
            JsonObject u = me(r);
            Map<Integer, JsonObject> groups = new LinkedHashMap<>();
            for (JsonObject c : of("cart", u)) {
                JsonObject g = byId("goods", i(c, "goods_id"));
                if (g == null) continue;
                JsonObject k = null;
                for (JsonObject x : skus(g)) if (i(x, "id") == i(c, "spec_id")) k = x;
                if (k == null) continue;
                JsonObject co = company(g);
                String title = co == null ? "" : s(co, "title");
                String img = url(s(k, "image"));
                groups.computeIfAbsent(i(g, "company_id"), x -> new JsonObject()).add(s(c, "id"), o("cart_id", i(c, "id"),
                        "goods_id", i(g, "id"), "goods_spec_id", i(k, "id"), "goods_name", s(g, "name"), "goods_price", s(k, "price"),
                        "goods_min_price", fmt(minPrice(g)), "image", img.isEmpty() ? images(g).get(0) : img, "goods_attr", skuText(g, k),
                        "total_num", s(c, "num"), "type", selfType(g), "goods_type", s(g, "goods_type"), "freight", s(g, "freight"),
                        "company_id", s(g, "company_id"), "company_text", title));
            }
            // Each group: its goods by cart id, then the store name (the store id is in each goods).
            JsonObject data = new JsonObject();
            for (Map.Entry<Integer, JsonObject> e : groups.entrySet()) {
                JsonObject co = byId("companies", e.getKey());
                e.getValue().addProperty("company_text", co == null ? "" : s(co, "title"));
                data.add(String.valueOf(e.getKey()), e.getValue());
            }
            return ok("ok", data);
        });
        on("cart/buy", r -> {
            JsonObject u = me(r);
            Map<Integer, List<Object[]>> byStore = new LinkedHashMap<>();
            Map<Integer, JsonArray> used = new HashMap<>();
            for (int id : ids(r.need("cartIds", "商品"))) {
                JsonObject c = byId("cart", id);
                if (c == null || i(c, "user_id") != i(u, "id")) throw new Fail("购物车中没有该商品");
                JsonObject g = find("goods", s(c, "goods_id"), "商品");
                byStore.computeIfAbsent(i(g, "company_id"), x -> new ArrayList<>()).add(new Object[]{g, sku(g, s(c, "spec_id")), i(c, "num")});
                used.computeIfAbsent(i(g, "company_id"), x -> new JsonArray()).add(id);
            }
            JsonArray logs = new JsonArray(), orders = new JsonArray();
            for (Map.Entry<Integer, List<Object[]>> e : byStore.entrySet()) {
                JsonObject ord = makeOrder(u, e.getValue(), 1);
                ord.add("cart", used.get(e.getKey())); // its cart lines stay until it is paid
                orders.add(i(ord, "id"));
                logs.add(i(ord, "paylog"));
            }
            return ok("下单成功", o("user_pay_log_id", logs, "order_ids", orders));
        });

        // ---- orders
        on("order/create", r -> {
            JsonObject u = me(r), g = find("goods", r.p("goodsId"), "商品");
            if ("20".equals(s(g, "goods_type"))) throw new Fail("该商品需用树兑换");
            JsonObject ord = makeOrder(u, List.<Object[]>of(new Object[]{g, sku(g, r.p("goodsSpecId")), goodsNum(r)}), 1);
            return ok("下单成功", o("order_id", s(ord, "id"), "user_pay_log", i(ord, "paylog")));
        });
        on("order/exchange", r -> {
            JsonObject u = me(r), g = find("goods", r.p("goodsId"), "商品");
            if (!"20".equals(s(g, "goods_type"))) throw new Fail("该商品不能用树兑换");
            int n = goodsNum(r);
            JsonObject k = sku(g, r.p("goodsSpecId"));
            double cost = d(k, "price") * n;
            if (cost > d(u, "score")) throw new Fail("树的数量不足");
            JsonObject ord = makeOrder(u, List.<Object[]>of(new Object[]{g, k, n}), 1);
            ord.addProperty("pay_price", fmt(cost));
            ord.addProperty("express_price", "0.00");
            log(u, "score", -cost, "兑换" + s(g, "name"));
            paid(ord, "score");
            JsonObject pl = byId("paylogs", i(ord, "paylog"));
            pl.addProperty("paid", true);
            return ok("兑换成功！", null);
        });
        on("order/pay", r -> pay(r, false));
        on("order/unionPay", r -> pay(r, true));
        on("order/order_num", r -> {
            JsonObject u = me(r);
            List<JsonObject> l = of("orders", u);
            Function<Integer, Long> n = st -> l.stream().filter(x -> i(x, "status") == st).count();
            return ok("ok", o("noPayNum", n.apply(1), "noFreightNum", n.apply(2), "noReceiptNum", n.apply(3),
                    "completeNum", l.stream().filter(x -> i(x, "status") == 4 && "10".equals(s(x, "pingjia"))).count()));
        });
        on("order/my", r -> {
            JsonObject u = me(r);
            return ok("ok", beans(newest(where("orders", x -> i(x, "user_id") == i(u, "id") && inTab(x, r.p("orderStatus")))), this::orderBean));
        });
        on("store/orders", r -> {
            Predicate<JsonObject> mine = ofMyStores(me(r));
            return ok("ok", beans(page(newest(where("orders", x -> mine.test(x) && inTab(x, r.p("orderStatus")))), r), this::orderBean));
        });
        on("order/cancel", r -> {
            JsonObject u = me(r), ord = myOrder(u, r.p("orderId"));
            int st = i(ord, "status");
            if (st == 1) ord.addProperty("status", 5);
            else if (st == 2) {
                JsonObject buyer = byId("users", i(ord, "user_id"));
                String pt = s(ord, "pay_type");
                if (pt.equals("money") || pt.equals("score")) log(buyer, pt, d(ord, "pay_price"), "订单退款：" + s(ord, "order_no"));
                JsonObject c = byId("companies", i(ord, "company_id"));
                if (c != null && pt.equals("money")) c.addProperty("money", d(c, "money") - d(ord, "pay_price"));
                for (JsonElement e : ord.getAsJsonArray("goods")) {
                    JsonObject x = e.getAsJsonObject(), g = byId("goods", i(x, "goods_id"));
                    if (g != null) for (JsonObject k : skus(g)) if (i(k, "id") == i(x, "goods_spec_id")) k.addProperty("stock", i(k, "stock") + i(x, "total_num"));
                }
                ord.addProperty("status", 15);
            } else throw new Fail("该订单不能取消");
            return ok(st == 1 ? "订单已取消" : "退款成功", null);
        });
        on("order/finish", r -> {
            JsonObject ord = myOrder(me(r), r.p("orderId"));
            if (i(ord, "status") != 2 && i(ord, "status") != 3) throw new Fail("该订单不能确认收货");
            ord.addProperty("status", 4);
            return ok("确认收货成功", null);
        });
        on("order/detail", r -> ok("ok", orderBean(myOrder(me(r), r.p("orderId")))));
        on("order/details", r -> {
            JsonObject u = me(r);
            JsonArray l = new JsonArray();
            for (int id : ids(r.need("orderIds", "订单"))) l.add(orderBean(myOrder(u, String.valueOf(id))));
            return ok("ok", o("orderList", l));
        });
        on("goods/do_pinglun", r -> {
            JsonObject u = me(r), ord = myOrder(u, r.p("orderId"));
            if (i(ord, "user_id") != i(u, "id") || i(ord, "status") != 4) throw new Fail("该订单暂不能评价");
            if ("20".equals(s(ord, "pingjia"))) throw new Fail("该订单已评价");
            String content = r.need("content", "评价内容");
            double score = r.p("score").isEmpty() ? 5 : num(r.p("score"), "评分");
            for (JsonElement e : ord.getAsJsonArray("goods"))
                add("comments", o("goods_id", i(e.getAsJsonObject(), "goods_id"), "user_id", i(u, "id"), "content", content,
                        "images", r.p("images"), "score", score, "createtime", now()));
            ord.addProperty("pingjia", "20");
            return ok("评价成功！", null);
        });

        // ---- store management
        on("store/goods", r -> {
            return ok("ok", beans(newest(where("goods", ofMyStores(me(r)))), this::goodsItem));
        });
        on("store/litestoreFreights", r -> {
            me(r);
            return ok("ok", beans(all("freights"), x -> o("id", i(x, "id"), "name", s(x, "name"))));
        });
        on("store/add", r -> {
            JsonObject shop = myShop(me(r));
            String name = r.need("goodsName", "商品名字");
            String cat = r.need("categoryId", "类别");
            if (byId("categories", Integer.parseInt(cat)) == null) throw new Fail("请选择类别");
            String specType = r.p("specType").equals("20") ? "20" : "10";
            JsonArray im = new JsonArray();
            for (String x : r.need("images", "图片").split(",")) if (!x.trim().isEmpty()) im.add(x.trim());
            String freight = r.p("deliveryId").matches("[0-9.]+") ? r.p("deliveryId") : r.p("deliveryId").toLowerCase().contains("free") ? "0" : "10.00";
            JsonObject g = add("goods", o("company_id", i(shop, "id"), "category_id", Integer.parseInt(cat), "name", name,
                    "goods_type", r.p("goodsType").isEmpty() ? "10" : r.p("goodsType"), "spec_type", specType, "goods_status", "10",
                    "images", im, "freight", freight, "delivery", r.p("deliveryId"), "video", r.p("video"),
                    "sales_initial", r.p("salesInitial").matches("\\d+") ? Integer.parseInt(r.p("salesInitial")) : 0, "sales_actual", 0,
                    "createtime", now(), "content", r.need("content", "商品详情"), "specs", new JsonArray(), "skus", new JsonArray()));
            if (specType.equals("10")) g.getAsJsonArray("skus").add(newSku(r, "", im.size() > 0 ? im.get(0).getAsString() : ""));
            return ok("发布成功！", o("goods_id", i(g, "id")));
        });
        on("store/litestoreGoodsSpecRel", r -> {
            JsonObject g = myGoods(me(r), r.p("goodsId"));
            JsonArray l = new JsonArray();
            for (JsonElement e : g.getAsJsonArray("specs")) {
                JsonObject sp = e.getAsJsonObject();
                for (JsonElement it : sp.getAsJsonArray("items"))
                    l.add(o("id", i(it.getAsJsonObject(), "id"), "goodsId", i(g, "id"), "specId", i(sp, "id"), "specValueId", i(it.getAsJsonObject(), "id"),
                            "specName", s(sp, "name"), "specValue", s(it.getAsJsonObject(), "value")));
            }
            return ok("ok", l);
        });
        on("store/add_spec", r -> {
            JsonObject g = myGoods(me(r), r.p("goodsId"));
            String name = r.need("specName", "规格类别"), value = r.need("specValue", "规格名字");
            JsonObject group = null;
            for (JsonElement e : g.getAsJsonArray("specs")) if (s(e.getAsJsonObject(), "name").equals(name)) group = e.getAsJsonObject();
            if (group == null) {
                group = o("id", nextId++, "name", name, "items", new JsonArray());
                g.getAsJsonArray("specs").add(group);
            }
            for (JsonElement it : group.getAsJsonArray("items")) if (s(it.getAsJsonObject(), "value").equals(value)) throw new Fail("该规格已存在");
            group.getAsJsonArray("items").add(o("id", nextId++, "value", value));
            if (!"20".equals(s(g, "spec_type"))) g.add("skus", new JsonArray());
            g.addProperty("spec_type", "20");
            return ok("规格添加成功", null);
        });
        on("store/goodsSpecs", r -> ok("ok", goodsSpecs(myGoods(me(r), r.p("goodsId")))));
        on("store/get", r -> {
            JsonObject g = myGoods(me(r), r.p("goodsId"));
            Map<String, String> m = combos(g);
            for (JsonObject k : skus(g)) m.remove(s(k, "sku"));
            return ok("ok", arr(m.entrySet().stream().map(e -> o("specSkuId", e.getKey(), "specSku", e.getValue())).collect(Collectors.toList())));
        });
        on("store/addGoodsSpec", r -> {
            JsonObject g = myGoods(me(r), r.p("goodsId"));
            String sku = r.need("specSkuId", "规格组合");
            if (!combos(g).containsKey(sku)) throw new Fail("请选择商品规格组合");
            for (JsonObject k : skus(g)) if (s(k, "sku").equals(sku)) throw new Fail("该规格组合已添加");
            r.need("goodsWeight", "商品重量");
            JsonObject k = newSku(r, sku, r.need("specImage", "图片"));
            k.addProperty("sales", r.p("goodsSales").matches("\\d+") ? Integer.parseInt(r.p("goodsSales")) : 0);
            k.addProperty("text", r.p("specSku"));
            g.getAsJsonArray("skus").add(k);
            g.addProperty("spec_type", "20");
            return ok("规格商品添加成功", goodsSpecs(g));
        });
        on("store/hongbao", r -> {
            JsonObject u = me(r), g = myGoods(u, r.p("goodsId"));
            int n = (int) num(r.need("redpack", "红包数量"), "数量");
            double total = num(r.need("bounty", "金额"), "金额");
            if (n < 1 || total <= 0) throw new Fail("请输入正确的金额");
            if (total > d(u, "bounty") + 1e-9) throw new Fail("果实不足");
            log(u, "bounty", -total, "发红包：" + s(g, "name"));
            double each = Math.floor(total * 100 / n) / 100;
            for (int k = 0; k < n; k++) add("redpacks", o("goods_id", i(g, "id"), "bounty", k == n - 1 ? total - each * (n - 1) : each, "taken_by", 0));
            return ok("红包发放成功", null);
        });
        on("goods/take", r -> {
            JsonObject u = me(r), p = find("redpacks", r.p("redpackLog"), "红包");
            if (i(p, "taken_by") != 0) throw new Fail("该红包已被领取");
            p.addProperty("taken_by", i(u, "id"));
            JsonObject g = byId("goods", i(p, "goods_id"));
            log(u, "bounty", d(p, "bounty"), "领取红包：" + (g == null ? "商品" : s(g, "name")));
            return ok("红包领取成功", o("bounty", Double.parseDouble(fmt(d(p, "bounty")))));
        });

        // ---- lottery
        on("lotteryUser/award", r -> ok("ok", o("content", s(settings, "award"))));
        on("lotteryUser/lotteries", r -> ok("ok", beans(where("lotteries", x -> r.p("phone").isEmpty() || s(x, "phone").equals(r.p("phone"))),
                x -> o("phone", mask(s(x, "phone")), "status", s(x, "status")))));
        on("lotteryUser/comment", r -> {
            JsonObject u = me(r);
            add("lotteryComments", o("user_id", i(u, "id"), "content", r.need("content", "评价内容"), "img", r.p("img"), "createtime", now()));
            return ok("评价成功！", null);
        });
        on("lotteryUser/lotteryComments", r -> {
            return ok("ok", beans(newest(new ArrayList<>(all("lotteryComments"))), c -> {
                JsonObject u = byId("users", i(c, "user_id"));
                return o("avatar", u == null ? "" : url(s(u, "avatar")), "mobile", u == null ? "" : mask(s(u, "mobile")),
                        "createTime", date(i(c, "createtime")), "content", s(c, "content"), "img", urls(s(c, "img")));
            }));
        });
        on("lotteryUser/count", r -> ok("ok", o("count", i(settings, "lottery_count"))));

        // ---- home page
        on("banner", r -> ok("ok", beans(all("banners"), x -> o("id", i(x, "id"), "image", url(s(x, "image")), "url", s(x, "url")))));
        on("navigation", r -> ok("ok", beans(all("navigation"), x -> o("id", i(x, "id"), "name", s(x, "name"), "image", url(s(x, "image")), "url", s(x, "url")))));
        on("pubList", r -> ok("ok", beans(all("news"), x -> o("id", i(x, "id"), "title", s(x, "title"), "url", s(x, "url")))));
        on("company/self", r -> ok("ok", beans(all("fourImages"), x -> o("id", i(x, "id"), "title", s(x, "title"), "image", url(s(x, "image"))))));

        // ---- uploads
        on("common/upload", r -> {
            if (r.file == null || r.file.length == 0) throw new Fail("请选择文件");
            String fn = r.fileName;
            String ext = fn.contains(".") ? fn.substring(fn.lastIndexOf('.')).toLowerCase() : ".jpg";
            if (!ext.matches("\\.[a-z0-9]{1,5}")) ext = ".bin";
            int id = nextId++;
            String name = "u" + id + ext;
            uploads.put(name, r.file);
            return ok("上传成功", o("file_id", id, "src", "/uploads/" + name, "url", base + "/uploads/" + name));
        });
    }

    /** Pays pay logs (one id, or {"0":id,..}): from the balance with the pay password, or makes the pay parameters. */
    private JsonObject pay(Req r, boolean union) {
        JsonObject u = me(r);
        List<JsonObject> logs = new ArrayList<>();
        double total = 0;
        for (int id : ids(r.need("userPayLog", "订单"))) {
            JsonObject l = byId("paylogs", id);
            if (l == null || i(l, "user_id") != i(u, "id")) throw new Fail("订单不存在");
            if (l.get("paid").getAsBoolean()) throw new Fail("该订单已支付");
            logs.add(l);
            total += d(l, "amount");
        }
        String type = r.p("payType");
        List<JsonObject> orders = new ArrayList<>();
        for (JsonObject l : logs)
            if (l.has("orders")) for (JsonElement e : l.getAsJsonArray("orders")) {
                JsonObject ord = byId("orders", e.getAsInt());
                if (ord != null && i(ord, "status") != 1) throw new Fail("该订单不能支付");
                if (ord != null) orders.add(ord);
            }
        // With any pay type other than money, the orders only record that type and the union flag,
        // and keep status 1. No payment notification ever arrives here to mark them paid, move
        // stock or clear the cart. Only the money path below finishes an order.
        if (!type.equals("money")) {
            for (JsonObject ord : orders) {
                ord.addProperty("pay_type", type);
                ord.addProperty("unionpay", union ? "1" : "0");
            }
            JsonObject one = logs.size() == 1 ? logs.get(0) : o("id", i(logs.get(0), "id"), "amount", fmt(total), "kind", "order");
            return payParams(type, one);
        }
        checkPayPwd(u, r.p("transactionPassword"));
        if (total > d(u, "money") + 1e-9) throw new Fail("余额不足");
        log(u, "money", -total, "订单支付");
        for (JsonObject l : logs) l.addProperty("paid", true);
        for (JsonObject ord : orders) paid(ord, "money");
        return ok("支付成功", null);
    }

    private int cartCount(JsonObject u) {
        return of("cart", u).stream().mapToInt(c -> i(c, "num")).sum();
    }

    private JsonObject categoryBean(JsonObject c) {
        return o("id", i(c, "id"), "name", s(c, "name"), "image", url(s(c, "image")), "pid", i(c, "pid"));
    }

    private boolean inCategory(int cat, String wanted) {
        for (JsonObject c = byId("categories", cat); c != null; c = i(c, "pid") == 0 ? null : byId("categories", i(c, "pid")))
            if (s(c, "id").equals(wanted)) return true;
        return false;
    }

    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
