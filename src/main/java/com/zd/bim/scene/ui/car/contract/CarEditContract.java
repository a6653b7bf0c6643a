package com.zd.bim.scene.ui.car.contract;

import com.zd.bim.scene.bean.Car;
import com.zd.bim.scene.mvp.BaseContract;

public interface CarEditContract {

    interface View extends BaseContract.BaseView {
        void showResult(Car car);

    }


    /**
     * Takes the same parameters as CarAddContract.addCar, plus id for the car to change and an
     * editImage flag.
     */
    interface Presenter extends BaseContract.BasePresenter<CarEditContract.View> {
        /**
         * 编辑一辆车
         */
        void editCar(int projectId,int id, int sub_type, String name, String car_num,
                     int oil_num, int oil_shape, int capacity, int height, String bim_id,
                     String path,boolean editImage);
    }
}
