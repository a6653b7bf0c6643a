/*
 * Links the chart screen with its presenter. The View receives status counts in setStatus and oil
 * and distance data in setOilMil. setOilMil also takes a type and start and end times matching
 * getOilMileData's parameters, so CarChartFragment can pick a page by type.
 */
package com.zd.bim.scene.ui.car.contract;

import com.zd.bim.scene.mvp.BaseContract;
import com.zd.bim.scene.ui.car.bean.OilMileHolder;
import com.zd.bim.scene.ui.car.bean.OnlineStatusHolder;

public interface CarChartContract {

    interface View extends BaseContract.BaseView{
        void setStatus(OnlineStatusHolder data);
        void setOilMil(OilMileHolder day,int type,String startTime,String endTime);
    }


    interface Presenter extends BaseContract.BasePresenter<CarChartContract.View> {
        void getCarStatus(String projectId);
        void getOilMileData(String projectId,int type,String startTime,String endTime);
    }

}
