/*
 * Shows one message in detail and, for log messages, lets the user audit the log. Share messages
 * (type "4" or "5") are drawn straight from the intent extras. Any other type parses the "other"
 * extra as JSON for a logid and asks the presenter to load that log, which comes back through
 * showLogDetail. The rows of that result are kept in logList, and the first row supplies the
 * fields that auditLog posts. Auditing takes two steps: pass or not-pass sets statue and reveals
 * the annotation area, then confirm posts the decision and updates the views on the UI thread.
 */
package com.zd.bim.scene.ui.message;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zd.bim.scene.R;
import com.zd.bim.scene.bean.BaseResponse;
import com.zd.bim.scene.bean.ErrorInfo;
import com.zd.bim.scene.bean.Log;
import com.zd.bim.scene.db.ZCache;
import com.zd.bim.scene.di.component.ApplicationComponent;
import com.zd.bim.scene.di.component.DaggerHttpComponent;
import com.zd.bim.scene.http.BimURL;
import com.zd.bim.scene.http.ZHttp;
import com.zd.bim.scene.ui.base.BaseActivity;
import com.zd.bim.scene.ui.message.contract.MessageContract;
import com.zd.bim.scene.ui.message.presenter.MessagePresenter;
import com.zd.bim.scene.utils.LogUtils;
import com.zd.bim.scene.utils.UIUtils;
import com.zd.bim.scene.view.FontIconView;
import com.zd.bim.scene.view.nine.NineImageGridLayout;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MessageDetailActivity extends BaseActivity<MessagePresenter> implements MessageContract.View {


    @BindView(R.id.iv_back)
    FontIconView iv_back;

    /**
     * Replaced by the rows from showLogDetail; auditLog reads only the first row, so it needs a
     * loaded, non-empty list.
     */
    private List<Log.Rows> logList = new ArrayList<>();
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.tv_prj_name)
    TextView tv_prj_name;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_log)
    TextView tv_log;
    @BindView(R.id.layout_nine_grid)
    NineImageGridLayout nineImgLayout;
    @BindView(R.id.tv_not_pass)
    TextView tv_not_pass;
    @BindView(R.id.tv_pass)
    TextView tv_pass;
    @BindView(R.id.ll_whether_pass)
    LinearLayout ll_whether_pass;
    @BindView(R.id.ll_whether_confirm)
    LinearLayout ll_whether_confirm;
    @BindView(R.id.ll_tip)
    LinearLayout ll_tip;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.ll_pizhu)
    LinearLayout ll_pizhu;
    @BindView(R.id.ed_pizhu_content)
    EditText ed_pizhu_content;
    @BindView(R.id.iv_icon)
    ImageView iv_icon;
    @BindView(R.id.tv_msg_title)
    TextView tv_msg_title;
    @BindView(R.id.tv_cancle)
    TextView tv_cancle;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;
    @BindView(R.id.tv_audit_name)
    TextView tv_audit_name;
    @BindView(R.id.tv_auit_time)
    TextView tv_auit_time;
    @BindView(R.id.tv_pizhu_content)
    TextView tv_pizhu_content;
    /**
     * Decision chosen by the pass buttons, 1 for pass and 2 for not pass; as an int field it is 0
     * until one of them is clicked.
     */
    private int statue;
    /**
     * Trimmed annotation text captured on confirm; the success callback reads it to fill
     * tv_pizhu_content.
     */
    private String strPiZhu;
    /**
     * Captured once in bindView; both pass buttons format this same instant as the audit time.
     */
    private Date date;
    private SimpleDateFormat simpleDateFormat;
    private String other;
    private String type;

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder().applicationComponent(appComponent).build().inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_detail_message;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {

       simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
       date = new Date(System.currentTimeMillis());

        Intent intent = getIntent();
        other = intent.getStringExtra("other");
        type = intent.getStringExtra("type");
        String time = intent.getStringExtra("time");
        String senderName = intent.getStringExtra("senderName");
        String prjName = intent.getStringExtra("prjName");
        String senderImg = intent.getStringExtra("senderImg");
        String content = intent.getStringExtra("content");

        // Types "4" and "5" need no server call: the audit, tip and annotation sections are
        // hidden, and the texts and avatar come from the extras.
        if (type.equals("4") || type.equals("5")) {
            tv_auit_time.setVisibility(View.GONE);
            iv_icon.setImageResource(R.mipmap.msg_blue);
            ll_whether_pass.setVisibility(View.GONE);
            ll_tip.setVisibility(View.GONE);
            ll_pizhu.setVisibility(View.GONE);
            tv_time.setText(time);
            tv_name.setText(senderName);
            tv_prj_name.setText("项目名称 : " + prjName);

            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.loading_xz)
                    .error(R.mipmap.test_head)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

            // The avatar URL is the sender image value with "thumb.jpg" appended; if loading
            // fails, the test_head image is shown instead.
            Glide.with(this)
                    .load(senderImg+"thumb.jpg")
                    .apply(options)
                    .into(iv_head);

            tv_log.setText(content);

            // The two share types differ only in this title text.
            if (type.equals("4")) {
                tv_msg_title.setText("为你共享了项目");
            } else {
                tv_msg_title.setText("取消了项目共享");
            }

        } else {
            // Every other type expects "other" to be a JSON object holding "logid"; the views are
            // filled later, when the presenter calls showLogDetail.
            String logid = JSONObject.parseObject(other).getString("logid");
            mPresenter.getMsgLogDetail(logid);
        }

    }

    @Override
    public void refresh() {

    }

    @Override
    public void showTips(String message) {
        UIUtils.showToast(message);
    }

    @Override
    public void showLogDetail(Log log) {
        logList = log.getRows();

        // An empty result is treated as a deleted log: a toast is shown and the screen closes.
        if (logList.size() == 0) {
            UIUtils.showToast("该日志已被删除!");
            finish();
        } else {
            String img = logList.get(0).getImg();

            if (!TextUtils.isEmpty(img)) {
                // img is a comma-separated URL list, e.g. "a.jpg,b.jpg" becomes two grid images;
                // an empty or null img leaves the grid untouched.
                List<String> urlList = Arrays.asList(img.split(","));
                nineImgLayout.setIsShowAll(logList.get(0).isShowAll);
                nineImgLayout.setUrlList(urlList);
            }

            // This local String shadows the int field of the same name. "0" shows the
            // pass/not-pass buttons, "1" and "2" show the finished audit with verifier, time and
            // comment, and any other value leaves the fields unset.
            String statue = logList.get(0).getStatue();
            if (statue.equals("0")) {//待审核
                ll_whether_pass.setVisibility(View.VISIBLE);

                iv_icon.setImageResource(R.mipmap.msg_blue);
                tv_msg_title.setText("待审核日志");

                tv_time.setText(logList.get(0).getTime());
                tv_prj_name.setText("项目名称 : " + logList.get(0).getProname());
                tv_name.setText(logList.get(0).getUser_name());
                tv_log.setText(logList.get(0).getContent());

                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.loading_xz)
                        .error(R.mipmap.test_head)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

                Glide.with(this)
                        .load(logList.get(0).getUserimg()+"thumb.jpg")
                        .apply(options)
                        .into(iv_head);

            } else if (statue.equals("1") || statue.equals("2")) {//已审核

                ll_whether_pass.setVisibility(View.GONE);

                ll_tip.setVisibility(View.VISIBLE);
                ll_pizhu.setVisibility(View.VISIBLE);
                ed_pizhu_content.setVisibility(View.GONE);
                tv_pizhu_content.setVisibility(View.VISIBLE);

                tv_time.setText(logList.get(0).getTime());
                tv_prj_name.setText("项目名称 : " + logList.get(0).getProname());
                tv_name.setText(logList.get(0).getUser_name());
                tv_log.setText(logList.get(0).getContent());

                tv_audit_name.setText(logList.get(0).getVerifier());
                tv_auit_time.setText("审核时间：" + logList.get(0).getReviewTime());

                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.loading_xz)
                        .error(R.mipmap.test_head)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

                Glide.with(this)
                        .load(logList.get(0).getUserimg()+"thumb.jpg")
                        .apply(options)
                        .into(iv_head);

                // Status "1" is drawn green as passed, "2" red as not passed.
                if (statue.equals("1")) {
                    iv_icon.setImageResource(R.mipmap.msg_green);
                    tv_msg_title.setText("审核通过");

                    tv_tip.setText("审核通过");
                    tv_tip.setTextColor(Color.parseColor("#15A05D"));
                } else {
                    iv_icon.setImageResource(R.mipmap.msg_red);
                    tv_msg_title.setText("审核不通过");

                    tv_tip.setText("审核不通过");
                    tv_tip.setTextColor(Color.parseColor("#FC3030"));
                }
                tv_pizhu_content.setText(logList.get(0).getComment());

            }

        }
    }

    @OnClick({R.id.iv_back,  R.id.tv_pass, R.id.tv_not_pass, R.id.tv_confirm, R.id.tv_cancle})
    public void onViewClicked(View view) {
        // Runs for every click, including back and cancel, so tv_audit_name shows the cached
        // "name" value (empty if none) once any of these views is clicked.
        String  nikeNaem = (String) ZCache.getInstance().get("name", "");
        tv_audit_name.setText(nikeNaem);

        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_pass://审核通过点击事件
                // Pass and not-pass make the same layout change and differ only in tip text,
                // colour and the statue value saved for confirm.
                ll_whether_pass.setVisibility(View.GONE);
                ll_tip.setVisibility(View.VISIBLE);
                ll_pizhu.setVisibility(View.VISIBLE);
                ll_whether_confirm.setVisibility(View.VISIBLE);

                tv_tip.setText("审核通过");
                tv_tip.setTextColor(Color.parseColor("#15A05D"));
                tv_auit_time.setText("审核时间：" + simpleDateFormat.format(date));
                statue = 1;
                break;

            case R.id.tv_not_pass://审核不通过点击事件
                ll_whether_pass.setVisibility(View.GONE);
                ll_tip.setVisibility(View.VISIBLE);
                ll_pizhu.setVisibility(View.VISIBLE);
                ll_whether_confirm.setVisibility(View.VISIBLE);

                tv_tip.setText("审核不通过");
                tv_tip.setTextColor(Color.parseColor("#FC3030"));
                tv_auit_time.setText("审核时间：" + simpleDateFormat.format(date));
                statue = 2;
                break;

            // Cancel restores the choice buttons and clears the typed annotation; statue keeps its
            // last value until the next choice.
            case R.id.tv_cancle://取消点击事件
                ll_whether_pass.setVisibility(View.VISIBLE);
                ll_tip.setVisibility(View.GONE);
                ll_pizhu.setVisibility(View.GONE);
                ll_whether_confirm.setVisibility(View.GONE);
                ed_pizhu_content.setText("");
                break;
            case R.id.tv_confirm://确定点击事件
                // Trimmed, so an annotation of only spaces counts as empty and later shows the
                // placeholder text.
                strPiZhu = ed_pizhu_content.getText().toString().trim();
                auditLog(statue, strPiZhu);
                break;

            default:
                break;
        }
    }

    /*
     * 审核日志
     * */
    public void auditLog(int statue, String content) {

        // Builds the body from the first loaded row plus the chosen statue and comment; projectid
        // and type are parsed to integers, so a non-numeric value throws NumberFormatException
        // here.
        JSONObject obj = new JSONObject();
        obj.put("projectid", Integer.parseInt(logList.get(0).getProjectid()));
        obj.put("proname", logList.get(0).getProname());
        obj.put("create_user", logList.get(0).getCreate_user());
        obj.put("submit_user", logList.get(0).getSubmit_user());
        obj.put("type", Integer.parseInt(logList.get(0).getType()));

        obj.put("statue", statue);
        obj.put("comment", content);

        String parmas = obj.toJSONString();

        // The log id goes in the query string while the JSON goes in the body, e.g. id 57 gives
        // URL_HTTP_AUDIT_LOG + "?id=57".
        String url = BimURL.URL_HTTP_AUDIT_LOG + "?id=" + logList.get(0).getId();

        // The callbacks switch to the UI thread with runOnUiThread before touching views; network
        // failures and error responses are only logged.
        ZHttp.AsyncPost(url, parmas, new ZHttp.OnPostResultCallBack() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.e("error");
            }

            @Override
            public void onSuccess(String result) {
                // Only ret "1" counts as success; any other value is parsed as a BaseResponse
                // carrying ErrorInfo, and its errmsg is shown.
                String ret = JSONObject.parseObject(result).getString("ret");
                if ("1".equals(ret)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            UIUtils.showToast("已审核!");

                            // On success the editing controls give way to the read-only result,
                            // the same layout showLogDetail uses for a log that is already
                            // audited.
                            ll_whether_pass.setVisibility(View.GONE);
                            ll_tip.setVisibility(View.VISIBLE);
                            ll_pizhu.setVisibility(View.VISIBLE);
                            ll_whether_confirm.setVisibility(View.GONE);

                            ed_pizhu_content.setVisibility(View.GONE);
                            tv_pizhu_content.setVisibility(View.VISIBLE);

                            // statue here is the method parameter, which shadows the field, so the
                            // tip reflects the value actually sent.
                            if (statue == 1) {
                                tv_tip.setText("审核通过");
                                tv_tip.setTextColor(Color.parseColor("#15A05D"));
                            } else {
                                tv_tip.setText("审核不通过");
                                tv_tip.setTextColor(Color.parseColor("#FC3030"));
                            }

                            // An empty annotation is replaced by a placeholder text in the result
                            // view.
                            if (!TextUtils.isEmpty(strPiZhu)) {
                                tv_pizhu_content.setText(strPiZhu);
                            } else {
                                tv_pizhu_content.setText("未填写批注！");
                            }
                        }
                    });

                } else {
                    BaseResponse base = JSON.parseObject(result, new TypeReference<BaseResponse<ErrorInfo>>() {
                    });
                    String msg = base.getErrinfo().getErrmsg();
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
                LogUtils.e("error");
            }
        });

    }
}
