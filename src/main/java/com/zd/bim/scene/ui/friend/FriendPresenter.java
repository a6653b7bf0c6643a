/*
 * Loads the friend list for a phone number and hands it to the attached view. getContactList
 * builds a JSON body and sends it through httpApi with the shared schedulers; the observer then
 * forwards either parsed MyFriends or a tip message.
 */
package com.zd.bim.scene.ui.friend;

import com.alibaba.fastjson.JSONObject;
import com.zd.bim.scene.base.BaseObserver;
import com.zd.bim.scene.bean.MyFriends;
import com.zd.bim.scene.db.ZCache;
import com.zd.bim.scene.http.HttpApi;
import com.zd.bim.scene.http.RxSchedulers;
import com.zd.bim.scene.mvp.BasePresenter;

import java.util.List;

import javax.inject.Inject;

public class FriendPresenter extends BasePresenter<FriendContract.View> implements FriendContract.Presenter {
    HttpApi httpApi;//http请求

    private boolean isRefresh = true;

    @Inject
    public FriendPresenter(HttpApi api) {
        this.httpApi = api;

    }

    @Override
    public void getContactList(String phone) {

        // For phone "123" the body is {"query":{"my_account":"=123"}}; the "=" is sent as part of
        // the value.
        JSONObject obj  = new JSONObject();
        JSONObject objQuery = new JSONObject();
        objQuery.put("my_account","="+phone);
        obj.put("query",objQuery);
        String params = obj.toJSONString();

        httpApi.getContactList(createRequestBody(params))
                .compose(RxSchedulers.<JSONObject>applySchedulers())
                .subscribe(new BaseObserver<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject basebean) {
                        // Rows arrive as a JSON string under info; the literal "[]" is reported as
                        // 没有数据, which the fragment turns into its empty view, and any other value
                        // is parsed into MyFriends.
                        String data    = basebean.getJSONObject("info").getString("rows");
                        if("[]".equals(data)){
                            mView.showTips("没有数据");
                        }else{
                            List<MyFriends> myFriends = JSONObject.parseArray(data.toString(),MyFriends.class);

                            mView.onResult(myFriends);
                        }



                    }

                    @Override
                    public void onFail(Throwable e) {
                        // On failure the cached msgTips text is shown, or a network-delay message
                        // when none is cached.
                        String msg = (String) ZCache.getInstance().get("msgTips", "网络延迟,请稍后重试!");
                        mView.showTips(msg);
                    }
                });
    }

}
