// The stub server's cameras: the camera list (websocket request type 1), add, edit, unbind, snapshots, time-lapse
// videos, recording slots, and the live stream on port 9066.
// The cameras themselves are outside. What stands for a camera here:
// - its live stream: for the device id asked for, a short clip of H.264 made in code (FRAMES messages at FPS, each
//   one Annex-B access unit SPS + PPS + IDR, 32x32 pixels, every macroblock raw I_PCM, a colour that changes from
//   frame to frame and from camera to camera); then the stream ends;
// - its snapshot: a small PNG made in code in the colour the stream shows at that moment;
// - its time-lapse recordings: record(s, devid, time) is what the camera sends up when a slot has run (the clip of
//   its stream, kept as a file).
// A camera bound here counts as online (status "2"); "0" and "1" are offline.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.java_websocket.WebSocket;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.imageio.ImageIO;

import static server.StubServer.fail;
import static server.StubServer.ok;
import static server.StubServer.rows;

public class CameraApi {
    static final int SIZE = 32, FRAMES = 30, FPS = 15, MAX_SLOTS = 5;

    static void register(StubServer s) {
        s.ws(1, (conn, msg) -> {
            Object projectid = msg.getJSONObject("query").get("projectid");
            return ok(rows(page(s.where("cameras", c -> same(c.get("projectid"), projectid)), msg.getJSONObject("page"))));
        });
        s.route("POST api/add_device/device", r -> {
            JSONObject d = r.body.getJSONObject("data"), c = new JSONObject();
            for (String k : new String[]{"deviceid", "name", "projectid", "d_longitude", "d_latitude"}) c.put(k, d.get(k));
            c.put("status", "2");
            c.put("time", now());
            return ok(s.insert("cameras", c));
        });
        s.route("PUT api/device/device", r -> {
            JSONObject q = r.body.getJSONObject("query");
            JSONObject c = s.first("cameras", row -> same(row.get("id"), q.get("id")) && same(row.get("projectid"), q.get("projectid")));
            if (c == null) return fail("该摄像头不存在");
            if (r.body.getIntValue("type") == 2) {
                s.delete("cameras", row -> row == c);
                return ok("");
            }
            JSONObject d = r.body.getJSONObject("data");
            for (String k : new String[]{"deviceid", "name", "d_longitude", "d_latitude"}) c.put(k, d.get(k));
            return ok(c);
        });
        s.route("POST api/camera/device_pic", r -> {
            JSONObject c = s.first("cameras", row -> same(row.get("id"), r.body.getJSONObject("query").get("id")));
            if (c == null) return fail("该摄像头不存在");
            long t = System.currentTimeMillis();
            JSONObject p = new JSONObject();
            p.put("devid", c.get("id"));
            p.put("deviceid", c.get("deviceid"));
            p.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t)));
            p.put("url", s.saveFile(picture(c.getString("deviceid"), (int) (t * FPS / 1000)), "snapshot.png"));
            return ok(s.insert("snapshots", p));
        });
        // {"list":{"yyyy-MM-dd":[pictures of that day]}} for one page of the pictures, newest first
        s.route("POST api/camera/device_images", r -> {
            Object devid = r.body.getJSONObject("query").get("devid");
            List<JSONObject> shots = s.where("snapshots", p -> same(p.get("devid"), devid));
            shots.sort(Comparator.comparing((JSONObject p) -> p.getString("time")).reversed());
            JSONObject list = new JSONObject(true);
            for (JSONObject p : page(shots, r.body.getJSONObject("page"))) {
                ((JSONArray) list.computeIfAbsent(p.getString("time").substring(0, 10), k -> new JSONArray())).add(p);
            }
            JSONObject info = new JSONObject();
            info.put("list", list);
            info.put("records", shots.size());
            return ok(info);
        });
        s.route("POST no_page/view_videos_video_record", r -> {
            List<JSONObject> videos = s.where("videos", v -> same(v.get("devid"), r.body.getJSONObject("query").get("devid")));
            JSONObject order = r.body.getJSONObject("order_role");
            if (order != null) {
                Comparator<JSONObject> by = Comparator.comparing(v -> v.getString(order.getString("sidx")),
                        Comparator.nullsFirst(Comparator.comparing((String x) -> x.length()).thenComparing(x -> x)));
                videos.sort("desc".equals(order.getString("sord")) ? by.reversed() : by);
            }
            return ok(rows(videos));
        });
        // recording slots are kept per camera ("userid" is sent with the list but not with an added slot)
        s.route("POST no_page/video_record", r -> ok(rows(slots(s, r.body.getJSONObject("query").get("devid")))));
        s.route("POST api/make_video", r -> {
            JSONObject d = r.body.getJSONObject("data"), slot = new JSONObject();
            if (slots(s, d.get("devid")).size() >= MAX_SLOTS) return fail("你已添加5个时间段了");
            for (String k : new String[]{"devid", "starttime", "endtime"}) slot.put(k, d.get(k));
            return ok(s.insert("video_slots", slot));
        });
        s.route("DELETE data/video_record", r -> {
            String id = StubServer.cond(r.body.getJSONObject("query").get("id"));
            s.delete("video_slots", slot -> same(slot.get("id"), id));
            return ok("");
        });
        s.live = (conn, msg) -> {
            String deviceid = msg.getJSONObject("info").getString("deviceid");
            if (s.first("cameras", c -> same(c.get("deviceid"), deviceid)) == null) return fail("该摄像头不存在");
            Thread t = new Thread(() -> stream(conn, deviceid), "stub-camera-" + deviceid);
            t.setDaemon(true);
            t.start();
            return null;
        };
    }

    /** What the camera sends up when a recording slot has run: its clip, kept as a file, and the video row. */
    public static JSONObject record(StubServer s, Object devid, String time) {
        JSONObject c = s.first("cameras", row -> same(row.get("id"), devid));
        ByteArrayOutputStream clip = new ByteArrayOutputStream();
        for (int n = 0; n < FRAMES; n++) clip.writeBytes(frame(c.getString("deviceid"), n));
        JSONObject v = new JSONObject();
        v.put("devid", devid);
        v.put("time", time);
        v.put("url", s.saveFile(clip.toByteArray(), "video.h264"));
        return s.insert("videos", v);
    }

    private static void stream(WebSocket conn, String deviceid) {
        try {
            for (int n = 0; n < FRAMES && conn.isOpen(); n++) {
                conn.send(frame(deviceid, n));
                Thread.sleep(1000 / FPS);
            }
        } catch (Exception e) {
            // the viewer went away
        }
    }

    private static List<JSONObject> slots(StubServer s, Object devid) {
        return s.where("video_slots", slot -> same(slot.get("devid"), devid));
    }

    private static List<JSONObject> page(List<JSONObject> rows, JSONObject page) {
        if (page == null) return rows;
        int size = page.getIntValue("rows"), from = Math.min(rows.size(), (page.getIntValue("page") - 1) * size);
        return rows.subList(from, Math.min(rows.size(), from + size));
    }

    private static boolean same(Object a, Object b) {
        return a != null && b != null && Objects.equals(String.valueOf(a), String.valueOf(b));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The luma of the camera's picture at frame n. */
    private static int luma(String deviceid, int n) {
        return 40 + Math.floorMod(deviceid.hashCode() + n * 6, 180);
    }

    private static byte[] picture(String deviceid, int n) throws Exception {
        BufferedImage img = new BufferedImage(SIZE, SIZE, BufferedImage.TYPE_INT_RGB);
        int y = luma(deviceid, n);
        for (int i = 0; i < SIZE * SIZE; i++) img.setRGB(i % SIZE, i / SIZE, new Color(y, y, y).getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** Frame n of the camera's stream: one Annex-B access unit (SPS, PPS, IDR slice of I_PCM macroblocks). */
    static byte[] frame(String deviceid, int n) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bits sps = new Bits();
        sps.u(8, 66).u(8, 0xC0).u(8, 10);            // baseline, level 1
        sps.ue(0).ue(0).ue(2).ue(1).u(1, 0);          // sps id, log2_max_frame_num-4, poc type 2, 1 ref, no gaps
        sps.ue(SIZE / 16 - 1).ue(SIZE / 16 - 1);      // width and height in macroblocks - 1
        sps.u(1, 1).u(1, 1).u(1, 0).u(1, 0);          // frames only, direct 8x8, no cropping, no VUI
        nal(out, 0x67, sps);
        Bits pps = new Bits();
        pps.ue(0).ue(0).u(1, 0).u(1, 0).ue(0);        // ids, CAVLC, no field poc, one slice group
        pps.ue(0).ue(0).u(1, 0).u(2, 0);              // ref idx defaults, no weighted prediction
        pps.se(0).se(0).se(0).u(1, 1).u(1, 0).u(1, 0); // qp, qs, chroma offset, deblocking control, ...
        nal(out, 0x68, pps);
        Bits slice = new Bits();
        slice.ue(0).ue(7).ue(0).u(4, 0).ue(n % 2);    // first mb, I slice, pps, frame_num, idr_pic_id
        slice.u(1, 0).u(1, 0).se(0).ue(1);            // ref pic marking, qp delta, deblocking off
        int y = luma(deviceid, n);
        for (int mb = 0; mb < (SIZE / 16) * (SIZE / 16); mb++) {
            slice.ue(25).align();                      // I_PCM, then byte-aligned raw samples
            for (int i = 0; i < 256; i++) slice.u(8, y);
            for (int i = 0; i < 128; i++) slice.u(8, 128);
        }
        nal(out, 0x65, slice);
        return out.toByteArray();
    }

    private static void nal(ByteArrayOutputStream out, int header, Bits rbsp) {
        out.writeBytes(new byte[]{0, 0, 0, 1, (byte) header});
        int zeros = 0;
        for (byte b : rbsp.u(1, 1).align().bytes.toByteArray()) {
            if (zeros >= 2 && (b & 0xFF) <= 3) {
                out.write(3);
                zeros = 0;
            }
            out.write(b);
            zeros = b == 0 ? zeros + 1 : 0;
        }
    }

    /** A bit writer with the exp-Golomb codes of H.264. */
    private static class Bits {
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int cur, n;

        Bits u(int count, int value) {
            for (int i = count - 1; i >= 0; i--) {
                cur = cur << 1 | (value >> i & 1);
                if (++n == 8) {
                    bytes.write(cur);
                    cur = n = 0;
                }
            }
            return this;
        }

        Bits ue(int v) {
            int len = 32 - Integer.numberOfLeadingZeros(v + 1);
            return u(len - 1, 0).u(len, v + 1);
        }

        Bits se(int v) {
            return ue(v > 0 ? 2 * v - 1 : -2 * v);
        }

        Bits align() {
            while (n != 0) u(1, 0);
            return this;
        }
    }
}
