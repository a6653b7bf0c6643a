/*
 * Turns contact-detail actions into HTTP calls: each method builds a fastjson object, serializes
 * it, wraps it with createRequestBody and subscribes through RxSchedulers with a BaseObserver.
 * Success routes the result to the view's onSuccess, onRefresh or onFinish, and any failure shows
 * the cached msgTips text. Callbacks reach the view through the inherited mView field, so it is
 * read when the response arrives, not when the request starts.
 */
package com.zd.bim.scene.mvp.presenter;

import com.alibaba.fastjson.JSONObject;
import com.zd.bim.scene.base.BaseObserver;
import com.zd.bim.scene.bean.BaseResponse;
import com.zd.bim.scene.bean.MyFriends;
import com.zd.bim.scene.db.ZCache;
import com.zd.bim.scene.http.HttpApi;
import com.zd.bim.scene.http.RxSchedulers;
import com.zd.bim.scene.mvp.BasePresenter;
import com.zd.bim.scene.mvp.contract.ContactInfoContract;

import javax.inject.Inject;

/**
 * @Package com.zd.bim.scene.mvp.presenter
 */
public class ContactInfoPresenter extends BasePresenter<ContactInfoContract.View> implements ContactInfoContract.Presenter {

    @Inject
    public ContactInfoPresenter(HttpApi apiService) {
        httpApi = apiService;
    }

    /**
     * Set only by the injected constructor; every request method goes through it.
     */
    HttpApi httpApi;

    /**
     * 判断是否刷新页面
     */
    private boolean isRefresh = true;

    @Override
    public void getInfo(String my_account, String my_friend) {
        // The filter goes under query with each value prefixed by "=", so account 1001 and friend
        // 1002 yield {"query":{"my_account":"=1001","my_friend":"=1002"}}.
        JSONObject obj = new JSONObject();

        final JSONObject objQuery = new JSONObject();
        objQuery.put("my_account", "=" + my_account);
        objQuery.put("my_friend", "=" + my_friend);
        obj.put("query", objQuery);

        String params = obj.toJSONString();

        httpApi.myFriendsInfo(createRequestBody(params)).compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseResponse<MyFriends>>() {
                    @Override
                    public void onSuccess(BaseResponse<MyFriends> json) {
                        MyFriends myFriends = json.getData();
                        mView.onSuccess(myFriends);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Shows the string ZCache returns for key msgTips, with a
                        // check-the-network message passed as the second argument.
                        mView.showTips((String) ZCache.getInstance().get("msgTips", "请检查网络，稍后再试"));
                    }
                });
    }

    @Override
    public void upDateName(String remark_name, String remark_id) {
        JSONObject obj = new JSONObject();

        // Unlike getInfo, values go in unprefixed: remark "Site lead" for id 7 becomes
        // {"data":{"remark":"Site lead"},"query":{"id":"7"}}.
        final JSONObject data = new JSONObject();
        final JSONObject objQuery = new JSONObject();
        data.put("remark", remark_name);
        objQuery.put("id", remark_id);
        obj.put("data", data);
        obj.put("query", objQuery);

        String params = obj.toJSONString();

        httpApi.updateRemarkName(createRequestBody(params)).compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject json) {
                        // remark_name is captured by the anonymous observer, so it must stay
                        // effectively final; the view receives the name that was sent, not one
                        // read from the response.
                        mView.onRefresh(remark_name);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.showTips((String) ZCache.getInstance().get("msgTips", "请检查网络，稍后再试"));
                    }
                });
    }

    @Override
    public void delUser(String my_account, String my_friend, String newProid) {
        JSONObject obj = new JSONObject();

        // The body is flat with no query wrapper, and the success path calls onFinish without
        // inspecting the response.
        obj.put("my_account", my_account);
        obj.put("my_friend", my_friend);
        obj.put("projectids", newProid);

        String params = obj.toJSONString();

        httpApi.delFriends(createRequestBody(params)).compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject json) {
                        mView.onFinish();
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.showTips((String) ZCache.getInstance().get("msgTips", "请检查网络，稍后再试"));
                    }
                });
    }
}
