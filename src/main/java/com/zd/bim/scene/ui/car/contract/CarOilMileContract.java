/*
 * Declares a view that takes a CarOilMileInfo together with an int type; the presenter adds no
 * methods beyond the base presenter.
 */
package com.zd.bim.scene.ui.car.contract;

import com.zd.bim.scene.mvp.BaseContract;
import com.zd.bim.scene.ui.car.bean.CarOilMileInfo;

public interface CarOilMileContract {
    interface View extends BaseContract.BaseView{
        void showResult(CarOilMileInfo result,int type);
    }


    interface Presenter extends BaseContract.BasePresenter<CarOilMileContract.View> {

    }

}
