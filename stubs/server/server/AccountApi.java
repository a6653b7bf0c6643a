// The stub server's accounts: version record, login, SMS codes, register, password, profile and avatar.
// The SMS gateway is outside: a code is made here and kept in the "sms" table, where tests read it.
package server;

import com.alibaba.fastjson.JSONObject;

import java.util.Random;

import static server.StubServer.fail;
import static server.StubServer.ok;

/**
 * Seeds the stub server with a version row, whose url points to a file saved with fixed bytes, and
 * the demo user, then routes login by password or SMS code, code requests, registration, password
 * reset and change, profile edits and avatar upload. Users are rows of "users" looked up by
 * account; a login sets the cookie "token=<token>" and replies with view(), a clone without the
 * password whose sign is "0" while a message to the user is not marked "1". sendCode keeps one
 * six-digit code per phone in "sms", replacing any earlier one, and useCode deletes a matching
 * code not older than five minutes. Code login with an unknown phone creates a user with an empty
 * password.
 */
public class AccountApi {
    public static final String DEMO_ACCOUNT = "13000000000", DEMO_PASSWORD = "DEMO_ACCOUNT_PASSWORD";
    static final long CODE_LIFE_MS = 5 * 60 * 1000;
    private static final Random random = new Random();

    static void register(StubServer s) {
        JSONObject version = new JSONObject();
        version.put("versionCode", 1);
        version.put("versionName", "1.0");
        version.put("url", s.saveFile("the new build".getBytes(), "app.apk"));
        version.put("content", "");
        s.insert("version", version);
        addUser(s, DEMO_ACCOUNT, DEMO_PASSWORD, "体验账号");

        s.route("GET version_pro/1", r -> ok(StubServer.rows(s.table("version"))));
        s.route("POST api/userlogin", r -> {
            JSONObject u = user(s, r.body.getString("account"));
            if (u == null || !u.getString("pass").equals(r.body.getString("pass"))) return fail("账号或密码错误");
            return login(s, r, u);
        });
        s.route("POST api/userlogin_phone", r -> {
            String phone = r.body.getString("phone");
            String bad = useCode(s, phone, r.body.getString("code"));
            if (bad != null) return fail(bad);
            JSONObject u = user(s, phone);
            return login(s, r, u != null ? u : addUser(s, phone, "", "新用户" + phone));
        });
        s.route("POST api/phone_code_public", r -> sendCode(s, r.body.getString("phone")));
        s.route("POST api/phone_code", r -> user(s, r.body.getString("phone")) != null
                ? fail("该手机号已被注册") : sendCode(s, r.body.getString("phone")));
        s.route("POST api/phone_code_pass", r -> user(s, r.body.getString("phone")) == null
                ? fail("该手机号未注册") : sendCode(s, r.body.getString("phone")));
        s.route("POST api/userregist_phone", r -> {
            String phone = r.body.getString("phone");
            if (user(s, phone) != null) return fail("该手机号已被注册");
            String bad = useCode(s, phone, r.body.getString("code"));
            return bad != null ? fail(bad) : login(s, r, addUser(s, phone, r.body.getString("pass"), "新用户" + phone));
        });
        s.route("POST api/forget_pass", r -> {
            JSONObject u = user(s, r.body.getString("phone"));
            if (u == null) return fail("该手机号未注册");
            String bad = useCode(s, u.getString("account"), r.body.getString("code"));
            if (bad != null) return fail(bad);
            u.put("pass", r.body.getString("pass"));
            return ok("");
        });
        s.route("ANY api/edit_pass", r -> {
            JSONObject u = user(s, r.body.getString("account"));
            if (u == null || !u.getString("pass").equals(r.body.getString("oldpass"))) return fail("原密码错误");
            u.put("pass", r.body.getString("pass"));
            return ok("");
        });
        s.route("PUT api/data/user", r -> {
            JSONObject u = user(s, StubServer.cond(r.body.getJSONObject("query").getString("account")));
            if (u == null) return fail("用户不存在");
            u.putAll(r.body.getJSONObject("data"));
            return ok(view(s, u));
        });
        s.route("POST api/upload_image/user", r -> {
            JSONObject u = byToken(s, r);
            if (u == null || r.files.isEmpty()) return fail("上传失败");
            // An avatar is a folder, as the screens load it: the picture at its address, the thumbnail at thumb.jpg.
            byte[] img = r.files.values().iterator().next().get(0);
            String dir = "avatar/" + u.get("id") + "/" + System.nanoTime() + "/";
            s.route("GET " + dir, x -> img);
            s.route("GET " + dir + "thumb.jpg", x -> img);
            u.put("img", "https://" + StubServer.HOST + ":" + StubServer.HTTP_PORT + "/" + dir);
            JSONObject info = new JSONObject();
            info.put("file_url", u.getString("img"));
            return ok(info);
        });
    }

    /** A further user (for tests), with the password "pass" + phone. */
    public static JSONObject addUser(StubServer s, String phone, String name) {
        return addUser(s, phone, "pass" + phone, name);
    }

    static JSONObject addUser(StubServer s, String phone, String pass, String name) {
        JSONObject u = new JSONObject();
        u.put("account", phone);
        u.put("telephone", phone);
        u.put("pass", pass);
        u.put("name", name);
        u.put("img", "");
        u.put("age", "");
        u.put("sex", "保密");
        u.put("label", "");
        u.put("time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        u.put("token", "t" + phone + random.nextInt(1000000));
        return s.insert("users", u);
    }

    public static JSONObject user(StubServer s, String account) {
        return s.first("users", u -> u.getString("account").equals(account));
    }

    public static JSONObject byToken(StubServer s, StubServer.Request r) {
        String token = r.token != null ? r.token : r.fields.get("token");
        return s.first("users", u -> u.getString("token").equals(token));
    }

    /** A login: the reply sets the session cookie of the user. */
    static JSONObject login(StubServer s, StubServer.Request r, JSONObject u) {
        r.setCookie = "token=" + u.getString("token");
        return ok(view(s, u));
    }

    /** The user as the app reads it: no password, ids as text, sign "0" while a message is unread. */
    public static JSONObject view(StubServer s, JSONObject u) {
        JSONObject v = (JSONObject) u.clone();
        v.remove("pass");
        v.put("id", String.valueOf(u.get("id")));
        String account = u.getString("account");
        v.put("sign", s.first("messages", m -> account.equals(m.getString("receiver")) && !"1".equals(m.getString("sign"))) == null ? "1" : "0");
        return v;
    }

    static JSONObject sendCode(StubServer s, String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) return fail("手机号码有误");
        s.delete("sms", c -> c.getString("phone").equals(phone));
        JSONObject c = new JSONObject();
        c.put("phone", phone);
        c.put("code", String.format("%06d", random.nextInt(1000000)));
        c.put("time", System.currentTimeMillis());
        s.insert("sms", c);
        return ok("");
    }

    /** Null when the code is the one sent to the phone and still fresh; it is then used up. */
    static String useCode(StubServer s, String phone, String code) {
        JSONObject c = s.first("sms", x -> x.getString("phone").equals(phone));
        if (c == null || !c.getString("code").equals(code)) return "验证码错误";
        if (System.currentTimeMillis() - c.getLongValue("time") > CODE_LIFE_MS) return "验证码已过期";
        s.delete("sms", x -> x == c);
        return null;
    }

    /** The code the SMS gateway would have sent: what a test reads. */
    public static String lastCode(StubServer s, String phone) {
        JSONObject c = s.first("sms", x -> x.getString("phone").equals(phone));
        return c == null ? null : c.getString("code");
    }
}
