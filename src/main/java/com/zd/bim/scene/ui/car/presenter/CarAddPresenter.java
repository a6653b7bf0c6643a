/*
 * Creates a car on the server and then shows the saved record. addCar posts a multipart form with
 * an optional PNG photo and a JSON data part. On success it reads the new id from the response and
 * calls querySingleCar, which fetches that car by id and hands the first returned row to the
 * view's showResult. A failed create shows null instead, while a failed lookup is only logged.
 */
package com.zd.bim.scene.ui.car.presenter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zd.bim.scene.base.BaseObserver;
import com.zd.bim.scene.bean.BaseResponse;
import com.zd.bim.scene.bean.Car;
import com.zd.bim.scene.http.HttpApi;
import com.zd.bim.scene.http.RxSchedulers;
import com.zd.bim.scene.mvp.BasePresenter;
import com.zd.bim.scene.ui.car.contract.CarAddContract;
import com.zd.bim.scene.utils.LogUtils;
import com.zd.bim.scene.utils.StringUtils;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class CarAddPresenter extends BasePresenter<CarAddContract.View> implements CarAddContract.Presenter {
    HttpApi httpApi;

    @Inject
    public CarAddPresenter(HttpApi httpApi) {
        this.httpApi = httpApi;
    }

    @Override
    public void addCar(int projectId, int sub_type, String name, String car_num, int oil_num, int oil_shape, int capacity, int height, String bim_id, String path) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        // The photo part is sent only when path is non-empty, so a car can be created without an
        // image. The file is always labelled image/png whatever its real format.
        if (!StringUtils.isEmpty(path)) {
            File f = new File(path);
            MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
            builder.addFormDataPart("photos", f.getName(), RequestBody.create(MEDIA_TYPE_PNG, f));
        }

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
        MultipartBody requestBody = builder.build();
        httpApi.addCar(requestBody.parts()).compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<BaseResponse<JSONObject>>() {
            @Override
            public void onSuccess(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                JSONObject re = jsonObjectBaseResponse.getData();
                re.toJSONString();
                // The id from the create response is used to fetch the full car in a second
                // request before the view is updated.
                int id = re.getInteger("id");
                querySingleCar(id);
            }

            @Override
            public void onFail(Throwable e) {
                LogUtils.e("error");
                // The view gets null after a failed create, so showResult must accept null.
                mView.showResult(null);
            }
        });
    }

    public void querySingleCar(int id) {
        JSONObject data = new JSONObject();
        JSONObject query = new JSONObject();
        // The id is sent as a string with an equals prefix, e.g. id 42 gives
        // {"query":{"id":"=42"}}.
        query.put("id", "=" + id);
        data.put("query", query);
        String param = data.toJSONString();
        httpApi.querySingleCar(createRequestBody(param)).compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<BaseResponse<JSONObject>>() {
            @Override
            public void onSuccess(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                JSONArray rows = jsonObjectBaseResponse.getData().getJSONArray("rows");
                Gson gson = new Gson();
                List<Car> list = gson.fromJson(rows.toJSONString(), new TypeToken<List<Car>>() {
                }.getType());
                // Expects at least one row: the rows array is decoded into Car objects with Gson
                // and only the first is shown.
                mView.showResult(list.get(0));
            }

            @Override
            public void onFail(Throwable e) {
                LogUtils.e("aa");
            }
        });
    }
}
