/*
 * Pairs a contact-detail view and presenter: the presenter loads a friend record, changes its
 * remark or deletes the friend; the view receives the record, new name, finish signal or a tip.
 */
package com.zd.bim.scene.mvp.contract;

import com.zd.bim.scene.bean.MyFriends;
import com.zd.bim.scene.mvp.BaseContract;

public interface ContactInfoContract extends BaseContract {
    interface View extends BaseContract.BaseView {
        void showTips(String message);

        void onSuccess(MyFriends info);

        void onRefresh(String userName);

        void onFinish();
    }

    interface Presenter extends BasePresenter<ContactInfoContract.View> {
        void getInfo(String my_account, String my_friend);

        void upDateName(String remark_name, String remark_id);

        void delUser(String my_account, String my_friend, String newProid);
    }
}
