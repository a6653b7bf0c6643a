// The stub server's project people (site personnel, face sign-in, day overview) and work logs.
// Face matching is outside: this stand-in takes an uploaded sign-in photo as a match when its bytes equal one of the
// photos stored for a registered person of the project; "training" only checks there is someone to match against.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import static server.StubServer.cond;
import static server.StubServer.fail;
import static server.StubServer.ok;

/**
 * Registers request handlers on the given StubServer that read and change its "personnel",
 * "attendance" and "logs" tables, matching ids as text through same(). Sign-in adds an attendance
 * row for the matched person with both the full time and the clock. The day overview counts a
 * person seen exactly once on an earlier day as an anomaly. A log from a non-manager starts at
 * statue "0" and messages the project creator. An audit sets statue to "1" or "2" and messages the
 * writer. An edit by a non-manager clears the review fields again.
 */
public class FaceJournalApi {
    static void register(StubServer s) {
        // ---- project people ----
        s.route("POST api/gain_person/train", r -> {
            String projectid = cond(r.body.getJSONObject("query").getString("projectid"));
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject p : people(s, projectid)) rows.add(idAsText(p));
            return ok(StubServer.rows(rows));
        });
        s.route("POST api/train", r -> {
            String projectid = r.body.getString("projectid");
            for (JSONObject p : people(s, projectid)) if (!photos(p).isEmpty()) return ok("");
            return fail("该项目还没有录入人脸照片");
        });
        s.route("DELETE api/power_data/train", r -> {
            String id = r.query.get("id"), projectid = r.query.get("projectid");
            JSONObject p = s.first("personnel", x -> id.equals(x.getString("id")) && same(x.get("projectid"), projectid));
            if (p == null) return fail("该人员不存在");
            s.delete("personnel", x -> x == p);
            return ok("");
        });
        s.route("POST api/recognition/checking_in", r -> {
            String projectid = r.fields.get("projectid");
            List<byte[]> files = r.files.get("file");
            if (files == null || files.isEmpty()) return fail("请上传照片");
            JSONObject who = null;
            for (JSONObject p : people(s, projectid)) {
                for (String url : photos(p)) if (Arrays.equals(files.get(0), s.file(url))) who = p;
            }
            if (who == null) return fail("未识别到该项目的登记人员");
            Date now = new Date();
            JSONObject a = new JSONObject();
            a.put("projectid", who.get("projectid"));
            a.put("personnelid", who.getInteger("id"));
            a.put("name", who.getString("name"));
            a.put("tele", who.getString("tele"));
            a.put("position", who.getString("position"));
            a.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now));
            a.put("clock", new SimpleDateFormat("HH:mm:ss").format(now));
            a.put("img", s.saveFile(files.get(0), r.fileNames.get("file").get(0)));
            return ok(s.insert("attendance", a));
        });
        s.route("POST api/personnel_overview", r -> {
            JSONObject q = r.body.getJSONObject("query");
            String projectid = cond(q.getString("projectid")), day = cond(q.getString("time"));
            Map<Integer, Integer> signs = new HashMap<>();
            for (JSONObject a : s.where("attendance", a -> same(a.get("projectid"), projectid) && a.getString("time").startsWith(day + " "))) {
                signs.merge(a.getInteger("personnelid"), 1, Integer::sum);
            }
            int total = people(s, projectid).size(), turnout = signs.size(), anomaly = 0;
            boolean past = day.compareTo(new SimpleDateFormat("yyyy-MM-dd").format(new Date())) < 0;
            for (int n : signs.values()) if (past && n == 1) anomaly++;   // came but never signed out
            JSONObject o = new JSONObject();
            o.put("turnout", turnout);
            o.put("absent", Math.max(0, total - turnout));
            o.put("anomaly_person", anomaly);
            o.put("total_staff", total);
            return ok(o);
        });

        // ---- work logs ----
        s.route("POST api/logwork_detail", r -> {
            String projectid = cond(r.body.getJSONObject("query").getString("projectid"));
            String type = r.body.getString("type");
            JSONObject me = AccountApi.byToken(s, r);
            List<JSONObject> rows = s.where("logs", l -> same(l.get("projectid"), projectid) && (
                    "1".equals(type) ? "0".equals(l.getString("statue"))
                    : "2".equals(type) ? "1".equals(l.getString("statue"))
                    : me != null && me.getString("account").equals(l.getString("submit_user"))));
            rows.sort(Comparator.comparing((JSONObject l) -> l.getString("time")).thenComparing(l -> l.getInteger("id")).reversed());
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject l : rows) out.add(idAsText(l));
            return ok(StubServer.rows(out));
        });
        s.route("POST api/log/logwork", r -> {
            JSONObject me = AccountApi.byToken(s, r);
            if (me == null) return fail("请先登录");
            String projectid = r.fields.get("projectid");
            JSONObject project = project(s, projectid);
            if (project == null) return fail("项目不存在");
            boolean manager = isManager(s, project, me.getString("account"));
            JSONObject l = new JSONObject();
            l.put("projectid", project.getInteger("id"));
            l.put("type", r.fields.get("type"));
            l.put("content", r.fields.get("content"));
            l.put("img", String.join(",", saved(s, r, new ArrayList<>())));
            l.put("time", now());
            l.put("user_name", me.getString("name"));
            l.put("userimg", me.getString("img"));
            l.put("verifier", "");
            l.put("reviewTime", "");
            l.put("comment", "");
            l.put("statue", manager ? "1" : "0");    // a manager's own log needs no review
            l.put("proname", project.getString("name"));
            l.put("create_user", project.getString("create_user"));
            l.put("submit_user", me.getString("account"));
            s.insert("logs", l);
            if (!manager) {
                SocialApi.message(s, project.getString("create_user"), me, 1, project.get("id"), project.getString("name"),
                        l.getString("content"), "{\"logid\":\"" + l.get("id") + "\"}");
            }
            return ok(idAsText(l));
        });
        s.route("PUT api/log/logwork", r -> {
            boolean json = r.fields.isEmpty();
            JSONObject data = json ? r.body.getJSONObject("data") : new JSONObject(new HashMap<>(r.fields));
            String id = json ? cond(r.body.getJSONObject("query").getString("id")) : r.fields.get("id");
            JSONObject l = log(s, id);
            if (l == null) return fail("日志不存在");
            // "img" keeps the pictures still shown; a new picture is named there by its local path, replaced here
            // by the address of the uploaded file of that name.
            List<String> img = new ArrayList<>();
            for (String p : Objects.toString(data.getString("img"), "").split(",")) if (!p.isEmpty()) img.add(p);
            l.put("img", String.join(",", json ? img : saved(s, r, img)));
            l.put("type", data.getString("type"));
            l.put("content", data.getString("content"));
            JSONObject project = project(s, l.getString("projectid"));
            if (project != null && !isManager(s, project, l.getString("submit_user"))) {
                l.put("statue", "0");    // changed by its writer: back for review
                l.put("verifier", "");
                l.put("reviewTime", "");
                l.put("comment", "");
            }
            return ok(idAsText(l));
        });
        s.route("DELETE api/log/logwork", r -> {
            JSONObject l = log(s, r.query.get("id"));
            if (l == null) return fail("日志不存在");
            s.delete("logs", x -> x == l);
            return ok("");
        });
        s.route("POST api/logwork_audit", r -> {
            JSONObject l = log(s, r.query.get("id"));
            if (l == null) return fail("日志不存在");
            if (!"0".equals(l.getString("statue"))) return fail("该日志已审核");
            int statue = r.body.getIntValue("statue");
            if (statue != 1 && statue != 2) return fail("审核结果有误");
            JSONObject reviewer = AccountApi.byToken(s, r);
            if (reviewer == null) reviewer = AccountApi.user(s, r.body.getString("create_user"));
            if (reviewer == null) return fail("审核人不存在");
            l.put("statue", String.valueOf(statue));
            l.put("verifier", reviewer.getString("name"));
            l.put("reviewTime", now());
            l.put("comment", Objects.toString(r.body.getString("comment"), ""));
            SocialApi.message(s, l.getString("submit_user"), reviewer, statue == 1 ? 2 : 3, l.get("projectid"),
                    l.getString("proname"), l.getString("comment"), "{\"logid\":\"" + l.get("id") + "\"}");
            return ok("");
        });
    }

    /** True when the account created the project or was given its management in "shares". */
    public static boolean isManager(StubServer s, JSONObject project, String account) {
        if (account == null) return false;
        if (account.equals(project.getString("create_user"))) return true;
        return s.first("shares", x -> same(x.get("projectid"), project.get("id")) && account.equals(x.getString("account"))
                && x.getIntValue("manage") == 1) != null;
    }

    static List<JSONObject> people(StubServer s, String projectid) {
        return s.where("personnel", p -> same(p.get("projectid"), projectid));
    }

    static List<String> photos(JSONObject person) {
        String img = person.getString("img");
        List<String> out = new ArrayList<>();
        if (img != null && img.startsWith("[")) for (Object o : JSON.parseArray(img)) out.add(String.valueOf(o));
        return out;
    }

    static JSONObject project(StubServer s, String id) {
        return s.first("projects", p -> same(p.get("id"), id));
    }

    static JSONObject log(StubServer s, String id) {
        return s.first("logs", l -> same(l.get("id"), id));
    }

    /** Saves the uploaded "file" parts; a part whose name ends an entry of keep replaces it, the others are added. */
    static List<String> saved(StubServer s, StubServer.Request r, List<String> keep) {
        List<byte[]> files = r.files.getOrDefault("file", new ArrayList<>());
        Set<Integer> placed = new HashSet<>();
        for (int i = 0; i < files.size(); i++) {
            String name = r.fileNames.get("file").get(i), url = s.saveFile(files.get(i), name);
            int at = -1;
            for (int k = 0; k < keep.size() && at < 0; k++) if (keep.get(k).endsWith("/" + name) && !placed.contains(k)) at = k;
            if (at < 0) keep.add(url); else keep.set(at, url);
            placed.add(at < 0 ? keep.size() - 1 : at);
        }
        return keep;
    }

    static JSONObject idAsText(JSONObject row) {
        JSONObject v = (JSONObject) row.clone();
        v.put("id", String.valueOf(row.get("id")));
        if (row.containsKey("projectid")) v.put("projectid", String.valueOf(row.get("projectid")));
        return v;
    }

    static boolean same(Object a, Object b) {
        return a != null && b != null && String.valueOf(a).equals(String.valueOf(b));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
