/*
 * Runs the second step of password recovery: it reads the phone number from the "phone" extra and
 * shows it. It starts a 60-second countdown that keeps the resend label unclickable. When the next
 * button is tapped, it forwards the typed code and the phone to ForgetPwdActivity. Once the
 * countdown ends, tapping the label posts the phone to the code endpoint again. The instance
 * stores itself in a static field so that the final screen can finish it.
 */
package com.zd.bim.scene.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.zd.bim.scene.R;
import com.zd.bim.scene.http.BimURL;
import com.zd.bim.scene.http.ZHttp;
import com.zd.bim.scene.utils.UIUtils;
import com.zd.bim.scene.view.NormalTopBar;
import com.zd.bim.scene.view.SecurityCodeView;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class ForgetCodeActivity extends AppCompatActivity {

    @BindView(R.id.top_bar)
    NormalTopBar topBar;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.edit_security_code)
    SecurityCodeView edit_security_code;
    @BindView(R.id.bt_next)
    Button bt_next;
    private TimeCount time;
    /**
     * Set in onCreate to the latest instance so ForgetPwdActivity can finish this screen after a
     * successful reset.
     */
    public static ForgetCodeActivity forgetCodeActivity = null;
    /**
     * Arrives in the 3-4-4 spaced form that ForgetPhoneActivity sends, and is shown that way;
     * spaces are removed only when it is sent.
     */
    String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_code);
        forgetCodeActivity = this;
        // Must follow setContentView, because binding looks up views under the window's decor view
        // and throws if a required id is absent.
        ButterKnife.bind(this);
        phone = getIntent().getStringExtra("phone");
        initView();
    }

    public void initData() {
        JSONObject object = new JSONObject();
        // Removing the spaces turns "123 4567 8901" into "12345678901" before it is put in the
        // request body.
        object.put("phone", phone.replaceAll(" ", ""));
        // Only the success path does anything, and it never reads the response body, so every
        // success callback shows the sent toast through runOnUiThread.
        ZHttp.AsyncPost(BimURL.URL_HTTP_PHONE_CODE, object.toJSONString(), new ZHttp.OnPostResultCallBack() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onSuccess(String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        UIUtils.showToast("验证码已发送");
                    }
                });
            }

            @Override
            public void onError(Response response) {
            }
        });
    }

    private void initView() {
        tv_title.setText("短信已发送至" + phone);
        topBar.setTitle("找回密码");
        topBar.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The first tick shows about "60s", and integer division truncates later values, so 59400
        // ms remaining displays as "59s".
        time = new TimeCount(60000, 1000);//构造CountDownTimer对象
        // The timer starts at once because the previous screen already requested the first code
        // before opening this one.
        time.start();
    }

    /**
     * The next button passes the SecurityCodeView text along unchecked, so an empty or partial
     * code still reaches ForgetPwdActivity.
     */
    @OnClick({R.id.bt_next, R.id.tv_time})
    public void pickDoor(View view) {
        switch (view.getId()) {
            case R.id.bt_next:
                String realCode = edit_security_code.getEditContent();
                Intent intent = new Intent(this, ForgetPwdActivity.class);
                intent.putExtra("code", realCode);
                intent.putExtra("phone", phone);
                startActivity(intent);
                break;
            case R.id.tv_time:
                // The countdown is not restarted here, so the label keeps its finished text and
                // stays clickable.
                initData();
                break;
        }
    }

    /**
     * Declared as an inner class so it can write this activity's tv_time field on every tick.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Checks tv_time for null because the binding's unbind can clear the field while the
            // timer is still running.
            if (tv_time != null) {
                tv_time.setText("重新获取");
                tv_time.setClickable(true);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            if (tv_time != null) {
                // Re-applied on every tick so the label cannot be tapped before onFinish makes it
                // clickable again.
                tv_time.setClickable(false);
                tv_time.setText(millisUntilFinished / 1000 + "s后重新获取");
            }
        }
    }
}
