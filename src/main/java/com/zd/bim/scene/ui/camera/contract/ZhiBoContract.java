/*
 * Pairs a view that only shows tip messages with a presenter that offers a single cutPhotos
 * action.
 */
package com.zd.bim.scene.ui.camera.contract;

import com.zd.bim.scene.mvp.BaseContract;

public  interface ZhiBoContract extends BaseContract {

    interface View extends BaseContract.BaseView {
        void showTips(String message);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void cutPhotos();
    }

}
