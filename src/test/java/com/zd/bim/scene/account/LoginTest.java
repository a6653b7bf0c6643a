/*
 * Robolectric tests of the login screen's password, code and demo logins, of registration, and of
 * the real-name step that a first-time phone must pass, all against the fake server that
 * AccountApi reads and writes. Codes are never guessed: code() reads the last one the server
 * stored for the phone, so a code must be requested before one is typed. Errors are checked
 * through toasts, the msgTips entry in ZCache and the server's users table. MineTest and
 * RecoveryTest reuse code, expectToast and cached.
 */
package com.zd.bim.scene.account;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Button;

import com.alibaba.fastjson.JSONObject;
import com.zd.bim.scene.AppTest;
import com.zd.bim.scene.R;
import com.zd.bim.scene.db.ZCache;
import com.zd.bim.scene.ui.MainActivity;
import com.zd.bim.scene.ui.activity.LoginActivity;
import com.zd.bim.scene.ui.activity.RealNameActivity;
import com.zd.bim.scene.ui.activity.RegisterActivity;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import server.AccountApi;

/** Code login, demo login, first-login real name and register, with their rules. */
public class LoginTest extends AppTest {
    /**
     * A phone that has no account on the server, used by the first-login and registration paths.
     */
    static final String NEW_PHONE = "13812345678";

    /** The code the SMS gateway would have sent to the phone. */
    static String code(String phone) {
        // The SMS record is written on the server side, so this polls until one exists for the
        // phone.
        waitUntil(() -> AccountApi.lastCode(server, phone) != null);
        return AccountApi.lastCode(server, phone);
    }

    static void expectToast(String text) {
        // The wait covers toasts that come after a server reply; resetting afterwards stops a
        // later check for the same text from matching this one.
        waitUntil(() -> text.equals(toast()));
        ShadowToast.reset();
    }

    static void expire(String phone) {
        // Backdates the phone's first SMS record by six minutes, far enough that the later
        // assertions expect the code-expired message.
        server.first("sms", c -> c.getString("phone").equals(phone)).put("time", System.currentTimeMillis() - 6 * 60_000);
    }

    /**
     * Reads a string value from ZCache, using the empty string as the default for a missing key.
     */
    static String cached(String key) {
        return (String) ZCache.getInstance().get(key, "");
    }

    /** Asks for a code on the login screen's code form and checks the 60 s countdown on the button. */
    static String askCode(LoginActivity login, String phone) {
        type(login, R.id.et_phoneNumber, phone);
        click(login, R.id.btn_getCode);
        Button get = login.findViewById(R.id.btn_getCode);
        // Right after the click, the button shows a seconds count such as 60s and cannot be
        // pressed.
        assertTrue(get.getText().toString().matches("\\d+s"));
        assertFalse(get.isClickable());
        String code = code(phone);
        // 61 s of simulated time run the 60 s countdown out, after which the button reads "get
        // again" and is clickable.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新获取", get.getText().toString());
        assertTrue(get.isClickable());
        return code;
    }

    @Test
    public void codeLoginCountsDownAndOpensMain() {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.tv_code_login);
        // The code form stays hidden until the code-login link is clicked.
        assertEquals(View.VISIBLE, login.findViewById(R.id.re_code).getVisibility());
        type(login, R.id.et_code, askCode(login, AccountApi.DEMO_ACCOUNT));
        click(login, R.id.btn_code_login);
        next(login, MainActivity.class);
        assertEquals("体验账号", cached("name"));
        assertEquals(true, ZCache.getInstance().get("isLogined", false));
    }

    @Test
    public void demoAccountLogsIn() {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.tv_experience);
        next(login, MainActivity.class);
        assertEquals(AccountApi.DEMO_ACCOUNT, cached("username"));
        assertEquals("体验账号", cached("name"));
    }

    /** Logs in with another account's phone and password, then out from the Mine tab. */
    static LoginActivity passwordLoginThenLogout() {
        // Adds a second account, so that the password login below is not the demo one.
        AccountApi.addUser(server, "13812340001", "王五");
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.et_phoneNumber, "13812340001");
        type(login, R.id.et_password, "pass13812340001");
        click(login, R.id.btn_psssword_login);
        MainActivity main = next(login, MainActivity.class);
        click(main, R.id.mine);
        // Logout goes through the confirm dialog on the Mine tab and must end on the login screen.
        MineTest.clickMine(main, R.id.bt_go_out);
        MineTest.confirm("确定退出登录?");
        return next(main, LoginActivity.class);
    }

    /** The main screen a login opens stays: the earlier account's password is not sent for the new one. */
    static void staysOnMain(LoginActivity login) {
        MainActivity main = next(login, MainActivity.class);
        // Waits one real second while the server runs, giving a late redirect from a stale login
        // time to start.
        long end = System.nanoTime() + 1_000_000_000L;
        waitUntil(() -> System.nanoTime() > end);
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void demoAndCodeLoginsAfterAPasswordLoginStayOnMain() {
        LoginActivity login = passwordLoginThenLogout();
        click(login, R.id.tv_experience);
        // After another account's password login and logout, both the demo login and the code
        // login must stay on main.
        staysOnMain(login);
        login = passwordLoginThenLogout();
        click(login, R.id.tv_code_login);
        type(login, R.id.et_code, askCode(login, AccountApi.DEMO_ACCOUNT));
        click(login, R.id.btn_code_login);
        staysOnMain(login);
    }

    @Test
    public void newPhoneByCodeGivesItsRealName() {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.tv_code_login);
        type(login, R.id.et_code, askCode(login, NEW_PHONE));
        click(login, R.id.btn_code_login);
        RealNameActivity real = next(login, RealNameActivity.class);
        // Save stays disabled until a name is typed.
        assertFalse(real.findViewById(R.id.bt_take).isEnabled());
        type(real, R.id.et_real_name, "张三");

        // a save the server refuses (the account is gone meanwhile) keeps the screen, and the app runs on
        JSONObject account = AccountApi.user(server, NEW_PHONE);
        // The account is removed by identity, so the server refuses the coming save.
        server.delete("users", u -> u == account);
        // This list is checked to be empty after the refused save, which shows the app threw
        // nothing.
        List<Throwable> crashes = crashes();
        click(real, R.id.bt_take);
        long end = System.nanoTime() + 1_000_000_000L;
        waitUntil(() -> System.nanoTime() > end);
        assertEquals(Collections.emptyList(), crashes);
        assertNull(shadowOf(real).getNextStartedActivity());

        // Putting the same object back makes the second save succeed and move on to main.
        server.table("users").add(account);
        click(real, R.id.bt_take);
        next(real, MainActivity.class);
        assertEquals("张三", cached("name"));
        assertEquals("张三", AccountApi.user(server, NEW_PHONE).getString("name"));
    }

    @Test
    public void registerWithCodeThenLogInToRealName() {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.tv_register);
        RegisterActivity reg = next(login, RegisterActivity.class);
        type(reg, R.id.et_phoneNumber, NEW_PHONE);
        click(reg, R.id.res_getcode);
        // The register screen's countdown uses the same Ns form, which shows that the server took
        // the request.
        waitUntil(() -> text(reg, R.id.res_getcode).matches("\\d+s"));
        type(reg, R.id.res_telephone, code(NEW_PHONE));
        type(reg, R.id.res_password, "abc123");
        click(reg, R.id.bt_next);
        expectToast("注册成功！");
        JSONObject u = AccountApi.user(server, NEW_PHONE);
        // The typed password is stored on the server as typed.
        assertEquals("abc123", u.getString("pass"));

        LoginActivity again = next(reg, LoginActivity.class);
        // The login screen opened after registering is prefilled: the phone grouped 3-4-4 with
        // spaces, and the new password.
        assertEquals("138 1234 5678", text(again, R.id.et_phoneNumber));
        assertEquals("abc123", text(again, R.id.et_password));
        click(again, R.id.btn_psssword_login);
        // The new account has no real name yet, so a password login leads to RealNameActivity.
        next(again, RealNameActivity.class);
    }

    @Test
    public void loginRefusesEmptyFieldsBadPhoneAndWrongOrExpiredCode() {
        LoginActivity login = launch(LoginActivity.class);
        // Field checks need no server: each toast is read at once, the username first and then the
        // password.
        click(login, R.id.btn_psssword_login);
        assertEquals("用户名不能为空", toast());
        type(login, R.id.et_phoneNumber, AccountApi.DEMO_ACCOUNT);
        click(login, R.id.btn_psssword_login);
        assertEquals("密码不能为空", toast());

        click(login, R.id.tv_code_login);
        click(login, R.id.btn_code_login);
        assertEquals("验证码不能为空", toast());
        // With both the code and the phone empty, the phone message wins, so the phone is checked
        // before the code.
        type(login, R.id.et_phoneNumber, "");
        click(login, R.id.btn_code_login);
        assertEquals("手机号不能为空", toast());
        // The get-code button has its own message for an empty phone.
        click(login, R.id.btn_getCode);
        assertEquals("手机号未填", toast());
        // An 11-digit number beginning with 2 is refused as a phone; this toast is awaited, not
        // read at once.
        type(login, R.id.et_phoneNumber, "23800000000");
        click(login, R.id.btn_getCode);
        expectToast("手机号码输入有误");

        String code = askCode(login, AccountApi.DEMO_ACCOUNT);
        // Picks a six-digit code that cannot equal the real one.
        type(login, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        click(login, R.id.btn_code_login);
        // Code-login errors land in the msgTips entry of ZCache rather than in a toast, so the
        // test polls the cache.
        waitUntil(() -> "验证码错误".equals(ZCache.getInstance().get("msgTips", "")));
        // Entering the right code after backdating shows that expiry is checked apart from the
        // code's value.
        expire(AccountApi.DEMO_ACCOUNT);
        type(login, R.id.et_code, code);
        click(login, R.id.btn_code_login);
        waitUntil(() -> "验证码已过期".equals(ZCache.getInstance().get("msgTips", "")));
        assertEquals(false, ZCache.getInstance().get("isLogined", false));
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void registerRefusesEmptyFieldsWeakPasswordTakenPhoneAndWrongCode() {
        RegisterActivity reg = launch(RegisterActivity.class);
        type(reg, R.id.et_phoneNumber, AccountApi.DEMO_ACCOUNT);
        // The demo phone already has an account, so asking for a registration code fails.
        click(reg, R.id.res_getcode);
        expectToast("获取验证码失败");

        type(reg, R.id.et_phoneNumber, NEW_PHONE);
        click(reg, R.id.bt_next);
        assertEquals("验证码为空", toast());
        type(reg, R.id.res_telephone, "123456");
        click(reg, R.id.bt_next);
        assertEquals("密码为空", toast());
        // Letters only, digits only, and letters and digits with a symbol are each refused.
        for (String weak : new String[]{"abcdef", "123456", "abc-123"}) {
            ShadowToast.reset();
            type(reg, R.id.res_password, weak);
            click(reg, R.id.bt_next);
            assertEquals("密码必须包含字母和数字", toast());
        }
        click(reg, R.id.res_getcode);
        String code = code(NEW_PHONE);
        type(reg, R.id.res_telephone, code.equals("000000") ? "111111" : "000000");
        type(reg, R.id.res_password, "abc123");
        click(reg, R.id.bt_next);
        expectToast("验证码错误");
        // A refused registration must leave no user on the server.
        assertEquals(null, AccountApi.user(server, NEW_PHONE));
    }
}
