/*
 * Declares registration: the presenter checks whether a phone is registered, sends a code,
 * registers with phone, password and code, and logs in; the view shows tips, saves the user and
 * moves on.
 */
package com.zd.bim.scene.mvp.contract;

import com.zd.bim.scene.bean.User;
import com.zd.bim.scene.mvp.BaseContract;

public interface RegisterContract extends BaseContract {
    interface View extends BaseContract.BaseView{
        void showTips(String message);
        void toMainPage();
        void nextLogin();
        void saveUserInfo(User userInfo);

        void sendAuthCode(String ruser);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {

        void login(String userName, String passWord);

        void regist(String phone, String pass, String code);

        void sendCode(String phone);

        void ifPhoneRegist(String phone);
    }
}
