/*
 * Shows where a car is, live over a WebSocket and for a past day over HTTP. getTrackInfo opens the
 * socket on first use and stores the car id; onOpen then sends the request for that id, while
 * later calls send at once on the open socket. Each socket message's info object becomes a
 * CarRTrackInfo shown on the UI thread. onClosed drops the client so the next getTrackInfo
 * reconnects, and getHistoryTrackInfo posts car id and time and shows the reply as a
 * CarHistoryTrackInfo.
 */
package com.zd.bim.scene.ui.car.presenter;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zd.bim.scene.base.BaseObserver;
import com.zd.bim.scene.bean.BaseResponse;
import com.zd.bim.scene.http.BimURL;
import com.zd.bim.scene.http.HttpClient;
import com.zd.bim.scene.http.RxSchedulers;
import com.zd.bim.scene.http.ws.WebSocketClient;
import com.zd.bim.scene.ui.car.bean.CarHistoryTrackInfo;
import com.zd.bim.scene.ui.car.bean.CarRTrackInfo;
import com.zd.bim.scene.ui.car.contract.CarRTrackContract;
import com.zd.bim.scene.utils.LogUtils;
import com.zd.bim.scene.utils.StringUtils;
import com.zd.bim.scene.utils.UIUtils;

import okhttp3.Response;
import okhttp3.WebSocket;

public class CarRTrackPresenter implements CarRTrackContract.Presenter, WebSocketClient.ConnectListener {

    private CarRTrackContract.View mView;
    /**
     * Car whose live track is requested; onOpen reads it because the first request can only go out
     * once the socket is open.
     */
    private int carId;
    /**
     * Null until the first getTrackInfo and again after onClosed; a non-null value means a socket
     * was set up.
     */
    private WebSocketClient client;
    public CarRTrackPresenter(CarRTrackContract.View view) {
        mView = view;
    }

    @Override
    public void getTrackInfo(int carId) {
        this.carId = carId;
       // Without a client nothing can be sent yet, so the first request waits for onOpen.
       if(client == null){
           client = new WebSocketClient(BimURL.URL_HTTP_SOCKETIO);
           client.onListener(this);
           client.connect();
       }else{
           sendMsg(carId);
       }
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        sendMsg(carId);
    }

    private void sendMsg(int carId){
        JSONObject obj = new JSONObject();
        obj.put("carid", carId);
        obj.put("type", 12);
        String param = obj.toJSONString();
        client.sendMsg(param);
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
         // Clearing the client makes the next getTrackInfo build and connect a fresh socket
         // instead of sending on a closed one.
         client = null;
    }

    /**
     * Closes the socket; the screen calls this when its view goes away.
     */
    public void detachView() {
        if (client != null) {
            client.disconnect();
        }
    }

    @Override
    public void onMessage(String msg) {
        try {
            if(!StringUtils.isEmpty(msg)){
                // A message without an info object makes this line throw; the catch below prints
                // it and the message is dropped.
                String info = JSONObject.parseObject(msg).getJSONObject("info").toJSONString();

                Gson gson = new Gson();
                final CarRTrackInfo  carRTrackInfo = gson.fromJson(info, new TypeToken<CarRTrackInfo>() {
                }.getType());

                // The view update is posted to the UI thread rather than made on the thread that
                // delivered the message.
                UIUtils.RunOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.showResult(carRTrackInfo);
                    }
                });
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void getHistoryTrackInfo(int carId,String time) {
        JSONObject obj = new JSONObject();
        obj.put("carid", carId);
        obj.put("time", time);

        String param = obj.toJSONString();
        HttpClient.getInstance().getHistoryCarTrackInfo(HttpClient.createRequestBody(param)).compose(RxSchedulers.<BaseResponse<JSONObject>>applySchedulers())
                .subscribe(new BaseObserver<BaseResponse<JSONObject>>() {
                    @Override
                    public void onSuccess(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                        JSONObject  info = jsonObjectBaseResponse.getData();
                        Gson gson = new Gson();
                        // A reply without data is a day without a track.
                        CarHistoryTrackInfo  carHisrackInfo = info == null ? new CarHistoryTrackInfo() : gson.fromJson(info.toJSONString(), new TypeToken<CarHistoryTrackInfo>() {
                        }.getType());
                        // Same showResult name as the live update, picked by argument type.
                        mView.showResult(carHisrackInfo);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        LogUtils.e("error");
                    }
                });
    }
}
