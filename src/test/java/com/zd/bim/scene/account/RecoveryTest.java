/*
 * Robolectric tests of password recovery, which spans three activities: ForgetPhoneActivity takes
 * the phone, ForgetCodeActivity the SMS code, and ForgetPwdActivity the new password twice, sent
 * together with that phone and code. Codes are read from the fake server with LoginTest.code.
 * Refusals are checked by toast, and by the demo user's password on the server staying as it was.
 */
package com.zd.bim.scene.account;

import static android.os.Looper.getMainLooper;
import static com.zd.bim.scene.account.LoginTest.code;
import static com.zd.bim.scene.account.LoginTest.expectToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.zd.bim.scene.AppTest;
import com.zd.bim.scene.R;
import com.zd.bim.scene.ui.activity.ForgetCodeActivity;
import com.zd.bim.scene.ui.activity.ForgetPhoneActivity;
import com.zd.bim.scene.ui.activity.ForgetPwdActivity;
import com.zd.bim.scene.ui.activity.LoginActivity;

import java.time.Duration;

import org.junit.Test;

import server.AccountApi;

/** Password recovery: phone, code (with resend), new password twice. */
public class RecoveryTest extends AppTest {
    static final String DEMO = AccountApi.DEMO_ACCOUNT;

    @Test
    public void recoverPasswordInThreeStepsWithResend() {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.tv_forget_pwd);
        ForgetPhoneActivity phone = next(login, ForgetPhoneActivity.class);
        type(phone, R.id.et_phoneNumber, DEMO);
        click(phone, R.id.bt_take);
        ForgetCodeActivity code = next(phone, ForgetCodeActivity.class);
        // The phone is shown grouped 3-4-4 with spaces.
        assertEquals("短信已发送至130 0000 0000", text(code, R.id.tv_title));
        code(DEMO);

        // Resend after the countdown: the server gets the phone without its display spaces.
        server.delete("sms", c -> true);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新获取", text(code, R.id.tv_time));
        // The countdown label doubles as the resend button once it reads "get again".
        click(code, R.id.tv_time);
        expectToast("验证码已发送");
        ((EditText) ((ViewGroup) code.findViewById(R.id.edit_security_code)).getChildAt(1)).setText(code(DEMO));
        click(code, R.id.bt_next);

        ForgetPwdActivity pwd = next(code, ForgetPwdActivity.class);
        type(pwd, R.id.ed_password, "new123");
        type(pwd, R.id.ed_repass, "new123");
        click(pwd, R.id.bt_save);
        expectToast("密码修改成功,请重新登录!");
        // A successful save finishes all three recovery screens.
        assertTrue(phone.isFinishing() && code.isFinishing() && pwd.isFinishing());
        assertEquals("new123", AccountApi.user(server, DEMO).getString("pass"));
    }

    @Test
    public void recoveryRefusesUnknownPhoneDifferingOrWeakPasswordsAndWrongOrExpiredCode() {
        ForgetPhoneActivity phone = launch(ForgetPhoneActivity.class);
        // A partial number is refused before the phone is looked up.
        type(phone, R.id.et_phoneNumber, "138 1234");
        click(phone, R.id.bt_take);
        expectToast("手机号码为空或输入有误");
        type(phone, R.id.et_phoneNumber, "13812345678");
        click(phone, R.id.bt_take);
        // A well-formed phone without an account is refused and opens nothing.
        expectToast("该手机号未注册");
        assertNull(shadowOf(phone).getNextStartedActivity());

        // The password screen is opened straight away with phone and code extras, the phone still
        // in its spaced form.
        ForgetPwdActivity pwd = launch(ForgetPwdActivity.class,
                new Intent().putExtra("phone", "130 0000 0000").putExtra("code", "123456"));
        type(pwd, R.id.ed_password, "abc123");
        type(pwd, R.id.ed_repass, "abc124");
        click(pwd, R.id.bt_save);
        expectToast("两次输入的密码不一致");
        type(pwd, R.id.ed_password, "abcdef");
        type(pwd, R.id.ed_repass, "abcdef");
        click(pwd, R.id.bt_save);
        expectToast("密码必须包含字母和数字");
        type(pwd, R.id.ed_password, "abc123");
        type(pwd, R.id.ed_repass, "abc123");
        click(pwd, R.id.bt_save);
        // With both password rules met, the save goes on and is refused because the code does not
        // match.
        expectToast("验证码错误");

        // Adds a six-minute-old record with that same code for the unspaced phone, so the same
        // save now fails as expired.
        com.alibaba.fastjson.JSONObject sms = new com.alibaba.fastjson.JSONObject();
        sms.put("phone", DEMO);
        sms.put("code", "123456");
        sms.put("time", System.currentTimeMillis() - 6 * 60_000);
        server.insert("sms", sms);
        click(pwd, R.id.bt_save);
        expectToast("验证码已过期");
        // None of the refusals changed the stored password.
        assertEquals(AccountApi.DEMO_PASSWORD, AccountApi.user(server, DEMO).getString("pass"));
    }
}
