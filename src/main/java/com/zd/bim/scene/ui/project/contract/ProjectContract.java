/*
 * Pairs a view that receives project lists or tip messages with a presenter that offers two
 * id-based project queries.
 */
package com.zd.bim.scene.ui.project.contract;

import com.zd.bim.scene.bean.ProjectBean;
import com.zd.bim.scene.mvp.BaseContract;

import java.util.List;

public interface ProjectContract extends BaseContract {

    interface View extends BaseView {

        void onResult(List<ProjectBean> data);

        void showTips(String msg);
    }

    interface Presenter extends BasePresenter<View> {

        void getMyCreatPrj(String id);

        void getPartPrj(String id);
    }
}
