/*
 * Pairs a view that receives a single project or a tip message with a presenter that fetches that
 * project by id.
 */
package com.zd.bim.scene.ui.project.contract;

import com.zd.bim.scene.bean.ProjectBean;
import com.zd.bim.scene.mvp.BaseContract;

public interface ProjectDetailContract extends BaseContract {

    interface View extends BaseView {

        void onResult(ProjectBean data);

        void showTips(String msg);
    }

    interface Presenter extends BasePresenter<View> {

        void getPrjInfo(String id);
    }
}
