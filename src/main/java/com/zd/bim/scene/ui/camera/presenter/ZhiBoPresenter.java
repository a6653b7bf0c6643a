/*
 * Asks the server to take a snapshot from the current device: cutPhotos builds a query from the
 * devid and deviceid cached in ZCache, with type 1, and sends it through the injected HttpApi. On
 * success the view shows a fixed tip, and an EventMsg tagged "jietu" goes to the default EventBus
 * so other subscribers can react. On failure the view shows the cached msgTips text, or a fixed
 * fallback when none is cached.
 */
package com.zd.bim.scene.ui.camera.presenter;

import com.alibaba.fastjson.JSONObject;
import com.zd.bim.scene.base.BaseObserver;
import com.zd.bim.scene.bean.EventMsg;
import com.zd.bim.scene.db.ZCache;
import com.zd.bim.scene.http.HttpApi;
import com.zd.bim.scene.http.RxSchedulers;
import com.zd.bim.scene.mvp.BasePresenter;
import com.zd.bim.scene.ui.camera.contract.ZhiBoContract;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class ZhiBoPresenter extends BasePresenter<ZhiBoContract.View> implements ZhiBoContract.Presenter {

    private boolean isRefresh = true;

    HttpApi httpApi;

    @Inject
    public ZhiBoPresenter(HttpApi httpApi) {
        this.httpApi = httpApi;
    }

    @Override
    public void cutPhotos() {
        String devid = (String) ZCache.getInstance().get("devid", "");
        String deviceid = (String) ZCache.getInstance().get("deviceid", "");
        JSONObject query = new JSONObject();
        // The cached devid is sent under the key id, while deviceid keeps its own key; missing
        // values become empty strings.
        query.put("id", devid);
        query.put("deviceid", deviceid);
        JSONObject object = new JSONObject();
        object.put("query", query);
        object.put("type", 1);
        String params = object.toJSONString();
        httpApi.cutPhotos(createRequestBody(params)).compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        String ret = jsonObject.getString("ret");
                        mView.showTips("截图成功!");
                        EventBus.getDefault().post(new EventMsg("jietu", ""));
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.showTips((String) ZCache.getInstance().get("msgTips", "网络延迟,请稍后重试!"));

                    }
                });
    }
}
