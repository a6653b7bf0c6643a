/*
 * Declares the view and presenter pair for a camera list: the presenter unties a camera by id and
 * project id, and the view shows messages and refreshes.
 */
package com.zd.bim.scene.ui.camera.contract;

import com.zd.bim.scene.mvp.BaseContract;

public interface CameraListContract  extends BaseContract {


    interface View  extends BaseView {
        void showTips(String msg);
        void refresh();
    }
    interface  Presenter  extends BasePresenter<CameraListContract.View> {
        void untieCamera(String id,String projectid);
    }

}
