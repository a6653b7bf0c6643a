/*
 * Robolectric tests of the shared layer against the stub server from AppTest: ZCache's typed
 * reads, the three outcomes of ZHttp.AsyncPost, and the login flow from LoginActivity to
 * MainActivity.
 */
package com.zd.bim.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zd.bim.scene.db.ZCache;
import com.zd.bim.scene.http.BimURL;
import com.zd.bim.scene.http.ZHttp;
import com.zd.bim.scene.ui.MainActivity;
import com.zd.bim.scene.ui.activity.LoginActivity;

import java.io.IOException;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Response;

import org.junit.Test;

import server.AccountApi;

public class CommonLayerTest extends AppTest {

    @Test
    public void cacheReadsEachTypeByItsDefaultAndIgnoresTheRest() {
        // AppTest resets the ZCache singleton before each test, so this cache is bound to the
        // current test's application.
        ZCache cache = ZCache.getInstance();
        cache.put("s", "text");
        cache.put("i", 7);
        cache.put("b", true);
        cache.put("f", 1.5f);
        cache.put("l", 9L);
        // A null put leaves the earlier "text" in place, as the asserts below show.
        cache.put("s", null);
        cache.put("d", 2.0);
        assertEquals("text", cache.get("s", ""));
        assertEquals(7, cache.get("i", 0));
        assertEquals(true, cache.get("b", false));
        assertEquals(1.5f, cache.get("f", 0f));
        assertEquals(9L, cache.get("l", 0L));
        // The Double put under "d" is not kept, so the String default comes back.
        assertEquals("none", cache.get("d", "none"));
        // A default of a type other than the stored one gives null, not the stored 7.
        assertNull(cache.get("i", 0.0));
    }

    @Test
    public void zhttpHandsOnBodyErrorAndFailure() throws Exception {
        // The callbacks run off the test thread, so results pass through a queue; poll returns
        // null after 10 s if nothing arrives.
        BlockingQueue<String> got = new ArrayBlockingQueue<>(3);
        ZHttp.OnPostResultCallBack callBack = new ZHttp.OnPostResultCallBack() {
            @Override public void onFailure(Call call, IOException e) { got.add("failure"); }
            @Override public void onSuccess(String body) { got.add(body); }
            @Override public void onError(Response response) { got.add("error " + response.code()); }
        };
        ZHttp.AsyncPost(BimURL.URL_HTTP_LOGIN_IN, "{\"account\":\"" + AccountApi.DEMO_ACCOUNT + "\",\"pass\":\"x\"}", callBack);
        // A wrong password is still a successful HTTP reply; the server's tip arrives in the body
        // through onSuccess.
        assertTrue(got.poll(10, TimeUnit.SECONDS).contains("账号或密码错误"));
        ZHttp.AsyncPost(BimURL.BASE_URL + "api/no_such_path", "{}", callBack);
        assertEquals("error 404", got.poll(10, TimeUnit.SECONDS));
        // Nothing answers on port 1 here, so the call fails before any response and onFailure
        // runs.
        ZHttp.AsyncPost("http://127.0.0.1:1/", "{}", callBack);
        assertEquals("failure", got.poll(10, TimeUnit.SECONDS));
    }

    @Test
    public void loginPresenterGivesTheUserOrTheServersTip() {
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.et_phoneNumber, AccountApi.DEMO_ACCOUNT);
        type(login, R.id.et_password, "wrong1");
        click(login, R.id.btn_psssword_login);
        // The presenter stores the server's tip under "msgTips"; waitUntil runs the main looper
        // until it appears.
        waitUntil(() -> "账号或密码错误".equals(ZCache.getInstance().get("msgTips", "")));
        assertEquals(false, ZCache.getInstance().get("isLogined", false));

        type(login, R.id.et_password, AccountApi.DEMO_PASSWORD);
        click(login, R.id.btn_psssword_login);
        next(login, MainActivity.class);
        assertEquals("体验账号", ZCache.getInstance().get("name", ""));
        assertEquals(true, ZCache.getInstance().get("isLogined", false));
    }
}
