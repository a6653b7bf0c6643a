/*
 * Links KuaiZhaoFragment with its presenter. The presenter pages snapshot images and delivers them
 * as a map of date key to images, with a flag that tells a refresh from a load-more. It also sets
 * the view's load-more lock.
 */
package com.zd.bim.scene.ui.camera.contract;

import com.zd.bim.scene.bean.Image;
import com.zd.bim.scene.mvp.BaseContract;

import java.util.HashMap;
import java.util.List;

public  interface KuaiZhaoContract extends BaseContract {

    interface View extends BaseContract.BaseView {
        void showTips(String message);
        void lock(boolean isLocked);
        void showImageList(HashMap<String,List<Image>> datas, boolean isRefresh);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void refresh();
        void loadMore();
    }

}
