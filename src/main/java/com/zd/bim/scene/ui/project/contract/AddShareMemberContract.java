/*
 * Defines the view and presenter roles for loading a friends list by id, with the view also taking
 * tip messages.
 */
package com.zd.bim.scene.ui.project.contract;

import com.zd.bim.scene.bean.MyFriends;
import com.zd.bim.scene.mvp.BaseContract;

import java.util.List;

public interface AddShareMemberContract extends BaseContract {

    interface View extends BaseView {

        void onResult(List<MyFriends> data);

        void showTips(String msg);
    }

    interface Presenter extends BasePresenter<View> {

        void getProFriends(String id);

    }
}
