// The stub server's vehicles: list pages and status counts (websocket), add/edit/delete, driver, live position,
// day track, oil and mileage. The vehicles' GPS boxes are outside: what a box would report is kept in the
// "car_records" table (carid, time "yyyy-MM-dd HH:mm:ss", latitude, longitude, oil = tank reading in L,
// mileage = odometer in km); tests insert rows there as the box would.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;
import java.util.function.Predicate;

import static server.StubServer.fail;
import static server.StubServer.ok;
import static server.StubServer.rows;

public class CarApi {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final String[] FIELDS = {"sub_type", "name", "car_num", "oil_num", "oil_shape", "capacity", "height", "deviceid"};

    static void register(StubServer s) {
        s.ws(11, (c, m) -> {
            JSONObject counts = new JSONObject();
            counts.put("online", inProject(s, m, 1).size());
            counts.put("stop", inProject(s, m, 0).size());
            counts.put("offline", inProject(s, m, 3).size());
            return ok(counts);
        });
        s.ws(13, (c, m) -> {
            boolean filter = m.getIntValue("mark") == 2;
            int sub = m.getIntValue("sub_type"), state = m.getIntValue("car_state");
            List<JSONObject> all = s.where("cars", car -> m.getString("projectid").equals(car.getString("projectid"))
                    && (!filter || sub == -1 || car.getIntValue("sub_type") == sub)
                    && (!filter || state == -1 || car.getIntValue("car_state") == state));
            JSONObject page = m.getJSONObject("page");
            int size = page.getIntValue("rows"), from = Math.min(all.size(), (page.getIntValue("page") - 1) * size);
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject car : all.subList(from, Math.min(all.size(), from + size))) out.add(view(s, car));
            JSONObject info = rows(out);
            info.put("records", all.size());
            return ok(info);
        });
        s.ws(12, (c, m) -> {
            JSONObject car = car(s, m.getIntValue("carid"));
            if (car == null) return fail("车辆不存在");
            JSONObject info = track(s, car.getIntValue("id"), LocalDate.now().toString());
            for (String k : new String[]{"car_state", "driver_name", "driver_img"}) info.put(k, car.get(k));
            return ok(info);
        });

        s.route("POST api/car/device", r -> {
            JSONObject data = JSON.parseObject(r.fields.get("data"));
            JSONObject project = s.first("projects", p -> p.getIntValue("id") == data.getIntValue("projectid"));
            if (project == null) return fail("项目不存在");
            if (s.first("cars", car -> data.getString("deviceid").equals(car.getString("deviceid"))) != null) return fail("序列号已存在");
            JSONObject car = new JSONObject();
            car.put("projectid", data.getString("projectid"));
            car.put("create_user", project.getString("create_user"));
            car.put("car_state", 3);
            car.put("time", LocalDateTime.now().format(TIME));
            set(s, car, data, r);
            s.insert("cars", car);
            JSONObject info = new JSONObject();
            info.put("id", car.getIntValue("id"));
            return ok(info);
        });
        s.route("PUT api/car/device", r -> {
            JSONObject car = car(s, JSON.parseObject(r.fields.get("query")).getIntValue("id"));
            if (car == null) return fail("车辆不存在");
            set(s, car, JSON.parseObject(r.fields.get("data")), r);
            return ok(new JSONObject());
        });
        s.route("POST no_page/car", r -> {
            JSONObject car = car(s, Integer.parseInt(StubServer.cond(r.body.getJSONObject("query").get("id"))));
            List<JSONObject> out = new ArrayList<>();
            if (car != null) out.add(view(s, car));
            return ok(rows(out));
        });
        s.route("POST api/car_details", r -> {
            JSONObject car = car(s, r.body.getIntValue("carid"));
            return car == null ? fail("车辆不存在") : ok(view(s, car));
        });
        s.route("POST api/car_delete", r -> {
            int id = r.body.getJSONObject("query").getIntValue("id");
            if (car(s, id) == null) return fail("车辆不存在");
            s.delete("cars", car -> car.getIntValue("id") == id);
            s.delete("car_records", rec -> rec.getIntValue("carid") == id);
            return ok(new JSONObject());
        });
        s.route("POST api/car_bind_driver", r -> {
            JSONObject car = car(s, r.body.getIntValue("id"));
            if (car == null) return fail("车辆不存在");
            boolean unbind = r.body.getIntValue("type") == 3;
            car.put("driver_name", unbind ? null : r.body.getString("driver_name"));
            car.put("driver_phone", unbind ? null : r.body.getString("driver_phone"));
            return ok(new JSONObject());
        });

        s.route("POST api/car_fuelAndMileage", r -> {
            String from = day(r.body.getString("startime"));
            String to = r.body.getIntValue("time") == 2 ? day(r.body.getString("endingtime")) : from;
            double[] sum = new double[2];
            for (JSONObject car : s.where("cars", car -> r.body.getString("projectid").equals(car.getString("projectid")))) {
                for (double[] d : days(s, car.getIntValue("id"), from, to).values()) {
                    sum[0] += d[0];
                    sum[1] += d[1];
                }
            }
            return ok(usage(sum));
        });
        s.route("POST api/car_oil_mile", r -> {
            int carid = r.body.getIntValue("carid");
            JSONObject info = new JSONObject();
            if (r.body.getIntValue("type") == 2) {
                double[] sum = new double[2];
                for (double[] d : days(s, carid, day(r.body.getString("starttime")), day(r.body.getString("endtime"))).values()) {
                    sum[0] += d[0];
                    sum[1] += d[1];
                }
                info.put("time_period", usage(sum));
                return ok(info);
            }
            JSONArray dayList = new JSONArray(), monthList = new JSONArray();
            TreeMap<String, double[]> months = new TreeMap<>();
            days(s, carid, "0000-00-00", day(r.body.getString("endtime"))).forEach((d, u) -> {
                JSONObject o = usage(u);
                o.put("day", d);
                dayList.add(o);
                double[] m = months.computeIfAbsent(d.substring(0, 7), k -> new double[2]);
                m[0] += u[0];
                m[1] += u[1];
            });
            months.forEach((m, u) -> {
                JSONObject o = usage(u);
                o.put("month", m);
                monthList.add(o);
            });
            info.put("day", dayList);
            info.put("month", monthList);
            return ok(info);
        });
        s.route("POST api/car_statistic", r -> {
            String projectid = r.body.getJSONObject("query").getString("projectid");
            JSONObject page = r.body.getJSONObject("page");
            List<JSONObject> all = s.where("cars", car -> projectid.equals(car.getString("projectid")));
            int size = page.getIntValue("rows"), from = Math.min(all.size(), (page.getIntValue("page") - 1) * size);
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject car : all.subList(from, Math.min(all.size(), from + size))) {
                double[] sum = new double[2];
                for (double[] d : days(s, car.getIntValue("id"), "0000-00-00", "9999-99-99").values()) {
                    sum[0] += d[0];
                    sum[1] += d[1];
                }
                JSONObject row = usage(sum);
                row.put("name", car.getString("name"));
                row.put("car_num", car.getString("car_num"));
                out.add(row);
            }
            return ok(rows(out));
        });
        s.route("POST api/day_track_map1", r -> car(s, r.body.getIntValue("carid")) == null ? fail("车辆不存在")
                : ok(track(s, r.body.getIntValue("carid"), day(r.body.getString("time")))));
    }

    static JSONObject car(StubServer s, int id) {
        return s.first("cars", car -> car.getIntValue("id") == id);
    }

    static List<JSONObject> inProject(StubServer s, JSONObject m, int state) {
        return s.where("cars", car -> m.getString("projectid").equals(car.getString("projectid")) && car.getIntValue("car_state") == state);
    }

    /** The car as the app reads it: its position is the last one its box reported. */
    static JSONObject view(StubServer s, JSONObject car) {
        JSONObject v = (JSONObject) car.clone();
        List<JSONObject> recs = records(s, car.getIntValue("id"), rec -> true);
        if (!recs.isEmpty()) {
            v.put("bd_latitude", recs.get(recs.size() - 1).getString("latitude"));
            v.put("bd_longitude", recs.get(recs.size() - 1).getString("longitude"));
        }
        return v;
    }

    /** Takes the form's fields and its photo, if one came. */
    static void set(StubServer s, JSONObject car, JSONObject data, StubServer.Request r) {
        for (String k : FIELDS) car.put(k, data.get(k));
        if (r.files.containsKey("photos")) car.put("img", s.saveFile(r.files.get("photos").get(0), r.fileNames.get("photos").get(0)));
    }

    /** "2026-3-5" or "2026-03-05" as yyyy-MM-dd. */
    static String day(String d) {
        return LocalDate.parse(d.trim(), DateTimeFormatter.ofPattern("y-M-d")).toString();
    }

    static List<JSONObject> records(StubServer s, int carid, Predicate<JSONObject> p) {
        List<JSONObject> out = s.where("car_records", rec -> rec.getIntValue("carid") == carid && p.test(rec));
        out.sort((a, b) -> a.getString("time").compareTo(b.getString("time")));
        return out;
    }

    /** Oil used and km driven per day (yyyy-MM-dd) from the day's first and last reports, for days in [from, to]. */
    static TreeMap<String, double[]> days(StubServer s, int carid, String from, String to) {
        TreeMap<String, double[]> out = new TreeMap<>();
        TreeMap<String, List<JSONObject>> byDay = new TreeMap<>();
        for (JSONObject rec : records(s, carid, rec -> true)) {
            String d = rec.getString("time").substring(0, 10);
            if (d.compareTo(from) >= 0 && d.compareTo(to) <= 0) byDay.computeIfAbsent(d, k -> new ArrayList<>()).add(rec);
        }
        byDay.forEach((d, recs) -> out.put(d, new double[]{
                recs.get(0).getDoubleValue("oil") - recs.get(recs.size() - 1).getDoubleValue("oil"),
                recs.get(recs.size() - 1).getDoubleValue("mileage") - recs.get(0).getDoubleValue("mileage")}));
        return out;
    }

    static JSONObject usage(double[] oilKm) {
        JSONObject o = new JSONObject();
        o.put("workoil", String.format(Locale.US, "%.1f", oilKm[0]));
        o.put("workkm", String.format(Locale.US, "%.1f", oilKm[1]));
        return o;
    }

    /** A day's route, readings and stops (two or more reports in a row at one point). */
    static JSONObject track(StubServer s, int carid, String day) {
        List<JSONObject> recs = records(s, carid, rec -> rec.getString("time").startsWith(day));
        JSONArray lat = new JSONArray(), lng = new JSONArray(), stops = new JSONArray();
        double stopMinutes = 0;
        for (int i = 0; i < recs.size(); i++) {
            JSONObject rec = recs.get(i);
            lat.add(rec.getString("latitude"));
            lng.add(rec.getString("longitude"));
            int j = i;
            while (j + 1 < recs.size() && samePlace(recs.get(j + 1), rec)) j++;
            if (j > i) {
                double minutes = minutes(rec, recs.get(j));
                stopMinutes += minutes;
                JSONObject stop = new JSONObject();
                stop.put("outagetime", minutes);
                stop.put("latitude", rec.getString("latitude"));
                stop.put("longitude", rec.getString("longitude"));
                stops.add(stop);
                for (int k = i + 1; k <= j; k++) {
                    lat.add(recs.get(k).getString("latitude"));
                    lng.add(recs.get(k).getString("longitude"));
                }
                i = j;
            }
        }
        JSONObject info = new JSONObject();
        info.put("latitude", lat);
        info.put("longitude", lng);
        info.put("outageInfo", stops);
        boolean any = !recs.isEmpty();
        JSONObject first = any ? recs.get(0) : new JSONObject(), last = any ? recs.get(recs.size() - 1) : new JSONObject();
        info.put("oil_str", first.getIntValue("oil"));
        info.put("oil_end", last.getIntValue("oil"));
        info.put("mileage_str", first.getFloatValue("mileage"));
        info.put("mileage_end", last.getFloatValue("mileage"));
        double work = any ? minutes(first, last) - stopMinutes : 0;
        info.put("worktime", String.format(Locale.US, "%.1fh", work / 60));
        return info;
    }

    static boolean samePlace(JSONObject a, JSONObject b) {
        return a.getString("latitude").equals(b.getString("latitude")) && a.getString("longitude").equals(b.getString("longitude"));
    }

    static double minutes(JSONObject a, JSONObject b) {
        return java.time.Duration.between(LocalDateTime.parse(a.getString("time"), TIME), LocalDateTime.parse(b.getString("time"), TIME)).getSeconds() / 60.0;
    }
}
