/*
 * Links DuanShiPinFragment with its presenter. The presenter fetches the video and time-slot lists
 * and adds or deletes slots. It hands results back through showVideoList, showTimeList, showTips
 * and refresh.
 */
package com.zd.bim.scene.ui.camera.contract;

import com.zd.bim.scene.bean.Time;
import com.zd.bim.scene.bean.Video;
import com.zd.bim.scene.mvp.BaseContract;

public interface DuanShiPinContract  extends BaseContract {


    interface View  extends BaseView {
        void refresh();
        void showTips(String msg);
        void showVideoList(Video vlist);
        void showTimeList(Time tlist);

    }
    interface  Presenter  extends BasePresenter<DuanShiPinContract.View> {
        void addTimeSlot(String startime,String endtime);
        void getTimeList();
        void getVideoList();
        void delTimeSlot(String id);
    }

}
