/*
 * Declares automatic login from a user name and password; the view saves the user, reports a
 * failed login or shows a tip.
 */
package com.zd.bim.scene.mvp.contract;

import com.zd.bim.scene.bean.User;
import com.zd.bim.scene.mvp.BaseContract;

public interface MainContract {
    interface View extends BaseContract.BaseView{
        void showTips(String message);
        void loginFail();
        void saveUserInfo(User userInfo);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void autoLogin(String mUserName, String mPassword);
    }
}
