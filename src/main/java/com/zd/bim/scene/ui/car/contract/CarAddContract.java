package com.zd.bim.scene.ui.car.contract;

import com.zd.bim.scene.bean.Car;
import com.zd.bim.scene.mvp.BaseContract;

public interface CarAddContract {

    interface View extends BaseContract.BaseView{
        void showResult(Car car);
    }


    /**
     * imei is an int, so it must fit the int range. car_no, device_name and remark are free text.
     */
    interface Presenter extends BaseContract.BasePresenter<CarAddContract.View> {

        /**
         * 新增一辆车
         */
        void addCar(int carType, int oil_tank_type, String car_no, String device_name,
                    int oil_mill_type, int work_type, int device_type, int imei,
                    String remark, String project_id);
    }


}
