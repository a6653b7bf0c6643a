// The stub server's projects: lists, detail, create/edit/delete, the QR join, sharing and device permissions,
// personnel enrolment and the attendance lists. Face matching is outside: enrolment only keeps the three photos.
// A project's QR image is a plain PNG made here that carries the QR text in a tEXt chunk ("qr"); the text is
// also kept in the project as code_text (what the scanner stand-in returns):
// {"flag":"zd","type":"1","interface":"/api/project_join?projectid=<id>"}.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import static server.StubServer.cond;
import static server.StubServer.fail;
import static server.StubServer.ok;

/**
 * Registers handlers on the StubServer for the "projects", "shares", "permissions" and "personnel"
 * tables, matching ids as text through same(). Project replies go through view(), which clones the
 * row and adds text ids, the device, personnel and log counts, and the first sharer flagged manage
 * 1. Joining and sharing both go through addShare(), which inserts a share with manage 0 and
 * messages the new sharer. Deleting a project also drops its shares and permissions. Assigning
 * permissions replaces a sharer's camera and car rows.
 */
public class ProjectApi {
    public static final String JOIN_PATH = "api/project_join";

    static void register(StubServer s) {
        s.route("POST api/project_list/view_project_count", r -> {
            String user = r.body.getJSONObject("query").getString("userid");
            JSONObject info = list(s, s.where("projects", p -> user.equals(p.getString("create_user"))));
            info.put("records2", shared(s, user).size());
            return ok(info);
        });
        s.route("POST api/project_list/view_share_project_count", r ->
                ok(list(s, shared(s, r.body.getJSONObject("query").getString("userid")))));
        s.route("POST api/project_detail", r -> {
            JSONObject p = project(s, r.body.get("projectid"));
            return p == null ? fail("项目不存在") : ok(view(s, p));
        });
        s.route("POST api/add_project", r -> {
            JSONObject u = AccountApi.byToken(s, r);
            if (u == null) return fail("请先登录");
            return ok(view(s, addProject(s, u, r.fields.get("name"), r.fields.get("des"), r.fields.get("pos"),
                    r.files.containsKey("file") ? s.saveFile(r.files.get("file").get(0), r.fileNames.get("file").get(0)) : "")));
        });
        s.route("POST api/upload_image/project", r -> {
            boolean json = r.fields.isEmpty();
            JSONObject p = project(s, json ? cond(r.body.getJSONObject("query").get("id")) : r.fields.get("id"));
            if (p == null) return fail("项目不存在");
            if (json) {
                p.putAll(r.body.getJSONObject("data"));
            } else {
                p.put("name", r.fields.get("name"));
                p.put("content", r.fields.get("des"));
                p.put("pos", r.fields.get("pos"));
                if (r.files.containsKey("file")) p.put("img", s.saveFile(r.files.get("file").get(0), r.fileNames.get("file").get(0)));
            }
            return ok(view(s, p));
        });
        s.route("DELETE api/project_delete", r -> {
            String id = r.body.getString("id");
            if (project(s, id) == null) return fail("项目不存在");
            s.delete("projects", p -> same(p.get("id"), id));
            s.delete("shares", x -> same(x.get("projectid"), id));
            s.delete("permissions", x -> same(x.get("projectid"), id));
            return ok("");
        });
        s.route("GET " + JOIN_PATH, r -> {
            JSONObject u = AccountApi.byToken(s, r);
            JSONObject p = project(s, r.query.get("projectid"));
            if (u == null) return fail("请先登录");
            if (p == null) return fail("项目不存在");
            String account = u.getString("account");
            if (account.equals(p.getString("create_user"))) return fail("不能加入自己创建的项目");
            if (share(s, p.get("id"), account) != null) return fail("您已加入该项目");
            addShare(s, p, account);
            return ok("");
        });

        // ---- sharing ----
        s.route("POST api/shared_list", r -> {
            JSONObject p = project(s, r.body.getJSONObject("query").get("projectid"));
            List<JSONObject> rows = new ArrayList<>();
            if (p != null) for (JSONObject sh : s.where("shares", x -> same(x.get("projectid"), p.get("id")))) {
                rows.add(person(s, p.getString("create_user"), sh.getString("account")));
            }
            return ok(StubServer.rows(rows));
        });
        s.route("POST api/friends_list", r -> {
            // The request names no user: these are the friends of the project's creator who do not share it yet.
            JSONObject p = project(s, r.body.get("projectid"));
            if (p == null) return fail("项目不存在");
            String creator = p.getString("create_user");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject f : s.where("friends", x -> creator.equals(x.getString("my_account")))) {
                if (share(s, p.get("id"), f.getString("my_friend")) == null) rows.add(person(s, creator, f.getString("my_friend")));
            }
            return ok(StubServer.rows(rows));
        });
        s.route("POST api/shared_add", r -> {
            JSONObject p = project(s, r.body.get("projectid"));
            if (p == null) return fail("项目不存在");
            for (Object o : r.body.getJSONArray("accountArr")) {
                String account = ((JSONObject) o).getString("account");
                if (share(s, p.get("id"), account) == null && !account.equals(p.getString("create_user"))) addShare(s, p, account);
            }
            return ok("");
        });
        s.route("POST api/unshared", r -> {
            JSONObject p = project(s, r.body.get("projectid"));
            if (p == null) return fail("项目不存在");
            for (Object o : r.body.getJSONArray("user")) {
                String account = ((JSONObject) o).getString("account");
                if (share(s, p.get("id"), account) == null) continue;
                s.delete("shares", x -> same(x.get("projectid"), p.get("id")) && account.equals(x.getString("account")));
                s.delete("permissions", x -> same(x.get("projectid"), p.get("id")) && account.equals(x.getString("account")));
                SocialApi.message(s, account, AccountApi.user(s, p.getString("create_user")), 5, p.get("id"), p.getString("name"),
                        "取消了项目“" + p.getString("name") + "”的共享", "");
            }
            return ok("");
        });
        s.route("POST api/query_permission", r -> {
            JSONObject p = project(s, r.body.get("projectid"));
            if (p == null) return fail("项目不存在");
            JSONArray users = JSON.parseArray(r.body.getString("user"));
            String one = users.size() == 1 ? users.getJSONObject(0).getString("account") : null;
            JSONObject sh = one == null ? null : share(s, p.get("id"), one);
            JSONObject info = new JSONObject();
            JSONArray cameras = new JSONArray(), cars = new JSONArray();
            for (JSONObject c : s.where("cameras", x -> same(x.get("projectid"), p.get("id")))) {
                JSONObject v = device(s, p, one, "camera", c.getString("deviceid"));
                v.put("pos", c.getString("name"));
                cameras.add(v);
            }
            for (JSONObject c : s.where("cars", x -> same(x.get("projectid"), p.get("id")))) {
                JSONObject v = device(s, p, one, "car", c.getString("deviceid"));
                v.put("name", c.getString("name"));
                v.put("car_num", c.getString("car_num"));
                cars.add(v);
            }
            info.put("camera", cameras);
            info.put("car", cars);
            info.put("manage", sh == null ? "0" : String.valueOf(sh.getIntValue("manage")));
            return ok(info);
        });
        s.route("POST api/assign_permessions", r -> {
            JSONObject p = project(s, r.body.get("projectid"));
            if (p == null) return fail("项目不存在");
            for (Object o : JSON.parseArray(r.body.getString("user"))) {
                String account = ((JSONObject) o).getString("account");
                JSONObject sh = share(s, p.get("id"), account);
                if (sh == null) return fail("该用户未共享此项目");
                sh.put("manage", r.body.getIntValue("manage"));
                s.delete("permissions", x -> same(x.get("projectid"), p.get("id")) && account.equals(x.getString("account")));
                for (String kind : new String[]{"camera", "car"}) {
                    for (Object deviceid : r.body.getJSONArray(kind)) {
                        JSONObject pm = new JSONObject();
                        pm.put("projectid", p.get("id"));
                        pm.put("account", account);
                        pm.put("kind", kind);
                        pm.put("deviceid", String.valueOf(deviceid));
                        s.insert("permissions", pm);
                    }
                }
            }
            return ok("");
        });

        // ---- personnel and attendance ----
        s.route("POST api/power_entering/train", r -> {
            List<byte[]> photos = r.files.getOrDefault("file", new ArrayList<>());
            if (photos.size() != 3) return fail("请上传三张人脸照片");
            JSONArray img = new JSONArray();
            for (int i = 0; i < 3; i++) img.add(s.saveFile(photos.get(i), r.fileNames.get("file").get(i)));
            JSONObject row = new JSONObject();
            row.put("name", r.fields.get("name"));
            row.put("tele", r.fields.get("tele"));
            row.put("position", r.fields.get("position"));
            row.put("projectid", r.fields.get("projectid"));
            row.put("img", img.toJSONString());
            row.put("time", now("yyyy-MM-dd HH:mm:ss"));
            return ok(s.insert("personnel", row));
        });
        s.route("POST api/put_train/train", r -> {
            JSONObject row = s.first("personnel", x -> same(x.get("id"), r.query.get("id")));
            if (row == null) return fail("人员不存在");
            for (String k : new String[]{"name", "tele", "position"}) row.put(k, r.body.getString(k));
            return ok(row);
        });
        s.route("POST api/power_select_train", r -> {
            Object projectid = r.body.get("projectid");
            String key = r.body.getString("key") == null ? "" : r.body.getString("key");
            JSONArray info = new JSONArray();
            for (JSONObject person : s.where("personnel", x -> same(x.get("projectid"), projectid))) {
                if (r.body.getIntValue("type") == 3) {
                    if (!same(person.get("id"), r.body.get("sign"))) continue;
                    String month = String.format("%04d-%02d", r.body.getIntValue("year"), r.body.getIntValue("month"));
                    TreeMap<String, List<String>> days = new TreeMap<>();
                    for (String t : clocks(s, person, month)) days.computeIfAbsent(t.substring(0, 10), d -> new ArrayList<>()).add(t);
                    for (List<String> day : days.values()) info.add(attendRow(person, day));
                    if (days.isEmpty()) info.add(attendRow(person, new ArrayList<>())); // the person, no days
                } else if (person.getString("name").contains(key) || person.getString("tele").contains(key)) {
                    info.add(attendRow(person, clocks(s, person, r.body.getString("startime"))));
                }
            }
            JSONObject reply = ok(info);
            reply.put("manage", 0); // read and dropped by the app
            return reply;
        });
    }

    /** Creates a project of the user, with its QR image; returns the stored row. */
    public static JSONObject addProject(StubServer s, JSONObject user, String name, String content, String pos, String img) throws Exception {
        JSONObject p = new JSONObject();
        p.put("name", name);
        p.put("content", content);
        p.put("pos", pos);
        p.put("img", img);
        p.put("create_user", user.getString("account"));
        p.put("create_user_name", user.getString("name"));
        p.put("create_user_tele", user.getString("telephone"));
        p.put("status", "1");
        p.put("time", now("yyyy-MM-dd HH:mm:ss"));
        s.insert("projects", p);
        JSONObject code = new JSONObject(true);
        code.put("flag", "zd");
        code.put("type", "1");
        code.put("interface", "/" + JOIN_PATH + "?projectid=" + p.get("id"));
        p.put("code_text", code.toJSONString());
        p.put("code_img", s.saveFile(png(p.getString("code_text")), "qrcode.png"));
        return p;
    }

    static JSONObject project(StubServer s, Object id) {
        return id == null ? null : s.first("projects", p -> same(p.get("id"), id));
    }

    static JSONObject share(StubServer s, Object projectid, String account) {
        return s.first("shares", x -> same(x.get("projectid"), projectid) && account.equals(x.getString("account")));
    }

    static List<JSONObject> shared(StubServer s, String account) {
        return s.where("projects", p -> share(s, p.get("id"), account) != null);
    }

    static void addShare(StubServer s, JSONObject p, String account) {
        JSONObject sh = new JSONObject();
        sh.put("projectid", p.get("id"));
        sh.put("account", account);
        sh.put("manage", 0);
        sh.put("time", now("yyyy-MM-dd HH:mm:ss"));
        s.insert("shares", sh);
        SocialApi.message(s, account, AccountApi.user(s, p.getString("create_user")), 4, p.get("id"), p.getString("name"),
                "与您共享了项目“" + p.getString("name") + "”", "");
    }

    static boolean same(Object a, Object b) {
        return a != null && b != null && String.valueOf(a).equals(String.valueOf(b));
    }

    static String now(String format) {
        return new SimpleDateFormat(format).format(new Date());
    }

    static JSONObject list(StubServer s, List<JSONObject> projects) {
        List<JSONObject> rows = new ArrayList<>();
        for (int i = projects.size() - 1; i >= 0; i--) rows.add(view(s, projects.get(i)));
        return StubServer.rows(rows);
    }

    /** The project as the screens read it: ids as text, counts, and the manager (ifmanager "0" when none). */
    static JSONObject view(StubServer s, JSONObject p) {
        JSONObject v = (JSONObject) p.clone();
        Object id = p.get("id");
        v.put("id", String.valueOf(id));
        v.put("projectid", String.valueOf(id));
        v.put("device_count1", String.valueOf(s.where("cameras", x -> same(x.get("projectid"), id)).size()));
        v.put("device_count2", String.valueOf(s.where("cars", x -> same(x.get("projectid"), id)).size()));
        v.put("train_count", String.valueOf(s.where("personnel", x -> same(x.get("projectid"), id)).size()));
        v.put("count_logwork", String.valueOf(s.where("logs", x -> same(x.get("projectid"), id)).size()));
        JSONObject m = s.first("shares", x -> same(x.get("projectid"), id) && x.getIntValue("manage") == 1);
        JSONObject mu = m == null ? null : AccountApi.user(s, m.getString("account"));
        v.put("ifmanager", mu == null ? "0" : mu.getString("account"));
        v.put("ifname", mu == null ? "0" : mu.getString("name"));
        v.put("iftelephone", mu == null ? "" : mu.getString("telephone"));
        return v;
    }

    /** A user as the friend and share lists show them, with the remark the viewer gave them. */
    static JSONObject person(StubServer s, String viewer, String account) {
        JSONObject u = AccountApi.user(s, account);
        JSONObject f = s.first("friends", x -> viewer.equals(x.getString("my_account")) && account.equals(x.getString("my_friend")));
        JSONObject v = new JSONObject();
        v.put("account", account);
        v.put("name", u == null ? account : u.getString("name"));
        v.put("img", u == null ? "" : u.getString("img"));
        v.put("remark", f == null ? "" : f.getString("remark"));
        return v;
    }

    static JSONObject device(StubServer s, JSONObject p, String account, String kind, String deviceid) {
        JSONObject v = new JSONObject();
        v.put("deviceid", deviceid);
        v.put("power", account != null && s.first("permissions", x -> same(x.get("projectid"), p.get("id"))
                && account.equals(x.getString("account")) && kind.equals(x.getString("kind")) && deviceid.equals(x.getString("deviceid"))) != null ? 1 : 0);
        return v;
    }

    /** The person's clock-in times ("yyyy-MM-dd HH:mm:ss") that start with the prefix (a day or a month), in order. */
    static List<String> clocks(StubServer s, JSONObject person, String prefix) {
        List<String> times = new ArrayList<>();
        for (JSONObject a : s.where("attendance", x -> same(x.get("personnelid"), person.get("id")))) {
            if (a.getString("time").startsWith(prefix)) times.add(a.getString("time"));
        }
        times.sort(null);
        return times;
    }

    /** One person's day: clock empty when absent; the first and last clock-in. */
    static JSONObject attendRow(JSONObject person, List<String> times) {
        JSONObject v = new JSONObject();
        for (String k : new String[]{"name", "position", "img", "tele", "time"}) v.put(k, person.get(k));
        v.put("projectid", String.valueOf(person.get("projectid")));
        v.put("sign", String.valueOf(person.get("id")));
        v.put("clock", times.isEmpty() ? "" : times.get(0));
        v.put("min_time", times.isEmpty() ? "" : times.get(0));
        v.put("max_time", times.isEmpty() ? "" : times.get(times.size() - 1));
        return v;
    }

    /** A plain white 64x64 PNG that carries the text in a tEXt chunk with the keyword "qr". */
    static byte[] png(String text) {
        int w = 64;
        byte[] raw = new byte[w * (w + 1)];
        Arrays.fill(raw, (byte) 0xFF);
        for (int y = 0; y < w; y++) raw[y * (w + 1)] = 0;
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        byte[] buf = new byte[8192];
        int n = d.deflate(buf);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(w).put(new byte[]{8, 0, 0, 0, 0}).array());
        chunk(out, "tEXt", ("qr\0" + text).getBytes(StandardCharsets.ISO_8859_1));
        chunk(out, "IDAT", Arrays.copyOf(buf, n));
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        ByteBuffer b = ByteBuffer.allocate(12 + data.length);
        b.putInt(data.length).put(type.getBytes(StandardCharsets.ISO_8859_1)).put(data);
        CRC32 crc = new CRC32();
        crc.update(b.array(), 4, 4 + data.length);
        b.putInt((int) crc.getValue());
        out.write(b.array(), 0, b.capacity());
    }
}
