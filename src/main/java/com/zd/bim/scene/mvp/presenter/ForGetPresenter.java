/*
 * Drives the password-reset screen: sendCode posts the phone to sendAuthCode and upDate posts
 * phone, password and code to forgetPassWord, each as a serialized fastjson body run through
 * RxSchedulers. Results reach the view through the inherited mView: a code-sent notice, a login
 * handoff with the same credentials, or a tip.
 */
package com.zd.bim.scene.mvp.presenter;

import com.alibaba.fastjson.JSONObject;
import com.zd.bim.scene.base.BaseObserver;
import com.zd.bim.scene.http.HttpApi;
import com.zd.bim.scene.http.RxSchedulers;
import com.zd.bim.scene.mvp.BasePresenter;
import com.zd.bim.scene.mvp.contract.ForGetContract;
import com.zd.bim.scene.utils.LogUtils;

import javax.inject.Inject;

public class ForGetPresenter extends BasePresenter<ForGetContract.View> implements ForGetContract.Presenter {
    @Inject
    public ForGetPresenter(HttpApi apiService) {
        httpApi = apiService;
    }

    HttpApi httpApi;

    @Override
    public void upDate(String phone, String pass, String code) {
        JSONObject obj = new JSONObject();
        obj.put("phone", phone);
        obj.put("pass", pass);
        obj.put("code", code);
        String params = obj.toJSONString();
        httpApi.forgetPassWord(createRequestBody(params)).compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject json) {

                        // Only a ret value of exactly "1" counts as success; a missing ret yields
                        // null from getString, which fails the equals check and so also shows the
                        // wrong-code tip.
                        if ("1".equals(json.getString("ret"))) {
                            // phone and pass are captured by the observer, so they must stay
                            // effectively final.
                            mView.nextLogin(phone, pass);
                        } else {
                            mView.showTips("验证码输入有误!");
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Any request or observer failure gets a generic network-busy tip,
                        // distinct from the wrong-code tip above.
                        mView.showTips("网络繁忙,请稍后重试!");
                    }
                });
    }

    @Override
    public void login(String userName, String password) {

    }

    @Override
    public void sendCode(String phone) {

        JSONObject obj = new JSONObject();
        obj.put("phone", phone);
        String params = obj.toJSONString();
        httpApi.sendAuthCode(createRequestBody(params)).compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject json) {
                        LogUtils.e("收到验证码");
                        // The view is told a code was sent as soon as the request succeeds; the
                        // response body is not read.
                        mView.sendAuthCode("1", phone);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.showTips("获取验证码失败");
                    }
                });
    }
}
