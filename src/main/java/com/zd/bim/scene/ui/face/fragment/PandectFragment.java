/*
 * Shows one project's attendance summary for one day: total staff, present, absent and anomalous
 * counts, fetched with the project id from ZCache. The day starts as today. A calendar popup can
 * change it, and picking a day stores it in time and fetches again. An EventBus subscription
 * reloads the counts on "attendance" or "personnel" events, such as a sign-in in
 * AttendanceFragment. Registration in bindView and unregistration in onDestroyView must stay
 * paired. Tapping any count or the details link opens ProPeoAttendActivity for the project.
 */
package com.zd.bim.scene.ui.face.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.zd.bim.scene.R;
import com.zd.bim.scene.bean.EventMsg;
import com.zd.bim.scene.db.ZCache;
import com.zd.bim.scene.http.BimURL;
import com.zd.bim.scene.http.ZHttp;
import com.zd.bim.scene.ui.base.BaseFragment;
import com.zd.bim.scene.ui.project.proproAttendInfo.ProPeoAttendActivity;
import com.zd.bim.scene.utils.UIUtils;
import com.zd.bim.scene.view.FontIconView;
import com.zd.bim.scene.view.KCalendar;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PandectFragment extends BaseFragment {
    @BindView(R.id.lt_err)LinearLayout lt_err;
    @BindView(R.id.lt_sun)LinearLayout lt_sun;
    @BindView(R.id.attend)LinearLayout attend;
    @BindView(R.id.lt_disAttend)LinearLayout lt_disAttend;
    @BindView(R.id.tv_sum_number)TextView tv_sum_number;
    @BindView(R.id.tv_attend_number)TextView tv_attend_number;
    @BindView(R.id.tv_disAttend_number)TextView tv_disAttend_number;
    @BindView(R.id.tv_err_number)TextView tv_err_number;
    @BindView(R.id.iv_back)
    FontIconView iv_back;
    @BindView(R.id.re4) RelativeLayout rl_data;
    @BindView(R.id.tv_time) TextView tv_time;
    @BindView(R.id.tv_detailed) TextView tv_detailed;
    /**
     * A new popup is made on each open, and the day-click handler dismisses whichever one is
     * current.
     */
    private PopupWindow pop;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_pandect;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handEvent(EventMsg msg){
        // The flag must be non-null, or equals throws here.
        if(msg.getFlag().equals("attendance")||msg.getFlag().equals("personnel")){
            initData();
        }
    }
    /**
     * The day sent to the server, as yyyy-MM-dd. initData reads it when called, so it must be set
     * before each call.
     */
    private String time;
    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        Date date = new Date();
        // The format uses the device's default time zone, so "today" is the device's local date.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        time = dateFormat.format(date);
        tv_time.setText(time);
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // If the view is recreated, bindView registers again. EventBus throws on a second
        // registration of the same subscriber, so this must run first.
        EventBus.getDefault().unregister(this);
    }

    private void initData(){
        String projectid = (String) ZCache.getInstance().get("projectid","");
        JSONObject json = new JSONObject();
        JSONObject object = new JSONObject();
        object.put("projectid", projectid);
        object.put("time",time);
        // The request body has the form {"query":{"projectid":…,"time":…}}.
        json.put("query",object);
        showLoadingDialog("加载中...");
        ZHttp.AsyncPost(BimURL.URL_HTTP_PROPLE_OVERVIEW, json.toJSONString(), new ZHttp.OnPostResultCallBack() {
            @Override
            public void onFailure(Call call, IOException e) {
                hideLoadingDialog();
            }

            @Override
            public void onSuccess(String result) {
                hideLoadingDialog();
                // The counts sit inside "info". getString returns it as JSON text, which is then
                // parsed again.
                String info = JSONObject.parseObject(result).getString("info");
                JSONObject jsonObject = JSONObject.parseObject(info);
                String turnout = jsonObject.getString("turnout");
                String absent = jsonObject.getString("absent");
                String anomaly_person = jsonObject.getString("anomaly_person");
                String total_staff = jsonObject.getString("total_staff");
                // The text is set through RunOnUIThread so it lands on the main thread whatever
                // thread the callback uses. A missing key gives null, which a TextView shows as
                // empty.
                UIUtils.RunOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        tv_attend_number.setText(turnout);
                        tv_disAttend_number.setText(absent);
                        tv_err_number.setText(anomaly_person);
                        tv_sum_number.setText(total_staff);
                    }
                });
            }

            @Override
            public void onError(Response response) {
                hideLoadingDialog();
            }
        });
    }


    @OnClick({R.id.lt_sun,R.id.tv_detailed,R.id.iv_back,R.id.attend,R.id.lt_disAttend,R.id.lt_err,R.id.re4})
    public void onClick(View view){
        // Five targets open the same detail screen. Only re4 opens the date picker, and iv_back
        // leaves.
        switch (view.getId()){
            case R.id.lt_err:
                startAct();
                break;
            case R.id.lt_sun:
                startAct();
                break;
            case R.id.attend:
                startAct();
                break;
            case R.id.lt_disAttend:
                startAct();
                break;
            case R.id.re4:
                PopupWindows();
                break;
            case R.id.iv_back:
                _mActivity.onBackPressed();
                break;
            case R.id.tv_detailed:
                startAct();
                break;
            default:break;
        }
    }
    private void startAct(){
        Intent intent = new Intent(new Intent(getContext(),ProPeoAttendActivity.class));
        // The project id is passed explicitly to the next screen as well as being in ZCache.
        intent.putExtra("projectid",(String)ZCache.getInstance().get("projectid",""));
        startActivity(intent);
    }

    /**
     * The day picked in the popup, or null before the first pick. When the popup reopens, the
     * calendar jumps to that month.
     */
    String date = null;
    public void PopupWindows() {
        View view = View.inflate(_mActivity, R.layout.popuwindow_time, null);
        view.startAnimation(AnimationUtils.loadAnimation(_mActivity, R.anim.fade_in));
        pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable together with outside-touch lets a tap outside the popup dismiss
        // it.
        pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        // The popup is placed at the top-left of the window, moved down by 130 dp.
        pop.showAtLocation(_mActivity.getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, UIUtils.dip2px(130));

        WindowManager.LayoutParams lp = _mActivity.getWindow().getAttributes();
        // Dims the whole window while the popup shows. The dismiss listener restores alpha 1, so
        // every way of closing goes through it.
        lp.alpha = 0.5f;
        _mActivity.getWindow().setAttributes(lp);

        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = _mActivity.getWindow().getAttributes();
                lp.alpha = 1f;
                _mActivity.getWindow().setAttributes(lp);
            }
        });

        final TextView popupwindow_calendar_month = (TextView) view
                .findViewById(R.id.popupwindow_calendar_month);
        final KCalendar calendar = (KCalendar) view
                .findViewById(R.id.popupwindow_calendar);
        popupwindow_calendar_month.setText(calendar.getCalendarYear() + "年"
                + calendar.getCalendarMonth() + "月");

        if (date != null) {
            // The year is the text before the first dash, and the month is the text between the
            // first and last dash. For a value like "…-07-15", that gives "07", or month 7.
            int years = Integer.parseInt(date.substring(0, date.indexOf("-")));
            int month = Integer.parseInt(date.substring(date.indexOf("-") + 1, date.lastIndexOf("-")));
            popupwindow_calendar_month.setText(years + "年" + month + "月");
            calendar.showCalendar(years, month);//显示所选日期所在的月份
        }

            List<String> list = new ArrayList<String>();
            list.add("2014-04-01");
            list.add("2014-04-02");
            calendar.addMarks(list, 0);


        //监听所选中的日期
        calendar.setOnCalendarClickListener(new KCalendar.OnCalendarClickListener() {

            public void onCalendarClick(int row, int col, String dateFormat) {
                int month = Integer.parseInt(dateFormat.substring(
                        dateFormat.indexOf("-") + 1,
                        dateFormat.lastIndexOf("-")));

                // Taps on days from an adjacent month only turn the page. If the calendar shows
                // month 3 and month 2 is tapped, 3 − 2 = 1 goes back. If it shows month 1 and a
                // December day is tapped, 1 − 12 = −11 also goes back. Showing 12 and tapping
                // month 1 gives 1 − 12 = −11 in the next check, which goes forward.
                if (calendar.getCalendarMonth() - month == 1//点击的是上个月的日期（含跨年）
                        || calendar.getCalendarMonth() - month == -11) {
                    calendar.lastMonth();

                } else if (month - calendar.getCalendarMonth() == 1 //点击的是下个月的日期（含跨年）
                        || month - calendar.getCalendarMonth() == -11) {
                    calendar.nextMonth();

                } else {
                    // Only a day in the shown month is selected: every highlight is cleared first,
                    // then this day is marked.
                    calendar.removeAllBgColor();
                    calendar.setCalendarDayBgColor(dateFormat,
                            R.drawable.dialog_color_blue);
                    date = dateFormat;//最后返回给全局 date
                    UIUtils.RunOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            tv_time.setText(date);
                            // time is set before initData so the request uses the picked day.
                            // Dismissing then restores the window alpha.
                            time = date;
                            initData();
                            pop.dismiss();
                        }
                    });
                }
            }
        });

        //监听当前月份
        calendar.setOnCalendarDateChangedListener(new KCalendar.OnCalendarDateChangedListener() {
            public void onCalendarDateChanged(int year, int month) {
                // Keeps the header in step with the month the calendar reports.
                popupwindow_calendar_month.setText(year + "年" + month + "月");
            }
        });

        //上月监听按钮
        RelativeLayout popupwindow_calendar_last_month = (RelativeLayout) view
                .findViewById(R.id.popupwindow_calendar_last_month);
        popupwindow_calendar_last_month.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // The arrow buttons only move the visible month. They select no day and reload no
                // data.
                calendar.lastMonth();
            }

        });

        //下月监听按钮
        RelativeLayout popupwindow_calendar_next_month = (RelativeLayout) view
                .findViewById(R.id.popupwindow_calendar_next_month);
        popupwindow_calendar_next_month.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                calendar.nextMonth();

            }
        });
    }
}
