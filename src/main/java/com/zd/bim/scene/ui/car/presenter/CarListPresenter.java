/*
 * Loads a paged, filtered car list over a WebSocket and deletes cars over HTTP. autoRefresh and
 * loadMore set the page number and the isRefresh flag. getCarList then saves the filters and
 * either opens the socket on first use or sends a query at once; onOpen sends the first query from
 * the saved filters. Each pushed message's rows are decoded into cars and passed to showCarList
 * together with isRefresh. onClosed clears the client so that the next getCarList reconnects.
 */
package com.zd.bim.scene.ui.car.presenter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zd.bim.scene.base.BaseObserver;
import com.zd.bim.scene.bean.BaseResponse;
import com.zd.bim.scene.bean.Car;
import com.zd.bim.scene.db.ZCache;
import com.zd.bim.scene.http.BimURL;
import com.zd.bim.scene.http.HttpApi;
import com.zd.bim.scene.http.RxSchedulers;
import com.zd.bim.scene.http.ws.WebSocketClient;
import com.zd.bim.scene.mvp.BasePresenter;
import com.zd.bim.scene.ui.car.contract.CarListContract;
import com.zd.bim.scene.utils.LogUtils;
import com.zd.bim.scene.utils.UIUtils;

import java.util.List;

import javax.inject.Inject;

import okhttp3.Response;
import okhttp3.WebSocket;

public class CarListPresenter extends BasePresenter<CarListContract.View> implements CarListContract.Presenter, WebSocketClient.ConnectListener {
    HttpApi httpApi;
    private String projectId;
    private int mark, sub_type, car_state;
    private WebSocketClient client;
    /**
     * True after autoRefresh and false after loadMore. It is read when a result is shown, not when
     * the request was sent.
     */
    private boolean isRefresh=true;
    /**
     * Page number sent with each query. It resets to 1 on autoRefresh and rises by one on each
     * loadMore, so autoRefresh followed by two loadMore calls requests page 3.
     */
    private int mCurrentPage;
    @Inject
    public CarListPresenter(HttpApi httpApi) {
        this.httpApi = httpApi;
    }

    @Override
    public void autoRefresh(String projectId,int mark,int sub_type,int car_state) {
        mCurrentPage=1;
        isRefresh=true;
        getCarList(projectId,mark,sub_type,car_state);
    }

    @Override
    public void loadMore(String projectId,int mark,int sub_type,int car_state) {
        mCurrentPage++;
        isRefresh=false;
        getCarList(projectId,mark,sub_type,car_state);
    }

    @Override
    public void getCarList(String prjId, int mark, int sub_type, int car_state) {
        projectId = prjId;
        this.mark = mark;
        this.sub_type = sub_type;
        this.car_state = car_state;
        // The first call only connects; onOpen then queries with the filters of the latest call.
        if (client == null) {
            client = new WebSocketClient(BimURL.URL_HTTP_SOCKETIO);
            client.onListener(this);
            client.connect();
        } else {
            query(prjId,mark,sub_type,car_state);
        }
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        query(projectId,mark,sub_type,car_state);
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        client = null;
    }

    @Override
    public void onMessage(String msg) {
        JSONObject info = null;
        try {
            info = JSONObject.parseObject(msg).getJSONObject("info");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (info != null) {
            JSONArray rows = info.getJSONArray("rows");
            Gson gson = new Gson();
            // Gson decoding runs on the thread that delivered the message; only the view call is
            // posted to the UI thread.
            List<Car> list = gson.fromJson(rows.toJSONString(), new TypeToken<List<Car>>() {
            }.getType());
            UIUtils.RunOnUIThread(new Runnable() {
                @Override
                public void run() {
                    mView.showCarList(list,isRefresh);
                }
            });
        }
    }

    @Override
    public void query(String prjId, int mark, int sub_type,int car_state) {
        // A missing token is sent as an empty string.
        String token = (String) ZCache.getInstance().get("token", "");
        JSONObject obj = new JSONObject();
        obj.put("projectid", prjId);
        obj.put("device_type", 2);
        obj.put("mark", mark);
        obj.put("sub_type", sub_type);
        obj.put("car_state", car_state);
        obj.put("type", 13);

        JSONObject pager = new JSONObject();
        // The page size is fixed at 10 rows, e.g. {"rows":10,"page":2} after one loadMore.
        pager.put("rows",10);
        pager.put("page",mCurrentPage);
        obj.put("page", pager);
        obj.put("token", token);
        String param = obj.toJSONString();
        client.sendMsg(param);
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
    public void deleteCar(int id) {
        JSONObject da = new JSONObject();
        JSONObject query = new JSONObject();
        query.put("id", id);
        da.put("query", query);

        String param = da.toJSONString();
        //{"query":{"id":2626}}
        httpApi.deleteCar(createRequestBody(param)).compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<BaseResponse<JSONObject>>() {
            @Override
            public void onSuccess(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                // The view removes the car only after the server reports success; a failure is
                // only logged.
                mView.delete(id);
            }

            @Override
            public void onFail(Throwable e) {
                LogUtils.e("error");
            }
        });
    }
}
