/*
 * Sends the request that unbinds a camera from a project and updates the view with the outcome.
 * untieCamera builds a JSON body and posts it through HttpApi on the schedulers from RxSchedulers.
 * On success it shows a tip, posts an "editcamera" EventBus message and asks the view to refresh.
 * On failure it shows the cached msgTips text or a default network-delay message.
 */
package com.zd.bim.scene.ui.camera.presenter;

import com.alibaba.fastjson.JSONObject;
import com.zd.bim.scene.base.BaseObserver;
import com.zd.bim.scene.bean.EventMsg;
import com.zd.bim.scene.db.ZCache;
import com.zd.bim.scene.http.HttpApi;
import com.zd.bim.scene.http.RxSchedulers;
import com.zd.bim.scene.mvp.BasePresenter;
import com.zd.bim.scene.ui.camera.contract.CameraListContract;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class CameraListPresenter extends BasePresenter<CameraListContract.View> implements CameraListContract.Presenter {
    private boolean isRefresh = true;
    HttpApi httpApi;

    @Inject
    public CameraListPresenter(HttpApi appRetrofitService) {
        this.httpApi = appRetrofitService;
    }


    /**
     * 解绑摄像机
     */
    @Override
    public void untieCamera(String id, String projectid) {
        // The body takes the form {"query":{"id":...,"projectid":...},"type":2}.
        JSONObject json = new JSONObject();
        JSONObject query = new JSONObject();
        query.put("id", id);
        query.put("projectid", projectid);
        json.put("query", query);
        json.put("type", 2);
        String params = json.toJSONString();
        httpApi.untieCamera(createRequestBody(params))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        String ret = data.getString("ret");
                        mView.showTips("已解绑");
                        // Whether the call succeeded is decided in BaseObserver. Once onSuccess
                        // runs, this branch always reports the camera as unbound, notifies
                        // EventBus subscribers with "editcamera", and refreshes the view.
                        EventBus.getDefault().post(new EventMsg("editcamera", ""));
                        mView.refresh();
                    }

                    @Override
                    public void onFail(Throwable t) {
                        mView.showTips((String) ZCache.getInstance().get("msgTips", "网络延迟,请稍后重试!"));
                    }
                });
    }
}
