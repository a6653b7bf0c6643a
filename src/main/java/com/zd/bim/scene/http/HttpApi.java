/*
 * Implements HttpApiHelper by forwarding every call, unchanged, to the HttpApiService held in
 * mService. Each method returns the service's Observable as is, adding no threading, mapping,
 * retry or error handling. Callers therefore choose scheduling and must subscribe for anything to
 * happen. getInstance keeps a shared instance in sInstance, but the public constructor also lets
 * callers create separate wrappers.
 */
package com.zd.bim.scene.http;

import com.alibaba.fastjson.JSONObject;
import com.zd.bim.scene.bean.BaseResponse;
import com.zd.bim.scene.bean.Log;
import com.zd.bim.scene.bean.MyFriends;
import com.zd.bim.scene.bean.ProjectBean;
import com.zd.bim.scene.bean.Time;
import com.zd.bim.scene.bean.User;
import com.zd.bim.scene.bean.Video;
import com.zd.bim.scene.ui.car.bean.OilMileHolder;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class HttpApi implements HttpApiHelper {
    /**
     * Public and mutable: any code can replace or clear the shared instance, and getInstance then
     * hands out whatever is stored here.
     */
    public static HttpApi sInstance;
    /**
     * Set once in the constructor. A null service is not rejected and would fail with
     * NullPointerException on the first forwarded call.
     */
    private HttpApiService mService;

    public HttpApi(HttpApiService service) {
        mService = service;
    }

    /**
     * Lazy and not synchronized. The first call's apiService is kept and the arguments of later
     * calls are ignored, so passing a different service later has no effect.
     */
    public static HttpApi getInstance(HttpApiService apiService) {
        if (sInstance == null) {
            sInstance = new HttpApi(apiService);
        }
        return sInstance;
    }

    @Override
    public Observable<BaseResponse<User>> LogIn(RequestBody body) {
        return mService.LogIn(body);
    }

    @Override
    public Observable<BaseResponse<User>> codeLogIn(RequestBody body) {
        return mService.codeLogIn(body);
    }

    @Override
    public Observable<JSONObject> sendAuthCode(RequestBody body) {
        return mService.sendAuthCode(body);
    }

    @Override
    public Observable<JSONObject> sendAuthCodeRe(RequestBody body) {
        return mService.sendAuthCodeRe(body);
    }

    @Override
    public Observable<JSONObject> forGetCode(RequestBody body) {
        return mService.forGetCode(body);
    }

    /**
     * Unlike most calls here, the result is a bare Integer, so there is no BaseResponse wrapper or
     * JSON object to unpack.
     */
    @Override
    public Observable<Integer> verifyPhone(RequestBody body) {
        return mService.verifyPhone(body);
    }

    @Override
    public Observable<BaseResponse<User>> registUser(RequestBody body) {
        return mService.registUser(body);
    }

    @Override
    public Observable<JSONObject> forgetPassWord(RequestBody body) {
        return mService.forgetPassWord(body);
    }

    @Override
    public Observable<JSONObject> getContactList(RequestBody body) {
        return mService.getContactList(body);
    }

    @Override
    public Observable<BaseResponse<MyFriends>> myFriendsInfo(RequestBody body) {
        return mService.myFriendsInfo(body);
    }

    @Override
    public Observable<JSONObject> updateRemarkName(RequestBody body) {
        return mService.updateRemarkName(body);
    }

    @Override
    public Observable<JSONObject> delFriends(RequestBody body) {
        return mService.delFriends(body);
    }

    @Override
    public Observable<BaseResponse<MyFriends>> searchFriends(String account) {
        return mService.searchFriends(account);
    }

    @Override
    public Observable<JSONObject> getMyCreatPrj(RequestBody body) {
        return mService.getMyCreatPrj(body);
    }

    @Override
    public Observable<JSONObject> getPartPrj(RequestBody body) {
        return mService.getPartPrj(body);
    }

    @Override
    public Observable<BaseResponse<ProjectBean>> getPrjinfo(RequestBody body) {
        return mService.getPrjinfo(body);
    }

    @Override
    public Observable<JSONObject> getProFriends(String projectid) {
        return mService.getProFriends(projectid);
    }

    @Override
    public Observable<JSONObject> getProAll(RequestBody body) {
        return mService.getProAll(body);
    }

    @Override
    public Observable<BaseResponse<Time>> getTimeList(RequestBody body) {
        return mService.getTimeList(body);
    }

    @Override
    public Observable<BaseResponse<Video>> getVideoList(RequestBody body) {
        return mService.getVideoList(body);
    }

    @Override
    public Observable<JSONObject> addTimeSlot(RequestBody body) {
        return mService.addTimeSlot(body);
    }

    @Override
    public Observable<JSONObject> delTimeSlot(RequestBody body) {
        return mService.delTimeSlot(body);
    }

    @Override
    public Observable<BaseResponse<Log>> getLogList(RequestBody body) {
        return mService.getLogList(body);
    }

    @Override
    public Observable<JSONObject> getImageList(RequestBody body) {
        return mService.getImageList(body);
    }

    @Override
    public Observable<BaseResponse<Log>> getMsgLogDetail(RequestBody body) {
        return mService.getMsgLogDetail(body);
    }

    @Override
    public Observable<JSONObject> cutPhotos(RequestBody body) {
        return mService.cutPhotos(body);
    }

    @Override
    public Observable<JSONObject> untieCamera(RequestBody body) {
        return mService.untieCamera(body);
    }

    @Override
    public Observable<JSONObject> allSearch(RequestBody body) {
        return mService.allSearch(body);
    }

    @Override
    public Observable<BaseResponse<OilMileHolder>> getOilMile(RequestBody body) {
        return mService.getOilMile(body);
    }

    /**
     * There are two addCar overloads. This one sends a list of prebuilt multipart parts; the next
     * sends a single file part plus a separate data body.
     */
    @Override
    public Observable<BaseResponse<JSONObject>> addCar(List<MultipartBody.Part> file) {
        return mService.addCar(file);
    }

    @Override
    public Observable<BaseResponse<JSONObject>> addCar(MultipartBody.Part file, RequestBody map) {
        return mService.addCar(file,map);
    }

    @Override
    public Observable<BaseResponse<JSONObject>> querySingleCar(RequestBody body) {
        return mService.querySingleCar(body);
    }

    @Override
    public Observable<BaseResponse<JSONObject>> queryCar(RequestBody body) {
        return mService.queryCar(body);
    }

    @Override
    public Observable<BaseResponse<JSONObject>> deleteCar(RequestBody body) {
        return mService.deleteCar(body);
    }

    /**
     * Like the list form of addCar, edits are sent only as multipart parts, so the caller must
     * wrap any text fields as parts.
     */
    @Override
    public Observable<BaseResponse<JSONObject>> editCar(List<MultipartBody.Part> map) {
        return mService.editCar(map);
    }

    @Override
    public Observable<BaseResponse<JSONObject>> bindDriver(RequestBody body) {
        return mService.bindDriver(body);
    }

    @Override
    public Observable<BaseResponse<JSONObject>> getHistoryCarTrackInfo(RequestBody body) {
        return mService. getHistoryCarTrackInfo(body);
    }

    @Override
    public Observable<BaseResponse<JSONObject>> getCarOilMileForSingleCar(RequestBody body) {
        return mService. getCarOilMileForSingleCar(body);
    }

    @Override
    public Observable<BaseResponse<JSONObject>> getEchartData(RequestBody body) {
        return mService. getEchartData(body);
    }
}
