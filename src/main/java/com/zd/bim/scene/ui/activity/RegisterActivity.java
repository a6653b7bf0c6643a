/*
 * Runs the sign-up screen. The user enters a phone number, a verification code and a password. The
 * phone field groups digits as it is typed, and the code button sends a code request through the
 * presenter only when the number passes phone validation. The next button checks the fields and,
 * if they pass, caches the credentials and asks the presenter to register. The presenter answers
 * through the contract's view methods: sendAuthCode starts a 60-second countdown on the code
 * button, showTips shows a message and closes the loading dialog, saveUserInfo caches the login,
 * and toMainPage moves on to the login screen.
 */
package com.zd.bim.scene.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.zd.bim.scene.R;
import com.zd.bim.scene.bean.User;
import com.zd.bim.scene.db.ZCache;
import com.zd.bim.scene.di.component.ApplicationComponent;
import com.zd.bim.scene.di.component.DaggerHttpComponent;
import com.zd.bim.scene.listener.TextInputWatcher;
import com.zd.bim.scene.mvp.contract.RegisterContract;
import com.zd.bim.scene.mvp.presenter.RegisterPresenter;
import com.zd.bim.scene.ui.base.BaseActivity;
import com.zd.bim.scene.utils.LogUtils;
import com.zd.bim.scene.utils.StringUtils;
import com.zd.bim.scene.utils.UIUtils;
import com.zd.bim.scene.utils.UmengUtils;
import com.zd.bim.scene.view.NormalTopBar;

public class RegisterActivity extends BaseActivity<RegisterPresenter> implements RegisterContract.View, View.OnClickListener {
    @BindView(R.id.top_bar)
    NormalTopBar topBar;
    @BindView(R.id.et_phoneNumber)
    EditText et_phoneNumber;
    @BindView(R.id.res_telephone)
    EditText res_telephone;
    @BindView(R.id.res_password)
    EditText res_password;
    @BindView(R.id.res_getcode)
    Button res_getcode;
    @BindView(R.id.iv_clearPhone)
    ImageView iv_clearPhone;
    @BindView(R.id.cb_password)
    CheckBox cb_password;
    @BindView(R.id.bt_next)
    Button bt_next;
    private String strPhoneNumber;
    private String strPassword;
    private String strRePassword;
    private String strCode;
    /**
     * Holds whether the phone field is empty. It is recomputed after each text change and decides
     * whether the clear icon shows and whether the next button is enabled.
     */
    private boolean isPhoneNumberNull = true;
    private TimeCount time;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        initView();
        setViewListener();
    }

    public void initView() {
        topBar.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ((TextView) findViewById(R.id.bar_title)).setVisibility(View.INVISIBLE);

        iv_clearPhone.setOnClickListener(this);
        res_getcode.setOnClickListener(this);
        bt_next.setOnClickListener(this);
    }

    private void setViewListener() {
        cb_password.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    res_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    res_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Changing the transformation method moves the cursor, so it is put back after the
                // last character.
                res_password.setSelection(res_password.length());
            }
        });
        et_phoneNumber.addTextChangedListener(new TextInputWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Inserts a space after the 3rd and 8th digits and removes one when deleting back
                // over it. Typing "1381" becomes "138 1", and "138 12345" becomes "138 1234 5".
                // Deleting from "138 1" leaves "138 ", which is cut to "138". The setText call
                // fires this watcher again, but the new length (5, 10, 3 or 8) matches no branch,
                // so it stops there.
                String content = s.toString();
                int length = content.length();
                if (length == 4) {
                    if (content.substring(3).equals(new String(" "))) {
                        content = content.substring(0, 3);
                        et_phoneNumber.setText(content);
                        et_phoneNumber.setSelection(content.length());
                    } else {
                        content = content.substring(0, 3) + " " + content.substring(3);
                        et_phoneNumber.setText(content);
                        et_phoneNumber.setSelection(content.length());
                    }
                } else if (length == 9) {
                    if (content.substring(8).equals(new String(" "))) {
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
            public void afterTextChanged(Editable s) {
                // Reads the field rather than s, so it sees the text after any reformatting done
                // in onTextChanged.
                isPhoneNumberNull = TextUtils.isEmpty(et_phoneNumber.getText());
                iv_clearPhone.setVisibility(isPhoneNumberNull ? View.GONE : View.VISIBLE);
                iv_clearPhone.setEnabled(!isPhoneNumberNull);
                // Only the phone field gates the button; the code and password are checked on
                // click.
                bt_next.setEnabled(!isPhoneNumberNull);
            }
        });
    }

    private void doRegister() {
        // Credentials are cached before the request is sent, whatever the server later answers.
        ZCache.getInstance().put("username", this.strPhoneNumber);
        ZCache.getInstance().put("password", this.strPassword);
        // In the shown code, only showTips closes this dialog.
        showLoadingDialog("正在注册");
        mPresenter.regist(this.strPhoneNumber, this.strPassword, this.strCode);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_next:
                // Strips the spaces added by the formatter, so "138 1234 5678" is sent as
                // "13812345678".
                strPhoneNumber = et_phoneNumber.getText().toString().trim().replaceAll(" ", "");
                strPassword = res_password.getText().toString().trim();
                strCode = res_telephone.getText().toString().trim();
                // Checks run in order: phone, code, password, then password makeup. Only the first
                // failure is shown.
                if (TextUtils.isEmpty(strPhoneNumber)) {
                    Toast.makeText(this, "手机号为空", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(strCode)) {
                    Toast.makeText(this, "验证码为空", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(strPassword)) {
                    Toast.makeText(this, "密码为空", Toast.LENGTH_SHORT).show();
                } else if (isLetterDigit(strPassword)) {
                    LogUtils.e("success");
                    doRegister();
                } else {
                    Toast.makeText(this, "密码必须包含字母和数字", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_clearPhone:
                // Clearing the text also fires afterTextChanged, which disables the next button.
                et_phoneNumber.setText("");
                iv_clearPhone.setVisibility(View.GONE);
                break;
            case R.id.res_getcode:
                // Validates the number with spaces removed; sendCode reads and strips the field
                // again on its own.
                boolean isPhone = StringUtils.validatePhone(et_phoneNumber.getText().toString().trim().replaceAll(" ", ""));
                if (isPhone) {
                    sendCode();
                } else {
                    UIUtils.showToast("手机号码为空或输入有误");
                }
                break;
            default:
                break;
        }
    }

    private void sendCode() {
        strPhoneNumber = et_phoneNumber.getText().toString()
                .trim().replaceAll(" ", "");
        if (TextUtils.isEmpty(strPhoneNumber)) {
            UIUtils.showToast("请输入手机号");
        } else {
            mPresenter.sendCode(strPhoneNumber);
        }
    }

    @Override
    public void saveUserInfo(User user) {
        // Caches the returned user and sets the logged-in flag. The phone reported is the one
        // stored by the last next-button click.
        ZCache.getInstance().cacheLoginInfo(getApplication(), user);
        ZCache.getInstance().put("isLogined", true);
        UmengUtils.onLogin(strPhoneNumber);
    }

    @Override
    public void showTips(String msg) {
        UIUtils.showToast(msg);
        // Also ends the loading dialog started in doRegister, so an error reply from registration
        // unblocks the screen.
        hideLoadingDialog();

    }

    @Override
    public void sendAuthCode(String code) {
        //验证码倒计时60s开始
        time = new TimeCount(60000, 1000);
        time.start();
    }

    @Override
    public void toMainPage() {
        UIUtils.showToast("注册成功！");
        // Goes to the login screen and finishes this one, so back does not return to sign-up.
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }


    @Override
    public void nextLogin() {

    }

    /**
     * Countdown for the code button: each tick disables it and shows the seconds left, and
     * finishing re-enables it with a retry label. The null checks skip the work once the view
     * fields have been cleared.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            if (res_getcode != null) {
                res_getcode.setText("重新获取");
                res_getcode.setClickable(true);
            }

        }   // 计时过程显示

        @Override
        public void onTick(long millisUntilFinished) {
            if (res_getcode != null) {
                res_getcode.setClickable(false);
                // Integer division truncates: 59999 ms left shows "59s".
                res_getcode.setText(millisUntilFinished / 1000 + "s");
            }

        }
    }

    /**
     * 判定字符串是否只由字母和数字组成，且同时包含字母和数字
     *
     * @param  str 待判定的字符串
     * @return boolean
     */
    public static boolean isLetterDigit(String str) {
        boolean flag = false;
        boolean isDigit = false;//定义一个boolean值，用来表示是否包含数字
        boolean isLetter = false;//定义一个boolean值，用来表示是否包含字母
        // Records whether any digit and any letter appear. Character.isLetter also accepts
        // non-ASCII letters, but the regex below rejects those. An empty string skips the loop and
        // returns false.
        for (int i = 0; i < str.length(); i++) {   //循环遍历字符串
            if (Character.isDigit(str.charAt(i))) {     //用char包装类中的判断数字的方法判断每一个字符
                isDigit = true;
            } else if (Character.isLetter(str.charAt(i))) {  //用char包装类中的判断字母的方法判断每一个字符
                isLetter = true;
            }
        }
        String regex = "^[a-zA-Z0-9]+$";
        // All three must hold: "abc123" is true, "123456" is false (no letter), and "ab 12" is
        // false (space fails the regex).
        flag = isDigit && isLetter && str.matches(regex);
        return flag;
    }

}
