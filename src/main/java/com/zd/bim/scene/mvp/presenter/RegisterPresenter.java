/*
 * Runs the registration screen's requests. ifPhoneRegist checks a number and, on the value 1,
 * calls the view's sendAuthCode with it. sendCode asks sendAuthCodeRe for a code and, on success,
 * calls the same view method. regist submits phone, password and code; on success it saves the
 * user and opens the main page. Each request body is a JSON string passed through
 * createRequestBody.
 */
package com.zd.bim.scene.mvp.presenter;

import com.alibaba.fastjson.JSONObject;
import com.zd.bim.scene.base.BaseObserver;
import com.zd.bim.scene.bean.BaseResponse;
import com.zd.bim.scene.bean.User;
import com.zd.bim.scene.db.ZCache;
import com.zd.bim.scene.http.HttpApi;
import com.zd.bim.scene.http.RxSchedulers;
import com.zd.bim.scene.mvp.BasePresenter;
import com.zd.bim.scene.mvp.contract.RegisterContract;

import javax.inject.Inject;

public class RegisterPresenter extends BasePresenter<RegisterContract.View> implements  RegisterContract.Presenter {

    HttpApi httpApi;

    @Inject
    public RegisterPresenter(HttpApi httpApi) {
        this.httpApi = httpApi;
    }


    @Override
    public void regist(String phone, String pwd, String code) {
        JSONObject obj = new JSONObject();
        obj.put("phone", phone);
        obj.put("pass", pwd);
        obj.put("code", code);
        String params = obj.toJSONString();
        httpApi.registUser(createRequestBody(params))
                .compose(RxSchedulers.<BaseResponse<User>>applySchedulers())
                .subscribe(new BaseObserver<BaseResponse<User>>() {
                    @Override
                    public void onSuccess(BaseResponse<User> userBaseResponse) {
                        User user = userBaseResponse.getData();
                        // Unlike the login paths, registering posts no "ifmsg" EventMsg.
                        mView.saveUserInfo(user);
                        mView.toMainPage();
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.showTips((String) ZCache.getInstance().get("msgTips", "网络繁忙,请稍后重试!"));
                    }
                });
    }

    @Override
    public void login(String userName, String password) {

    }

    @Override
    public void ifPhoneRegist(final String phone) {
        JSONObject obj = new JSONObject();
        obj.put("phone", phone);
        String params = obj.toJSONString();
        httpApi.verifyPhone(createRequestBody(params))
                .compose(RxSchedulers.<Integer>applySchedulers())
                .subscribe(new BaseObserver<Integer>() {
                    @Override
                    public void onSuccess(Integer integer) {
                        // 1 means the phone number is not registered yet
                        if(integer == 1){
                            // The comparison unboxes integer, so any other value, for example 0 or
                            // 2, takes the else branch and shows the already-registered tip.
                            mView.sendAuthCode(phone);
                        }else {
                            mView.showTips("该手机号已被注册！");
                        }
                    }
                    @Override
                    public void onFail(Throwable e) {
                    }
                });
    }

    @Override
    public void sendCode(final String phone) {
        JSONObject obj = new JSONObject();
        obj.put("phone", phone);
        String params = obj.toJSONString();
        httpApi.sendAuthCodeRe(createRequestBody(params))
                .compose(RxSchedulers.<JSONObject>applySchedulers())
                .subscribe(new BaseObserver<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject json) {
                        // ifPhoneRegist calls this same view method, so the view reaches it both
                        // after a number check and after a successful code request.
                        mView.sendAuthCode(phone);
                    }
                    @Override
                    public void onFail(Throwable e) {
                        mView.showTips("获取验证码失败");
                    }
                });
    }


}
