/*
 * Sends the login screen's network requests and reports each result to the view held in mView.
 * Each public method packs its arguments into a fastjson JSONObject, serializes it, and passes the
 * string through createRequestBody to one HttpApi call, then subscribes a BaseObserver. Password
 * login and code login share one success path: store the user, open the main page, and post an
 * "ifmsg" EventMsg carrying the user's sign on the default EventBus. Failures show the text cached
 * under "msgTips" in ZCache, with the literal given here as the default argument.
 */
package com.zd.bim.scene.mvp.presenter;

import com.alibaba.fastjson.JSONObject;
import com.zd.bim.scene.base.BaseObserver;
import com.zd.bim.scene.bean.BaseResponse;
import com.zd.bim.scene.bean.EventMsg;
import com.zd.bim.scene.bean.User;
import com.zd.bim.scene.db.ZCache;
import com.zd.bim.scene.http.HttpApi;
import com.zd.bim.scene.http.RxSchedulers;
import com.zd.bim.scene.mvp.BasePresenter;
import com.zd.bim.scene.mvp.contract.LoginContract;
import com.zd.bim.scene.utils.LogUtils;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter {

    HttpApi httpApi;

    @Inject
    public LoginPresenter(HttpApi httpApi) {
        this.httpApi = httpApi;
    }

    @Override
    public void login(String userName, String password) {
        // The keys "account" and "pass" become the field names of the request body, so renaming
        // them changes what the server receives.
        JSONObject obj = new JSONObject();
        obj.put("account", userName);
        obj.put("pass", password);
        String params = obj.toJSONString();
        httpApi.LogIn(createRequestBody(params))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseResponse<User>>() {
                    @Override
                    public void onSuccess(BaseResponse<User> response) {
                        // The user from the response data is handed to saveUserInfo before
                        // toMainPage runs and before the event is posted, so anything reacting to
                        // either runs after the save call.
                        User user = response.getData();
                        mView.saveUserInfo(user);
                        mView.toMainPage();
                        EventBus.getDefault().post(new EventMsg("ifmsg", user.getSign()));
                    }

                    @Override
                    public void onFail(Throwable e) {

                        // The Throwable is not inspected, so every failure shows the same tip; the
                        // cast means a non-String value cached under "msgTips" would throw
                        // ClassCastException here.
                        mView.showTips((String) ZCache.getInstance().get("msgTips", "网络繁忙,请稍后重试!"));

                    }
                });
    }

    @Override
    public void codeLogin(String phoneNum, String authCode) {
        JSONObject obj = new JSONObject();
        obj.put("phone", phoneNum);
        obj.put("code", authCode);
        String params = obj.toJSONString();
        httpApi.codeLogIn(createRequestBody(params))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseResponse<User>>() {
                    @Override
                    public void onSuccess(BaseResponse<User> response) {
                        User user = response.getData();
                        mView.saveUserInfo(user);
                        mView.toMainPage();
                        EventBus.getDefault().post(new EventMsg("ifmsg", user.getSign()));
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.showTips((String) ZCache.getInstance().get("msgTips", "网络繁忙,请稍后重试!"));

                    }
                });
    }

    @Override
    public void sendAuthCode(String phone, String type) {
        JSONObject obj = new JSONObject();
        obj.put("phone", phone);
        obj.put("type", type);
        String params = obj.toJSONString();

        httpApi.sendAuthCode(createRequestBody(params))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject json) {
                        // On success only a log line is written; the view hears from this request
                        // only when it fails.
                        LogUtils.e("收到验证码");
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.showTips((String) ZCache.getInstance().get("msgTips", "网络繁忙,请稍后重试!"));
                    }
                });
    }

    @Override
    public void ifPhoneRegist(String phone) {
        // The Integer result is never examined, so every successful response shows the
        // already-registered tip whatever its value.
        JSONObject obj = new JSONObject();
        obj.put("phone", phone);
        String params = obj.toJSONString();
        httpApi.verifyPhone(createRequestBody(params))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<Integer>() {
                    @Override
                    public void onSuccess(Integer integer) {
                        mView.showTips("手机号已注册");
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.showTips((String) ZCache.getInstance().get("msgTips", "网络繁忙,请稍后重试!"));
                    }
                });
    }
}
