// Stand-in for the app's backend, WeChat's OAuth API and WeChat pay's unified order, for tests:
// an in-process HTTP server on 127.0.0.1 that keeps users, answers, credits and orders for the run
// and takes its content from stubs/server-data.json. Billing answers unpaid; only the test-only
// Java methods below mark an order paid or credit a balance.
package com.bradano.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Routes each request by path: /media/ paths get a generated WAV or PNG, .html paths get a page
 * that echoes the path, a POST to /pay/unifiedorder gets an XML reply, and everything else goes to
 * a lambda looked up in routes under "METHOD path". For those lambdas, query and form parameters
 * are merged into one map, and body values win on a clash. Route handlers and the test-only
 * methods share the user, order and content maps and run under this object's lock, so handlers run
 * one at a time. A Fail, or a pending refuseNext entry for the path, becomes a code 0 JSON reply
 * with its message; any other runtime exception becomes a 500.
 */
public final class StubServer {
    public static final String PROPERTY = "ruideweier.server";

    private interface Route { Object handle(Map<String, String> p); }

    private static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;

        Fail(String msg) { super(msg); }
    }

    private static final class User {
        String token, openid, avatar, name = "", email = "", password = "", idcard = "", mobile = "", number;
        boolean tourist, nameSet;
        BigDecimal balance = BigDecimal.ZERO;
        final Map<String, Integer> credits = new HashMap<>();
        final Set<String> unlocked = new HashSet<>(), papers = new HashSet<>();
        final Map<String, String> answers = new LinkedHashMap<>();
        final Map<String, Map<String, String>> paperAnswers = new HashMap<>();
        final Map<String, Map<String, Object>> records = new HashMap<>();
        final List<String> newsHistory = new ArrayList<>();
        final List<Map<String, Object>> log = new ArrayList<>();
    }

    private static final class Order {
        String no, token, type, payType, title;
        int number;
        BigDecimal price;
        boolean paid;
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final JsonObject data;
    private final HttpServer http;
    private final ExecutorService pool;
    private final String base;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, User> tokens = new HashMap<>(), openids = new HashMap<>(), tourists = new HashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final List<String[]> feedback = new ArrayList<>();
    private final Map<String, Set<String>> likes = new HashMap<>(), collections = new HashMap<>();
    private final Map<String, String> wxTokens = new HashMap<>();
    private final Map<String, String> refusals = new HashMap<>();
    private boolean wxPrepay;
    private int seq;

    /** Starts a server on a free port of 127.0.0.1 and points the app at it (system property ruideweier.server). */
    public static StubServer start() {
        try {
            return new StubServer();
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    private StubServer() throws IOException, InterruptedException {
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(
                System.getProperty("ruideweier.server.data", "stubs/server-data.json"))), StandardCharsets.UTF_8)).getAsJsonObject();
        routes();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        // The dispatcher thread takes its daemon flag from the thread that starts the server.
        Thread starter = new Thread(http::start);
        starter.setDaemon(true);
        starter.start();
        starter.join();
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        System.setProperty(PROPERTY, base);
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        if (base.equals(System.getProperty(PROPERTY))) System.clearProperty(PROPERTY);
    }

    public String baseUrl() { return base; }

    // ---- test-only calls (no endpoint reaches these) ----

    /** Signs in (or finds) the WeChat user with this openid, as /api/wechat/authorization does; returns the token. */
    public synchronized String login(String openid, String nickname) {
        return user(openid, nickname, "").token;
    }

    /** Marks an order paid and grants its credits; false when the order is unknown or already paid. */
    public synchronized boolean markOrderPaid(String orderNo) {
        Order o = orders.get(orderNo);
        if (o == null || o.paid) return false;
        paid(o);
        return true;
    }

    /** Adds to a user's balance with an income entry in the balance log. */
    public synchronized void creditBalance(String token, double amount) {
        User u = tokens.get(token);
        if (u == null) throw new IllegalArgumentException("unknown token " + token);
        BigDecimal a = BigDecimal.valueOf(amount);
        u.balance = u.balance.add(a);
        log(u, "1", "余额充值", a);
    }

    /** When true, /pay/unifiedorder answers SUCCESS with a prepay id; otherwise FAIL. */
    public synchronized void allowWxPrepay(boolean allow) { wxPrepay = allow; }

    /** Order numbers of a user, oldest first. */
    public synchronized List<String> orders(String token) {
        List<String> r = new ArrayList<>();
        for (Order o : orders.values()) if (o.token.equals(token)) r.add(o.no);
        return r;
    }

    public synchronized boolean isOrderPaid(String orderNo) {
        Order o = orders.get(orderNo);
        return o != null && o.paid;
    }

    /** The next request to this path (e.g. "/api/public/home") is refused: code 0 with this msg. */
    public synchronized void refuseNext(String path, String msg) { refusals.put(path, msg); }

    /** Feedback messages sent with /api/user/submsg, oldest first. */
    public synchronized List<String> feedback() {
        List<String> r = new ArrayList<>();
        for (String[] f : feedback) r.add(f[1]);
        return r;
    }

    /** The user's profile as /api/user/my sends it (no email while none is set), plus password and openid; null for an unknown token. */
    public synchronized Map<String, String> profile(String token) {
        User u = tokens.get(token);
        if (u == null || u.tourist) return null;
        Map<String, String> m = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : userMap(u).entrySet()) m.put(e.getKey(), (String) e.getValue());
        m.put("password", u.password);
        m.put("openid", u.openid);
        return m;
    }

    /** Unlock credits left for a type ("1" listening, "2" reading, "3" test papers). */
    public synchronized int credits(String token, String type) {
        User u = tokens.get(token);
        return u == null ? 0 : u.credits.getOrDefault(type, 0);
    }

    /** Stored practice answers of a user: sub-question id -> 0-based option indexes ("0,2"). */
    public synchronized Map<String, String> answers(String token) {
        User u = tokens.get(token);
        return u == null ? Collections.emptyMap() : new LinkedHashMap<>(u.answers);
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = readAll(ex);
            if (path.startsWith("/media/")) {
                boolean wav = path.endsWith(".wav");
                send(ex, 200, wav ? "audio/wav" : "image/png", wav ? wav() : png(path.hashCode()));
            } else if (path.endsWith(".html")) {
                send(ex, 200, "text/html; charset=utf-8", ("<html><head><meta charset=\"utf-8\"><title>" + path
                        + "</title></head><body><p>" + path + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/pay/unifiedorder") && ex.getRequestMethod().equals("POST")) {
                send(ex, 200, "text/xml; charset=utf-8", unifiedOrder(new String(body, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8));
            } else {
                Route r = routes.get(ex.getRequestMethod() + " " + path);
                if (r == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                Map<String, String> p = new HashMap<>();
                parse(ex.getRequestURI().getRawQuery(), p);
                parse(new String(body, StandardCharsets.UTF_8), p);
                Object out;
                synchronized (this) {
                    try {
                        if (refusals.containsKey(path)) throw new Fail(refusals.remove(path));
                        out = r.handle(p);
                    } catch (Fail f) {
                        out = m("code", 0, "msg", f.getMessage());
                    }
                }
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(out).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(HttpExchange ex) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = ex.getRequestBody().read(buf)) > 0; ) b.write(buf, 0, n);
        return b.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream o = ex.getResponseBody()) { o.write(body); }
    }

    private static void parse(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (kv.isEmpty()) continue;
            p.put(dec(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : dec(kv.substring(i + 1)));
        }
    }

    private static String dec(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

    private void get(String path, Route r) { routes.put("GET " + path, r); }

    private void post(String path, Route r) { routes.put("POST " + path, r); }

    // ---- endpoints ----

    private void routes() {
        get("/api/public/home", p -> ok(m("banner", banner(), "news_msg", idTitles(arr("news"), num(s(data, "home_count"), 5)),
                "notice_msg", idTitles(arr("notices"), num(s(data, "home_count"), 5)), "foot_msg", data.get("foot_msg"))));
        get("/api/public/questionList", p -> {
            User u = optUser(p);
            List<Object> items = new ArrayList<>();
            for (JsonObject q : questions(need(p, "type"))) {
                items.add(m("id", s(q, "id"), "number", s(q, "number"), "page_title", s(q, "page_title"), "title", s(q, "title"),
                        "unlock", flag(unlocked(u, q)), "has_answer", flag(answered(u, q))));
            }
            return ok(m("question", page(items, p)));
        });
        get("/api/public/testPaperList", p -> {
            User u = optUser(p);
            List<Object> items = new ArrayList<>();
            for (JsonElement e : arr("papers")) {
                JsonObject t = e.getAsJsonObject();
                int[] counts = new int[3];
                for (JsonElement id : t.getAsJsonArray("items")) {
                    JsonObject q = question(id.getAsString());
                    counts[num(s(q, "type"), 1)] += q.getAsJsonArray("question").size();
                }
                items.add(m("id", s(t, "id"), "number", s(t, "number"), "title", s(t, "title"), "listening_number", "" + counts[1],
                        "reading_number", "" + counts[2], "unlock", flag(paperUnlocked(u, t)),
                        "has_answer", flag(u != null && u.paperAnswers.containsKey(s(t, "id")))));
            }
            return ok(m("list", page(items, p)));
        });
        get("/api/public/questionDetail", this::questionDetail);
        get("/api/public/testPaperDetail", this::testPaperDetail);
        get("/api/user/checkSurplusQuantity", p -> {
            int left = user(p).credits.getOrDefault(need(p, "type"), 0);
            if (left <= 0) throw new Fail("可解锁数量不足，请先购买");
            return ok(m("quantity", "" + left));
        });
        post("/api/user/unlockQuestion", p -> {
            User u = user(p);
            JsonObject q = question(need(p, "id"));
            if (unlocked(u, q)) return ok("已解锁", null);
            spend(u, s(q, "type"));
            u.unlocked.add(s(q, "id"));
            return ok("解锁成功", null);
        });
        post("/api/user/unlockTestPaper", p -> {
            User u = user(p);
            JsonObject t = paper(p.containsKey("id") ? p.get("id") : p.get("paper_id"));
            boolean had = paperUnlocked(u, t);
            if (!had) {
                spend(u, "3");
                u.papers.add(s(t, "id"));
            }
            return ok(had ? "已解锁" : "解锁成功", m("quantity", "" + u.credits.getOrDefault("3", 0)));
        });
        post("/api/user/submsg", p -> {
            User u = user(p);
            feedback.add(new String[]{u.token, need(p, "msg")});
            return ok("提交成功，感谢您的反馈", null);
        });
        post("/api/wechat/authorization", p -> {
            User u = user(need(p, "openid"), p.getOrDefault("name", ""), p.getOrDefault("login_avatar", ""));
            return ok("登录成功", m("token", u.token, "avatar", u.avatar));
        });
        post("/api/wechat/touristLogin", p -> {
            String device = need(p, "equipment_type");
            User t = tourists.get(device);
            if (t == null) {
                t = new User();
                t.tourist = true;
                t.token = "t" + UUID.randomUUID().toString().replace("-", "");
                tourists.put(device, t);
                tokens.put(t.token, t);
            }
            return ok(m("token", t.token));
        });
        get("/api/user/my", p -> ok(m("user", userMap(user(p)))));
        get("/api/public/notice", p -> ok(m("notice", page(idTitles(arr("notices"), Integer.MAX_VALUE), p))));
        get("/api/public/noticeDetail", p -> {
            JsonObject n = byId(arr("notices"), need(p, "id"), "公告不存在");
            return ok(m("notice_detail", m("title", s(n, "title"), "content", s(n, "content"))));
        });
        get("/api/public/getBuyPackage", p -> {
            user(p);
            JsonObject k = data.getAsJsonObject("packages");
            return ok(m("test_paper", k.get("test_paper"), "reading", k.get("reading"), "listening", k.get("listening"), "pay_des", s(k, "pay_des")));
        });
        post("/api/user/pay", this::pay);
        get("/api/user/balanceLog", p -> {
            User u = user(p);
            String type = p.getOrDefault("log_type", "");
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> e : u.log) if (type.isEmpty() || type.equals(e.get("log_type"))) items.add(e);
            Collections.reverse(items);
            return ok(m("log", page(items, p)));
        });
        get("/api/user/getChatRoom", p -> {
            anyUser(p);
            String url = s(data.getAsJsonObject("chat_room"), p.getOrDefault("type", "1"));
            if (url.isEmpty()) throw new Fail("暂未开放");
            return ok(m("url", abs(url)));
        });
        get("/api/public/activityRules", p -> ok(m("activity_rules", s(data, "activity_rules"))));
        get("/api/user/learningRecord", p -> {
            User u = anyUser(p);
            // A kind the user has no record of yet comes with number "0".
            Map<String, Object> none = m("number", "0");
            return ok(u.records.isEmpty() ? null : m("listening", u.records.getOrDefault("1", none),
                    "reading", u.records.getOrDefault("2", none), "testPaper", u.records.getOrDefault("3", none)));
        });
        get("/api/public/testPaperAd", p -> {
            JsonObject a = data.getAsJsonObject("test_paper_ad");
            return ok(m("url", abs(s(a, "url")), "href", abs(s(a, "href"))));
        });
        post("/api/public/getStudyNUm", p -> {
            User u = optUser(p);
            int n = 0;
            for (User x : u != null ? Collections.singletonList(u) : tokens.values()) {
                Set<String> done = new HashSet<>();
                for (JsonElement q : arr("questions")) if (answered(x, q.getAsJsonObject())) done.add(s(q.getAsJsonObject(), "id"));
                n += done.size();
            }
            return ok(m("num", "" + n));
        });
        get("/api/public/aboutUs", p -> ok(m("list", idTitles(arr("about_us"), Integer.MAX_VALUE))));
        get("/api/public/aboutUsDetail", p -> ok(m("detail", m("content", s(byId(arr("about_us"), need(p, "id"), "内容不存在"), "content")))));
        get("/api/public/userAgreement", p -> ok(m("site_user_greement", s(data, "user_agreement"))));
        get("/api/user/getRecommendUrl", p -> {
            User u = user(p);
            JsonObject r = data.getAsJsonObject("recommend");
            return ok(m("url", abs(s(r, "url")) + "?code=" + u.number, "title", s(r, "title"), "description", s(r, "description"), "img", abs(s(r, "img"))));
        });
        post("/api/user/updateName", p -> {
            User u = user(p);
            u.name = need(p, "name");
            u.nameSet = true;
            return ok("修改成功", null);
        });
        post("/api/user/updateEmail", p -> { user(p).email = need(p, "email"); return ok("修改成功", null); });
        post("/api/user/updateIdCard", p -> { user(p).idcard = need(p, "idcard"); return ok("修改成功", null); });
        post("/api/user/updatePassword", p -> { user(p).password = need(p, "password"); return ok("修改成功", null); });
        post("/api/user/bindMobile", p -> { user(p).mobile = need(p, "mobile"); return ok("绑定成功", null); });
        get("/api/public/news", p -> ok(m("news", page(idTitles(arr("news"), Integer.MAX_VALUE), p))));
        get("/api/public/newsDetail", p -> {
            JsonObject n = byId(arr("news"), need(p, "id"), "新闻不存在");
            User u = optUser(p);
            if (u != null) {
                u.newsHistory.remove(s(n, "id"));
                u.newsHistory.add(0, s(n, "id"));
            }
            return ok(m("news_detail", m("title", s(n, "title"), "content", s(n, "content"))));
        });
        get("/api/public/newsHistoryList", p -> {
            List<Object> items = new ArrayList<>();
            for (String id : user(p).newsHistory) items.add(m("id", id, "title", s(byId(arr("news"), id, ""), "title")));
            return ok(m("newsHistory", items));
        });
        get("/appNews/Like", p -> toggle(likes, p.get("articleID"), p.get("userId"), "点赞成功", "已取消点赞", false));
        get("/appPoster/Collection", p -> toggle(collections, p.get("posterID"), p.get("userId"), "收藏成功", "已取消收藏", true));
        post("/api/user/clearAnswer", p -> {
            User u = user(p);
            for (JsonElement x : question(need(p, "article_id")).getAsJsonArray("question")) u.answers.remove(s(x.getAsJsonObject(), "id"));
            return ok("已清除答案", null);
        });
        post("/api/user/subAnswer", p -> {
            User u = user(p);
            JsonObject q = question(need(p, "article_id"));
            if (!unlocked(u, q)) throw new Fail("请先解锁此题");
            Map<String, String> sent = answerParams(p);
            for (JsonElement x : q.getAsJsonArray("question")) {
                String id = s(x.getAsJsonObject(), "id");
                u.answers.put(id, sent.getOrDefault(id, ""));
            }
            record(u, s(q, "type"), s(q, "number"), s(q, "id"), s(q, "title"));
            return ok("提交成功", null);
        });
        post("/api/user/subTestPaper", this::subTestPaper);
        get("/sns/oauth2/access_token", p -> {
            String code = p.getOrDefault("code", "");
            if (code.isEmpty()) return m("errcode", 40029, "errmsg", "invalid code");
            String at = "at_" + code;
            wxTokens.put(at, "openid_" + code);
            return m("access_token", at, "expires_in", 7200, "refresh_token", "rt_" + code, "openid", "openid_" + code,
                    "scope", "snsapi_userinfo", "unionid", "union_" + code);
        });
        get("/sns/userinfo", p -> {
            // Unlike WeChat, which returns the profile the user actually holds, this stub returns
            // fixed sex and place values and builds the rest from the code. For example, openid
            // "openid_abc" gives nickname "微信用户abc" and an avatar at /media/avatar_abc.png, which
            // this server itself answers with a generated PNG. Any lang parameter is ignored.
            String openid = wxTokens.get(p.getOrDefault("access_token", ""));
            if (openid == null || !openid.equals(p.get("openid"))) return m("errcode", 40001, "errmsg", "invalid credential");
            String code = openid.substring("openid_".length());
            return m("openid", openid, "nickname", "微信用户" + code, "sex", 1, "province", "Guangdong", "city", "Shenzhen",
                    "country", "CN", "headimgurl", abs("/media/avatar_" + code + ".png"), "privilege", new ArrayList<>(), "unionid", "union_" + code);
        });
    }

    private Object questionDetail(Map<String, String> p) {
        User u = optUser(p);
        JsonObject q = question(need(p, "id"));
        String type = s(q, "type");
        if (!unlocked(u, q)) throw new Fail("请先解锁此题");
        boolean key = "1".equals(p.get("answer")), mine = "1".equals(p.get("user_answer")) && u != null;
        boolean answered = answered(u, q);
        List<Object> subs = new ArrayList<>();
        StringBuilder ans = new StringBuilder(), picked = new StringBuilder();
        JsonArray qs = q.getAsJsonArray("question");
        for (int i = 0; i < qs.size(); i++) {
            JsonObject x = qs.get(i).getAsJsonObject();
            String a = mine ? u.answers.getOrDefault(s(x, "id"), "") : "";
            subs.add(m("id", s(x, "id"), "question_content", s(x, "question_content"), "question_translation", s(x, "question_translation"),
                    "question_type", num(s(x, "question_type"), 1), "question_options", options(x, key, a)));
            String prefix = qs.size() > 1 ? (i + 1) + "." : "";
            ans.append(i > 0 ? " " : "").append(prefix).append(letters(keys(x)));
            picked.append(i > 0 ? " " : "").append(prefix).append(a.isEmpty() ? "-" : letters(picks(a)));
        }
        List<JsonObject> list = questions(type);
        int at = list.indexOf(q);
        Map<String, Object> prev = near(u, at > 0 ? list.get(at - 1) : null), next = near(u, at + 1 < list.size() ? list.get(at + 1) : null);
        if (u != null) record(u, type, s(q, "number"), s(q, "id"), s(q, "title"));
        Map<String, Object> detail = m("id", s(q, "id"), "title", s(q, "title"), "free", s(q, "free"), "time", s(q, "time"),
                "file_url", abs(s(q, "file_url")), "audio_path", abs(s(q, "audio_path")), "content", s(q, "content"),
                "translation", "1".equals(p.get("translation")) ? s(q, "translation") : "", "ans", key ? ans.toString() : "",
                "ans_disabled", flag(answered), "question", subs,
                "prev_id", prev.get("id"), "prev_unlock", prev.get("unlock"), "prev_answer", prev.get("answer"),
                "next_id", next.get("id"), "next_unlock", next.get("unlock"), "next_answer", next.get("answer"));
        String tr = p.getOrDefault("translation", "");
        return ok(m("translation_status", tr.isEmpty() ? "0" : tr,
                "translation", num(p.get("answer"), 0), "is_used", "1", "user_answer", mine && answered ? picked.toString() : "",
                "prev", prev, "next", next, "question_detail", detail));
    }

    private Map<String, Object> near(User u, JsonObject q) {
        return q == null ? m("id", "", "unlock", "0", "answer", "0")
                : m("id", s(q, "id"), "unlock", flag(unlocked(u, q)), "answer", flag(answered(u, q)));
    }

    private Object testPaperDetail(Map<String, String> p) {
        User u = optUser(p);
        JsonObject t = paper(p.get("id"));
        if (!paperUnlocked(u, t)) throw new Fail("请先购买此试卷");
        boolean key = "1".equals(p.get("answer"));
        Map<String, String> mine = "1".equals(p.get("user_answer")) && u != null
                ? u.paperAnswers.getOrDefault(s(t, "id"), Collections.emptyMap()) : Collections.emptyMap();
        List<Object> items = new ArrayList<>();
        for (JsonElement id : t.getAsJsonArray("items")) {
            JsonObject q = question(id.getAsString());
            List<Object> subs = new ArrayList<>();
            for (JsonElement e : q.getAsJsonArray("question")) {
                JsonObject x = e.getAsJsonObject();
                subs.add(m("id", s(x, "id"), "question_content", s(x, "question_content"), "question_type", s(x, "question_type"),
                        "question_options", options(x, key, mine.getOrDefault(s(x, "id"), ""))));
            }
            items.add(m("id", s(q, "id"), "content", s(q, "content"), "file_url", abs(s(q, "file_url")),
                    "playback_times", s(t, "playback_times"), "question", subs));
        }
        return ok(m("detail", m("id", s(t, "id"), "title", s(t, "title"), "question_list", items)));
    }

    private Object subTestPaper(Map<String, String> p) {
        User u = user(p);
        JsonObject t = paper(p.get("paper_id"));
        if (!paperUnlocked(u, t)) throw new Fail("请先购买此试卷");
        Map<String, String> sent = answerParams(p), kept = new HashMap<>();
        int point = num(s(t, "point"), 1), max = 0;
        int[] score = new int[3];
        for (JsonElement id : t.getAsJsonArray("items")) {
            JsonObject q = question(id.getAsString());
            for (JsonElement e : q.getAsJsonArray("question")) {
                JsonObject x = e.getAsJsonObject();
                String a = sent.getOrDefault(s(x, "id"), "");
                kept.put(s(x, "id"), a);
                max += point;
                if (!a.isEmpty() && picks(a).equals(keys(x))) score[num(s(q, "type"), 1)] += point;
            }
        }
        u.paperAnswers.put(s(t, "id"), kept);
        record(u, "3", s(t, "number"), s(t, "id"), s(t, "title"));
        int percent = max == 0 ? 0 : (score[1] + score[2]) * 100 / max;
        String level = "";
        for (JsonElement e : arr("levels")) if (percent >= num(s(e.getAsJsonObject(), "percent"), 0)) level = s(e.getAsJsonObject(), "name");
        return ok("提交成功", m("user_reading_point", "" + score[2], "user_listening_point", "" + score[1], "level_name", level));
    }

    private Object pay(Map<String, String> p) {
        User u = user(p);
        String buyId = p.getOrDefault("buy_id", ""), payType = p.getOrDefault("pay_type", "");
        JsonObject k = data.getAsJsonObject("packages");
        Order o = null;
        for (String kind : new String[]{"listening", "reading", "test_paper"}) {
            for (JsonElement e : k.getAsJsonArray(kind)) {
                if (!s(e.getAsJsonObject(), "id").equals(buyId)) continue;
                o = new Order();
                o.type = kind.equals("listening") ? "1" : kind.equals("reading") ? "2" : "3";
                o.number = num(s(e.getAsJsonObject(), "number"), 0);
                o.price = new BigDecimal(s(e.getAsJsonObject(), "price"));
                o.title = o.type.equals("1") ? "听力" + o.number + "题" : o.type.equals("2") ? "阅读" + o.number + "题" : o.number + "套试卷";
            }
        }
        if (o == null) throw new Fail("请选择套餐");
        o.no = "ORD" + (1000 + ++seq);
        o.token = u.token;
        if ("1".equals(p.get("use_balance")) && u.balance.compareTo(o.price) >= 0) {
            u.balance = u.balance.subtract(o.price);
            log(u, "2", "购买" + o.title, o.price);
            o.payType = "balance";
            orders.put(o.no, o);
            paid(o);
            return ok("支付成功", m("order_no", o.no, "pay_status", "1"));
        }
        if (!payType.equals("1") && !payType.equals("2")) throw new Fail("1".equals(p.get("use_balance")) ? "余额不足" : "请选择支付方式");
        o.payType = payType;
        orders.put(o.no, o);
        return ok("订单已创建，等待支付", m("order_no", o.no, "pay_status", "0"));
    }

    private void paid(Order o) {
        o.paid = true;
        tokens.get(o.token).credits.merge(o.type, o.number, Integer::sum);
    }

    /**
     * WeChat pay checks the request's signature and required fields and signs its reply, which
     * also carries appid and mch_id. This stub reads only out_trade_no, checks no signature, and
     * sends neither sign, appid nor mch_id. Whether it answers SUCCESS or FAIL depends only on
     * allowWxPrepay. The prepay id is "wx" plus the next value of the shared seq counter plus the
     * trade number; with seq at 3 and out_trade_no ORD1003 it gives wx4ORD1003.
     */
    private String unifiedOrder(String xml) {
        Matcher m = Pattern.compile("<out_trade_no>([^<]*)").matcher(xml);
        String tradeNo = m.find() ? m.group(1) : "";
        if (!wxPrepay) return "<xml><return_code>FAIL</return_code><return_msg>NOTENABLED</return_msg></xml>";
        return "<xml><return_code>SUCCESS</return_code><return_msg>OK</return_msg><result_code>SUCCESS</result_code>"
                + "<trade_type>APP</trade_type><nonce_str>n" + (++seq) + "</nonce_str><prepay_id>wx" + seq + tradeNo + "</prepay_id></xml>";
    }

    private Map<String, Object> toggle(Map<String, Set<String>> store, String id, String userId, String on, String off, boolean state) {
        if (id == null || id.isEmpty()) return m("code", "400", "message", "参数错误", "data", "");
        Set<String> who = store.computeIfAbsent(id, x -> new HashSet<>());
        boolean added = who.add(userId == null ? "" : userId);
        if (!added) who.remove(userId == null ? "" : userId);
        return m("code", "200", "message", added ? on : off, "data", state ? flag(added) : "" + who.size());
    }

    // ---- state helpers ----

    private User user(String openid, String nickname, String avatar) {
        User u = openids.get(openid);
        if (u == null) {
            u = new User();
            u.openid = openid;
            u.name = nickname;
            u.number = "" + (100000 + openids.size() + 1);
            u.token = "u" + UUID.randomUUID().toString().replace("-", "");
            u.avatar = avatar.isEmpty() ? abs("/media/avatar.png") : avatar;
            openids.put(openid, u);
            tokens.put(u.token, u);
        } else if (!avatar.isEmpty()) {
            u.avatar = avatar;
        }
        return u;
    }

    private User optUser(Map<String, String> p) {
        User u = tokens.get(p.getOrDefault("xxToken", ""));
        return u == null || u.tourist ? null : u;
    }

    private User user(Map<String, String> p) {
        User u = optUser(p);
        if (u == null) throw new Fail("请先登录");
        return u;
    }

    private User anyUser(Map<String, String> p) {
        User u = tokens.get(p.getOrDefault("xxToken", ""));
        if (u == null) throw new Fail("请先登录");
        return u;
    }

    private Map<String, Object> userMap(User u) {
        return m("name", u.name, "avatar", u.avatar, "balance", u.balance.setScale(2, RoundingMode.HALF_UP).toPlainString(),
                "email", u.email.isEmpty() ? null : u.email,
                "idcard", u.idcard, "mobile", u.mobile, "perfect_information", flag(u.nameSet && !u.name.isEmpty() && !u.idcard.isEmpty()),
                "name_can_update", "1", "unique_number", u.number);
    }

    private void spend(User u, String type) {
        int left = u.credits.getOrDefault(type, 0);
        if (left <= 0) throw new Fail("可解锁数量不足，请先购买");
        u.credits.put(type, left - 1);
    }

    private void record(User u, String type, String number, String id, String title) {
        u.records.put(type, m("number", number, "create_time", now(), "img", abs(s(data.getAsJsonObject("record_img"), type)),
                "article_id", id, "article_type", type, "title", title));
    }

    private void log(User u, String type, String title, BigDecimal price) {
        u.log.add(m("log_type", type, "title", title, "create_time", now(), "price", price.setScale(2, RoundingMode.HALF_UP).toPlainString()));
    }

    private static boolean unlocked(User u, JsonObject q) {
        return "1".equals(s(q, "free")) || u != null && u.unlocked.contains(s(q, "id"));
    }

    private static boolean paperUnlocked(User u, JsonObject t) {
        return "1".equals(s(t, "free")) || u != null && u.papers.contains(s(t, "id"));
    }

    private static boolean answered(User u, JsonObject q) {
        if (u == null) return false;
        for (JsonElement x : q.getAsJsonArray("question")) if (u.answers.containsKey(s(x.getAsJsonObject(), "id"))) return true;
        return false;
    }

    private static Map<String, String> answerParams(Map<String, String> p) {
        Map<String, String> r = new HashMap<>();
        Pattern idKey = Pattern.compile("answer\\[(\\d+)]\\[id]");
        for (Map.Entry<String, String> e : p.entrySet()) {
            Matcher m = idKey.matcher(e.getKey());
            if (m.matches()) r.put(e.getValue(), p.getOrDefault("answer[" + m.group(1) + "][answer]", ""));
        }
        return r;
    }

    private static List<Object> options(JsonObject x, boolean key, String picked) {
        Set<Integer> keys = keys(x), mine = picks(picked);
        List<Object> r = new ArrayList<>();
        JsonArray o = x.getAsJsonArray("options");
        for (int i = 0; i < o.size(); i++) {
            r.add(m("option", o.get(i).getAsString(), "answer", flag(key && keys.contains(i)), "user_answer", flag(mine.contains(i))));
        }
        return r;
    }

    private static Set<Integer> keys(JsonObject x) {
        Set<Integer> r = new TreeSet<>();
        for (JsonElement e : x.getAsJsonArray("key")) r.add(e.getAsInt());
        return r;
    }

    private static Set<Integer> picks(String a) {
        Set<Integer> r = new TreeSet<>();
        for (String s : a.split(",")) if (!s.trim().isEmpty()) r.add(num(s.trim(), -1));
        return r;
    }

    private static String letters(Set<Integer> idx) {
        StringBuilder b = new StringBuilder();
        for (int i : idx) b.append((char) ('A' + i));
        return b.toString();
    }

    // ---- content helpers ----

    private JsonArray arr(String key) { return data.getAsJsonArray(key); }

    private List<JsonObject> questions(String type) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonElement e : arr("questions")) if (s(e.getAsJsonObject(), "type").equals(type)) r.add(e.getAsJsonObject());
        return r;
    }

    private JsonObject question(String id) { return byId(arr("questions"), id, "题目不存在"); }

    private JsonObject paper(String id) { return byId(arr("papers"), id, "试卷不存在"); }

    private static JsonObject byId(JsonArray a, String id, String missing) {
        for (JsonElement e : a) if (s(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        throw new Fail(missing);
    }

    private static List<Object> idTitles(JsonArray a, int limit) {
        List<Object> r = new ArrayList<>();
        for (int i = 0; i < a.size() && i < limit; i++) r.add(m("id", s(a.get(i).getAsJsonObject(), "id"), "title", s(a.get(i).getAsJsonObject(), "title")));
        return r;
    }

    private List<Object> banner() {
        List<Object> r = new ArrayList<>();
        for (JsonElement e : arr("banner")) r.add(m("image", abs(s(e.getAsJsonObject(), "image")), "url", abs(s(e.getAsJsonObject(), "url"))));
        return r;
    }

    private static Map<String, Object> page(List<Object> all, Map<String, String> p) {
        int size = Math.max(1, num(p.get("page_size"), 10)), page = Math.max(1, num(p.get("page"), 1));
        int n = all.size(), last = Math.max(1, (n + size - 1) / size);
        return m("current_page", page, "last_page", last, "per_page", size, "total", n,
                "data", new ArrayList<>(all.subList(Math.min((page - 1) * size, n), Math.min(page * size, n))));
    }

    private String abs(String url) { return url.startsWith("/") ? base + url : url; }

    private static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String need(Map<String, String> p, String k) {
        String v = p.getOrDefault(k, "").trim();
        if (v.isEmpty()) throw new Fail("缺少参数" + k);
        return v;
    }

    private static int num(String s, int dflt) {
        try { return Integer.parseInt(s.trim()); } catch (RuntimeException e) { return dflt; }
    }

    private static String flag(boolean b) { return b ? "1" : "0"; }

    private static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()); }

    private static Map<String, Object> ok(Object data) { return ok("success", data); }

    private static Map<String, Object> ok(String msg, Object data) { return m("code", 1, "msg", msg, "data", data); }

    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
        return r;
    }

    // ---- generated media ----

    /** One second of a 440 Hz tone, 8 kHz 8-bit mono WAV. */
    private static byte[] wav() {
        int rate = 8000;
        byte[] out = new byte[44 + rate];
        java.nio.ByteBuffer b = java.nio.ByteBuffer.wrap(out).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + rate).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(rate);
        for (int i = 0; i < rate; i++) b.put((byte) (128 + 60 * Math.sin(2 * Math.PI * 440 * i / rate)));
        return out;
    }

    /** An 8x8 solid-colour PNG; the colour comes from the seed. */
    private static byte[] png(int seed) throws IOException {
        int w = 8, h = 8;
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int at = y * (1 + w * 3) + 1 + x * 3;
                raw[at] = (byte) (64 + (seed & 0x7f));
                raw[at + 1] = (byte) (64 + (seed >> 8 & 0x7f));
                raw[at + 2] = (byte) (64 + (seed >> 16 & 0x7f));
            }
        }
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) { d.write(raw); }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", java.nio.ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(body);
        d.writeInt(body.length);
        d.write(t);
        d.write(body);
        d.writeInt((int) crc.getValue());
    }
}
