/*
 * Feeds a car chart screen from two sources. getCarStatus opens a WebSocket, and once onOpen fires
 * it sends a subscription for the project. Each pushed message's info object is decoded into an
 * OnlineStatusHolder on the UI thread and passed to setStatus. getOilMileData is a separate HTTP
 * request whose result goes to setOilMil. The socket reference is cleared in onClosed, and the
 * connection is closed in detachView.
 */
package com.zd.bim.scene.ui.car.presenter;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.zd.bim.scene.base.BaseObserver;
import com.zd.bim.scene.bean.BaseResponse;
import com.zd.bim.scene.http.BimURL;
import com.zd.bim.scene.http.HttpApi;
import com.zd.bim.scene.http.RxSchedulers;
import com.zd.bim.scene.http.ws.WebSocketClient;
import com.zd.bim.scene.mvp.BasePresenter;
import com.zd.bim.scene.ui.car.bean.OilMileHolder;
import com.zd.bim.scene.ui.car.bean.OnlineStatusHolder;
import com.zd.bim.scene.ui.car.contract.CarChartContract;
import com.zd.bim.scene.utils.LogUtils;
import com.zd.bim.scene.utils.UIUtils;

import javax.inject.Inject;

import okhttp3.Response;
import okhttp3.WebSocket;

public class CarChartPresenter extends BasePresenter<CarChartContract.View> implements CarChartContract.Presenter, WebSocketClient.ConnectListener {
    HttpApi httpApi;
    private String projectId;
    private WebSocketClient client;

    @Inject
    public CarChartPresenter(HttpApi httpApi) {
        this.httpApi = httpApi;
    }

    @Override
    public void getCarStatus(String projectId) {
        // Stored so that onOpen, which runs later once the connection is up, can build the
        // subscription message.
        this.projectId = projectId;
        client = new WebSocketClient(BimURL.URL_HTTP_SOCKETIO);
        client.onListener(this);
        client.connect();
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        JSONObject object = new JSONObject();
        // projectId must be numeric text, or parseInt throws NumberFormatException. For project 7
        // the message is {"projectid":7,"device_type":2,"type":11}.
        object.put("projectid", Integer.parseInt(projectId));
        object.put("device_type", 2);
        object.put("type", 11);
        String param = object.toJSONString();
        client.sendMsg(param);
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        // Cleared so that detachView does not try to disconnect a socket that has already closed.
        client = null;
    }

    @Override
    public void onMessage(String msg) {
        LogUtils.e(msg);
        JSONObject info = null;
        try {
            // A message that fails to parse, or has no info, is dropped without updating the view.
            info = JSONObject.parseObject(msg).getJSONObject("info");
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (info == null) {
            return;
        }
        // Copied to a variable assigned once because the anonymous Runnable may only capture
        // effectively final locals, and info is assigned inside the try.
        JSONObject finalInfo = info;
        UIUtils.RunOnUIThread(new Runnable() {
            @Override
            public void run() {
                OnlineStatusHolder data = new OnlineStatusHolder();
                Gson gson = new Gson();
                data = gson.fromJson(finalInfo.toJSONString(), OnlineStatusHolder.class);
                mView.setStatus(data);
            }
        });
    }

    @Override
    public void detachView() {
        super.detachView();
        // The socket closes with the screen.
        if (client != null) {
            client.disconnect();
        }
    }

    @Override
    public void getOilMileData(String projectId, int type,String startTime,String endTime) {

        JSONObject object = new JSONObject();
        object.put("projectid", Integer.parseInt(projectId));
        // type, startTime and endTime are also passed back unchanged to setOilMil alongside the
        // returned data.
        object.put("startime", startTime);
        object.put("endingtime", endTime);
        object.put("time", type);
        String param = object.toJSONString();
        httpApi.getOilMile(createRequestBody(param)).compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<BaseResponse<OilMileHolder>>() {
            @Override
            public void onSuccess(BaseResponse<OilMileHolder> oilMileHolderBaseResponse) {
                mView.setOilMil(oilMileHolderBaseResponse.getData(), type,startTime,endTime);
            }

            @Override
            public void onFail(Throwable e) {
                // A failed request is only logged; the view is not called.
                LogUtils.e("error");
            }
        });
    }
}
