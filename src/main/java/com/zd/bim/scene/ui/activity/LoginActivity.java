/*
 * Drives the login screen: it restores the cached phone and password, formats the phone field as
 * the user types, and lets the user switch between a password form and an SMS-code form. In
 * onClick, button clicks validate the fields, cache the account in ZCache and pass the request to
 * the injected LoginPresenter, showing a loading dialog first. The presenter answers through the
 * LoginContract.View callbacks: saveUserInfo caches the returned user, toMainPage routes onward
 * and closes this screen, and showTips dismisses the dialog. Requesting a code also starts a
 * TimeCount that locks the code button for sixty seconds.
 */
package com.zd.bim.scene.ui.activity;

import android.content.Context;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.zd.bim.scene.R;
import com.zd.bim.scene.bean.User;
import com.zd.bim.scene.db.ZCache;
import com.zd.bim.scene.di.component.ApplicationComponent;
import com.zd.bim.scene.di.component.DaggerHttpComponent;
import com.zd.bim.scene.listener.TextInputWatcher;
import com.zd.bim.scene.mvp.contract.LoginContract;
import com.zd.bim.scene.mvp.presenter.LoginPresenter;
import com.zd.bim.scene.ui.MainActivity;
import com.zd.bim.scene.ui.base.BaseActivity;
import com.zd.bim.scene.utils.StringUtils;
import com.zd.bim.scene.utils.UIUtils;
import com.zd.bim.scene.utils.UmengUtils;
import com.zd.bim.scene.view.FontIconView;

/**
 * Acts as its own click listener; onClick dispatches every view registered in setViewListener by
 * its id.
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.View, View.OnClickListener {

    private static final String TAG = "jp--Tag";
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_back)
    FontIconView ivBack;
    @BindView(R.id.iv_clearPhone)
    ImageView ivClearPhone;
    @BindView(R.id.cb_password)
    CheckBox cbPassword;
    @BindView(R.id.iv_clearPassword)
    ImageView ivClearPassword;
    @BindView(R.id.iv_clearCode)
    ImageView ivClearCode;
    @BindView(R.id.et_phoneNumber)
    EditText etPhoneNumber;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.btn_code_login)
    Button btnCodeLogin;
    @BindView(R.id.btn_psssword_login)
    Button btnPssswordLogin;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_code_login)
    TextView tvCodeLogin;
    @BindView(R.id.tv_password_login)
    TextView tvPasswordLogin;
    @BindView(R.id.tv_forget_pwd)
    TextView tv_forget_pwd;
    @BindView(R.id.re_code)
    RelativeLayout reCode;
    @BindView(R.id.re_password)
    RelativeLayout rePassword;
    @BindView(R.id.btn_getCode)
    Button btnGetCode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_experience)
    TextView tv_experience;
    /**
     * Values read from the cache in bindView to prefill the form.
     */
    private String password;
    private String account;
    /**
     * Countdown for the code button; each call to sendCode replaces it with a new instance.
     */
    private TimeCount time;
    /**
     * Inputs captured at click time; strPhoneNumber has the separator spaces removed and is reused
     * by saveUserInfo.
     */
    private String strPhoneNumber;
    private String strPassword;
    private String strCode;
    /**
     * Record whether each field is empty; the text watchers and focus listeners refresh them and
     * they decide the clear icons' visibility.
     */
    private boolean isPhoneNumberNull = true;
    private boolean isCodeNull = true;
    private boolean isPasswordNull = true;
    private static int sLastLength;
    private boolean delete = false;


    /**
     * Starts this screen from any Context with no extras, so the form can only be filled from the
     * cache.
     */
    public static void Launch(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        // Builds the HTTP component from the application component and injects this activity into
        // it.
        DaggerHttpComponent.builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);

    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // Listeners are attached before the text is restored, so the prefilled text runs through
        // the watchers and the clear icons match it.
        setViewListener();
        // Both keys default to "", so nothing is prefilled when nothing has been cached.
        account = (String) ZCache.getInstance().get("telephone", "");
        password = (String) ZCache.getInstance().get("password", "");
        if (!account.equals("")) {
            etPhoneNumber.setText(StringUtils.phoneSeparated(account));
            etPassword.setText(password);
            // Puts the cursor after the last digit of the separated number so further typing
            // appends.
            etPhoneNumber.setSelection(StringUtils.phoneSeparated(account).length());
            etPhoneNumber.setFocusable(true);
            etPhoneNumber.setFocusableInTouchMode(true);
            etPhoneNumber.requestFocus();
        }
    }


    private void setViewListener() {
        cbPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //选择状态 显示明文--设置为可见的密码
                if (isChecked) {
                    // Checked shows the password as plain text; unchecked masks it again.
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    //默认状态隐藏密码
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Moves the cursor back to the end, since swapping the transformation method can
                // reset the selection.
                etPassword.setSelection(etPassword.length());
            }
        });
        etPhoneNumber.addTextChangedListener(new TextInputWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String contents = s.toString();
                int length = contents.length();
                // Inserts or removes a separator space at positions 3 and 8 to give a 3-4-4
                // layout. Typing a fourth digit turns "1381" (length 4) into "138 1"; deleting
                // back to "138 " (length 4, trailing space) trims it to "138". At length 9, "138
                // 12345" becomes "138 1234 5" and "138 1234 " becomes "138 1234". The setText
                // calls re-enter this watcher, but the new lengths (3, 5, 8 or 10) match neither
                // branch, so it stops after one step.
                if (length == 4) {
                    if (contents.substring(3).equals(new String(" "))) {
                        contents = contents.substring(0, 3);
                        etPhoneNumber.setText(contents);
                        etPhoneNumber.setSelection(contents.length());
                    } else {
                        contents = contents.substring(0, 3) + " " + contents.substring(3);
                        etPhoneNumber.setText(contents);
                        etPhoneNumber.setSelection(contents.length());
                    }
                } else if (length == 9) {
                    if (contents.substring(8).equals(new String(" "))) {
                        contents = contents.substring(0, 8);
                        etPhoneNumber.setText(contents);
                        etPhoneNumber.setSelection(contents.length());
                    } else {
                        contents = contents.substring(0, 8) + " " + contents.substring(8);
                        etPhoneNumber.setText(contents);
                        etPhoneNumber.setSelection(contents.length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // After any edit the clear icon shows whenever the field holds text, regardless of
                // focus.
                isPhoneNumberNull = TextUtils.isEmpty(etPhoneNumber.getText());
                ivClearPhone.setVisibility(isPhoneNumberNull ? View.GONE : View.VISIBLE);
                ivClearPhone.setEnabled(!isPhoneNumberNull);
            }
        });
        etCode.addTextChangedListener(new TextInputWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                isCodeNull = TextUtils.isEmpty(etCode.getText());
                ivClearCode.setVisibility(isCodeNull ? View.GONE : View.VISIBLE);
                ivClearCode.setEnabled(!isCodeNull);
            }
        });
        etPassword.addTextChangedListener(new TextInputWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                isPasswordNull = TextUtils.isEmpty(etPassword.getText());
                ivClearPassword.setVisibility(isPasswordNull ? View.GONE : View.VISIBLE);
                ivClearPassword.setEnabled(!isPasswordNull);
            }
        });
        etPhoneNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On a focus change the clear icon is shown only while the field both has focus
                // and holds text, which hides it on fields the user has left.
                isPhoneNumberNull = TextUtils.isEmpty(etPhoneNumber.getText());
                ivClearPhone.setVisibility(hasFocus && !isPhoneNumberNull ? View.VISIBLE : View.GONE);
            }
        });
        etCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                isCodeNull = TextUtils.isEmpty(etCode.getText());
                ivClearCode.setVisibility(hasFocus && !isCodeNull ? View.VISIBLE : View.GONE);
            }
        });
        etPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                isPasswordNull = TextUtils.isEmpty(etPassword.getText());
                ivClearPassword.setVisibility(hasFocus && !isPasswordNull ? View.VISIBLE : View.GONE);
            }
        });

        // All these views share onClick, which switches on the view id.
        ivBack.setOnClickListener(this);
        ivClearPhone.setOnClickListener(this);
        ivClearCode.setOnClickListener(this);
        ivClearPassword.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
        tv_forget_pwd.setOnClickListener(this);
        btnPssswordLogin.setOnClickListener(this);
        btnCodeLogin.setOnClickListener(this);
        tvCodeLogin.setOnClickListener(this);
        tvPasswordLogin.setOnClickListener(this);
        btnGetCode.setOnClickListener(this);
        tv_experience.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_code_login:  //验证码登录
                // Spaces inserted by the phone formatter are stripped before checking and sending,
                // so "138 1234 5678" is submitted as "13812345678".
                strPhoneNumber = etPhoneNumber.getText().toString().trim().replaceAll(" ", "");
                strCode = etCode.getText().toString().trim();
                if (TextUtils.isEmpty(strPhoneNumber)) {
                    Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(strCode)) {
                    Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    // Reached only when both phone and code are non-empty; this path does not run
                    // validatePhone, unlike btn_getCode.
                    doCodeLogin();
                }
                break;
            case R.id.btn_getCode: //获取验证码
                strPhoneNumber = etPhoneNumber.getText().toString().trim().replaceAll(" ", "");
                if (TextUtils.isEmpty(strPhoneNumber)) {
                    Toast.makeText(this, "手机号未填", Toast.LENGTH_SHORT).show();
                } else {
                    // The number must pass StringUtils.validatePhone before a code is requested;
                    // an empty field is caught earlier with its own message.
                    boolean isPhone = StringUtils.validatePhone(etPhoneNumber.getText().toString().trim().replaceAll(" ", ""));
                    if (isPhone) {
                        // sendCode re-reads the phone field and repeats the empty check itself.
                        sendCode();
                    } else {
                        UIUtils.showToast("手机号码输入有误");
                    }
                }
                break;
            case R.id.btn_psssword_login: //密码登录
                strPhoneNumber = etPhoneNumber.getText().toString().trim().replaceAll(" ", "");
                strPassword = etPassword.getText().toString().trim();
                if (TextUtils.isEmpty(strPhoneNumber)) {
                    Toast.makeText(this, "用户名不能为空", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(strPassword)) {
                    Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    doPhoneLogin();
                }
                break;
            case R.id.iv_clearPhone:
                etPhoneNumber.setText("");
                ivClearPhone.setVisibility(View.GONE);
                break;
            case R.id.iv_clearPassword:
                etPassword.setText("");
                ivClearPassword.setVisibility(View.GONE);
                break;
            case R.id.iv_clearCode:
                etCode.setText("");
                ivClearCode.setVisibility(View.GONE);
                break;
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_register:
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
                break;
            case R.id.tv_forget_pwd:
                startActivity(new Intent(LoginActivity.this, ForgetPhoneActivity.class));
                break;
            case R.id.tv_password_login:  //到密码登录
                // Switches to the password form by swapping three pairs (input group, login
                // button, link to the other mode) and then updating the title; tv_code_login does
                // the mirror image.
                reCode.setVisibility(View.GONE);
                rePassword.setVisibility(View.VISIBLE);

                btnCodeLogin.setVisibility(View.GONE);
                btnPssswordLogin.setVisibility(View.VISIBLE);

                tvPasswordLogin.setVisibility(View.GONE);
                tvCodeLogin.setVisibility(View.VISIBLE);

                tvTitle.setText("请输入账号密码");
                break;
            case R.id.tv_code_login:  //到验证码登录
                rePassword.setVisibility(View.GONE);
                reCode.setVisibility(View.VISIBLE);

                btnPssswordLogin.setVisibility(View.GONE);
                btnCodeLogin.setVisibility(View.VISIBLE);

                tvCodeLogin.setVisibility(View.GONE);
                tvPasswordLogin.setVisibility(View.VISIBLE);

                tvTitle.setText("请输入验证码");
                break;
            case R.id.tv_experience:  //体验账号登录
                // Clears the cached password so a later bindView does not prefill a previously
                // saved password after the demo login.
                ZCache.getInstance().put("password", "");
                showLoadingDialog("请稍后...");
                // Logs in with the fixed account written here rather than with the form's fields.
                mPresenter.login("13000000000", "DEMO_ACCOUNT_PASSWORD");
                break;
            default:
                break;
        }
    }

    /**
     * 密码登录
     * 此处保存用户名和密码,调用登录接口
     */
    private void doPhoneLogin() {
        //保存用户名
        ZCache.getInstance().put("username", strPhoneNumber);
        // The typed password is cached under "password", which bindView reads back the next time
        // this screen is bound.
        ZCache.getInstance().put("password", strPassword);
        // The dialog stays up until the presenter calls showTips or toMainPage, both of which hide
        // it.
        showLoadingDialog("正在登录");
        //登录
        mPresenter.login(strPhoneNumber, strPassword);
    }

    /**
     * 验证码登录接口
     */
    private void doCodeLogin() {
        //保存用户名
        ZCache.getInstance().put("username", strPhoneNumber);
        // Code login stores an empty password, so the password field starts blank next time
        // instead of showing an older one.
        ZCache.getInstance().put("password", "");
        showLoadingDialog("正在登录");
        //登录
        mPresenter.codeLogin(strPhoneNumber, strCode);
    }

    /**
     * 保存登录后的用户信息
     */
    @Override
    public void saveUserInfo(User user) {
        // Stores the returned user through ZCache and sets the isLogined flag; UmengUtils.onLogin
        // receives the space-free phone captured at the last click.
        ZCache.getInstance().cacheLoginInfo(getApplication(), user);
        ZCache.getInstance().put("isLogined", true);
        UmengUtils.onLogin(strPhoneNumber);
    }

    @Override
    public void showTips(String message) {
        // Only dismisses the loading dialog opened by each login path; the message argument is not
        // displayed here.
        hideLoadingDialog();
    }

    @Override
    public void toMainPage() {
        hideLoadingDialog();
        // Reads name and telephone as cached after login, both defaulting to "".
        String name = (String) ZCache.getInstance().get("name", "");
        String tel = (String) ZCache.getInstance().get("telephone", "");
        // A name equal to "新用户" followed by the telephone, such as "新用户13812345678" for telephone
        // "13812345678", sends the user to RealNameActivity; any other name goes to MainActivity.
        if (name.equals("新用户" + tel)) {
            startActivity(new Intent(LoginActivity.this, RealNameActivity.class));
        } else {
            startActivity(new Intent(LoginActivity.this, MainActivity.class));
        }
        // Finishes so that Back from the next screen does not return to the login form.
        finish();
    }

    /**
     * 发送验证码
     */
    public void sendCode() {
        // Reads the phone field again instead of relying on strPhoneNumber, so this method also
        // works when called outside onClick.
        strPhoneNumber = etPhoneNumber.getText().toString().trim().replaceAll(" ", "");
        if (TextUtils.isEmpty(strPhoneNumber)) {
            UIUtils.showToast("请输入手机号");
        } else {
            // A new 60-second timer ticking every second starts before the request is sent, so the
            // button is locked whatever the request's outcome.
            time = new TimeCount(60000, 1000);
            time.start();
            mPresenter.sendAuthCode(strPhoneNumber, "1");
        }
    }

    /*定义一个倒计时的内部类*/
    class TimeCount extends CountDownTimer {
        /**
         * Takes the total duration and the tick interval, both in milliseconds.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {
            // The field can be null once unbind has cleared the bindings while the timer is still
            // running.
            if (btnGetCode != null) {
                btnGetCode.setText("重新获取");
                btnGetCode.setClickable(true);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (btnGetCode != null) {
                btnGetCode.setClickable(false);
                // Shows whole seconds left by integer division; for example, 42500 ms gives "42s".
                // Every tick makes the button unclickable, and only onFinish makes it clickable
                // again.
                btnGetCode.setText(millisUntilFinished / 1000 + "s");
            }
        }
    }
}
