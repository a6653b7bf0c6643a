/*
 * Defines the view and presenter pair for the friend list: the presenter fetches contacts for a
 * phone number and answers through showTips or onResult.
 */
package com.zd.bim.scene.ui.friend;

import com.zd.bim.scene.bean.MyFriends;
import com.zd.bim.scene.mvp.BaseContract;

import java.util.List;

public interface FriendContract extends BaseContract {
    interface View extends BaseContract.BaseView {
        void showTips(String s);

        void onResult(List<MyFriends> myFriends);
    }


    interface Presenter extends BaseContract.BasePresenter<View> {
        /**
         * 请求好友列表
         */
        void getContactList(String phone);
    }

}
