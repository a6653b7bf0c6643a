/*
 * Defines the car list screen's contract. The presenter loads, queries, refreshes and pages cars
 * filtered by project, type, car type and status, and deletes one by id. The view renders each
 * batch with a hasMore flag and applies single-item deletes and position-based updates.
 */
package com.zd.bim.scene.ui.car.contract;

import com.zd.bim.scene.bean.Car;
import com.zd.bim.scene.mvp.BaseContract;

import java.util.List;

public interface CarListContract extends BaseContract {

    interface View extends BaseContract.BaseView {

        ///渲染设备列表
        void showCarList(List<Car> cars, boolean hasMore);

        void delete(int id);

        void update(int pos,Car car);
    }

    interface Presenter extends BaseContract.BasePresenter<View>{
        /**
         * 查询车辆列表
         */
        void getCarList(String projectId, int type, int carType, int status);

        /**
         * 查询方法
         *
         */
        void query(String projectId,int type, int carType, int status);

        /**
         * 下拉刷新方法
         */
        void autoRefresh(String projectId,int type, int carType, int status);

        /**
         * 加载更多方法
         */
        void loadMore(String projectId,int type, int carType, int status);

        void deleteCar(int id);
    }
}
