/*
 * Declares login: the presenter offers password login, code login, sending a typed code and a
 * phone registration check; the view shows tips, saves the user and opens the main page.
 */
package com.zd.bim.scene.mvp.contract;

import com.zd.bim.scene.bean.User;
import com.zd.bim.scene.mvp.BaseContract;

/**
 * @Package com.zd.bim.scene.mvp.contract
 */
public interface LoginContract extends BaseContract {

    interface View extends BaseView {
        void showTips(String message);

        void toMainPage();

        void saveUserInfo(User userInfo);
    }

    interface Presenter extends BasePresenter<View> {
        void login(String mUserName, String mPassword);

        void codeLogin(String mUserName, String authCode);

        void sendAuthCode(String mPhone, String type);

        void ifPhoneRegist(String mPhone);
    }
}
