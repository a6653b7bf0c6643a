/*
 * Defines the MVP pair for the log screens. The presenter exposes three list loads (open, audit
 * and my logs), and the view receives each result, a tip message and a refresh request.
 */
package com.zd.bim.scene.ui.journal.contract;

import com.zd.bim.scene.bean.Log;
import com.zd.bim.scene.mvp.BaseContract;

public interface LogContract extends BaseContract {
    interface Presenter extends BaseContract.BasePresenter<LogContract.View> {
        void getOpenLogList();
        void getAuditLogList();
        void getMyLogList();
    }

    interface  View extends BaseContract.BaseView {
        void showTips(String errorMsg);

        void showAuditLogList(Log logFromPost);

        void showMyLogList(Log logFromPost);

        void showOpenLogList(Log logFromPost);

        void refresh();
    }

}
