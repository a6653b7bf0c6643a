/*
 * Declares the message-log screen's MVP pair: the presenter loads one log by message id, and the
 * view shows that log, shows a tip, or refreshes.
 */
package com.zd.bim.scene.ui.message.contract;

import com.zd.bim.scene.bean.Log;
import com.zd.bim.scene.mvp.BaseContract;

public interface MessageContract extends BaseContract {

    interface Presenter extends BaseContract.BasePresenter<MessageContract.View> {
        void getMsgLogDetail(String msgId);
    }

    interface View extends BaseContract.BaseView {
        void showTips(String message);

        void showLogDetail(Log log);

        void refresh();
    }

}
