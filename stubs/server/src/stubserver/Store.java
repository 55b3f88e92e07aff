package stubserver;

/*
 * Stand-in backend (see StubServer): the one in-memory store behind every handler. It keeps what the
 * backend keeps for each user (accounts, phone codes, WeChat access tokens, VIP state, orders, feedback, message
 * read state, device tokens, the per-user sync tables, follow-read scores, essay tasks, stat counters) and the
 * content read from the data file content.json (dramas, episodes with subtitles, categories, word books,
 * words, messages, plans, goods, config, app update). Nothing is persisted: a new server starts empty.
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class Store {

    /** One account. Times are epoch milliseconds; vipUntil 0 = never paid. */
    public static final class User {
        public long id;
        public String openId;
        public String loginType = "tata";
        public String mobile = "";
        public String passwd = "";
        public String name = "";
        public String headImgUrl = "";
        public int sex;
        public String city = "", province = "", country = "";
        public long vipUntil;
        public String deviceToken = "";
        /** bound third-party accounts: loginType (weixin, qq, weibo, huawei) -> unionId */
        public final Map<String, String> unions = new LinkedHashMap<>();

        public boolean isVip(long now) {
            return vipUntil > now;
        }

        /** whole days left, 0 when not VIP */
        public int expireDays(long now) {
            return isVip(now) ? (int) ((vipUntil - now) / 86_400_000L) : 0;
        }
    }

    /** A code sent to a phone, valid for CODE_TTL_MS. */
    public static final class PhoneCode {
        public String code;
        public long sentAt;
    }

    public static final long CODE_TTL_MS = 10 * 60 * 1000L;

    public final SecureRandom random = new SecureRandom();
    public final AtomicLong ids = new AtomicLong(10000);
    public final AtomicLong seq = new AtomicLong();

    public final List<User> users = new ArrayList<>();
    public final Map<String, PhoneCode> codes = new HashMap<>();
    /** one-click-login tokens: verifyToken -> mobile (issued only through the test path) */
    public final Map<String, String> quickTokens = new HashMap<>();
    /** WeChat access tokens: access_token -> {openid, unionid} */
    public final Map<String, String[]> wxTokens = new HashMap<>();
    public final List<Map<String, Object>> orders = new ArrayList<>();
    public final List<Map<String, Object>> feedbacks = new ArrayList<>();
    /** userId -> ids of messages read */
    public final Map<String, List<Long>> readMessages = new HashMap<>();
    /** handler -> userId -> row key -> row; rows keep the fields as sent */
    public final Map<String, Map<String, LinkedHashMap<String, Map<String, String>>>> rows = new HashMap<>();
    /** DataSync tables: userId|table -> rows, each with a server sequence "_seq" */
    public final Map<String, List<JsonObject>> syncTables = new HashMap<>();
    /** videoDigest|itemId -> userId -> best follow-read entry */
    public final Map<String, Map<String, Map<String, Object>>> followReads = new HashMap<>();
    public final Map<String, Map<String, Object>> essays = new HashMap<>();
    /** userId -> joined word book ids, last one is the current book */
    public final Map<String, List<Long>> userBooks = new HashMap<>();
    public final Map<String, Integer> statCounts = new LinkedHashMap<>();
    /** the statistics batches received (the "logs" JSON arrays), oldest first */
    public final List<String> statLogs = new ArrayList<>();
    public final List<String> deviceTokens = new ArrayList<>();
    /** files uploaded to /filesystem/file.s, by the name they are served under at /files/ */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();

    /** content.json */
    public final JsonObject content;

    public Store(JsonObject content) {
        this.content = content == null ? new JsonObject() : content;
    }

    // ---------------------------------------------------------------- users

    public synchronized User newUser(String mobile, String passwd, String name) {
        User u = new User();
        u.id = ids.incrementAndGet();
        u.openId = "tata_" + u.id;
        u.mobile = mobile == null ? "" : mobile;
        u.passwd = passwd == null ? "" : passwd;
        u.name = name == null || name.isEmpty() ? defaultName(u.mobile, u.id) : name;
        u.headImgUrl = str(content, "defaultAvatar", "");
        users.add(u);
        return u;
    }

    private static String defaultName(String mobile, long id) {
        if (mobile != null && mobile.length() >= 4) {
            return "用户" + mobile.substring(mobile.length() - 4);
        }
        return "用户" + id;
    }

    public synchronized User byMobile(String mobile) {
        if (mobile == null || mobile.isEmpty()) return null;
        for (User u : users) if (mobile.equals(u.mobile)) return u;
        return null;
    }

    public synchronized User byOpenId(String openId) {
        if (openId == null || openId.isEmpty()) return null;
        for (User u : users) if (openId.equals(u.openId)) return u;
        return null;
    }

    public synchronized User byId(String id) {
        if (id == null || id.isEmpty()) return null;
        for (User u : users) if (id.equals(String.valueOf(u.id))) return u;
        return null;
    }

    public synchronized User byUnion(String unionId) {
        if (unionId == null || unionId.isEmpty()) return null;
        for (User u : users) if (u.unions.containsValue(unionId)) return u;
        return null;
    }

    public synchronized void remove(User u) {
        users.remove(u);
    }

    // ---------------------------------------------------------------- phone codes

    public synchronized String sendCode(String mobile) {
        PhoneCode c = new PhoneCode();
        c.code = String.format("%06d", random.nextInt(1_000_000));
        c.sentAt = System.currentTimeMillis();
        codes.put(mobile, c);
        return c.code;
    }

    public synchronized String lastCode(String mobile) {
        PhoneCode c = codes.get(mobile);
        return c == null ? null : c.code;
    }

    /** True when code is the last one sent to mobile and not older than CODE_TTL_MS; it is then used up. */
    public synchronized boolean useCode(String mobile, String code) {
        PhoneCode c = mobile == null ? null : codes.get(mobile);
        if (c == null || code == null || !c.code.equals(code.trim())) return false;
        if (System.currentTimeMillis() - c.sentAt > CODE_TTL_MS) return false;
        codes.remove(mobile);
        return true;
    }

    // ---------------------------------------------------------------- content helpers

    public JsonArray array(String name) {
        JsonElement e = content.get(name);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    public JsonObject object(String name) {
        JsonElement e = content.get(name);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** Finds the element of array name whose field key equals value (compared as text). */
    public JsonObject find(String name, String key, String value) {
        if (value == null) return null;
        for (JsonElement e : array(name)) {
            if (e.isJsonObject() && value.equals(str(e.getAsJsonObject(), key, null))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    public static String str(JsonObject o, String key, String def) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) return def;
        if (e.isJsonPrimitive()) {
            String s = e.getAsString();
            // whole numbers read back without ".0"
            if (e.getAsJsonPrimitive().isNumber() && s.endsWith(".0")) s = s.substring(0, s.length() - 2);
            return s;
        }
        return e.toString();
    }

    // ---------------------------------------------------------------- loading

    /**
     * Reads the data file: the system property "ciguo.server.data" if set, else stubs/server/content.json
     * from the working directory or above it, else content.json beside the compiled classes. Each "{base}" in it
     * becomes the server's own base address, so image and media links point back at this server.
     */
    public static JsonObject loadContent(String base) {
        try {
            File f = findDataFile();
            String text = null;
            if (f != null) {
                text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
            } else {
                InputStream in = Store.class.getResourceAsStream("/content.json");
                if (in != null) {
                    try (InputStream i = in) {
                        text = new String(i.readAllBytes(), StandardCharsets.UTF_8);
                    }
                }
            }
            if (text != null) {
                return JsonParser.parseString(text.replace("{base}", base)).getAsJsonObject();
            }
        } catch (Exception e) {
            System.err.println("stub server: cannot read content.json: " + e);
        }
        System.err.println("stub server: no content.json found, serving empty content");
        return new JsonObject();
    }

    private static File findDataFile() {
        String prop = System.getProperty("ciguo.server.data");
        if (prop != null && new File(prop).isFile()) return new File(prop);
        File dir = new File(System.getProperty("user.dir", ".")).getAbsoluteFile();
        for (File d = dir; d != null; d = d.getParentFile()) {
            File f = new File(d, "stubs/server/content.json");
            if (f.isFile()) return f;
        }
        try {
            URL loc = Store.class.getProtectionDomain().getCodeSource().getLocation();
            for (File d = new File(loc.toURI()); d != null; d = d.getParentFile()) {
                File f = new File(d, "stubs/server/content.json");
                if (f.isFile()) return f;
                f = new File(d, "content.json");
                if (f.isFile()) return f;
            }
        } catch (Exception ignore) {
        }
        return null;
    }
}
