/*
 * Changes the signed-in account's password. onClick checks the three fields in a fixed order and
 * stops at the first problem. editPwd then posts the account and both passwords as JSON to
 * BimURL.URL_HTTP_EDITPWD through ZHttp.AsyncPost. A reply whose "ret" is "1" stores the new
 * password in ZCache and closes the screen. Any other reply is parsed as BaseResponse<ErrorInfo>
 * and its errmsg is shown. UI work from the callback goes through runOnUiThread.
 */
package com.zd.bim.scene.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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

/**
 * Change password: the old one and the new one twice.
 */
public class EditPwdActivity extends AppCompatActivity {
    @BindView(R.id.top_bar)
    NormalTopBar topBar;
    @BindView(R.id.ed_old_pass)
    EditText ed_old_pass;
    @BindView(R.id.ed_password)
    EditText ed_password;
    @BindView(R.id.ed_repass)
    EditText ed_repass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_pwd);
        // Binds after setContentView so the views exist; topBar is used right after.
        ButterKnife.bind(this);
        topBar.setTitle("修改密码");
        topBar.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @OnClick(R.id.bt_save)
    public void onClick(View v) {
        // Neither password is trimmed, so spaces count as characters.
        String oldPass = ed_old_pass.getText().toString();
        String pass = ed_password.getText().toString();
        // An empty old password is reported before any rule on the new one, and a mismatch is
        // reported only after the new password passes ForgetPwdActivity.isLetterDigit.
        if (TextUtils.isEmpty(oldPass)) {
            UIUtils.showToast("原密码不能为空");
        } else if (!ForgetPwdActivity.isLetterDigit(pass)) {
            UIUtils.showToast("密码必须包含字母和数字");
        } else if (!pass.equals(ed_repass.getText().toString())) {
            UIUtils.showToast("两次输入的密码不一致");
        } else {
            editPwd(oldPass, pass);
        }
    }

    private void editPwd(String oldPass, final String pass) {
        JSONObject object = new JSONObject();
        // The account comes from the cached "username" value, defaulting to an empty string.
        object.put("account", ZCache.getInstance().get("username", ""));
        object.put("oldpass", oldPass);
        object.put("pass", pass);
        ZHttp.AsyncPost(BimURL.URL_HTTP_EDITPWD, object.toJSONString(), new ZHttp.OnPostResultCallBack() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onSuccess(String result) {
                // Only the string "1" counts as success; any other or missing ret takes the error
                // branch.
                if ("1".equals(JSONObject.parseObject(result).getString("ret"))) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Keeps the cached password in step with the server.
                            ZCache.getInstance().put("password", pass);
                            UIUtils.showToast("密码修改成功");
                            finish();
                        }
                    });
                } else {
                    // The anonymous TypeReference keeps the generic type, so errinfo is parsed as
                    // ErrorInfo.
                    BaseResponse<ErrorInfo> baseResponse = JSON.parseObject(result, new TypeReference<BaseResponse<ErrorInfo>>() {
                    });
                    // The message is read before posting, so only the string crosses to the UI
                    // thread.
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
