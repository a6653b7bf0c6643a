/*
 * Runs the first step of password recovery. It collects a phone number and formats it as 3-4-4
 * digit groups while the user types. The button is enabled only when the field is non-empty. On
 * tap, the digits without spaces are validated and posted to the code endpoint. If the response's
 * "ret" is "1", ForgetCodeActivity opens with the spaced phone; otherwise the server's errmsg is
 * shown in a toast. The instance stores itself in a static field so the final step can finish it.
 */
package com.zd.bim.scene.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.zd.bim.scene.R;
import com.zd.bim.scene.bean.BaseResponse;
import com.zd.bim.scene.bean.ErrorInfo;
import com.zd.bim.scene.http.BimURL;
import com.zd.bim.scene.http.ZHttp;
import com.zd.bim.scene.listener.TextInputWatcher;
import com.zd.bim.scene.utils.StringUtils;
import com.zd.bim.scene.utils.UIUtils;
import com.zd.bim.scene.view.NormalTopBar;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class ForgetPhoneActivity extends Activity implements View.OnClickListener {
    NormalTopBar top_bar;
    Button bt_take;
    ImageView iv_clearPhone;
    EditText et_phoneNumber;
    /**
     * Starts true to match the empty field, and is recomputed after each edit to drive the clear
     * icon and the button.
     */
    private boolean isPhoneNumberNull = true;

    /**
     * Set in onCreate so that ForgetPwdActivity can close this screen after the reset succeeds.
     */
    public static ForgetPhoneActivity forgetPhoneActivity = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        forgetPhoneActivity = this;
        setContentView(R.layout.activity_forget_phone);
        initView();
    }

    private void initView() {
        top_bar = (NormalTopBar) findViewById(R.id.top_bar);
        iv_clearPhone = (ImageView) findViewById(R.id.iv_clearPhone);
        et_phoneNumber = (EditText) findViewById(R.id.et_phoneNumber);
        bt_take = (Button) findViewById(R.id.bt_take);
        top_bar.setTitle("找回密码");
        top_bar.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Both views share the activity's onClick, which tells them apart by id.
        iv_clearPhone.setOnClickListener(this);
        bt_take.setOnClickListener(this);

        et_phoneNumber.addTextChangedListener(new TextInputWatcher() {
            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {
                // 为手机号以3位,4位,4位的形式分隔
                String content = cs.toString();
                // When a fourth character is typed, "1234" becomes "123 4". When the last digit of
                // "123 4" is deleted, the text "123 " ends in a space and is trimmed to "123".
                // Length 9 behaves the same way at the second gap.
                int length = content.length();
                if (length == 4) {
                    String lastChar = content.substring(3);
                    if (lastChar.equals(new String(" "))) {
                        content = content.substring(0, 3);
                        // setText fires this watcher again, but the new length (3 or 5 here, 8 or
                        // 10 below) matches neither branch, so the rewriting stops after one pass.
                        et_phoneNumber.setText(content);
                        // Moves the cursor to the end, since the formatting assumes edits happen
                        // at the end of the text.
                        et_phoneNumber.setSelection(content.length());
                    } else {
                        content = content.substring(0, 3) + " " + content.substring(3);
                        et_phoneNumber.setText(content);
                        et_phoneNumber.setSelection(content.length());
                    }
                } else if (length == 9) {
                    String lastChar = content.substring(8);
                    if (lastChar.equals(new String(" "))) {
                        content = content.substring(0, 8);
                        et_phoneNumber.setText(content);
                        et_phoneNumber.setSelection(content.length());
                    } else {
                        content = content.substring(0, 8) + " " + content.substring(8);
                        et_phoneNumber.setText(content);
                        et_phoneNumber.setSelection(content.length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable edt) {
                // Reads the field itself rather than edt, after any reformatting above has already
                // run.
                isPhoneNumberNull = TextUtils.isEmpty(et_phoneNumber.getText());

                iv_clearPhone.setVisibility(isPhoneNumberNull ? View.GONE : View.VISIBLE);
                iv_clearPhone.setEnabled(!isPhoneNumberNull);
                bt_take.setEnabled(!isPhoneNumberNull);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_clearPhone:
                et_phoneNumber.setText("");
                iv_clearPhone.setVisibility(View.GONE);
                break;

            case R.id.bt_take:
                // Spaces are removed before validation, so the 13-character formatted text is
                // checked as 11 digits.
                boolean isPhone = StringUtils.validatePhone(et_phoneNumber.getText().toString().trim().replaceAll(" ", ""));
                if (isPhone) {
                    initData();
                } else {
                    UIUtils.showToast("手机号码为空或输入有误");
                }
                break;
        }
    }


    public void initData() {
        JSONObject object = new JSONObject();
        object.put("phone", et_phoneNumber.getText().toString().trim().replaceAll(" ", ""));
        ZHttp.AsyncPost(BimURL.URL_HTTP_PHONE_CODE, object.toJSONString(), new ZHttp.OnPostResultCallBack() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onSuccess(String result) {
                // "ret" is compared as the string "1", so any other value, including a missing
                // key, goes to the error branch.
                JSONObject jsonObject = JSONObject.parseObject(result);
                String ret = jsonObject.getString("ret");
                if ("1".equals(ret)) {
                    Intent intent = new Intent(ForgetPhoneActivity.this, ForgetCodeActivity.class);
                    // The number is re-spaced for display on the next screen, which removes the
                    // spaces again before sending.
                    intent.putExtra("phone", StringUtils.phoneSeparated(et_phoneNumber.getText().toString().replaceAll(" ", "")));
                    startActivity(intent);
                } else {
                    // Failure bodies are parsed as BaseResponse<ErrorInfo>, and errmsg is copied
                    // to a final local so the runnable can use it.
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

}
