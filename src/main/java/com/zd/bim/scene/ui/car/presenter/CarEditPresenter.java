/*
 * Updates an existing car and then shows the refreshed record. editCar posts a multipart form with
 * an optional PNG photo, a JSON data part holding the new field values, and a JSON query part
 * naming the car id. On success it calls querySingleCar, which fetches the car by id and project
 * and passes it to showResult. A failure in either step is only logged, so the view is not called
 * then.
 */
package com.zd.bim.scene.ui.car.presenter;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zd.bim.scene.base.BaseObserver;
import com.zd.bim.scene.bean.BaseResponse;
import com.zd.bim.scene.bean.Car;
import com.zd.bim.scene.http.HttpApi;
import com.zd.bim.scene.http.RxSchedulers;
import com.zd.bim.scene.mvp.BasePresenter;
import com.zd.bim.scene.ui.car.contract.CarEditContract;
import com.zd.bim.scene.utils.LogUtils;

import java.io.File;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class CarEditPresenter extends BasePresenter<CarEditContract.View> implements CarEditContract.Presenter {
    HttpApi httpApi;

    @Inject
    public CarEditPresenter(HttpApi httpApi) {
        this.httpApi = httpApi;
    }

    @Override
    public void editCar(int projectId, int id, int sub_type, String name, String car_num, int oil_num, int oil_shape, int capacity, int height, String bim_id, String path, boolean editImage) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        // The photo is sent only when editImage is true, and then path must name a readable file.
        // When editImage is false, path is not read at all.
        if (editImage) {
            File f = new File(path);
            MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
            builder.addFormDataPart("photos", f.getName(), RequestBody.create(MEDIA_TYPE_PNG, f));
        }

        // Uses the same data keys as the add form: projectId is sent as projectid and bim_id as
        // deviceid.
        JSONObject data = new JSONObject();
        data.put("projectid", projectId);
        data.put("sub_type", sub_type);
        data.put("name", name);
        data.put("car_num", car_num);
        data.put("oil_num", oil_num);
        data.put("oil_shape", oil_shape);
        data.put("capacity", capacity);
        data.put("height", height);
        data.put("deviceid", bim_id);
        builder.addFormDataPart("data", data.toJSONString());

        // The query part selects the car to change, e.g. id 42 gives {"id":42}, a plain number
        // with no equals prefix.
        JSONObject query = new JSONObject();
        query.put("id", id);
        builder.addFormDataPart("query", query.toJSONString());

        MultipartBody requestBody = builder.build();
        httpApi.editCar(requestBody.parts()).compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<BaseResponse<JSONObject>>() {
            @Override
            public void onSuccess(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                JSONObject re = jsonObjectBaseResponse.getData();
                re.toJSONString();
                // The edit response body is not used; the car is reloaded using the id and
                // projectId already in hand.
                querySingleCar(id, projectId);
            }

            @Override
            public void onFail(Throwable e) {
                LogUtils.e("error");
            }
        });
    }

    public void querySingleCar(int id, int projectId) {
        JSONObject data = new JSONObject();
        data.put("carid", id);
        data.put("projectid", projectId);
        String param = data.toJSONString();
        // Unlike the add flow, this endpoint returns one car object in data rather than a rows
        // array, so it is decoded directly into a Car.
        httpApi.queryCar(createRequestBody(param)).compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<BaseResponse<JSONObject>>() {
            @Override
            public void onSuccess(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                JSONObject d = jsonObjectBaseResponse.getData();
                String re = d.toJSONString();
                Gson gson = new Gson();
                Car car = gson.fromJson(re, new TypeToken<Car>() {
                }.getType());
                LogUtils.e("aa");
                mView.showResult(car);
            }

            @Override
            public void onFail(Throwable e) {
                LogUtils.e("aa");
            }
        });
    }
}
