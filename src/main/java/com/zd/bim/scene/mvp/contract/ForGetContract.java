/*
 * Declares the password-reset flow: the presenter sends a code and submits phone, password and
 * code; the view gets a code-sent notice, a login handoff or a tip.
 */
package com.zd.bim.scene.mvp.contract;

import com.zd.bim.scene.mvp.BaseContract;

public interface ForGetContract extends BaseContract {
    interface View extends BaseContract.BaseView {
        void showTips(String message);

        void nextLogin(String userName, String passWord);

        void sendAuthCode(String ruser, String userName);
    }

    interface Presenter extends BasePresenter<ForGetContract.View> {

        void login(String userName, String passWord);

        void upDate(String phone, String pass, String code);

        void sendCode(String phone);

    }
}
