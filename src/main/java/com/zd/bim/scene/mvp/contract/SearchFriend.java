/*
 * Declares friend search: the presenter looks up one friend by a string and the view receives the
 * match or a tip.
 */
package com.zd.bim.scene.mvp.contract;

import com.zd.bim.scene.bean.MyFriends;
import com.zd.bim.scene.mvp.BaseContract;

public interface SearchFriend {
    interface View extends BaseContract.BaseView {
        void showTips(String message);

        void onSuccess(MyFriends data);
    }

    interface Presenter extends BaseContract.BasePresenter<SearchFriend.View> {
        void searchFriend(String friend);
    }
}
