/*
 * Looks up a friend by account. searchFriend passes the account string directly to
 * HttpApi.searchFriends, with no JSON body, and hands the MyFriends data from the response to the
 * view's onSuccess. Failures show the "msgTips" text from ZCache, or the literal given as its
 * default.
 */
package com.zd.bim.scene.mvp.presenter;

import com.zd.bim.scene.base.BaseObserver;
import com.zd.bim.scene.bean.BaseResponse;
import com.zd.bim.scene.bean.MyFriends;
import com.zd.bim.scene.db.ZCache;
import com.zd.bim.scene.http.HttpApi;
import com.zd.bim.scene.http.RxSchedulers;
import com.zd.bim.scene.mvp.BasePresenter;
import com.zd.bim.scene.mvp.contract.SearchFriend;

import javax.inject.Inject;

public class SearchPresenter extends BasePresenter<SearchFriend.View>  implements SearchFriend.Presenter {

    HttpApi httpApi;

    @Inject
    public SearchPresenter(HttpApi httpApi) {
        this.httpApi = httpApi;
    }

    @Override
    public void searchFriend(String account) {

        httpApi.searchFriends(account)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseResponse<MyFriends>>() {
                    @Override
                    public void onSuccess(BaseResponse<MyFriends> json) {

                        // The data is forwarded without any check, so the view's onSuccess
                        // receives whatever the response held.
                        MyFriends myFriends = json.getData();

                        mView.onSuccess(myFriends);

                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.showTips((String) ZCache.getInstance().get("msgTips", "网络繁忙,请稍后重试!"));
                    }
                });
    }
}
