/*
 * Defines a View whose showResult is overloaded for current and history tracks, and a Presenter
 * that requests them by car id, with a date string for history. Neither interface extends
 * BaseContract.
 */
package com.zd.bim.scene.ui.car.contract;

import com.zd.bim.scene.ui.car.bean.CarHistoryTrackInfo;
import com.zd.bim.scene.ui.car.bean.CarRTrackInfo;

public interface CarRTrackContract {

    interface View {

        void showResult(CarRTrackInfo carRTrackInfo);

        void showResult(CarHistoryTrackInfo historyTrackInfo);
    }

    interface Presenter {

        void getTrackInfo(int carId);

        void getHistoryTrackInfo(int carId, String date);

    }

}
