/*
 * Robolectric tests of CameraDetailActivity's pages: the live view, the snapshot gallery and the
 * time-lapse video page with its recording slots. Each test seeds the fake server, opens the
 * detail screen through inherited helpers, selects a tab of R.id.tab, and waits for the page's
 * views or RecyclerView to reach the expected state, since data comes back from the server
 * asynchronously. Tab 1 holds KuaiZhaoFragment's gallery and tab 2 holds DuanShiPinFragment's
 * videos and slots. ZhiBoFragment's live view is used without switching tabs.
 */
package com.zd.bim.scene.camera;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.VideoView;

import com.alibaba.fastjson.JSONObject;
import com.zd.bim.scene.R;
import com.zd.bim.scene.ui.camera.CameraDetailActivity;
import com.zd.bim.scene.ui.camera.VideoPlayActivity;
import com.zd.bim.scene.ui.camera.fragment.DuanShiPinFragment;
import com.zd.bim.scene.ui.camera.fragment.KuaiZhaoFragment;
import com.zd.bim.scene.ui.camera.fragment.ZhiBoFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowVideoView;

import server.CameraApi;

public class CameraMediaTest extends CameraScreens {

    @Test
    public void liveViewFeedsTheCamerasStreamToTheDecoder() {
        List<byte[]> decoded = Collections.synchronizedList(new ArrayList<>());
        // A fake H.264 decoder with 64 KiB input and output buffers copies each input buffer it
        // gets into decoded, so the test sees exactly what the app queued.
        ShadowMediaCodec.addDecoder("video/avc", new ShadowMediaCodec.CodecConfig(64 * 1024, 64 * 1024, (in, out) -> {
            byte[] b = new byte[in.remaining()];
            in.get(b);
            decoded.add(b);
        }));
        CameraDetailActivity detail = openDetail(camera("CAM-1", "大门", "2"));

        // the system makes the surface
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(
                fragment(detail, ZhiBoFragment.class).getView().findViewById(R.id.surfaceview))).getFakeSurfaceHolder();
        // The callbacks are copied first, so a callback that changes the holder's list cannot
        // break the loop.
        for (SurfaceHolder.Callback cb : new ArrayList<>(holder.getCallbacks())) cb.surfaceCreated(holder);
        waitUntil(() -> decoded.size() >= 3);

        // Not only the first buffer: each of the first three must open with the 4-byte Annex B
        // start code and NAL header 0x67.
        for (byte[] frame : decoded.subList(0, 3)) {
            assertArrayEquals(new byte[]{0, 0, 0, 1, 0x67}, Arrays.copyOf(frame, 5)); // SPS first, then PPS and IDR
        }
        click(detail, R.id.iv_back);
        // The back button finishes the screen.
        assertTrue(detail.isFinishing());
    }

    @Test
    public void snapshotIsStoredAndShownInTheGallery() throws Exception {
        JSONObject c = camera("CAM-1", "大门", "2");
        CameraDetailActivity detail = openDetail(c);

        // The snapshot button sits on the live page.
        click(fragment(detail, ZhiBoFragment.class).getView().findViewById(R.id.iv_jietu));
        waitUntil(() -> "截图成功!".equals(toast()));

        // The snapshot record is matched by the camera's id in its devid field.
        JSONObject shot = server.first("snapshots", p -> p.getString("devid").equals(c.getString("id")));
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // Only the yyyy-MM-dd part of the stored time is compared with today.
        assertEquals(today, shot.getString("time").substring(0, 10));
        // The stored file must begin with the PNG signature.
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(server.file(shot.getString("url")), 4));

        RecyclerView gallery = gallery(detail, 2); // reloaded after the snapshot, without a pull
        assertEquals(day(today), header(gallery, 0));
    }

    @Test
    public void snapshotOnATurnedScreenReloadsOnlyItsGallery() {
        List<Throwable> crashes = crashes();
        JSONObject c = camera("CAM-1", "大门", "2");
        // The seeded snapshot gives the gallery one header and one picture, so a count of 2 shows
        // that it loaded.
        snapshot(c, "2024-05-01 09:00:00");
        ActivityController<CameraDetailActivity> screen = Robolectric.buildActivity(CameraDetailActivity.class,
                detailIntent(c)).setup();
        gallery(screen.get(), 2); // the pages have loaded when the screen turns
        View videos = fragment(screen.get(), DuanShiPinFragment.class).getView();
        waitUntil(() -> videos.findViewById(R.id.btn_chose_time).getVisibility() == View.VISIBLE);
        // After the turn, today's snapshot adds a second day, so the count goes from 2 to 4 with
        // no crash recorded.
        screen.recreate(); // the screen turns: the activity and its pages are made anew
        CameraDetailActivity detail = screen.get();

        click(fragment(detail, ZhiBoFragment.class).getView().findViewById(R.id.iv_jietu));
        waitUntil(() -> "截图成功!".equals(toast()));
        gallery(detail, 4);
        assertEquals(Collections.emptyList(), crashes);
    }

    @Test
    public void galleryPagesByDay() throws Exception {
        JSONObject c = camera("CAM-1", "大门", "2");
        // Minute i builds the times: i from 0 to 29 gives 30 snapshots on 2 May at 10:00–10:29,
        // and i from 30 to 44 gives 15 on 1 May at 10:30–10:44.
        for (int i = 0; i < 45; i++) snapshot(c, (i < 30 ? "2024-05-02 10:" : "2024-05-01 10:") + String.format("%02d:00", i));
        RecyclerView gallery = gallery(openDetail(c), 42); // page 1: 40 pictures under 2 days

        assertEquals(day("2024-05-02"), header(gallery, 0));
        // Position 31 is the second header: the first header is at 0, followed by the 30 pictures
        // of 2 May at 1 to 30.
        assertEquals(day("2024-05-01"), header(gallery, 31));
        // Scrolling near the end loads the remaining 45 − 40 = 5 pictures, so 42 + 5 = 47 items.
        gallery.smoothScrollToPosition(41);
        waitUntil(() -> gallery.getAdapter().getItemCount() == 47); // page 2 joins the last day, no new header
        // The last item has view type 1, the same as a picture under the existing 1 May header.
        assertEquals(1, gallery.getAdapter().getItemViewType(46));
    }

    @Test
    public void galleryAsksAgainForAPageThatFailed() {
        JSONObject c = camera("CAM-1", "大门", "2");
        // All 45 snapshots fall on one day, so page 1 holds one header and 40 pictures, 41 items.
        for (int i = 0; i < 45; i++) snapshot(c, String.format("2024-05-01 10:%02d:00", i));
        RecyclerView gallery = gallery(openDetail(c), 41);
        List<Integer> asked = Collections.synchronizedList(new ArrayList<>());
        // The new route records the page number of every gallery request and answers none.
        server.route("POST api/camera/device_images", r -> { // from now on the server does not answer
            asked.add(r.body.getJSONObject("page").getIntValue("page"));
            return null;
        });

        gallery.smoothScrollToPosition(40);
        // A toast shows that the page-2 load failed.
        waitUntil(() -> toast() != null);
        gallery.scrollToPosition(0);
        waitUntil(() -> gallery.canScrollVertically(1));
        // Coming back to the end must ask for page 2 again, not skip ahead to page 3 or stop
        // asking.
        gallery.smoothScrollToPosition(40);
        waitUntil(() -> asked.size() == 2);
        assertEquals(Arrays.asList(2, 2), asked);
    }

    @Test
    public void galleryShowsOnlyDaysWithSnapshots() throws Exception {
        JSONObject none = camera("CAM-1", "大门", "2"), some = camera("CAM-2", "塔吊", "2");
        snapshot(some, "2024-05-03 09:00:00");
        // Two snapshots two days apart; the day between them gets no header.
        snapshot(some, "2024-05-01 09:00:00");

        RecyclerView empty = gallery(openDetail(none), 0);
        // Two headers and two pictures, 4 items.
        RecyclerView twoDays = gallery(openDetail(some), 4);

        assertEquals(0, empty.getAdapter().getItemCount());
        assertEquals(day("2024-05-03"), header(twoDays, 0));
        assertEquals(day("2024-05-01"), header(twoDays, 2));
    }

    @Test
    public void timeLapseVideosAreListedAndPlayed() {
        JSONObject c = camera("CAM-1", "大门", "2");
        CameraApi.record(server, c.get("id"), "2024-05-01 08:30");
        // Two recordings a day apart; the list must show the newer one first.
        JSONObject newest = CameraApi.record(server, c.get("id"), "2024-05-02 08:30");
        CameraDetailActivity detail = openDetail(c);
        ((TabLayout) detail.findViewById(R.id.tab)).getTabAt(2).select();
        RecyclerView videos = fragment(detail, DuanShiPinFragment.class).getView().findViewById(R.id.rc_video);
        waitUntil(() -> videos.getChildCount() == 2);

        assertEquals("2024-05-02 08:30", ((TextView) videos.getChildAt(0).findViewById(R.id.tv_time)).getText().toString());
        tap(videos, videos.getChildAt(0).findViewById(R.id.iv_play));
        VideoPlayActivity player = next(detail, VideoPlayActivity.class);
        ShadowVideoView video = Shadow.extract((VideoView) player.findViewById(R.id.videoview));
        assertEquals(newest.getString("url"), video.getVideoURIString());
        // The player gets the newest recording's URL and starts playing at once.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }

    @Test
    public void recordingSlotIsAddedWithThePickerAndDeleted() {
        JSONObject c = camera("CAM-1", "大门", "2");
        View page = slotPage(openDetail(c));

        // Choosing 08:30 saves a slot that ends five minutes later, 08:35.
        pick(page, 8, 30);
        waitUntil(() -> server.table("video_slots").size() == 1);
        JSONObject slot = server.table("video_slots").get(0);
        assertEquals("08:30", slot.getString("starttime"));
        assertEquals("08:35", slot.getString("endtime"));
        RecyclerView slots = page.findViewById(R.id.rc_time);
        waitUntil(() -> slots.getChildCount() == 1);
        assertEquals("08:30", ((TextView) slots.getChildAt(0).findViewById(R.id.tv_star_time)).getText().toString());
        assertEquals("08:35", ((TextView) slots.getChildAt(0).findViewById(R.id.tv_end_time)).getText().toString());

        click(slots.getChildAt(0).findViewById(R.id.tv_delete));
        // The delete toast is there at once, while the removal on the server is awaited.
        assertEquals("已删除", toast());
        waitUntil(() -> server.table("video_slots").isEmpty());
    }

    @Test
    public void slotEndsFiveMinutesLaterAcrossMidnightAndFiveIsTheMost() {
        JSONObject c = camera("CAM-1", "大门", "2");
        for (String start : new String[]{"06:00", "07:00", "08:00", "09:00"}) {
            JSONObject slot = new JSONObject();
            slot.put("devid", c.get("id"));
            slot.put("starttime", start);
            // Four slots, 06:00–06:05 up to 09:00–09:05, are seeded directly, one short of the
            // limit.
            slot.put("endtime", start.substring(0, 3) + "05");
            server.insert("video_slots", slot);
        }
        View page = slotPage(openDetail(c));
        RecyclerView slots = page.findViewById(R.id.rc_time);
        waitUntil(() -> slots.getChildCount() == 4);

        // 23:57 plus five minutes wraps past midnight to 00:02.
        pick(page, 23, 57);
        waitUntil(() -> slots.getChildCount() == 5);
        assertEquals("00:02", server.table("video_slots").get(4).getString("endtime"));
        assertEquals("00:02", ((TextView) slots.getChildAt(4).findViewById(R.id.tv_end_time)).getText().toString());

        Dialog last = ShadowDialog.getLatestDialog();
        click(page.findViewById(R.id.tv_sure));
        assertEquals("你已添加5个时间段了", toast());
        // At five slots, tv_sure shows the limit toast and opens no picker, so the latest dialog
        // is the same instance as before.
        assertTrue(last == ShadowDialog.getLatestDialog());
    }

    /**
     * Seeds a snapshot record for the camera at the given time, with a one-byte file saved on the
     * server as its picture.
     */
    private void snapshot(JSONObject c, String time) {
        JSONObject p = new JSONObject();
        p.put("devid", c.get("id"));
        p.put("deviceid", c.get("deviceid"));
        p.put("time", time);
        p.put("url", server.saveFile(new byte[]{1}, "p.png"));
        server.insert("snapshots", p);
    }

    /** The snapshot tab, once it shows this many items (day headers and pictures). */
    private static RecyclerView gallery(CameraDetailActivity detail, int items) {
        ((TabLayout) detail.findViewById(R.id.tab)).getTabAt(1).select();
        RecyclerView rv = fragment(detail, KuaiZhaoFragment.class).getView().findViewById(R.id.recy_snapshots);
        // Waits for this exact count, so a gallery with more items than expected never satisfies
        // it.
        waitUntil(() -> rv.getAdapter().getItemCount() == items);
        return rv;
    }

    /** A day as the gallery heads it. */
    private static String day(String yyyyMMdd) throws Exception {
        // Formats a day as year年 month月 day日 followed by the short weekday name in the Chinese
        // locale, matching the gallery's headers.
        return new SimpleDateFormat("yyyy年MM月dd日 E", Locale.CHINA).format(new SimpleDateFormat("yyyy-MM-dd").parse(yyyyMMdd));
    }

    private static String header(RecyclerView gallery, int position) {
        // Scrolling first lays the row out; a view holder exists only for rows on screen.
        gallery.scrollToPosition(position);
        waitUntil(() -> gallery.findViewHolderForAdapterPosition(position) != null);
        RecyclerView.ViewHolder h = gallery.findViewHolderForAdapterPosition(position);
        return ((TextView) h.itemView.findViewById(R.id.tv_date)).getText().toString();
    }

    /** The recording-slot panel of the video tab (a camera with no videos yet). */
    private static View slotPage(CameraDetailActivity detail) {
        ((TabLayout) detail.findViewById(R.id.tab)).getTabAt(2).select();
        View page = fragment(detail, DuanShiPinFragment.class).getView();
        // The choose-time button only shows once the page has loaded.
        waitUntil(() -> page.findViewById(R.id.btn_chose_time).getVisibility() == View.VISIBLE);
        click(page.findViewById(R.id.btn_chose_time));
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_video_set).getVisibility());
        return page;
    }

    private static void pick(View page, int hour, int minute) {
        // tv_sure opens the hour and minute picker dialog, and tv_select confirms it, which sends
        // the new slot.
        click(page.findViewById(R.id.tv_sure));
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.hour_pv)).setValue(hour);
        ((NumberPicker) picker.findViewById(R.id.minute_pv)).setValue(minute);
        click(picker.findViewById(R.id.tv_select));
    }
}
