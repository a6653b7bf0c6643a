/*
 * Fetches oil and mileage figures for one car from the server and passes them to the screen.
 * queryData packs the car, project, time span and query kind into a JSON body and sends it through
 * the injected HttpApi with the shared schedulers. On success the reply's data object goes through
 * Gson into a CarOilMileInfo, which reaches the view together with the same kind.
 */
package com.zd.bim.scene.ui.car.presenter;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zd.bim.scene.base.BaseObserver;
import com.zd.bim.scene.bean.BaseResponse;
import com.zd.bim.scene.http.HttpApi;
import com.zd.bim.scene.http.RxSchedulers;
import com.zd.bim.scene.mvp.BasePresenter;
import com.zd.bim.scene.ui.car.bean.CarOilMileInfo;
import com.zd.bim.scene.ui.car.contract.CarOilMileContract;
import com.zd.bim.scene.utils.LogUtils;

import javax.inject.Inject;

public class CarOilMilePresenter extends BasePresenter<CarOilMileContract.View> implements CarOilMileContract.Presenter {

    /**
     * Values for the type argument of queryData; it is sent as given and echoed back to the view.
     */
    public static final int TYPE_DAY = 1;
    public static final int TYPE_RANGE = 2;

    HttpApi httpApi;

    @Inject
    public CarOilMilePresenter(HttpApi httpApi){
        this.httpApi = httpApi;
    }


    public void queryData(int carId, int projectId, String startTime, String endTime, final int type) {
        JSONObject data = new JSONObject();
        data.put("type", type);
        data.put("carid", carId);
        data.put("projectid", projectId);
        data.put("starttime", startTime);
        data.put("endtime", endTime);

        String param = data.toJSONString();
        httpApi.getCarOilMileForSingleCar(createRequestBody(param))
                .compose(RxSchedulers.<BaseResponse<JSONObject>>applySchedulers())
                .subscribe(new BaseObserver<BaseResponse<JSONObject>>() {
                    @Override
                    public void onSuccess(BaseResponse<JSONObject> jsonObjectBaseResponse) {

                        JSONObject d = jsonObjectBaseResponse.getData();
                        Gson gson = new Gson();
                        CarOilMileInfo data = gson.fromJson(d.toJSONString(), new TypeToken<CarOilMileInfo>() {
                        }.getType());

                        // Passing type back lets the view tell a single-day reply from a range
                        // reply.
                        mView.showResult(data, type);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // A failed request is only logged, so the view is never told and keeps
                        // what it showed.
                        LogUtils.e("error");
                    }
                });
    }
}
