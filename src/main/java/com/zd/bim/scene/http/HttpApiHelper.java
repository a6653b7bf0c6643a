/*
 * Declares the app's HTTP calls, each returning an RxJava Observable of a typed BaseResponse, a
 * raw fastjson JSONObject or, for verifyPhone, an Integer. The Retrofit parameter annotations
 * record how each argument travels: as a JSON body, in the query string or as a multipart part. No
 * method carries an HTTP verb or path. Java does not pass parameter annotations on to implementing
 * methods such as those in HttpApi.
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

import retrofit2.http.Body;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface HttpApiHelper {
    //登陆
    Observable<BaseResponse<User>> LogIn(@Body RequestBody body);

    Observable<BaseResponse<User>> codeLogIn(@Body RequestBody body);

    //发送验证码
    Observable<JSONObject> sendAuthCode(@Body RequestBody body);

    Observable<JSONObject> sendAuthCodeRe(@Body RequestBody body);

    Observable<JSONObject> forGetCode(@Body RequestBody body);

    //验证手机号是否被注册
    Observable<Integer> verifyPhone(@Body RequestBody body);

    Observable<BaseResponse<User>> registUser(@Body RequestBody body);

    Observable<JSONObject> forgetPassWord(@Body RequestBody body);

    Observable<JSONObject> getContactList(@Body RequestBody body);

    Observable<BaseResponse<MyFriends>> myFriendsInfo(@Body RequestBody body);

    Observable<JSONObject> updateRemarkName(@Body RequestBody body);

    Observable<JSONObject> delFriends(@Body RequestBody body);

    Observable<BaseResponse<MyFriends>> searchFriends(@Query("account") String account);

    Observable<JSONObject> getMyCreatPrj(@Body RequestBody body);

    Observable<JSONObject> getPartPrj(@Body RequestBody body);

    Observable<BaseResponse<ProjectBean>> getPrjinfo(@Body RequestBody body);

    Observable<JSONObject> getProFriends(@Query("projectid") String projectid);

    Observable<JSONObject> getProAll(@Body RequestBody body);

    Observable<BaseResponse<Time>> getTimeList(@Body RequestBody body);

    Observable<BaseResponse<Video>> getVideoList(@Body RequestBody body);

    Observable<JSONObject> addTimeSlot(@Body RequestBody body);

    Observable<JSONObject> delTimeSlot(@Body RequestBody body);

    Observable<BaseResponse<Log>> getLogList(@Body RequestBody body);

    Observable<JSONObject> getImageList(@Body RequestBody body);

    Observable<BaseResponse<Log>> getMsgLogDetail(@Body RequestBody body);

    Observable<JSONObject> cutPhotos(@Body RequestBody body);

    Observable<JSONObject> untieCamera(@Body RequestBody body);

    Observable<JSONObject> allSearch(@Body RequestBody body);

    Observable<BaseResponse<OilMileHolder>> getOilMile(@Body RequestBody body);

    Observable<BaseResponse<JSONObject>> addCar(@Part List<MultipartBody.Part> file);
    /**
     * The form data travels as a part named data, next to the single file part.
     */
    Observable<BaseResponse<JSONObject>> addCar(@Part MultipartBody.Part file, @Part("data") RequestBody map);

    Observable<BaseResponse<JSONObject>> querySingleCar(@Body RequestBody body);

    Observable<BaseResponse<JSONObject>> queryCar(@Body RequestBody body);

    Observable<BaseResponse<JSONObject>> deleteCar(@Body RequestBody body);

    /**
     * The same unnamed-part rule applies as for addCar; naming the parameter map does not make it
     * a part map.
     */
    Observable<BaseResponse<JSONObject>> editCar(@Part List<MultipartBody.Part> map);
    Observable<BaseResponse<JSONObject>> bindDriver(@Body RequestBody body);

    Observable<BaseResponse<JSONObject>> getHistoryCarTrackInfo(@Body RequestBody body);
    Observable<BaseResponse<JSONObject>> getCarOilMileForSingleCar(@Body RequestBody body);
    Observable<BaseResponse<JSONObject>> getEchartData(@Body RequestBody body);
}
