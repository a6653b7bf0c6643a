/*
 * Runs the last step of password recovery, using the code and phone passed from
 * ForgetCodeActivity. Before anything is sent, both password fields must consist of ASCII letters
 * and digits, contain at least one of each, and be equal. It posts the phone, password and code to
 * the forget endpoint. On "ret" "1" it empties the cached password, shows a toast, and finishes
 * this screen and both earlier screens through their static fields; otherwise it shows the
 * server's errmsg. A checkbox switches both fields between masked and plain text.
 */
package com.zd.bim.scene.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.zd.bim.scene.R;
import com.zd.bim.scene.bean.BaseResponse;
import com.zd.bim.scene.bean.ErrorInfo;
import com.zd.bim.scene.db.ZCache;
import com.zd.bim.scene.http.BimURL;
import com.zd.bim.scene.http.ZHttp;
import com.zd.bim.scene.utils.UIUtils;
import com.zd.bim.scene.view.NormalTopBar;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class ForgetPwdActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.top_bar)
    NormalTopBar topBar;
    @BindView(R.id.ed_password)
    EditText ed_password;
    @BindView(R.id.ed_repass)
    EditText ed_repass;
    @BindView(R.id.box_pass)
    CheckBox box_pass;
    @BindView(R.id.bt_save)
    Button bt_save;
    /**
     * The raw SecurityCodeView content from the previous screen, sent unchanged as "code".
     */
    String code;
    String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);
        // Must follow setContentView so the required views can be found and assigned.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        code = intent.getStringExtra("code");
        phone = intent.getStringExtra("phone");
        initView();
        setViewListener();
    }

    private void initView() {
        topBar.setTitle("找回密码");
        topBar.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        bt_save.setOnClickListener(this);
    }

    public void initData() {
        JSONObject object = new JSONObject();
        object.put("phone", phone.replaceAll(" ", ""));
        // Only the first field is sent, because onClick has already required both fields to be
        // equal.
        object.put("pass", ed_password.getText().toString());
        object.put("code", code);
        ZHttp.AsyncPost(BimURL.URL_HTTP_FORGET, object.toJSONString(), new ZHttp.OnPostResultCallBack() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onSuccess(String result) {
                JSONObject jsonObject = JSONObject.parseObject(result);
                String ret = jsonObject.getString("ret");
                if ("1".equals(ret)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Runs on the UI thread, together with the finish calls that follow.
                            ZCache.getInstance().put("password", "");
                            UIUtils.showToast("密码修改成功,请重新登录!");
                            // The earlier screens are reached through the static fields they set
                            // in onCreate, so the whole recovery flow closes at once.
                            ForgetPhoneActivity.forgetPhoneActivity.finish();
                            ForgetCodeActivity.forgetCodeActivity.finish();
                            ForgetPwdActivity.this.finish();
                        }
                    });
                } else {
                    BaseResponse<ErrorInfo> baseResponse = JSON.parseObject(result, new TypeReference<BaseResponse<ErrorInfo>>() {
                    });
                    final String msg = baseResponse.getErrinfo().getErrmsg();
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
            }
        });
    }

    private void setViewListener() {
        box_pass.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // HideReturnsTransformationMethod shows plain text, while
                    // PasswordTransformationMethod in the else branch masks it; both fields always
                    // switch together.
                    ed_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ed_repass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    ed_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ed_repass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Puts each cursor back at the end of its text after the display mode changes.
                ed_password.setSelection(ed_password.length());
                ed_repass.setSelection(ed_repass.length());
            }
        });
    }

    /**
     * Returns true only if the string has at least one digit, at least one letter, and nothing but
     * ASCII letters and digits. For example, "abc123" passes, while "abcdef", "abc 12" and the
     * empty string fail. "密码1" also fails, because Character.isLetter accepts those characters but
     * the regex does not.
     */
    public static boolean isLetterDigit(String str) {
        boolean isDigit = false;//定义一个boolean值，用来表示是否包含数字
        boolean isLetter = false;//定义一个boolean值，用来表示是否包含字母
        for (int i = 0; i < str.length(); i++) {   //循环遍历字符串
            if (Character.isDigit(str.charAt(i))) {     //用char包装类中的判断数字的方法判断每一个字符
                isDigit = true;
            } else if (Character.isLetter(str.charAt(i))) {  //用char包装类中的判断字母的方法判断每一个字符
                isLetter = true;
            }
        }
        String regex = "^[a-zA-Z0-9]+$";
        return isDigit && isLetter && str.matches(regex);
    }

    @Override
    public void onClick(View v) {
        // The format check runs before the equality check, so "abcdef" typed twice shows the
        // letters-and-digits message, while "abc123" with "abc124" shows the mismatch message.
        if (isLetterDigit(ed_password.getText().toString()) && isLetterDigit(ed_repass.getText().toString())) {
            if (!ed_password.getText().toString().equals(ed_repass.getText().toString())) {
                UIUtils.showToast("两次输入的密码不一致");
            } else {
                initData();
            }
        } else {
            UIUtils.showToast("密码必须包含字母和数字");
        }

    }
}
