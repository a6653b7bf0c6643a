/*
 * Pairs an attendance list view with a presenter that loads attendance records for a project and
 * day. The presenter can load the whole list or run a keyword search, and it reports back through
 * the view's onResult or showTips.
 */
package com.zd.bim.scene.ui.project.proproAttendInfo;

import com.zd.bim.scene.bean.AttendBean;
import com.zd.bim.scene.mvp.BaseContract;

import java.util.List;

public interface AttendContract extends BaseContract {

    interface View extends BaseContract.BaseView{
        void onResult(List<AttendBean> mData);

        void onSccess(List<AttendBean> mData);
        void showTips(String msg);
    }

    interface Presenter extends BaseContract.BasePresenter<AttendContract.View> {


        void getProAll(int projectid,String startime);

        void getPhoneSearch(String name,int projectid,String startime);


    }
}
