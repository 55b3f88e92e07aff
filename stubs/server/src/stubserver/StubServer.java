package stubserver;

/*
 * Stand-in for the app's backend: every https://<name>.example/.../api.s?h=XxxHandler URL the app calls through
 * SuperDataMan.handle (which sends the path and query to the base address in the system property
 * "ciguo.server"), plus the ad SDK's request/tracker paths (answered "no fill") and the stat/log posts (accepted).
 * FileUploadUtil's uploads to /filesystem/file.s are kept and served back under /files/. It also stands in for
 * WeChat's sign-in web API (WX_OPEN_API_BASE_URL of WXOpenApi): /sns/oauth2/access_token and /sns/userinfo.
 * A small HTTP server (the JDK's com.sun.net.httpserver) bound to 127.0.0.1 that routes on the path and the
 * h= parameter and does each handler's work on its own in-memory Store; content comes from content.json.
 * Payment is never taken here: orders are created UNPAID and VIP is only granted through the test-only path.
 *
 * Start: StubServer.start(0) (free port) from a test, or `java stubserver.StubServer [port]` (prints the port).
 * Test-only paths (no app code calls them): /test/lastCode?mobile=  /test/setVip?userId=|mobile=&days=
 * /test/quickLoginToken?mobile=  /test/state
 */

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

public final class StubServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    /** Request fields every call carries (SuperDataMan's common and device params); never stored as row data. */
    private static final Set<String> ENVELOPE = new HashSet<>(Arrays.asList(
            "h", "op", "method", "userId", "openId", "loginType", "product", "channel", "groupId",
            "os", "osv", "sdk", "pkg", "sv", "dn", "auid", "o", "sc_a", "mcc", "mnc", "iso", "cn", "ct",
            "av", "imei", "wifi", "mac", "mg", "nsv", "rows"));

    /** Row keys of the per-user record handlers (op=query/save/saveBatch/delete/clear). */
    private static final Map<String, String[]> ROW_KEYS = new HashMap<>();

    static {
        ROW_KEYS.put("DailyPlanHandler", new String[]{"planDate"});
        ROW_KEYS.put("QuestionHistoryHandler", new String[]{"clientUuid"});
        ROW_KEYS.put("UsageDurationHandler", new String[]{"day"});
        ROW_KEYS.put("StudyStatHandler", new String[]{"day"});
        ROW_KEYS.put("BookLearnHandler", new String[]{"bookId", "word"});
        ROW_KEYS.put("VideoHistoryHandler", new String[]{"videoId"});
        ROW_KEYS.put("WordItemHandler", new String[]{"word"}); // the vocabulary holds a word once (words: UNIQUE(word, user_id))
        ROW_KEYS.put("StudyDramaHandler", new String[]{"videoId"});
    }

    private final HttpServer http;
    public final Store store;

    private StubServer(HttpServer http, Store store) {
        this.http = http;
        this.store = store;
    }

    /** Starts the server on 127.0.0.1:port (0 = a free port) with the content of content.json. */
    public static StubServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        StubServer s = new StubServer(http,
                new Store(Store.loadContent("http://127.0.0.1:" + http.getAddress().getPort())));
        http.createContext("/", s::exchange);
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The value for the "ciguo.server" system property, e.g. http://127.0.0.1:41234 */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        StubServer s = start(port);
        System.out.println("stub server listening on " + s.baseUrl());
        System.out.println(s.port());
        Thread.currentThread().join();
    }

    // ================================================================== HTTP

    /** One request: query and form/JSON body merged (the query wins), path, and the store. */
    static final class Req {
        final String path;
        final Map<String, String> p = new LinkedHashMap<>();
        /** the raw body and Content-Type, for the multipart file upload */
        byte[] body;
        String type;

        Req(String path) {
            this.path = path;
        }

        String get(String k) {
            String v = p.get(k);
            return v == null ? "" : v;
        }

        /** For values the app URL-encodes itself before the form encoding (names, passwords, texts). */
        String dec(String k) {
            String v = get(k);
            if (v.indexOf('%') < 0 && v.indexOf('+') < 0) return v;
            try {
                return URLDecoder.decode(v, "UTF-8");
            } catch (Exception e) {
                return v;
            }
        }

        int num(String k, int def) {
            try {
                return (int) Double.parseDouble(get(k).trim());
            } catch (Exception e) {
                return def;
            }
        }

        long lnum(String k, long def) {
            try {
                return (long) Double.parseDouble(get(k).trim());
            } catch (Exception e) {
                return def;
            }
        }
    }

    private void exchange(HttpExchange ex) throws IOException {
        String body;
        int status = 200;
        String type = "application/json; charset=utf-8";
        try {
            Req r = new Req(ex.getRequestURI().getRawPath());
            parseForm(ex.getRequestURI().getRawQuery(), r.p);
            byte[] in = readAll(ex.getRequestBody());
            r.body = in;
            r.type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            String ct = r.type.toLowerCase(Locale.ROOT);
            String text = new String(in, StandardCharsets.UTF_8);
            if (ct.contains("json") || text.trim().startsWith("{")) {
                try {
                    for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                        String v = e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString();
                        r.p.putIfAbsent(e.getKey(), v);
                    }
                } catch (Exception ignore) {
                }
            } else if (!ct.startsWith("multipart/")) {
                parseForm(text, r.p);
            }
            Object out = route(r);
            if (out == null) {
                status = 404;
                out = fail(404, "no such path: " + r.path);
            }
            if (out == NO_FILL) {
                ex.sendResponseHeaders(204, -1);
                ex.close();
                return;
            }
            if (out instanceof byte[]) {
                String fileType = r.path.startsWith("/files/") ? java.net.URLConnection.guessContentTypeFromName(r.path) : null;
                ex.getResponseHeaders().set("Content-Type", fileType != null ? fileType : "image/png");
                ex.sendResponseHeaders(200, ((byte[]) out).length);
                try (OutputStream os = ex.getResponseBody()) {
                    os.write((byte[]) out);
                }
                return;
            }
            if (out instanceof Html) {
                type = "text/html; charset=utf-8";
                body = ((Html) out).text;
            } else {
                body = out instanceof String ? (String) out : GSON.toJson(out);
            }
        } catch (Exception e) {
            status = 500;
            body = GSON.toJson(fail(500, String.valueOf(e)));
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) bo.write(buf, 0, n);
        return bo.toByteArray();
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = urlDecode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : urlDecode(pair.substring(eq + 1));
            into.putIfAbsent(k, v);
        }
    }

    private static String urlDecode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    static final class Html {
        final String text;

        Html(String text) {
            this.text = text;
        }
    }

    // ================================================================== router

    private Object route(Req r) {
        String path = r.path;
        if (path.startsWith("/test/")) return testPath(r);
        if (path.endsWith("/gorgon/request.s")) return NO_FILL;
        if (path.contains("/gorgon/")) return count("tracker " + path.substring(path.lastIndexOf('/') + 1), "");
        if (path.endsWith(".html")) return page(path);
        if (path.startsWith("/img/")) return image(path);
        if (path.endsWith("/filesystem/file.s")) return upload(r);
        if (path.startsWith("/files/")) return store.files.get(path.substring("/files/".length()));
        if (path.startsWith("/sns/")) return weChat(r);
        String h = r.get("h");
        if (h.isEmpty()) return null;
        switch (h) {
            // ---- account
            case "EngUserHandler": return engUser(r);
            case "SendValidCodeUpdateHandler": return sendValidCode(r);
            case "LoginHandler": return login(r);
            case "RegUserHandler": return regUser(r, false);
            case "RegAndLoginUserHandler": return regUser(r, true);
            case "LoginTataUserHandler": return loginTata(r);
            case "UpdateUserPasswdHandler": return updatePasswd(r);
            case "ModifyUserHandler": return modifyUser(r);
            case "QueryVipUser": return queryVip(r);
            case "QuickLoginHandler": return quickLogin(r);
            case "UpdateTokenHandler":
            case "EngDeviceTokenSyncHandler": return deviceToken(r);
            // ---- VIP, goods, orders (all unpaid)
            case "VipPlanListHandler": return list("datas", store.array("vipPlans"));
            case "VipCreateOrderHandler": return vipCreateOrder(r);
            case "QueryEngGoodsHandler": return list("datas", store.array("goods"));
            case "EngOrderCreateHandler": return engOrderCreate(r);
            case "QueryEngOrderByIdHandler": return orderById(r);
            case "QueryListOrderByOpenIdAndProductAndStatus": return orderList(r);
            // ---- user data
            case "FeedbackHandler": return feedback(r);
            case "MessageHandler": return message(r);
            case "DataSyncUpHandler": return syncUp(r);
            case "DataSyncDownHandler": return syncDown(r);
            case "DataSyncDeleteHandler": return syncDelete(r);
            case "FollowReadSaveHandler": return followSave(r);
            case "FollowReadCountHandler": return followCount(r);
            case "FollowReadRankHandler": return followRank(r);
            case "UserWordBookListHandler": return userBooks(r);
            case "UserWordBookSaveHandler": return userBookSave(r);
            case "EssayGenerateHandler": return essay(r);
            // ---- content
            case "ConfigHandler": return config();
            case "AdSlotConfigHandler": return list("datas", store.array("adSlots"));
            case "AppUpdateHandler": return store.object("appUpdate");
            case "EngCategoryListHandler": return categoryList(r);
            case "DramaTabListHandler": return dramaTabs(r);
            case "EngCategoryVideoHandler": return categoryVideos(r);
            case "CiGuoVideoByIdHandler": return videoById(r);
            case "CiGuoVideoMenuByIdHandler": return menuById(r);
            case "CiGuoLevelHandler":
            case "CiGuoTopNewHandler": return engTypes(r.get("code"), null);
            case "CiGuoTopBySearchSuggestHandler": return searchSuggest();
            case "CiGuoTopBySearchHandler": return engTypes(null, r.dec("k"));
            case "WordBookListHandler": return wordBooks(r);
            case "WordBookWordsHandler": return wordBookWords(r);
            case "WordDetailHandler": return wordDetail(r);
            case "WordDetailBatchHandler": return wordDetailBatch(r);
            case "WordLevelBatchHandler": return wordLevels(r);
            case "EngWordHandler": return engWord(r);
            case "YoudaoDictHandler": return dictWord(r);
            case "EngLineExpHandler": return lineExplanation(r);
            case "EngToolsBotHandler": return sentenceComponents(r);
            // ---- stats and logs: accepted and counted
            case "StatisticsEngAppLogHandler":
            case "UKeepHandler":
            case "StatHandler": return count(h, r.get("logs"));
            default:
                if (ROW_KEYS.containsKey(h)) return records(h, r);
                // older article/radio screens (TataDataMan, RadioDataMan, lazy-read lists): nothing to list
                if (h.startsWith("Query") || h.startsWith("EngReadLazy")) return list("datas", new JsonArray());
                return fail(404, "unknown handler " + h);
        }
    }

    // ================================================================== replies

    private static JsonObject ok(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        o.addProperty("msg", msg);
        return o;
    }

    private static JsonObject fail(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    private static JsonObject list(String name, JsonElement items) {
        JsonObject o = ok("ok");
        o.add(name, items);
        if (items.isJsonArray()) o.addProperty("total", items.getAsJsonArray().size());
        return o;
    }

    private JsonObject count(String what, String logs) {
        synchronized (store) {
            store.statCounts.merge(what, 1, Integer::sum);
            if (!logs.isEmpty()) store.statLogs.add(logs);
        }
        return ok("ok");
    }

    /** Ad request: no ad to serve, answered as the ad SDK reads "no fill": HTTP 204 without a body. */
    private static final Object NO_FILL = new Object();

    private Html page(String path) {
        String name = path.substring(path.lastIndexOf('/') + 1).replace(".html", "").replace('-', ' ').replace('_', ' ');
        return new Html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name + "</title></head><body><h1>"
                + name + "</h1><p>" + Store.str(store.content, "pageText", "") + "</p></body></html>");
    }

    /** Placeholder art for every image link of the content: a solid PNG whose colour follows the name. */
    private static byte[] image(String path) {
        try {
            java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB);
            int rgb = 0x406080 + (path.hashCode() & 0x3f3f3f);
            for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, rgb);
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            javax.imageio.ImageIO.write(img, "png", bo);
            return bo.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * FileUploadUtil's multipart POST: keeps each file part and answers {"code":200, "<part name>": "<its link>"}
     * (the app reads "file0"); the link is this server's /files/ path, which serves the file back.
     */
    private Object upload(Req r) {
        int at = r.type.indexOf("boundary=");
        if (at < 0) return fail(400, "not multipart");
        String boundary = "--" + r.type.substring(at + 9).split(";")[0].replace("\"", "").trim();
        // ISO-8859-1 keeps one char per byte, so a file part turns back into its bytes unchanged
        String body = new String(r.body, StandardCharsets.ISO_8859_1);
        java.util.regex.Pattern disposition = java.util.regex.Pattern.compile("name=\"([^\"]*)\"; filename=\"([^\"]*)\"");
        JsonObject o = ok("上传成功");
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            java.util.regex.Matcher m = disposition.matcher(head < 0 ? "" : part.substring(0, head));
            if (!m.find()) continue;
            // the part ends with the CRLF before the next boundary
            byte[] data = part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            String name = store.ids.incrementAndGet() + "_" + m.group(2).replaceAll("[^\\w.-]", "_");
            store.files.put(name, data);
            o.addProperty(m.group(1), baseUrl() + "/files/" + name);
        }
        return o;
    }

    // ================================================================== test-only paths

    private Object testPath(Req r) {
        switch (r.path) {
            case "/test/lastCode": {
                String code = store.lastCode(r.get("mobile"));
                if (code == null) return fail(404, "no code sent to " + r.get("mobile"));
                JsonObject o = ok("ok");
                o.addProperty("mobile", r.get("mobile"));
                o.addProperty("validCode", code);
                return o;
            }
            case "/test/setVip": {
                Store.User u = r.p.containsKey("mobile") ? store.byMobile(r.get("mobile")) : userOf(r);
                if (u == null) return fail(404, "no such user");
                int days = r.num("days", 30);
                synchronized (store) {
                    // whole days, today the first: VIP ends at the end of the last one
                    u.vipUntil = days <= 0 ? 0 : java.time.LocalDate.now().plusDays(days)
                            .atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
                }
                return vipReply(u);
            }
            case "/test/quickLoginToken": {
                String token = "qt" + Long.toHexString(store.random.nextLong());
                synchronized (store) {
                    store.quickTokens.put(token, r.get("mobile"));
                }
                JsonObject o = ok("ok");
                o.addProperty("verifyToken", token);
                return o;
            }
            case "/test/state": {
                JsonObject o = ok("ok");
                synchronized (store) {
                    o.addProperty("users", store.users.size());
                    o.addProperty("orders", store.orders.size());
                    o.addProperty("feedbacks", store.feedbacks.size());
                    o.add("stats", GSON.toJsonTree(store.statCounts));
                    o.add("deviceTokens", GSON.toJsonTree(store.deviceTokens));
                }
                return o;
            }
            default:
                return null;
        }
    }

    // ================================================================== WeChat's sign-in web API

    /**
     * sns/oauth2/access_token trades the authorization code WeChat handed the app for an access token; the user's
     * openid (per appid) and unionid follow from the code. sns/userinfo answers the token's user. Failures come in
     * WeChat's form, {"errcode": n, "errmsg": "..."}. Codes have WeChat's form: 32 letters and digits.
     */
    private Object weChat(Req r) {
        JsonObject o = new JsonObject();
        if (r.path.equals("/sns/oauth2/access_token")) {
            String code = r.get("code");
            if (code.isEmpty()) return wxError(41008, "missing code");
            if (!code.matches("[0-9A-Za-z]{32}")) return wxError(40029, "invalid code");
            String token = "wxat" + Long.toHexString(store.random.nextLong());
            String[] user = {"o" + md5(r.get("appid") + code).substring(4), "u" + md5(code).substring(4)};
            synchronized (store) {
                store.wxTokens.put(token, user);
            }
            o.addProperty("access_token", token);
            o.addProperty("openid", user[0]);
            o.addProperty("unionid", user[1]);
            return o;
        }
        if (!r.path.equals("/sns/userinfo")) return null;
        String[] user;
        synchronized (store) {
            user = store.wxTokens.get(r.get("access_token"));
        }
        if (user == null) return wxError(40001, "invalid credential, access_token is invalid or not latest");
        if (!user[0].equals(r.get("openid"))) return wxError(40003, "invalid openid");
        o.addProperty("openid", user[0]);
        o.addProperty("nickname", "微信用户" + user[1].substring(user[1].length() - 4));
        o.addProperty("sex", 0);
        o.addProperty("language", "zh_CN");
        o.addProperty("city", "");
        o.addProperty("province", "");
        o.addProperty("country", "");
        o.addProperty("headimgurl", baseUrl() + "/img/wx/" + user[0] + ".png");
        o.add("privilege", new JsonArray());
        o.addProperty("unionid", user[1]);
        return o;
    }

    private static JsonObject wxError(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("errcode", code);
        o.addProperty("errmsg", msg);
        return o;
    }

    // ================================================================== accounts

    /** The caller: userId if sent (the record handlers send it), else the openId every request carries. */
    private Store.User userOf(Req r) {
        Store.User u = store.byId(r.get("userId"));
        return u != null ? u : store.byOpenId(r.get("openId"));
    }

    private static String enc(String plain) {
        return Crypto.encrypt(plain);
    }

    /** The reply of every login path; openId, loginType and userId go out in EncryptUtil's form. */
    private JsonObject loginReply(Store.User u, boolean encrypted) {
        long now = System.currentTimeMillis();
        JsonObject o = ok("登录成功");
        o.addProperty("openId", encrypted ? enc(u.openId) : u.openId);
        o.addProperty("loginType", encrypted ? enc(u.loginType) : u.loginType);
        o.addProperty("userId", encrypted ? enc(String.valueOf(u.id)) : String.valueOf(u.id));
        o.addProperty("name", u.name);
        o.addProperty("headImgUrl", u.headImgUrl);
        o.addProperty("isVip", u.isVip(now));
        o.addProperty("expireDays", u.expireDays(now));
        o.addProperty("expireTime", u.vipUntil);
        return o;
    }

    private JsonObject vipReply(Store.User u) {
        long now = System.currentTimeMillis();
        JsonObject o = ok("ok");
        o.addProperty("isVip", u.isVip(now));
        o.addProperty("expireDays", u.expireDays(now));
        o.addProperty("expireTime", u.vipUntil);
        return o;
    }

    private Object engUser(Req r) {
        String method = r.dec("method");
        String mobile = r.get("mobile");
        synchronized (store) {
            switch (method) {
                case "queryUserInfo": {
                    Store.User u = userOf(r);
                    if (u == null) return fail(404, "用户不存在");
                    JsonObject d = new JsonObject();
                    d.addProperty("mobile", u.mobile.isEmpty() ? "" : enc(u.mobile));
                    d.addProperty("name", u.name);
                    d.addProperty("photourl", u.headImgUrl);
                    d.addProperty("wxUnionId", encOrEmpty(u.unions.get("weixin")));
                    d.addProperty("qqUnionId", encOrEmpty(u.unions.get("qq")));
                    d.addProperty("weiboUnionId", encOrEmpty(u.unions.get("weibo")));
                    d.addProperty("huaweiUnionId", encOrEmpty(u.unions.get("huawei")));
                    JsonObject o = ok("ok");
                    o.add("datas", d);
                    return o;
                }
                case "judgeMobileExist":
                    return store.byMobile(mobile) != null ? ok("手机号已注册") : fail(404, "手机号未注册");
                case "mobileRegister": {
                    if (store.byMobile(mobile) != null) return fail(501, "手机号已注册");
                    if (!store.useCode(mobile, r.get("validCode"))) return fail(401, "验证码错误");
                    return loginReply(store.newUser(mobile, r.dec("passwd"), r.dec("name")), true);
                }
                case "mobileLoginByValid": {
                    if (!store.useCode(mobile, r.get("validCode"))) return fail(401, "验证码错误");
                    Store.User u = store.byMobile(mobile);
                    if (u == null) u = store.newUser(mobile, "", "");
                    return loginReply(u, true);
                }
                case "mobileLogin": {
                    Store.User u = store.byMobile(mobile);
                    if (u == null) return fail(404, "手机号未注册");
                    if (u.passwd.isEmpty() || !u.passwd.equals(r.dec("passwd"))) return fail(401, "密码错误");
                    return loginReply(u, true);
                }
                case "mobileChangeBind": {
                    Store.User u = store.byMobile(r.get("oldMobile"));
                    if (u == null) return fail(404, "原手机号未绑定");
                    if (store.byMobile(r.get("newMobile")) != null) return fail(504, "新手机号已绑定其他账号");
                    if (!store.useCode(r.get("oldMobile"), r.get("oldValidCode"))) return fail(401, "原手机验证码错误");
                    if (!store.useCode(r.get("newMobile"), r.get("newValidCode"))) return fail(401, "新手机验证码错误");
                    u.mobile = r.get("newMobile");
                    return ok("换绑成功");
                }
                case "userCancellation": {
                    // the key is EncryptUtil.strToDes(openId + product + loginType) of the account
                    String key = r.dec("cancellationKey").replaceAll("\\s", "");
                    Store.User u = null;
                    for (Store.User c : store.users) if (key.equals(enc(c.openId + r.get("product") + c.loginType))) u = c;
                    if (u == null) return fail(404, "用户不存在");
                    store.remove(u);
                    return ok("注销成功");
                }
                case "mobileCancellation": {
                    Store.User u = store.byMobile(mobile);
                    if (u == null) return fail(404, "手机号未注册");
                    if (!store.useCode(mobile, r.get("validCode"))) return fail(401, "验证码错误");
                    store.remove(u);
                    return ok("注销成功");
                }
                case "thirdPartyLogin": {
                    Store.User u = store.byUnion(r.dec("unionId"));
                    if (u == null) return fail(501, "账号未绑定手机号");
                    return loginReply(u, true);
                }
                case "thirdPartyRegisterLogin": {
                    if (!store.useCode(mobile, r.get("validCode"))) return fail(401, "验证码错误");
                    String type = r.get("loginType");
                    Store.User u = store.byMobile(mobile);
                    if (u != null && u.unions.containsKey(type)) return fail(504, "该手机号已绑定其他账号");
                    if (u == null) u = store.newUser(mobile, r.dec("passwd"), r.dec("name"));
                    u.unions.put(type, r.dec("unionId"));
                    String head = r.dec("headImgUrl");
                    if (!head.isEmpty()) u.headImgUrl = head;
                    u.sex = r.num("sex", 0);
                    u.province = r.dec("province");
                    u.country = r.dec("country");
                    return loginReply(u, true);
                }
                case "thirdPartyChangeBind": {
                    Store.User u = userOf(r);
                    if (u == null) return fail(404, "用户不存在");
                    Store.User other = store.byUnion(r.dec("unionId"));
                    if (other != null && other != u) return fail(504, "该账号已绑定其他用户");
                    u.unions.put(r.get("bindLoginType"), r.dec("unionId"));
                    return ok("绑定成功");
                }
                case "thirdPartyUnbind": {
                    Store.User u = userOf(r);
                    if (u == null) return fail(404, "用户不存在");
                    if (u.unions.remove(r.get("bindLoginType")) == null) return fail(404, "未绑定该账号");
                    return ok("解绑成功");
                }
                default:
                    return fail(400, "unknown method " + method);
            }
        }
    }

    private static String encOrEmpty(String s) {
        return s == null || s.isEmpty() ? "" : enc(s);
    }

    /** Checks digest = MD5(salt + mobile + "2017"), then "sends" a code; a test reads it at /test/lastCode. */
    private Object sendValidCode(Req r) {
        String mobile = r.get("mobile");
        if (!mobile.matches("1\\d{10}")) return fail(400, "手机号格式错误");
        if (!md5(r.get("salt") + mobile + "2017").equalsIgnoreCase(r.get("digest"))) return fail(403, "校验失败");
        store.sendCode(mobile);
        return ok("验证码已发送");
    }

    /** LoginHandler gets the stored User's fields; a known account answers with its name and avatar. */
    private Object login(Req r) {
        synchronized (store) {
            Store.User u = userOf(r);
            if (u == null) {
                // an account the app made itself (third-party or anonymous): the server keeps it from now on
                u = new Store.User();
                u.id = store.ids.incrementAndGet();
                u.openId = r.get("openId");
                u.loginType = r.get("loginType").isEmpty() ? "tata" : r.get("loginType");
                u.name = r.get("nickname");
                u.headImgUrl = r.get("headImgUrl");
                u.sex = r.num("sex", 0);
                u.city = r.get("city");
                u.province = r.get("province");
                u.country = r.get("country");
                if (!r.get("unionid").isEmpty() && !"unknown".equals(r.get("unionid"))) {
                    u.unions.put(u.loginType, r.get("unionid"));
                }
                if (u.openId.isEmpty()) return fail(400, "缺少openId");
                store.users.add(u);
            }
            JsonObject o = ok("ok");
            o.addProperty("name", u.name);
            o.addProperty("headImgUrl", u.headImgUrl);
            return o;
        }
    }

    private Object regUser(Req r, boolean andLogin) {
        synchronized (store) {
            String mobile = r.get("mobile");
            if (store.byMobile(mobile) != null) return fail(501, "手机号已注册");
            if (!store.useCode(mobile, r.get("validCode"))) return fail(401, "验证码错误");
            Store.User u = store.newUser(mobile, r.dec("passwd"), r.dec("name"));
            return andLogin ? loginReply(u, false) : ok("注册成功");
        }
    }

    private Object loginTata(Req r) {
        synchronized (store) {
            Store.User u = store.byMobile(r.get("mobile"));
            if (u == null) return fail(404, "手机号未注册");
            if (u.passwd.isEmpty() || !u.passwd.equals(r.dec("passwd"))) return fail(401, "密码错误");
            return loginReply(u, false);
        }
    }

    private Object updatePasswd(Req r) {
        synchronized (store) {
            Store.User u = store.byMobile(r.get("mobile"));
            if (u == null) return fail(404, "手机号未注册");
            if (!store.useCode(r.get("mobile"), r.get("validCode"))) return fail(401, "验证码错误");
            u.passwd = r.dec("passwd");
            return ok("密码已修改");
        }
    }

    private Object modifyUser(Req r) {
        synchronized (store) {
            Store.User u = userOf(r);
            if (u == null) return fail(404, "用户不存在");
            String name = r.dec("uName");
            if (name.isEmpty()) return fail(400, "用户名称不能为空");
            u.name = name;
            if (!r.dec("uPhotoUrl").isEmpty()) u.headImgUrl = r.dec("uPhotoUrl");
            return ok("操作成功");
        }
    }

    private Object queryVip(Req r) {
        synchronized (store) {
            Store.User u = store.byOpenId(r.get("openId"));
            if (u == null) return fail(404, "用户不存在");
            return vipReply(u);
        }
    }

    /** One-click login stand-in: authToken is issued to anyone; a verifyToken is good only if the test path issued it. */
    private Object quickLogin(Req r) {
        synchronized (store) {
            if ("authToken".equals(r.get("op"))) {
                JsonObject o = ok("ok");
                o.addProperty("authToken", "at" + Long.toHexString(store.random.nextLong()));
                return o;
            }
            if ("verify".equals(r.get("op"))) {
                String mobile = store.quickTokens.remove(r.get("verifyToken"));
                if (mobile == null) return fail(401, "一键登录校验失败");
                Store.User u = store.byMobile(mobile);
                if (u == null) u = store.newUser(mobile, "", "");
                return loginReply(u, true);
            }
            return fail(400, "unknown op");
        }
    }

    private Object deviceToken(Req r) {
        synchronized (store) {
            String token = r.dec("deviceToken");
            if (token.isEmpty()) return fail(400, "缺少deviceToken");
            Store.User u = userOf(r);
            if (u != null) u.deviceToken = token;
            if (!store.deviceTokens.contains(token)) store.deviceTokens.add(token);
            return ok("ok");
        }
    }

    // ================================================================== orders (created unpaid; nothing here takes payment)

    private Map<String, Object> newOrder(Req r, Store.User u, Long goodsId, String title, int priceYuan, String payChannel) {
        Map<String, Object> o = new LinkedHashMap<>();
        long now = System.currentTimeMillis();
        o.put("id", "O" + now + store.ids.incrementAndGet());
        o.put("openId", u.openId);
        o.put("userId", u.id);
        o.put("product", r.get("product"));
        o.put("goodsId", goodsId);
        o.put("goodsTitle", title);
        o.put("buyCount", 1);
        // whole yuan, as the app reads it (MyOrderBean.totalPrice, shown as "%.2f元")
        o.put("totalPrice", priceYuan);
        o.put("payChannel", payChannel);
        o.put("channelId", "");
        o.put("expand", "");
        o.put("payMark", "");
        o.put("status", 0);
        o.put("gmtCreate", now);
        o.put("gmtModified", now);
        store.orders.add(o);
        return o;
    }

    private Object vipCreateOrder(Req r) {
        synchronized (store) {
            Store.User u = userOf(r);
            if (u == null) return fail(401, "请先登录");
            JsonObject plan = store.find("vipPlans", "id", r.get("planId"));
            if (plan == null) return fail(404, "套餐不存在");
            Map<String, Object> order = newOrder(r, u, null, Store.str(plan, "title", ""),
                    (int) Math.round(Double.parseDouble(Store.str(plan, "priceCents", "0")) / 100), r.get("payType"));
            order.put("expand", "planId=" + r.get("planId"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("orderId", order.get("id"));
            data.put("planId", r.get("planId"));
            data.put("payType", r.get("payType"));
            data.put("amount", order.get("totalPrice"));
            data.put("status", 0);
            JsonObject o = ok("ok");
            o.add("data", GSON.toJsonTree(data));
            return o;
        }
    }

    private Object engOrderCreate(Req r) {
        synchronized (store) {
            Store.User u = userOf(r);
            if (u == null) return fail(401, "请先登录");
            JsonObject goods = store.find("goods", "id", r.get("goodsId"));
            if (goods == null) return fail(404, "商品不存在");
            double yuan = Double.parseDouble(Store.str(goods, "infactPrice", Store.str(goods, "originPrice", "0")));
            String channel = r.get("payChannel");
            Map<String, Object> order = newOrder(r, u, r.lnum("goodsId", 0), Store.str(goods, "title", ""),
                    (int) Math.round(yuan), channel);
            String orderId = (String) order.get("id");
            JsonObject d = new JsonObject();
            d.addProperty("orderId", orderId);
            if (channel.toLowerCase(Locale.ROOT).startsWith("w")) {
                JsonObject wx = new JsonObject();
                wx.addProperty("appId", "");
                wx.addProperty("partnerid", "");
                wx.addProperty("prepayId", "prepay_" + orderId);
                wx.addProperty("nonceStr", Long.toHexString(store.random.nextLong()));
                wx.addProperty("timestamp", (int) (System.currentTimeMillis() / 1000));
                wx.addProperty("pkg", "Sign=WXPay");
                wx.addProperty("signType", "MD5");
                wx.addProperty("paySign", md5(orderId + yuan));
                wx.addProperty("orderId", orderId);
                wx.addProperty("code_url", "");
                d.add("wx", wx);
            } else {
                // the order string the pay SDK receives (its stand-in answers "unpaid")
                d.addProperty("ali", enc("out_trade_no=" + orderId + "&total_amount=" + yuan
                        + "&subject=" + Store.str(goods, "title", "")));
            }
            JsonObject o = ok("ok");
            o.add("datas", d);
            return o;
        }
    }

    private Object orderById(Req r) {
        synchronized (store) {
            String id = r.dec("orderId");
            for (Map<String, Object> o : store.orders) {
                if (id.equals(o.get("id"))) {
                    JsonObject reply = ok("ok");
                    reply.add("datas", GSON.toJsonTree(o));
                    return reply;
                }
            }
            return fail(404, "订单不存在");
        }
    }

    private Object orderList(Req r) {
        synchronized (store) {
            Store.User u = userOf(r);
            JsonArray a = new JsonArray();
            if (u != null) {
                for (int i = store.orders.size() - 1; i >= 0; i--) {
                    Map<String, Object> o = store.orders.get(i);
                    if (u.openId.equals(o.get("openId"))) a.add(GSON.toJsonTree(o));
                }
            }
            return list("datas", a);
        }
    }

    // ================================================================== feedback, messages

    private Object feedback(Req r) {
        synchronized (store) {
            Store.User u = userOf(r);
            if ("submitFeedback".equals(r.get("method"))) {
                String content = r.dec("content").trim();
                if (content.isEmpty()) return fail(400, "反馈内容不能为空");
                Map<String, Object> f = new LinkedHashMap<>();
                f.put("id", store.ids.incrementAndGet());
                f.put("openId", u == null ? r.get("openId") : u.openId);
                f.put("content", content);
                f.put("contact", r.dec("contact"));
                f.put("createTime", System.currentTimeMillis());
                f.put("reply", "");
                store.feedbacks.add(f);
                return ok("提交成功");
            }
            if ("queryFeedbacks".equals(r.get("method"))) {
                String openId = u == null ? r.get("openId") : u.openId;
                List<Map<String, Object>> mine = new ArrayList<>();
                for (int i = store.feedbacks.size() - 1; i >= 0; i--) {
                    if (openId.equals(store.feedbacks.get(i).get("openId"))) mine.add(store.feedbacks.get(i));
                }
                int page = Math.max(1, r.num("page", 1)), size = Math.max(1, r.num("pageSize", 20));
                List<Map<String, Object>> slice = mine.subList(Math.min(mine.size(), (page - 1) * size), Math.min(mine.size(), page * size));
                JsonObject o = list("datas", GSON.toJsonTree(slice));
                o.addProperty("total", mine.size());
                o.addProperty("page", page);
                return o;
            }
            return fail(400, "unknown method");
        }
    }

    private Object message(Req r) {
        synchronized (store) {
            String uid = r.get("userId");
            List<Long> read = store.readMessages.computeIfAbsent(uid, k -> new ArrayList<>());
            JsonArray all = store.array("messages");
            switch (r.get("op")) {
                case "list": {
                    JsonArray out = new JsonArray();
                    for (JsonElement e : all) {
                        JsonObject m = e.getAsJsonObject().deepCopy();
                        m.addProperty("isRead", read.contains(m.get("id").getAsLong()) ? 1 : 0);
                        out.add(m);
                    }
                    return list("list", out);
                }
                case "readAll":
                    for (JsonElement e : all) {
                        long id = e.getAsJsonObject().get("id").getAsLong();
                        if (!read.contains(id)) read.add(id);
                    }
                    return ok("ok");
                case "read": {
                    long id = r.lnum("messageId", -1);
                    if (store.find("messages", "id", String.valueOf(id)) == null) return fail(404, "消息不存在");
                    if (!read.contains(id)) read.add(id);
                    return ok("ok");
                }
                case "unread": {
                    int n = 0;
                    for (JsonElement e : all) if (!read.contains(e.getAsJsonObject().get("id").getAsLong())) n++;
                    JsonObject o = ok("ok");
                    o.addProperty("count", n);
                    return o;
                }
                default:
                    return fail(400, "unknown op");
            }
        }
    }

    // ================================================================== per-user records (op=query/save/saveBatch/delete/clear)

    private Object records(String h, Req r) {
        String uid = r.get("userId");
        if (uid.isEmpty() || "0".equals(uid)) return fail(401, "缺少userId");
        String[] keys = ROW_KEYS.get(h);
        synchronized (store) {
            LinkedHashMap<String, Map<String, String>> table =
                    store.rows.computeIfAbsent(h, k -> new HashMap<>()).computeIfAbsent(uid, k -> new LinkedHashMap<>());
            switch (r.get("op")) {
                case "save": {
                    Map<String, String> row = new LinkedHashMap<>();
                    for (Map.Entry<String, String> e : r.p.entrySet()) {
                        if (!ENVELOPE.contains(e.getKey())) row.put(e.getKey(), e.getValue());
                    }
                    putRow(table, keys, row);
                    return ok("ok");
                }
                case "saveBatch": {
                    List<Map<String, Object>> rows;
                    try {
                        rows = GSON.fromJson(r.get("rows"), new TypeToken<List<Map<String, Object>>>() {}.getType());
                    } catch (Exception e) {
                        return fail(400, "rows 格式错误");
                    }
                    int n = 0;
                    for (Map<String, Object> raw : rows == null ? Collections.<Map<String, Object>>emptyList() : rows) {
                        Map<String, String> row = new LinkedHashMap<>();
                        for (Map.Entry<String, Object> e : raw.entrySet()) {
                            if (!ENVELOPE.contains(e.getKey())) row.put(e.getKey(), plain(e.getValue()));
                        }
                        putRow(table, keys, row);
                        n++;
                    }
                    JsonObject o = ok("ok");
                    o.addProperty("count", n);
                    return o;
                }
                case "delete": {
                    int n = 0;
                    for (Iterator<Map<String, String>> it = table.values().iterator(); it.hasNext(); ) {
                        Map<String, String> row = it.next();
                        boolean match = false;
                        for (String k : keys) {
                            if (!r.p.containsKey(k)) continue;
                            match = r.get(k).equals(row.get(k));
                            if (!match) break;
                        }
                        if (match) {
                            it.remove();
                            n++;
                        }
                    }
                    JsonObject o = ok("ok");
                    o.addProperty("count", n);
                    return o;
                }
                case "clear":
                    table.clear();
                    return ok("ok");
                case "query": {
                    List<Map<String, String>> all = new ArrayList<>(table.values());
                    all.sort(Comparator.comparingLong((Map<String, String> m) -> longOf(m.get("updateTime"))).reversed());
                    int limit = r.num("limit", r.num("days", Integer.MAX_VALUE));
                    JsonArray out = new JsonArray();
                    for (Map<String, String> row : all) {
                        if (out.size() >= limit) break;
                        JsonObject o = new JsonObject();
                        for (Map.Entry<String, String> e : row.entrySet()) o.add(e.getKey(), typed(e.getValue()));
                        out.add(o);
                    }
                    return list("list", out);
                }
                default:
                    return fail(400, "unknown op");
            }
        }
    }

    private static void putRow(Map<String, Map<String, String>> table, String[] keys, Map<String, String> row) {
        StringBuilder key = new StringBuilder();
        for (String k : keys) key.append(row.getOrDefault(k, "")).append('\u0001');
        if (!row.containsKey("updateTime")) row.put("updateTime", String.valueOf(System.currentTimeMillis()));
        Map<String, String> old = table.get(key.toString());
        // a later write wins; an older copy arriving late does not overwrite
        if (old != null && longOf(old.get("updateTime")) > longOf(row.get("updateTime"))) return;
        table.put(key.toString(), row);
    }

    private static String plain(Object v) {
        if (v == null) return "";
        if (v instanceof Double && ((Double) v) == Math.rint((Double) v) && !((Double) v).isInfinite()) {
            return String.valueOf(((Double) v).longValue());
        }
        return v instanceof String ? (String) v : GSON.toJson(v);
    }

    /** Whole numbers go back as JSON numbers (the row classes read int/long fields), the rest as text. */
    private static JsonElement typed(String v) {
        if (v != null && v.matches("-?\\d{1,18}") && !(v.length() > 1 && v.startsWith("0"))) {
            return new JsonPrimitive(Long.parseLong(v));
        }
        return new JsonPrimitive(v == null ? "" : v);
    }

    private static long longOf(String s) {
        try {
            return (long) Double.parseDouble(s);
        } catch (Exception e) {
            return 0;
        }
    }

    // ================================================================== DataSync tables (CloudStore)

    private List<JsonObject> syncTable(Req r) {
        return store.syncTables.computeIfAbsent(r.get("userId") + "|" + r.get("table"), k -> new ArrayList<>());
    }

    private static JsonArray jsonArray(String text) {
        JsonElement e = JsonParser.parseString(text.isEmpty() ? "[]" : text);
        if (!e.isJsonArray()) throw new IllegalArgumentException("not an array");
        return e.getAsJsonArray();
    }

    /** Row identity: its "id", "uuid", "clientUuid" or "key" field if it has one, else the whole row. */
    private static String rowId(JsonObject row) {
        for (String k : new String[]{"id", "uuid", "clientUuid", "client_uuid", "key"}) {
            if (row.has(k) && !row.get(k).isJsonNull() && !Store.str(row, k, "").isEmpty()) return k + "=" + Store.str(row, k, "");
        }
        JsonObject copy = row.deepCopy();
        copy.remove("_seq");
        return copy.toString();
    }

    private Object syncUp(Req r) {
        if (r.get("userId").isEmpty() || r.get("table").isEmpty()) return fail(400, "缺少userId或table");
        JsonArray rows;
        try {
            rows = jsonArray(r.get("rows"));
        } catch (Exception e) {
            return fail(400, "rows 格式错误");
        }
        synchronized (store) {
            List<JsonObject> table = syncTable(r);
            for (JsonElement e : rows) {
                if (!e.isJsonObject()) continue;
                JsonObject row = e.getAsJsonObject().deepCopy();
                String id = rowId(row);
                table.removeIf(old -> rowId(old).equals(id));
                row.addProperty("_seq", store.seq.incrementAndGet());
                table.add(row);
            }
            JsonObject o = ok("ok");
            o.addProperty("serverMax", store.seq.get());
            return o;
        }
    }

    private Object syncDown(Req r) {
        long since = r.lnum("since", 0);
        int limit = Math.max(1, r.num("limit", 500));
        synchronized (store) {
            List<JsonObject> table = new ArrayList<>(syncTable(r));
            table.sort(Comparator.comparingLong(m -> m.get("_seq").getAsLong()));
            JsonArray out = new JsonArray();
            long next = since;
            boolean more = false;
            for (JsonObject row : table) {
                long s = row.get("_seq").getAsLong();
                if (s <= since) continue;
                if (out.size() >= limit) {
                    more = true;
                    break;
                }
                JsonObject copy = row.deepCopy();
                copy.remove("_seq");
                out.add(copy);
                next = s;
            }
            JsonObject o = list("datas", out);
            o.addProperty("nextSince", next);
            o.addProperty("hasMore", more);
            o.addProperty("serverMax", store.seq.get());
            return o;
        }
    }

    private Object syncDelete(Req r) {
        JsonArray keys;
        try {
            keys = jsonArray(r.get("keys"));
        } catch (Exception e) {
            return fail(400, "keys 格式错误");
        }
        synchronized (store) {
            List<JsonObject> table = syncTable(r);
            int n = 0;
            for (JsonElement ke : keys) {
                if (!ke.isJsonObject()) continue;
                JsonObject k = ke.getAsJsonObject();
                // a row goes when every field given in the key matches it
                int before = table.size();
                table.removeIf(row -> {
                    for (Map.Entry<String, JsonElement> e : k.entrySet()) {
                        if (!Store.str(k, e.getKey(), "").equals(Store.str(row, e.getKey(), null))) return false;
                    }
                    return true;
                });
                n += before - table.size();
            }
            JsonObject o = ok("ok");
            o.addProperty("count", n);
            return o;
        }
    }

    // ================================================================== follow-read

    private Object followSave(Req r) {
        String uid = r.get("userId");
        if (uid.isEmpty()) return fail(401, "缺少userId");
        synchronized (store) {
            Map<String, Map<String, Object>> byUser =
                    store.followReads.computeIfAbsent(r.get("videoDigest") + "|" + r.get("itemId"), k -> new LinkedHashMap<>());
            Map<String, Object> e = byUser.get(uid);
            int score = r.num("score", 0);
            long now = System.currentTimeMillis();
            if (e == null) {
                e = new LinkedHashMap<>();
                e.put("id", store.ids.incrementAndGet());
                e.put("itemId", r.lnum("itemId", 0));
                e.put("videoDigest", r.get("videoDigest"));
                e.put("userId", uid);
                e.put("score", score);
                e.put("readCount", 0);
                e.put("createTime", now);
                byUser.put(uid, e);
            }
            e.put("readCount", (Integer) e.get("readCount") + 1);
            e.put("nickname", r.get("nickname"));
            e.put("avatarUrl", r.get("avatarUrl"));
            e.put("enText", r.get("enText"));
            if (score >= (Integer) e.get("score")) {
                e.put("score", score);
                e.put("audioUrl", r.get("audioUrl"));
            }
            e.put("updateTime", now);
            JsonObject o = ok("ok");
            o.addProperty("bestScore", (Integer) e.get("score"));
            return o;
        }
    }

    private Object followCount(Req r) {
        synchronized (store) {
            Map<String, Map<String, Object>> byUser = store.followReads.get(r.get("videoDigest") + "|" + r.get("itemId"));
            JsonObject o = ok("ok");
            o.addProperty("total", byUser == null ? 0 : byUser.size());
            return o;
        }
    }

    private Object followRank(Req r) {
        synchronized (store) {
            Map<String, Map<String, Object>> byUser = store.followReads.get(r.get("videoDigest") + "|" + r.get("itemId"));
            List<Map<String, Object>> all = byUser == null ? new ArrayList<>() : new ArrayList<>(byUser.values());
            all.sort((a, b) -> (Integer) b.get("score") - (Integer) a.get("score"));
            int limit = Math.max(1, r.num("limit", 10));
            JsonArray out = new JsonArray();
            JsonObject me = null;
            for (int i = 0; i < all.size(); i++) {
                JsonObject e = GSON.toJsonTree(all.get(i)).getAsJsonObject();
                e.addProperty("rank", i + 1);
                int below = 0;
                for (Map<String, Object> x : all) if ((Integer) x.get("score") < (Integer) all.get(i).get("score")) below++;
                e.addProperty("beatPercent", all.size() <= 1 ? 100 : below * 100 / (all.size() - 1));
                boolean mine = r.get("userId").equals(all.get(i).get("userId"));
                e.addProperty("me", mine);
                if (mine) me = e;
                if (i < limit) out.add(e);
            }
            JsonObject o = list("datas", out);
            o.addProperty("total", all.size());
            if (me != null) o.add("me", me);
            return o;
        }
    }

    // ================================================================== word books

    private JsonObject bookJson(JsonObject b, String uid) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> e : b.entrySet()) {
            if (!"words".equals(e.getKey())) o.add(e.getKey(), e.getValue());
        }
        o.addProperty("wordNum", b.has("words") ? b.getAsJsonArray("words").size() : 0);
        List<Long> mine = store.userBooks.getOrDefault(uid, Collections.emptyList());
        long id = b.get("id").getAsLong();
        o.addProperty("joined", mine.contains(id) ? 1 : 0);
        o.addProperty("isCurrent", !mine.isEmpty() && mine.get(mine.size() - 1) == id ? 1 : 0);
        o.addProperty("learnNum", learnedInBook(uid, id));
        return o;
    }

    private int learnedInBook(String uid, long bookId) {
        Map<String, Map<String, String>> rows = store.rows.getOrDefault("BookLearnHandler", Collections.emptyMap()).get(uid);
        int n = 0;
        if (rows != null) for (Map<String, String> row : rows.values()) if (String.valueOf(bookId).equals(row.get("bookId"))) n++;
        return n;
    }

    private Object wordBooks(Req r) {
        synchronized (store) {
            String cat = r.get("category");
            Set<String> cats = new LinkedHashSet<>();
            JsonArray books = new JsonArray();
            for (JsonElement e : store.array("wordBooks")) {
                JsonObject b = e.getAsJsonObject();
                cats.add(Store.str(b, "category", ""));
                if (cat.isEmpty() || cat.equals(Store.str(b, "category", ""))) books.add(bookJson(b, r.get("userId")));
            }
            JsonObject o = ok("ok");
            o.add("categories", GSON.toJsonTree(cats));
            o.add("books", books);
            return o;
        }
    }

    private Object userBooks(Req r) {
        synchronized (store) {
            JsonArray books = new JsonArray();
            for (long id : store.userBooks.getOrDefault(r.get("userId"), Collections.emptyList())) {
                JsonObject b = store.find("wordBooks", "id", String.valueOf(id));
                if (b != null) books.add(bookJson(b, r.get("userId")));
            }
            JsonObject o = ok("ok");
            o.add("books", books);
            return o;
        }
    }

    /** op: join / add / select / current put the book on the user's list (last = current); remove / quit / delete take it off. */
    private Object userBookSave(Req r) {
        String uid = r.get("userId");
        if (uid.isEmpty()) return fail(401, "请先登录");
        synchronized (store) {
            long id = r.lnum("wordbookId", 0);
            if (store.find("wordBooks", "id", String.valueOf(id)) == null) return fail(404, "词库不存在");
            List<Long> mine = store.userBooks.computeIfAbsent(uid, k -> new ArrayList<>());
            String op = r.get("op").toLowerCase(Locale.ROOT);
            mine.remove(id);
            if (!(op.contains("remove") || op.contains("quit") || op.contains("delete") || op.contains("leave"))) mine.add(id);
            return ok("ok");
        }
    }

    private Object wordBookWords(Req r) {
        JsonObject b = store.find("wordBooks", "id", r.get("wordbookId"));
        if (b == null) return fail(404, "词库不存在");
        JsonArray words = b.has("words") ? b.getAsJsonArray("words") : new JsonArray();
        int offset = Math.max(0, r.num("offset", 0)), limit = Math.max(1, r.num("limit", 500));
        JsonArray page = new JsonArray();
        for (int i = offset; i < words.size() && page.size() < limit; i++) {
            String w = words.get(i).getAsString();
            JsonObject entry = wordEntry(w);
            JsonObject o = new JsonObject();
            o.addProperty("word", w);
            o.addProperty("idx", i);
            o.addProperty("phonetic", entry == null ? "" : Store.str(entry, "phonetic", ""));
            o.addProperty("phoneticUk", entry == null ? "" : Store.str(entry, "phoneticUk", ""));
            o.addProperty("phoneticUs", entry == null ? "" : Store.str(entry, "phoneticUs", ""));
            o.addProperty("definition", entry == null ? "" : Store.str(entry, "definition", ""));
            o.addProperty("levels", entry == null ? "" : Store.str(entry, "levels", ""));
            // the names BookDataMan.insertBookWords reads
            o.addProperty("meaning", entry == null ? "" : Store.str(entry, "definition", ""));
            o.addProperty("enPhonetic", entry == null ? "" : Store.str(entry, "phoneticUk", ""));
            o.addProperty("usPhonetic", entry == null ? "" : Store.str(entry, "phoneticUs", ""));
            o.addProperty("number", i + 1);
            page.add(o);
        }
        JsonObject o = ok("ok");
        o.add("words", page);
        o.addProperty("total", words.size());
        o.addProperty("offset", offset);
        o.addProperty("hasMore", offset + page.size() < words.size());
        return o;
    }

    // ================================================================== words

    private JsonObject wordEntry(String word) {
        return word == null ? null : store.find("words", "word", word.trim().toLowerCase(Locale.ROOT));
    }

    private Object wordDetail(Req r) {
        JsonObject e = wordEntry(r.get("word"));
        if (e == null) return fail(404, "未收录该词");
        JsonObject o = e.deepCopy();
        o.addProperty("code", 200);
        o.addProperty("msg", "ok");
        return o;
    }

    private Object wordDetailBatch(Req r) {
        JsonArray details = new JsonArray(), missing = new JsonArray();
        for (String w : r.get("words").split(",")) {
            if (w.trim().isEmpty()) continue;
            JsonObject e = wordEntry(w);
            if (e == null) missing.add(w.trim().toLowerCase(Locale.ROOT));
            else details.add(e);
        }
        JsonObject o = ok("ok");
        o.add("details", details);
        o.add("missing", missing);
        return o;
    }

    private Object wordLevels(Req r) {
        JsonObject levels = new JsonObject();
        for (String w : r.get("words").split(",")) {
            JsonObject e = wordEntry(w);
            if (e != null && !Store.str(e, "levels", "").isEmpty()) levels.addProperty(w.trim(), Store.str(e, "levels", ""));
        }
        JsonObject o = ok("ok");
        o.add("datas", levels);
        return o;
    }

    private Object engWord(Req r) {
        JsonObject e = wordEntry(r.dec("word"));
        if (e == null) return fail(404, "未收录该词");
        JsonObject o = ok("ok");
        o.addProperty("word", Store.str(e, "word", ""));
        o.addProperty("mean", Store.str(e, "definition", ""));
        o.addProperty("phonetic", Store.str(e, "phonetic", ""));
        return o;
    }

    /** Online dictionary look-up (word sheet fallback): "basic" = one meaning line per part of speech, phonetics bare. */
    private Object dictWord(Req r) {
        JsonObject e = wordEntry(r.dec("q"));
        if (e == null) return fail(404, "未收录该词");
        JsonObject o = ok("ok");
        JsonArray basic = new JsonArray();
        for (String line : Store.str(e, "definition", "").split("\\s+(?=[a-z]+\\.)")) {
            if (!line.trim().isEmpty()) basic.add(line.trim());
        }
        o.add("basic", basic);
        o.addProperty("lname", Store.str(e, "word", ""));
        o.addProperty("sm", Store.str(e, "phonetic", "").replace("/", ""));
        o.addProperty("ussm", Store.str(e, "phoneticUs", "").replace("/", ""));
        o.addProperty("uksm", Store.str(e, "phoneticUk", "").replace("/", ""));
        return o;
    }

    private static List<String> tokens(String sentence) {
        List<String> out = new ArrayList<>();
        for (String t : sentence.toLowerCase(Locale.ROOT).split("[^a-z']+")) {
            t = t.replaceAll("^'+|'+$", "");
            if (!t.isEmpty()) out.add(t);
        }
        return out;
    }

    /** The known words of a subtitle line with their meanings, one per line. */
    private Object lineExplanation(Req r) {
        String sentence = r.dec("sentence");
        if (sentence.trim().isEmpty()) return fail(400, "句子为空");
        // The app reads "data" as a string holding one JSON object: "analysis" -> translation, sentence_analysis,
        // words, grammar, extensions; "breakdown" -> parts (text + type), in sentence order.
        JsonObject data = new JsonObject();
        if ("breakdown".equals(r.get("type"))) {
            JsonArray parts = new JsonArray();
            String[] raw = sentence.trim().split("\\s+");
            int verbAt = -1;
            for (int i = 0; i < raw.length && verbAt < 0; i++) {
                List<String> t = tokens(raw[i]);
                JsonObject e = t.isEmpty() ? null : wordEntry(t.get(0));
                if (e != null && Store.str(e, "pos", "").startsWith("v")) verbAt = i;
            }
            String type = verbAt > 0 ? "subject" : "other";
            StringBuilder run = new StringBuilder();
            for (int i = 0; i < raw.length; i++) {
                List<String> t = tokens(raw[i]);
                String next = type;
                if (i == verbAt) next = "predicate";
                else if (i > verbAt && verbAt >= 0 && !t.isEmpty() && PREPOSITIONS.contains(t.get(0))) next = "prep_phrase";
                else if (i == verbAt + 1 && verbAt >= 0) next = "other";
                if (!next.equals(type) && run.length() > 0) {
                    JsonObject p = new JsonObject();
                    p.addProperty("text", run.toString());
                    p.addProperty("type", type);
                    parts.add(p);
                    run.setLength(0);
                }
                type = next;
                if (run.length() > 0) run.append(' ');
                run.append(raw[i]);
            }
            if (run.length() > 0) {
                JsonObject p = new JsonObject();
                p.addProperty("text", run.toString());
                p.addProperty("type", type);
                parts.add(p);
            }
            data.add("parts", parts);
        } else {
            JsonArray words = new JsonArray();
            StringBuilder sb = new StringBuilder();
            Set<String> seen = new HashSet<>();
            for (String t : tokens(sentence)) {
                JsonObject e = wordEntry(t);
                if (e != null && seen.add(t)) {
                    JsonObject w = new JsonObject();
                    w.addProperty("word", t);
                    w.addProperty("phonetic", Store.str(e, "phonetic", ""));
                    w.addProperty("pos", Store.str(e, "pos", ""));
                    w.addProperty("meaning", Store.str(e, "definition", ""));
                    w.addProperty("root", "");
                    StringBuilder phrases = new StringBuilder();
                    if (e.has("phrases")) for (com.google.gson.JsonElement ph : e.getAsJsonArray("phrases")) {
                        if (phrases.length() > 0) phrases.append("；");
                        phrases.append(Store.str(ph.getAsJsonObject(), "text", "")).append(' ').append(Store.str(ph.getAsJsonObject(), "cnText", ""));
                    }
                    w.addProperty("collocation", phrases.toString());
                    StringBuilder syn = new StringBuilder();
                    if (e.has("synonyms")) for (com.google.gson.JsonElement sy : e.getAsJsonArray("synonyms")) {
                        if (syn.length() > 0) syn.append(", ");
                        syn.append(sy.getAsString());
                    }
                    w.addProperty("synonym", syn.toString());
                    w.addProperty("memory_tip", "");
                    words.add(w);
                    sb.append(t).append("：").append(Store.str(e, "definition", "")).append('\n');
                }
            }
            data.addProperty("translation", "");
            data.addProperty("sentence_analysis", sb.length() == 0 ? "本句没有词库中的生词。" : "本句的词库词：\n" + sb.toString().trim());
            data.add("words", words);
            data.add("grammar", new JsonArray());
            data.add("extensions", new JsonArray());
        }
        JsonObject o = ok("ok");
        o.addProperty("data", data.toString());
        return o;
    }

    private static final Set<String> PREPOSITIONS = new HashSet<>(Arrays.asList(
            "in", "on", "at", "for", "to", "with", "from", "by", "of", "about", "after", "before", "into"));

    /** Sentence parts by a plain rule: words before the first verb-like known word are the subject. */
    private Object sentenceComponents(Req r) {
        String text = r.dec("text");
        List<String> words = tokens(text);
        JsonArray parts = new JsonArray();
        for (String w : words) {
            JsonObject e = wordEntry(w);
            JsonObject p = new JsonObject();
            p.addProperty("word", w);
            p.addProperty("pos", e == null ? "" : Store.str(e, "pos", ""));
            p.addProperty("meaning", e == null ? "" : Store.str(e, "definition", ""));
            parts.add(p);
        }
        JsonObject o = ok("ok");
        o.addProperty("text", text);
        o.add("datas", parts);
        return o;
    }

    /** Essay task: stores the words; the query answers with paragraphs built from each word's example sentences. */
    private Object essay(Req r) {
        synchronized (store) {
            if (!r.get("taskId").isEmpty()) {
                Map<String, Object> task = store.essays.get(r.get("taskId"));
                if (task == null) return fail(404, "任务不存在");
                JsonObject o = ok("ok");
                for (Map.Entry<String, Object> e : task.entrySet()) o.add(e.getKey(), GSON.toJsonTree(e.getValue()));
                return o;
            }
            List<String> words = new ArrayList<>();
            for (String w : r.dec("words").split("[,，\\s]+")) if (!w.trim().isEmpty()) words.add(w.trim());
            if (words.isEmpty()) return fail(400, "单词为空");
            List<Map<String, String>> paragraphs = new ArrayList<>();
            for (int i = 0; i < words.size(); i += 3) {
                StringBuilder en = new StringBuilder(), cn = new StringBuilder();
                for (String w : words.subList(i, Math.min(words.size(), i + 3))) {
                    JsonObject e = wordEntry(w);
                    JsonArray ex = e != null && e.has("examples") ? e.getAsJsonArray("examples") : new JsonArray();
                    if (ex.size() > 0) {
                        JsonObject x = ex.get(0).getAsJsonObject();
                        en.append(Store.str(x, "enText", "")).append(' ');
                        cn.append(Store.str(x, "cnText", ""));
                    } else {
                        en.append("Today I learned the word \"").append(w).append("\". ");
                        cn.append("今天我学了单词“").append(w).append("”。");
                    }
                }
                Map<String, String> p = new LinkedHashMap<>();
                p.put("en", en.toString().trim());
                p.put("cn", cn.toString());
                paragraphs.add(p);
            }
            Map<String, Object> task = new LinkedHashMap<>();
            task.put("status", 1);
            task.put("title", "A Story with " + words.get(0));
            task.put("paragraphs", paragraphs);
            String taskId = "essay" + store.ids.incrementAndGet();
            store.essays.put(taskId, task);
            JsonObject o = ok("ok");
            o.addProperty("taskId", taskId);
            return o;
        }
    }

    // ================================================================== content: config, categories, dramas

    private Object config() {
        JsonObject o = ok("ok");
        o.add("datas", store.object("config"));
        return o;
    }

    private List<JsonObject> dramasIn(String categoryCode) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.array("dramas")) {
            JsonObject d = e.getAsJsonObject();
            JsonArray codes = d.has("categoryCodes") ? d.getAsJsonArray("categoryCodes") : new JsonArray();
            if (codes.contains(new JsonPrimitive(categoryCode))) out.add(d);
        }
        return out;
    }

    /** A category (EngCategoryItem) with "ids": the digests of its dramas, comma-separated. */
    private JsonObject categoryJson(JsonObject c) {
        JsonObject o = c.deepCopy();
        StringBuilder ids = new StringBuilder();
        for (JsonObject d : dramasIn(Store.str(c, "code", ""))) {
            if (ids.length() > 0) ids.append(',');
            ids.append(Store.str(d, "digest", ""));
        }
        o.addProperty("ids", ids.toString());
        return o;
    }

    /** category = group name, categoryCode = group code (e.g. A002 = the levels), code = one category. */
    private Object categoryList(Req r) {
        String cat = r.dec("category"), group = r.get("categoryCode");
        JsonArray out = new JsonArray();
        JsonObject groups = new JsonObject();
        for (JsonElement e : store.array("categories")) {
            JsonObject c = e.getAsJsonObject();
            if (!cat.isEmpty() && !cat.equals(Store.str(c, "category", ""))) continue;
            if (!group.isEmpty() && !group.equals(Store.str(c, "categoryCode", ""))) continue;
            JsonObject item = categoryJson(c);
            out.add(item);
            String g = Store.str(c, "category", "");
            if (!groups.has(g)) groups.add(g, new JsonArray());
            groups.getAsJsonArray(g).add(item);
        }
        JsonObject o = list("datas", out);
        o.add("groups", groups);
        return o;
    }

    private Object dramaTabs(Req r) {
        String prefix = r.get("categoryPrefix");
        JsonArray out = new JsonArray();
        for (JsonElement e : store.array("categories")) {
            if (!Store.str(e.getAsJsonObject(), "code", "").startsWith(prefix)) continue;
            // a drama tab is one category: the app reads its code from categoryCode
            JsonObject tab = categoryJson(e.getAsJsonObject());
            tab.addProperty("categoryCode", Store.str(e.getAsJsonObject(), "code", ""));
            out.add(tab);
        }
        return list("datas", out);
    }

    /** A drama (EngVideoMenu); its episodes (EngVideo) without subtitle lines and exam, or none. */
    private static JsonObject menuJson(JsonObject drama, boolean withEpisodes) {
        JsonObject m = new JsonObject();
        for (Map.Entry<String, JsonElement> e : drama.entrySet()) {
            if (!"datas".equals(e.getKey()) && !"categoryCodes".equals(e.getKey())) m.add(e.getKey(), e.getValue());
        }
        JsonArray eps = new JsonArray();
        if (withEpisodes && drama.has("datas")) {
            for (JsonElement ep : drama.getAsJsonArray("datas")) {
                JsonObject s = ep.getAsJsonObject().deepCopy();
                s.remove("items");
                s.remove("exam");
                eps.add(s);
            }
        }
        m.add("datas", eps);
        return m;
    }

    private Object categoryVideos(Req r) {
        String code = r.dec("code");
        JsonArray out = new JsonArray();
        for (JsonObject d : dramasIn(code)) out.add(menuJson(d, true));
        return list("datas", out);
    }

    private JsonObject drama(String digest) {
        return store.find("dramas", "digest", digest);
    }

    private JsonObject episode(String digest) {
        for (JsonElement e : store.array("dramas")) {
            JsonObject d = e.getAsJsonObject();
            if (!d.has("datas")) continue;
            for (JsonElement ep : d.getAsJsonArray("datas")) {
                if (digest.equals(Store.str(ep.getAsJsonObject(), "digest", null))) return ep.getAsJsonObject();
            }
        }
        return null;
    }

    /** One episode with its subtitle lines and exam; "data" is the episode JSON in EncryptUtil's form. */
    private Object videoById(Req r) {
        JsonObject v = episode(r.get("id"));
        if (v == null) {
            // a drama's digest gives its first episode
            JsonObject d = drama(r.get("id"));
            if (d != null && d.has("datas") && d.getAsJsonArray("datas").size() > 0) v = d.getAsJsonArray("datas").get(0).getAsJsonObject();
        }
        if (v == null) return fail(404, "视频不存在");
        JsonObject o = ok("ok");
        o.addProperty("data", enc(v.toString()));
        return o;
    }

    private Object menuById(Req r) {
        JsonObject d = drama(r.get("id"));
        if (d == null) return fail(404, "剧集不存在");
        JsonObject o = ok("ok");
        o.add("data", menuJson(d, true));
        return o;
    }

    /** A drama as a section item (EngTypeItem): code = its digest, data = the drama. */
    private static JsonObject typeItem(JsonObject d) {
        JsonObject i = new JsonObject();
        i.addProperty("code", Store.str(d, "digest", ""));
        i.addProperty("name", Store.str(d, "name", ""));
        i.addProperty("type", "video");
        i.addProperty("imgUrl", Store.str(d, "imgUrl", ""));
        i.addProperty("vip", d.has("vip") ? d.get("vip").getAsInt() : 0);
        i.add("data", menuJson(d, false));
        return i;
    }

    private static JsonObject section(String code, String name, String subtitle, String type, List<JsonObject> dramas) {
        JsonArray items = new JsonArray();
        for (JsonObject d : dramas) items.add(typeItem(d));
        JsonObject s = new JsonObject();
        s.addProperty("code", code);
        s.addProperty("name", name);
        s.addProperty("subtitle", subtitle);
        s.addProperty("type", type);
        s.add("datas", items);
        return s;
    }

    /**
     * Home, tab and level pages (a list of EngType sections): the page's sections from "sections" in the data
     * file, each filled with the dramas of its category; a plain category code gives one section of that
     * category; a search keyword gives one section of the dramas whose name, subtitle or labels contain it.
     */
    private Object engTypes(String code, String keyword) {
        JsonArray out = new JsonArray();
        if (keyword != null) {
            String k = keyword.trim().toLowerCase(Locale.ROOT);
            List<JsonObject> hits = new ArrayList<>();
            for (JsonElement e : store.array("dramas")) {
                JsonObject d = e.getAsJsonObject();
                String text = (Store.str(d, "name", "") + " " + Store.str(d, "subtitle", "") + " " + Store.str(d, "labels", ""))
                        .toLowerCase(Locale.ROOT);
                if (!k.isEmpty() && text.contains(k)) hits.add(d);
            }
            if (!hits.isEmpty()) out.add(section("search", "搜索结果", keyword, "grid", hits));
            return list("datas", out);
        }
        JsonElement defs = store.object("sections").get(code);
        if (defs != null && defs.isJsonArray()) {
            for (JsonElement e : defs.getAsJsonArray()) {
                JsonObject def = e.getAsJsonObject();
                String cat = Store.str(def, "category", Store.str(def, "code", ""));
                out.add(section(Store.str(def, "code", ""), Store.str(def, "name", ""), Store.str(def, "subtitle", ""),
                        Store.str(def, "type", "grid"), dramasIn(cat)));
            }
        } else {
            JsonObject c = store.find("categories", "code", code);
            if (c != null) {
                out.add(section(code, Store.str(c, "name", ""), Store.str(c, "subtitle", ""), "grid", dramasIn(code)));
            }
        }
        return list("datas", out);
    }

    private Object searchSuggest() {
        List<JsonObject> dramas = new ArrayList<>();
        for (JsonElement s : store.array("searchSuggest")) {
            JsonObject d = drama(s.getAsString());
            if (d != null) dramas.add(d);
        }
        JsonArray out = new JsonArray();
        out.add(section("suggest", "大家都在搜", "", "grid", dramas));
        return list("datas", out);
    }

    // ================================================================== util

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Server fields the app reads with EncryptUtil.decrypt(EncryptUtil.decodeBase64(s)) are written in that form:
     * the same algorithm as com.tormevex.base.util.EncryptUtil.strToDes, DES (ECB, PKCS5 padding) under Base64.
     * EncryptUtil's key comes from the native library (NativeCrypto.getDesKey), which is empty when the library is
     * missing, and then the text passes as plain Base64. The server has no key of its own: it takes the one given
     * in the system property "ciguo.server.desKey", empty by default, i.e. the same fallback as the app.
     */
    static final class Crypto {
        static String encrypt(String plain) {
            if (plain == null) return null;
            try {
                byte[] bytes = plain.getBytes(StandardCharsets.UTF_8);
                String key = System.getProperty("ciguo.server.desKey", "");
                if (!key.isEmpty()) {
                    javax.crypto.SecretKey k = javax.crypto.SecretKeyFactory.getInstance("DES")
                            .generateSecret(new javax.crypto.spec.DESKeySpec(key.getBytes(StandardCharsets.UTF_8)));
                    javax.crypto.Cipher c = javax.crypto.Cipher.getInstance("DES/ECB/PKCS5Padding");
                    c.init(javax.crypto.Cipher.ENCRYPT_MODE, k);
                    bytes = c.doFinal(bytes);
                }
                return java.util.Base64.getEncoder().encodeToString(bytes);
            } catch (Exception e) {
                throw new IllegalStateException("cannot encode field", e);
            }
        }
    }
}
