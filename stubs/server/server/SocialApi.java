// The stub server's friends, messages, project shares with a person, and global search.
// The SMS gateway is outside: an invitation (api/sendmessage) is kept in the "invites" table, where tests read it.
// Where the user is not in the body, the session (the cookie a login sets, or a "token" header) names the caller;
// without one the whole store is searched.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static server.StubServer.cond;
import static server.StubServer.fail;
import static server.StubServer.ok;
import static server.StubServer.rows;

public class SocialApi {
    static void register(StubServer s) {
        s.route("POST no_page/view_friends_userinfo", r -> {
            String me = cond(r.body.getJSONObject("query").getString("my_account"));
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject f : s.where("friends", f -> me.equals(f.getString("my_account")))) out.add(friendView(s, f));
            return ok(rows(out));
        });
        s.route("POST api/friends_detail", r -> {
            JSONObject q = r.body.getJSONObject("query");
            JSONObject f = friend(s, cond(q.getString("my_account")), cond(q.getString("my_friend")));
            return f == null ? fail("该联系人不存在") : ok(friendView(s, f));
        });
        s.route("PUT data/friends", r -> {
            String id = r.body.getJSONObject("query").getString("id");
            JSONObject f = s.first("friends", x -> x.getString("id").equals(id));
            if (f == null) return fail("该联系人不存在");
            f.put("remark", r.body.getJSONObject("data").getString("remark"));
            return ok("");
        });
        s.route("POST data/friends", r -> {
            JSONObject d = r.body.getJSONObject("data");
            String me = d.getString("my_account"), other = d.getString("my_friend");
            if (me.equals(other)) return fail("您不能添加自己");
            if (AccountApi.user(s, other) == null) return fail("该用户不存在");
            if (friend(s, me, other) != null) return fail("该联系人已添加");
            JSONObject f = new JSONObject();
            f.put("my_account", me);
            f.put("my_friend", other);
            f.put("remark", d.getString("remark"));
            s.insert("friends", f);
            return ok("");
        });
        s.route("POST api/friends_delete", r -> {
            String me = r.body.getString("my_account"), other = r.body.getString("my_friend");
            s.delete("friends", f -> me.equals(f.getString("my_account")) && other.equals(f.getString("my_friend")));
            String ids = r.body.getString("projectids");
            if (ids != null) {
                for (String id : ids.split(",")) {
                    s.delete("shares", x -> other.equals(x.getString("account")) && id.equals(x.getString("projectid")));
                }
            }
            return ok("");
        });
        s.route("GET api/search_friend", r -> {
            String phone = r.query.get("account");
            if (phone == null || !phone.matches("1\\d{10}")) return fail("手机号码有误");
            JSONObject u = AccountApi.user(s, phone);
            if (u == null) return fail("该用户不存在");
            JSONObject v = userView(u);
            JSONArray names = new JSONArray();
            for (JSONObject p : s.table("projects")) {
                if (phone.equals(p.getString("create_user")) || shared(s, p.get("id"), phone)) names.add(p.getString("name"));
            }
            v.put("project_arr", names);
            return ok(v);
        });
        s.route("POST api/query_phone", r -> {
            JSONObject q = r.body.getJSONObject("query");
            String phone = q.getString("account");
            JSONObject u = AccountApi.user(s, phone);
            JSONObject v = u == null ? new JSONObject() : userView(u);
            v.put("account", phone);
            // 0: not a user yet (invite by SMS), 1: already shares the project, 2: can be added
            v.put("mark", u == null ? "0" : shared(s, q.get("projectid"), phone) ? "1" : "2");
            return ok(v);
        });
        s.route("POST api/sendmessage", r -> {
            JSONObject i = new JSONObject();
            i.put("phone", r.body.getString("account"));
            i.put("proname", r.body.getString("proname"));
            s.insert("invites", i);
            return ok("");
        });
        s.route("POST api/sharedproject", r -> {
            String account = r.body.getString("account");
            Object projectid = r.body.get("projectid");
            JSONObject p = s.first("projects", x -> String.valueOf(x.get("id")).equals(String.valueOf(projectid)));
            if (p == null) return fail("项目不存在");
            if (AccountApi.user(s, account) == null) return fail("该用户不存在");
            if (shared(s, projectid, account)) return fail("该联系人已添加");
            JSONObject share = new JSONObject();
            share.put("projectid", p.getIntValue("id"));
            share.put("account", account);
            share.put("manage", 0);
            s.insert("shares", share);
            JSONObject sender = AccountApi.user(s, p.getString("create_user"));
            if (sender == null) sender = new JSONObject();
            message(s, account, sender, 4, p.get("id"), p.getString("name"), p.getString("content"), "");
            return ok("");
        });
        s.route("GET api/sm_update", r -> {
            JSONObject u = AccountApi.byToken(s, r);
            if (u == null) return fail("请重新登录");
            String id = r.query.get("id");
            for (JSONObject m : mine(s, u)) if (id == null || id.equals(m.getString("id"))) m.put("sign", "1");
            return ok("");
        });
        s.route("PUT api/sm_delete", r -> {
            List<String> ids = r.body.getJSONArray("id").toJavaList(String.class);
            JSONObject u = AccountApi.byToken(s, r);
            s.delete("messages", m -> ids.contains(m.getString("id"))
                    || ids.isEmpty() && u != null && u.getString("account").equals(m.getString("receiver")));
            return ok("");
        });
        s.ws(21, (conn, msg) -> {
            JSONObject u = s.first("users", x -> x.getString("token").equals(msg.getString("token")));
            if (u == null) return fail("请重新登录");
            JSONObject page = JSON.parseObject(msg.getString("page"));
            List<JSONObject> all = mine(s, u);
            java.util.Collections.reverse(all);
            int rows = page.getIntValue("rows"), from = (page.getIntValue("page") - 1) * rows;
            return ok(rows(all.subList(Math.min(from, all.size()), Math.min(from + rows, all.size()))));
        });
        s.route("POST no_page/view_logwork_verifier_user", r -> {
            String id = cond(r.body.getJSONObject("query").getString("id"));
            return ok(rows(s.where("logs", l -> String.valueOf(l.get("id")).equals(id))));
        });
        s.route("POST api/public_search", r -> search(s, r));
    }

    /** Global search: up to 4 of each kind, or all of one kind with "more" 1; nothing for empty text. */
    static JSONObject search(StubServer s, StubServer.Request r) {
        JSONObject q = r.body.getJSONObject("query");
        String type = q.getString("type"), text = q.getString("content").trim();
        int max = q.getIntValue("more") == 1 ? Integer.MAX_VALUE : 4;
        JSONObject u = AccountApi.byToken(s, r);
        String me = u == null ? null : u.getString("account");
        JSONObject out = new JSONObject();
        if (text.isEmpty()) return ok(out);
        boolean all = "public".equals(type);
        if (all || "project".equals(type)) {
            List<JSONObject> own = new ArrayList<>(), part = new ArrayList<>();
            for (JSONObject p : s.where("projects", p -> contains(p, "name", text))) {
                if (me == null || me.equals(p.getString("create_user"))) own.add(p);
                else if (shared(s, p.get("id"), me)) part.add(p);
            }
            out.put("project", first(own, max));
            out.put("project_share", first(part, max));
        }
        if (all || "camera".equals(type)) {
            List<JSONObject> cams = new ArrayList<>();
            for (JSONObject c : s.where("cameras", c -> contains(c, "name", text))) {
                JSONObject v = (JSONObject) c.clone();
                JSONObject p = s.first("projects", x -> String.valueOf(x.get("id")).equals(c.getString("projectid")));
                v.put("proname", p == null ? "" : p.getString("name"));
                cams.add(v);
            }
            out.put("camera", first(cams, max));
        }
        if (all || "car".equals(type)) {
            out.put("car", first(s.where("cars", c -> contains(c, "name", text) || contains(c, "car_num", text)), max));
        }
        if (all || "friends".equals(type)) {
            List<JSONObject> fs = new ArrayList<>();
            for (JSONObject f : s.where("friends", f -> (me == null || me.equals(f.getString("my_account")))
                    && (contains(f, "my_friend", text) || contains(f, "remark", text)))) fs.add(friendView(s, f));
            out.put("friends", first(fs, max));
        }
        return ok(out);
    }

    private static boolean contains(JSONObject row, String field, String text) {
        String v = row.getString(field);
        return v != null && v.contains(text);
    }

    private static List<JSONObject> first(List<JSONObject> rows, int max) {
        return new ArrayList<>(rows.subList(0, Math.min(max, rows.size())));
    }

    private static List<JSONObject> mine(StubServer s, JSONObject u) {
        return s.where("messages", m -> u.getString("account").equals(m.getString("receiver")));
    }

    static JSONObject friend(StubServer s, String me, String other) {
        return s.first("friends", f -> me.equals(f.getString("my_account")) && other.equals(f.getString("my_friend")));
    }

    static boolean shared(StubServer s, Object projectid, String account) {
        return s.first("shares", x -> account.equals(x.getString("account"))
                && String.valueOf(x.get("projectid")).equals(String.valueOf(projectid))) != null;
    }

    private static JSONObject userView(JSONObject u) {
        JSONObject v = new JSONObject();
        for (String k : new String[]{"account", "name", "img", "telephone"}) v.put(k, u.getString(k));
        return v;
    }

    /** A friend row as the app reads it: the friends row joined with the friend's user, and the projects of mine
     * the friend shares (projectid, comma separated). */
    static JSONObject friendView(StubServer s, JSONObject f) {
        JSONObject u = AccountApi.user(s, f.getString("my_friend"));
        JSONObject v = u == null ? new JSONObject() : userView(u);
        v.putAll(f);
        v.put("id", f.getString("id"));
        v.put("tele", v.getString("telephone"));
        List<String> ids = new ArrayList<>();
        for (JSONObject p : s.where("projects", p -> f.getString("my_account").equals(p.getString("create_user")))) {
            if (shared(s, p.get("id"), f.getString("my_friend"))) ids.add(p.getString("id"));
        }
        v.put("projectid", String.join(",", ids));
        return v;
    }

    /**
     * Leaves a message for a user in the "messages" table, as the message centre lists it. Types as the app names
     * them: 1 log to review, 2 log passed, 3 log not passed, 4 project shared, 5 share cancelled, 6 project share.
     */
    public static JSONObject message(StubServer s, String receiver, JSONObject sender, int type, Object projectid,
                                     String projectName, String content, String other) {
        JSONObject m = new JSONObject();
        m.put("receiver", receiver);
        m.put("sender", sender.getString("account"));
        m.put("sender_name", sender.getString("name"));
        m.put("sender_img", sender.getString("img"));
        m.put("type", String.valueOf(type));
        m.put("projectid", projectid == null ? "" : String.valueOf(projectid));
        m.put("project_name", projectName);
        m.put("content", content);
        m.put("other", other == null ? "" : other);
        m.put("time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        m.put("sign", "0");
        return s.insert("messages", m);
    }
}
