package com.zd.bim.scene.ui.car.contract;

import com.zd.bim.scene.bean.Car;
import com.zd.bim.scene.mvp.BaseContract;

public interface CarEditContract {

    interface View extends BaseContract.BaseView {
        void showResult(Car car);

    }


    /**
     * Takes the same parameters as CarAddContract.addCar, plus carId for the car to change and an
     * editType flag.
     */
    interface Presenter extends BaseContract.BasePresenter<CarEditContract.View> {
        /**
         * 编辑一辆车
         */
        void editCar(int carId,int carType, int oil_tank_type, String car_no, String device_name,
                     int oil_mill_type, int work_type, int device_type, int imei, String remark,
                     String project_id,boolean editType);
    }
}
