/*
 * Fetches the current project's log lists in three variants that differ only in the request's type
 * code and in which view method receives the result. Each method reads the cached project id and
 * builds a JSON body asking for page 1 with 100 rows. It sends the body through the injected
 * HttpApi with RxSchedulers applied. The response's data goes to the view, or on failure the view
 * shows a cached tip message.
 */
package com.zd.bim.scene.ui.journal.presenter;

import com.alibaba.fastjson.JSONObject;
import com.zd.bim.scene.base.BaseObserver;
import com.zd.bim.scene.bean.BaseResponse;
import com.zd.bim.scene.bean.Log;
import com.zd.bim.scene.db.ZCache;
import com.zd.bim.scene.http.HttpApi;
import com.zd.bim.scene.http.RxSchedulers;
import com.zd.bim.scene.mvp.BasePresenter;
import com.zd.bim.scene.ui.journal.contract.LogContract;

import javax.inject.Inject;

public class LogPresenter extends BasePresenter<LogContract.View>  implements LogContract.Presenter {

     /**
      * Set once by the injected constructor; all three list requests go through it.
      */
     HttpApi httpApi;

    @Inject
    public LogPresenter(HttpApi mHttpApi) {
        this.httpApi=mHttpApi;
    }

    @Override
    public void getAuditLogList() {
        // Falls back to an empty string when no project id is cached, so the request is still
        // sent, with an empty projectid.
        String projectid = (String) ZCache.getInstance().get("projectid", "");

        // Only the first page of up to 100 rows is requested; this presenter does not ask for
        // later pages.
        JSONObject pageObj=new JSONObject();
        pageObj.put("page",1);
        pageObj.put("rows",100);
        JSONObject queryObj=new JSONObject();
        queryObj.put("projectid",projectid);

        JSONObject obj=new JSONObject();
        obj.put("page",pageObj);
        obj.put("query",queryObj);
        // Type "1" selects this variant; apart from key order, the body serialises to something
        // like {"page":{"page":1,"rows":100},"query":{"projectid":"12"},"type":"1"}.
        obj.put("type","1");

        String params= obj.toJSONString();

         httpApi.getLogList(createRequestBody(params)).compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<BaseResponse<Log>>() {
             @Override
             public void onSuccess(BaseResponse<Log> logBaseResponse) {
                 // Only the data part of the BaseResponse reaches the view, and mView must still
                 // be attached when the response arrives.
                 Log log = logBaseResponse.getData();
                  mView.showAuditLogList(log);
             }

             @Override
             public void onFail(Throwable e) {
                 // Shows the cached "msgTips" text, or the built-in default when none is cached;
                 // the Throwable itself is not shown.
                 mView.showTips((String) ZCache.getInstance().get("msgTips", "网络延迟,请稍后重试!"));
             }
         });

    }

    @Override
    public void getMyLogList() {

        String projectid = (String) ZCache.getInstance().get("projectid", "");

        JSONObject pageObj=new JSONObject();
        pageObj.put("page",1);
        pageObj.put("rows",100);
        JSONObject queryObj=new JSONObject();
        queryObj.put("projectid",projectid);

        JSONObject obj=new JSONObject();
        obj.put("page",pageObj);
        obj.put("query",queryObj);
        // Same body as getAuditLogList except for type "3"; the result goes to showMyLogList.
        obj.put("type","3");

        String params= obj.toJSONString();

        httpApi.getLogList(createRequestBody(params)).compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<BaseResponse<Log>>() {
            @Override
            public void onSuccess(BaseResponse<Log> logBaseResponse) {
                Log log = logBaseResponse.getData();
                mView.showMyLogList(log);
            }

            @Override
            public void onFail(Throwable e) {
                mView.showTips((String) ZCache.getInstance().get("msgTips", "网络延迟,请稍后重试!"));
            }
        });
    }

    @Override
    public void getOpenLogList() {

        String projectid = (String) ZCache.getInstance().get("projectid", "");

        JSONObject pageObj=new JSONObject();
        pageObj.put("page",1);
        pageObj.put("rows",100);
        JSONObject queryObj=new JSONObject();
        queryObj.put("projectid",projectid);

        JSONObject obj=new JSONObject();
        obj.put("page",pageObj);
        obj.put("query",queryObj);
        // Type "2" gives the third variant; the result goes to showOpenLogList.
        obj.put("type","2");

        String params= obj.toJSONString();

        httpApi.getLogList(createRequestBody(params)).compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<BaseResponse<Log>>() {
            @Override
            public void onSuccess(BaseResponse<Log> logBaseResponse) {
                Log log = logBaseResponse.getData();
                mView.showOpenLogList(log);
            }

            @Override
            public void onFail(Throwable e) {
                mView.showTips((String) ZCache.getInstance().get("msgTips", "网络延迟,请稍后重试!"));
            }
        });
    }


}
