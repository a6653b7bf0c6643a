/*
 * Shows one person's attendance for a month on a calendar, with counts of present and absent days
 * and the person's name, post, start time and avatar. bindView reads the AttendBean from the
 * intent, stores today's date, points the calendar at today's month and requests that month's
 * records. Each later month change reported by the calendar listener requests again. getData posts
 * a JSON query, sorts the returned records into present and absent day lists, and posts every view
 * update to the UI thread. bean and date must be set before initView and getData run, because both
 * read them.
 */
package com.zd.bim.scene.ui.project;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zd.bim.scene.R;
import com.zd.bim.scene.bean.AttendBean;
import com.zd.bim.scene.bean.BaseResponse;
import com.zd.bim.scene.bean.ErrorInfo;
import com.zd.bim.scene.http.BimURL;
import com.zd.bim.scene.http.ZHttp;
import com.zd.bim.scene.ui.base.BaseActivity;
import com.zd.bim.scene.utils.StringUtils;
import com.zd.bim.scene.utils.UIUtils;
import com.zd.bim.scene.view.FontIconView;
import com.zd.bim.scene.view.KCalendar;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class AttendInfoActActivity extends BaseActivity {
    @BindView(R.id.kCalendar)
    KCalendar kCalendar;
    @BindView(R.id.last_month)
    RelativeLayout last_month;
    @BindView(R.id.next_month)
    RelativeLayout next_month;
    @BindView(R.id.calendar_month)
    TextView calendar_month;
    @BindView(R.id.iv_back)
    FontIconView iv_back;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_post)
    TextView tv_post;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.im_head)
    CircleImageView im_head;
    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.reg_time)
    TextView reg_time;
    @BindView(R.id.err_time)
    TextView err_time;
    /**
     * Person this screen was opened for, read from the "bean" extra. It supplies the title name,
     * the projectid and sign sent with every query, and the header values when a query returns no
     * records.
     */
    private AttendBean bean;


    @Override
    public int getLayoutId() {
        return R.layout.attend_info_act;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        // The caller must put an AttendBean under "bean", because the next line dereferences it.
        bean = getIntent().getParcelableExtra("bean");
        title_name.setText(bean.getName() + "到场明细");
        date = df.format(new Date());
        // Year is the text before the first '-' and month the text between the first and last '-'.
        // With yyyy-MM-dd, a month part of "07" parses to 7, and parseInt drops the leading zero.
        int years = Integer.parseInt(date.substring(0, date.indexOf("-")));
        int month = Integer.parseInt(date.substring(date.indexOf("-") + 1, date.lastIndexOf("-")));
        initView();

        getData(years, month);
    }

    /**
     * Today's date as yyyy-MM-dd, set once in bindView. initView uses it for the starting month,
     * and onSuccess compares each record's day with it so a record for today is never counted as
     * absent.
     */
    String date = null;

    private void initView() {
        kCalendar.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_in));
        // Shows the calendar's own year and month first. bindView sets date before calling this,
        // so the block below replaces the header with today's month and moves the calendar there.
        calendar_month.setText(kCalendar.getCalendarYear() + "年" + kCalendar.getCalendarMonth() + "月");
        if (date != null) {
            int years = Integer.parseInt(date.substring(0, date.indexOf("-")));
            int month = Integer.parseInt(date.substring(date.indexOf("-") + 1, date.lastIndexOf("-")));
            calendar_month.setText(years + "年" + month + "月");
            kCalendar.showCalendar(years, month);
        }

        List<String> list = new ArrayList<>();
        //设置标记列表
        list.add("2014-04-01");
        list.add("2014-04-02");


        kCalendar.addMarks(list, 0);
        //监听所选中的日期
        kCalendar.setOnCalendarDateChangedListener(new KCalendar.OnCalendarDateChangedListener() {

            // Called with the newly shown month. It refreshes the header and refetches, so the
            // counts and day colors are set again for that month.
            public void onCalendarDateChanged(int year, int month) {
                calendar_month.setText(year + "年" + month + "月");
                getData(year, month);
            }
        });
        last_month.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // Only asks the calendar to move back. This handler neither changes calendar_month
                // nor calls getData itself.
                kCalendar.lastMonth();

            }
        });
        next_month.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                kCalendar.nextMonth();
            }
        });

    }

    /**
     * Only iv_back is bound to this handler, so the default branch does nothing.
     */
    @OnClick({R.id.iv_back})
    public void OnClick(View view) {
        switch (view.getId()) {

            case R.id.iv_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }


    /**
     * 获取考勤人到场数据
     */
    private void getData(final int years, final int month) {

        // Query body: type 3 and an empty key, with the person's projectid and sign choosing whose
        // records and year/month choosing the period. Paging is fixed at page 1 with 1000 rows,
        // both as strings, so one response carries the month's records.
        JSONObject json = new JSONObject();
        json.put("type", 3);
        json.put("key", "");
        json.put("projectid", bean.getProjectid());
        json.put("year", years);
        json.put("month", month);
        json.put("sign", bean.getSign());
        JSONObject page = new JSONObject();
        page.put("page", "1");
        page.put("rows", "1000");
        json.put("page", page);

        String params = json.toJSONString();
        // Every callback below hides this dialog, so it closes on success, failure and error
        // alike.
        showLoadingDialog("加载中...");
        ZHttp.AsyncPost(BimURL.URL_HTTP_PROPLE_GETALL, params, new ZHttp.OnPostResultCallBack() {
            @Override
            public void onFailure(Call call, IOException e) {

                // A network failure only closes the dialog. No message is shown and the counts
                // already on screen stay.
                hideLoadingDialog();
            }

            @Override
            public void onSuccess(String result) {
                // Day strings, each being min_time up to its first space, for present and absent
                // days. They are final so the posted Runnables can read them.
                final List<String> regList = new ArrayList<>();
                final List<String> errList = new ArrayList<>();
                // After the loop this holds the last record, and the header fields come from it.
                // If info is an empty array it stays the person this screen was opened for.
                AttendBean attendBean = bean;
                hideLoadingDialog();

                JSONObject json = JSONObject.parseObject(result);
                String ret = json.getString("ret");
                // ret "1" means success with the records in info. Any other value is read as an
                // error reply carrying errinfo.errmsg.
                if ("1".equals(ret)) {
                    String info = json.getString("info");
                    List<AttendBean> beans = JSONArray.parseArray(info.toString(), AttendBean.class);

                    for (int i = 0; i < beans.size(); i++) {
                        attendBean = beans.get(i);

                        String minTime = beans.get(i).getMin_time();
                // A record with an empty min_time (a day without sign-in) is skipped; the records
                // after it are still counted.
                if(StringUtils.isEmpty(minTime)){

                    // Posts the counts gathered so far. The Runnable reads the list sizes when it
                    // runs, not when it is posted, and the post after the loop sets the final
                    // values anyway.
                    UIUtils.RunOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            reg_time.setText(regList.size() + "天");
                            err_time.setText(errList.size() + "天");

                        }
                    });


                    continue;
                }

                // A min_time of the form "<day> 08:00:00" yields "<day>". That key is compared
                // with today and stored in the lists.
                String day = minTime.substring(0, minTime.indexOf(" "));

                if (StringUtils.isEmpty(beans.get(i).getClock())) {//clock为空的不存储在List中

                } else {

                    // A record for today counts as present even when min_time equals max_time.
                    if (date.equals(day)) {//当天的签到
                        regList.add(beans.get(i).getMin_time().substring(0, beans.get(i).getMin_time().indexOf(" ")));
                    } else {
                        // For another day, a min_time of "<day> 08:00" and a max_time of "<day>
                        // 17:30" differ, so the day goes to regList. Equal values send it to
                        // errList.
                        if (beans.get(i).getMin_time().equals(beans.get(i).getMax_time())) {//当天只签到一次，按旷工处理
                            errList.add(beans.get(i).getMin_time().substring(0, beans.get(i).getMin_time().indexOf(" ")));

                        } else {
                            regList.add(beans.get(i).getMin_time().substring(0, beans.get(i).getMin_time().indexOf(" ")));
                        }

                    }

                }

            }

                    // Copied into an effectively final local so the anonymous Runnable can capture
                    // the last record.
                    AttendBean finalAttendBean= attendBean;
                    UIUtils.RunOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            reg_time.setText(regList.size() + "天");
                            err_time.setText(errList.size() + "天");
                            // Present days get the green drawable and absent days the yellow one.
                            // A day in both lists receives both calls, yellow second.
                            kCalendar.setCalendarDaysBgColor(regList, R.drawable.green);
                            kCalendar.setCalendarDaysBgColor(errList, R.drawable.yellow);
                            tv_name.setText(finalAttendBean.getName());
                            tv_post.setText(finalAttendBean.getPosition());
                            tv_time.setText(finalAttendBean.getTime() + "开始签到");
                            // img is a JSON array string, and only its first element is used as
                            // the avatar. Any other img leaves the avatar out.
                            try {
                                JSONArray  array=JSONArray.parseArray(finalAttendBean.getImg());
                                RequestOptions options = new RequestOptions()
                                        .placeholder(R.drawable.loading_xz)
                                        .error(R.mipmap.test_head)
                                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
                                Glide.with(getApplicationContext()).load(array.get(0)).apply(options).into(im_head);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });


                } else {
                    // A non-success reply is parsed again as BaseResponse<ErrorInfo>, and the
                    // server's errmsg is shown as a toast.
                    final BaseResponse base = JSON.parseObject(result, new TypeReference<BaseResponse<ErrorInfo>>() {
                    });
                    final String msg = base.getErrinfo().getErrmsg();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            UIUtils.showToast(msg);
                        }
                    });

                }
            }

            @Override
            public void onError(Response response) {
                // An error reply, like a failure, only closes the dialog.
                hideLoadingDialog();
            }
        });
    }


}
