/*
 * Performs a login from the main screen: autoLogin posts the same "account" and "pass" JSON to
 * HttpApi.LogIn that the login screen uses. On success it stores the returned user and posts an
 * "ifmsg" EventMsg with the user's sign on the default EventBus. On failure it calls the view's
 * loginFail.
 */
package com.zd.bim.scene.mvp.presenter;

import com.alibaba.fastjson.JSONObject;
import com.zd.bim.scene.base.BaseObserver;
import com.zd.bim.scene.bean.BaseResponse;
import com.zd.bim.scene.bean.EventMsg;
import com.zd.bim.scene.bean.User;
import com.zd.bim.scene.http.HttpApi;
import com.zd.bim.scene.http.RxSchedulers;
import com.zd.bim.scene.mvp.BasePresenter;
import com.zd.bim.scene.mvp.contract.MainContract;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class MainActivityPresenter extends BasePresenter<MainContract.View>  implements MainContract.Presenter {

    HttpApi httpApi;

    @Inject
    public MainActivityPresenter(HttpApi httpApi) {
        this.httpApi = httpApi;
    }


    @Override
    public void autoLogin(String account, String password) {

        JSONObject obj = new JSONObject();
        obj.put("account", account);
        obj.put("pass", password);
        String params = obj.toJSONString();
        // Unlike LoginPresenter.login, success calls no navigation method, and failure calls
        // loginFail without a message, so the view decides what to show.
        httpApi.LogIn(createRequestBody(params))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseResponse<User>>() {
                    @Override
                    public void onSuccess(BaseResponse<User> response) {
                        User user = response.getData();
                        mView.saveUserInfo(user);
                        EventBus.getDefault().post(new EventMsg("ifmsg", user.getSign()));
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loginFail();
                    }
                });
    }
}
