package com.zd.bim.scene.ui.car.contract;

import com.zd.bim.scene.bean.Car;
import com.zd.bim.scene.mvp.BaseContract;

public interface CarAddContract {

    interface View extends BaseContract.BaseView{
        void showResult(Car car);
    }


    /**
     * height is an int, so it must fit the int range. name, car_num and bim_id are free text.
     */
    interface Presenter extends BaseContract.BasePresenter<CarAddContract.View> {

        /**
         * 新增一辆车
         */
        void addCar(int projectId, int sub_type, String name, String car_num,
                    int oil_num, int oil_shape, int capacity, int height,
                    String bim_id, String path);
    }


}
