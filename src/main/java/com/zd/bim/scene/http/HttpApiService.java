/*
 * Declares the backend endpoints the app calls through Retrofit, covering login and SMS codes,
 * contacts, projects, work logs, cameras, time-lapse videos and vehicles. Each method pairs an
 * HTTP verb and a relative path, resolved against the Retrofit base URL, with an RxJava Observable
 * of the decoded reply. Most calls post a JSON RequestBody that the caller builds. Replies come
 * either wrapped in BaseResponse with a typed payload, or as a raw fastjson JSONObject or Integer
 * that the caller reads itself. The time-lapse delete goes through @HTTP, because Retrofit's
 * @DELETE cannot carry a body.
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
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Retrofit builds the implementation at runtime, and a request is only sent when the returned
 * Observable is subscribed.
 */
public interface HttpApiService {

    @Multipart
    @POST("api/car/device")
    Observable<BaseResponse<JSONObject>> addCar(@Part MultipartBody.Part file, @Part("data") RequestBody jsonObject);

    /**
     * This overload takes every part, including any data fields, from a caller-built list. An
     * empty list leaves the multipart body with no parts, which OkHttp refuses when the request is
     * built.
     */
    @Multipart
    @POST("api/car/device")
    Observable<BaseResponse<JSONObject>> addCar(@Part() List<MultipartBody.Part> fileList);

    /**
     * Sends the same list-of-parts shape as the add overload to the same path, so only the PUT
     * verb tells an edit apart from an add.
     */
    @Multipart
    @PUT("api/car/device")
    Observable<BaseResponse<JSONObject>> editCar(@Part() List<MultipartBody.Part> fileList);

    //验证手机号
    @POST("Sms/ifPhone_isset")
    Observable<Integer> verifyPhone(@Body RequestBody jsonObject);

    //账号登陆
    @POST("api/userlogin")
    Observable<BaseResponse<User>> LogIn(@Body RequestBody jsonObject);

    //快速登录
    @POST("api/userlogin_phone")
    Observable<BaseResponse<User>> codeLogIn(@Body RequestBody jsonObject);

    //用户注册
    @POST("api/userregist_phone")
    Observable<BaseResponse<User>> registUser(@Body RequestBody jsonObject);

    //发送验证码（公开接口）
    @POST("api/phone_code_public")
    Observable<JSONObject> sendAuthCode(@Body RequestBody jsonObject);

    //发送验证码
    @POST("api/phone_code")
    Observable<JSONObject> sendAuthCodeRe(@Body RequestBody jsonObject);

    //忘记密码
    @POST("api/forget_pass")
    Observable<JSONObject> forgetPassWord(@Body RequestBody jsonObject);

    //检验验证码
    @POST("api/phone_code")
    Observable<JSONObject> forGetCode(@Body RequestBody jsonObject);

    /**
     * Retrofit URL-encodes the account into the query string and leaves the parameter out if it is
     * null.
     */
    @GET("api/search_friend")
    Observable<BaseResponse<MyFriends>> searchFriends(@Query("account") String account);

    //我的人脉
    @POST("no_page/view_friends_userinfo")
    Observable<JSONObject> getContactList(@Body RequestBody jsonObject);

    //删除联系人
    @POST("api/friends_delete")
    Observable<JSONObject> delFriends(@Body RequestBody jsonObject);

    /**
     * Unlike most calls here, this path sits under data/ rather than api/, and it uses PUT.
     */
    @PUT("data/friends")
    Observable<JSONObject> updateRemarkName(@Body RequestBody jsonObject);

    //所有项目
    @POST("api/public_search")
    Observable<JSONObject> allSearch(@Body RequestBody jsonObject);

    //我创建的
    @POST("api/project_list/view_project_count")
    Observable<JSONObject> getMyCreatPrj(@Body RequestBody jsonObject);

    //最近使用
    @POST("api/power_select_train")
    Observable<JSONObject> getProAll(@Body RequestBody jsonObject);

    //他人共享的
    @POST("api/project_list/view_share_project_count")
    Observable<JSONObject> getPartPrj(@Body RequestBody jsonObject);

    /**
     * Returns the friend's details typed as MyFriends, the same payload type as the account search
     * above.
     */
    @POST("api/friends_detail")
    Observable<BaseResponse<MyFriends>> myFriendsInfo(@Body RequestBody jsonObject);

    //日志数据
    @POST("api/logwork_detail")
    Observable<BaseResponse<Log>> getLogList(@Body RequestBody jsonObject);

    //工程日志的相机接口
    @POST("api/camera/device_images")
    Observable<JSONObject> getImageList(@Body RequestBody jsonObject);

    //工程日志的截图接口
    @POST("api/camera/device_pic")
    Observable<JSONObject> cutPhotos(@Body RequestBody jsonObject);

    //解绑设备接口
    @PUT("api/device/device")
    Observable<JSONObject> untieCamera(@Body RequestBody jsonObject);

    /**
     * Posts to a no_page path; queryCar below reads basic vehicle information from an api path
     * instead.
     */
    @Deprecated
    @POST("no_page/car")
    Observable<BaseResponse<JSONObject>> querySingleCar(@Body RequestBody jsonObject);

    //车辆基本信息
    @POST("api/car_details")
    Observable<BaseResponse<JSONObject>> queryCar(@Body RequestBody jsonObject);

    /**
     * Returns an untyped JSONObject payload, so the caller picks out the oil and mileage fields
     * itself; getOilMile below returns the same kind of data typed as OilMileHolder.
     */
    @POST("api/car_oil_mile")
    Observable<BaseResponse<JSONObject>> getCarOilMileForSingleCar(@Body RequestBody jsonObject);

    /**
     * Returns statistics as an untyped JSONObject, so the caller reads whatever chart series the
     * server sends.
     */
    @POST("api/car_statistic")
    Observable<BaseResponse<JSONObject>> getEchartData(@Body RequestBody jsonObject);

    //动态项目信息
    @POST("api/project_detail")
    Observable<BaseResponse<ProjectBean>> getPrjinfo(@Body RequestBody jsonObject);

    /**
     * Returns one day's track for a vehicle as untyped JSON, so the caller parses the points.
     */
    @POST("api/day_track_map1")
    Observable<BaseResponse<JSONObject>> getHistoryCarTrackInfo(@Body RequestBody jsonObject);

    //车辆绑定司机
    @POST("api/car_bind_driver")
    Observable<BaseResponse<JSONObject>> bindDriver(@Body RequestBody jsonObject);

    //停车熄火  行驶总里程
    @POST("api/car_fuelAndMileage")
    Observable<BaseResponse<OilMileHolder>> getOilMile(@Body RequestBody jsonObject);

    //移动端添加缩时录影
    @POST("api/make_video")
    Observable<JSONObject> addTimeSlot(@Body RequestBody jsonObject);

    //查看日志时，获取消息中日志的详细情况
    @POST("no_page/view_logwork_verifier_user")
    Observable<BaseResponse<Log>> getMsgLogDetail(@Body RequestBody jsonObject);

    //获取缩时录影列表
    @POST("no_page/video_record")
    Observable<BaseResponse<Time>> getTimeList(@Body RequestBody jsonObject);

    //删除缩时录影列表
    @HTTP(method = "DELETE", path = "data/video_record", hasBody = true)
    Observable<JSONObject> delTimeSlot(@Body RequestBody jsonObject);

    //获取缩时录影视频列表
    @POST("no_page/view_videos_video_record")
    Observable<BaseResponse<Video>> getVideoList(@Body RequestBody jsonObject);

    /**
     * Deletes a vehicle with a POST, not the DELETE verb used for time-lapse records.
     */
    @POST("api/car_delete")
    Observable<BaseResponse<JSONObject>> deleteCar(@Body RequestBody jsonObject);

    /**
     * Sends the project id only as a query parameter and declares no body, unlike the other POST
     * calls.
     */
    @POST("api/friends_list")
    Observable<JSONObject> getProFriends(@Query("projectid") String projectid);
}
