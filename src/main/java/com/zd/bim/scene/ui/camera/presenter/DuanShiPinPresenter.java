/*
 * Handles requests for a device's recordings and its time slots. Each method builds a JSON body,
 * mostly from the username and devid cached in ZCache (empty when absent), and posts it through
 * HttpApi on RxSchedulers' schedulers. Results go back through the view: lists go to showVideoList
 * or showTimeList, and a successful slot change calls refresh. Any failure shows the cached
 * msgTips text or a default network message.
 */
package com.zd.bim.scene.ui.camera.presenter;

import com.alibaba.fastjson.JSONObject;
import com.zd.bim.scene.base.BaseObserver;
import com.zd.bim.scene.bean.BaseResponse;
import com.zd.bim.scene.bean.Time;
import com.zd.bim.scene.bean.Video;
import com.zd.bim.scene.db.ZCache;
import com.zd.bim.scene.http.HttpApi;
import com.zd.bim.scene.http.RxSchedulers;
import com.zd.bim.scene.mvp.BasePresenter;
import com.zd.bim.scene.ui.camera.contract.DuanShiPinContract;

import javax.inject.Inject;

/**
 * 录像列表和时间段表
 */
public class DuanShiPinPresenter extends BasePresenter<DuanShiPinContract.View> implements DuanShiPinContract.Presenter {
    HttpApi httpApi;

    @Inject
    public DuanShiPinPresenter(HttpApi appRetrofitService) {
        this.httpApi = appRetrofitService;
    }


    /**
     * 录像文件列表
     */
    @Override
    public void getVideoList() {
        // The query's userid is the cached "username" value; no separate id key is read.
        String userid = (String) ZCache.getInstance().get("username", "");
        String devid = (String) ZCache.getInstance().get("devid", "");

        // The body takes the form
        // {"order_role":{"sidx":"id","sord":"desc"},"query":{"userid":...,"devid":...}}, asking
        // for recordings sorted by id in descending order, highest id first.
        JSONObject json = new JSONObject();
        JSONObject query = new JSONObject();
        query.put("userid", userid);
        query.put("devid", devid);

        JSONObject order_role = new JSONObject();
        order_role.put("sidx", "id");
        order_role.put("sord", "desc");

        json.put("order_role", order_role);
        json.put("query", query);
        String params = json.toJSONString();
        httpApi.getVideoList(createRequestBody(params))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseResponse<Video>>() {
                    @Override
                    public void onSuccess(BaseResponse<Video> httpResult) {
                        Video data = httpResult.getData();
                        mView.showVideoList(data);
                    }

                    @Override
                    public void onFail(Throwable t) {
                        mView.showTips((String) ZCache.getInstance().get("msgTips", "网络延迟,请稍后重试!"));
                    }
                });
    }

    @Override
    public void getTimeList() {
        String userid = (String) ZCache.getInstance().get("username", "");
        String devid = (String) ZCache.getInstance().get("devid", "");

        // Uses the same query as getVideoList but without order_role, so the order of the result
        // is left to the server.
        JSONObject json = new JSONObject();
        JSONObject query = new JSONObject();
        query.put("userid", userid);
        query.put("devid", devid);
        json.put("query", query);
        String params = json.toJSONString();
        httpApi.getTimeList(createRequestBody(params))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseResponse<Time>>() {
                    @Override
                    public void onSuccess(BaseResponse<Time> data) {
                        Time timeData = data.getData();
                        mView.showTimeList(timeData);
                    }

                    @Override
                    public void onFail(Throwable t) {
                        mView.showTips((String) ZCache.getInstance().get("msgTips", "网络繁忙,请稍后重试!"));
                    }
                });
    }

    /**
     * 添加时间段
     */
    @Override
    public void addTimeSlot(String startTime, String endTime) {
        String devid = (String) ZCache.getInstance().get("devid", "");

        // The slot fields sit under "data" rather than "query":
        // {"data":{"devid":...,"starttime":...,"endtime":...}}. The start and end strings are sent
        // as given, with no check on format or order.
        JSONObject json = new JSONObject();
        JSONObject data = new JSONObject();
        data.put("devid", devid);
        data.put("starttime", startTime);
        data.put("endtime", endTime);
        json.put("data", data);
        String params = json.toJSONString();
        httpApi.addTimeSlot(createRequestBody(params))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        String ret = data.getString("ret");
                        // The new slot is not added to any local list here; the view's refresh is
                        // called instead.
                        mView.refresh();
                    }

                    @Override
                    public void onFail(Throwable t) {
                        mView.showTips((String) ZCache.getInstance().get("msgTips", "网络繁忙,请稍后重试!"));
                    }
                });
    }

    @Override
    public void delTimeSlot(String id) {
        JSONObject json = new JSONObject();
        JSONObject query = new JSONObject();
        // The id is prefixed with "=", so delTimeSlot("12") sends {"query":{"id":"=12"}}, with the
        // equals sign as part of the value string.
        query.put("id", "=" + id);
        json.put("query", query);
        String params = json.toJSONString();
        httpApi.delTimeSlot(createRequestBody(params))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        String ret = data.getString("ret");
                        // As in addTimeSlot, a successful reply only triggers a view refresh.
                        mView.refresh();
                    }

                    @Override
                    public void onFail(Throwable t) {
                        mView.showTips((String) ZCache.getInstance().get("msgTips", "网络繁忙,请稍后重试!"));
                    }
                });
    }
}
