/*
 * Loads two project lists for the project screen: the ones a user created and the ones a user
 * takes part in. Both methods build the same paged query body, made of query.userid plus page
 * settings, and send it through HttpApi on the shared RxSchedulers threads. They parse info.rows
 * into ProjectBean objects for onResult, or show a no-data tip when rows is "[]". Both also post a
 * "partproject" EventMsg on EventBus carrying a count. getMyCreatPrj posts records2 on every
 * success, while getPartPrj posts "0" only when its list is empty.
 */
package com.zd.bim.scene.ui.project.presenter;

import com.alibaba.fastjson.JSONObject;
import com.zd.bim.scene.base.BaseObserver;
import com.zd.bim.scene.bean.EventMsg;
import com.zd.bim.scene.bean.ProjectBean;
import com.zd.bim.scene.db.ZCache;
import com.zd.bim.scene.http.HttpApi;
import com.zd.bim.scene.http.RxSchedulers;
import com.zd.bim.scene.mvp.BasePresenter;
import com.zd.bim.scene.ui.project.contract.ProjectContract;
import com.zd.bim.scene.utils.LogUtils;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class ProjectPresenter extends BasePresenter<ProjectContract.View> implements ProjectContract.Presenter {
    HttpApi httpApi;

    private boolean isRefresh = true;

    @Inject
    public ProjectPresenter(HttpApi httpApi) {
        this.httpApi = httpApi;
    }


    @Override
    public void getMyCreatPrj(String create_user) {
        JSONObject obj = new JSONObject();
        JSONObject objQuery = new JSONObject();
        objQuery.put("userid",create_user);
        // The page settings ask for page 1 with up to 1000 rows sorted by id in descending order,
        // and no later page is ever requested.
        JSONObject jsonPage= new JSONObject();
        jsonPage.put("rows",1000);
        jsonPage.put("page",1);
        jsonPage.put("sidx","id");
        jsonPage.put("sord","desc");
        obj.put("query" , objQuery);
        obj.put("page" , jsonPage);
        String params = obj.toJSONString();
        LogUtils.e(params);

        httpApi.getMyCreatPrj(createRequestBody(params)).compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                       JSONObject object = jsonObject.getJSONObject("info");
                       String data  = object.getString("rows");
                        // records2 is read as an Integer and unboxed into int. It is posted before
                        // the empty check, so the event fires even when rows is "[]".
                        int  flag = object.getInteger("records2");
                        EventBus.getDefault().post(new EventMsg("partproject",String.valueOf(flag)));

                        if ("[]".equals(data)){
                            mView.showTips("没有数据");
                        }else {
                            List<ProjectBean> projectBeans = JSONObject.parseArray(data.toString(), ProjectBean.class);
                            mView.onResult(projectBeans);
                        }
                    }
                    @Override
                    public void onFail(Throwable e) {
                        mView.showTips((String) ZCache.getInstance().get("msgTips", "网络延迟,请稍后重试!"));
                    }
                });
    }

    @Override
    public void getPartPrj(String userid) {
        JSONObject obj = new JSONObject();
        JSONObject objQuery = new JSONObject();
        objQuery.put("userid",userid);
        JSONObject jsonPage= new JSONObject();
        jsonPage.put("rows",1000);
        jsonPage.put("page",1);
        jsonPage.put("sidx","id");
        jsonPage.put("sord","desc");
        obj.put("query" , objQuery);
        obj.put("page" , jsonPage);
        String params = obj.toJSONString();
        httpApi.getPartPrj(createRequestBody(params)).compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<JSONObject>(){
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        JSONObject object = jsonObject.getJSONObject("info");
                        String data  = object.getString("rows");
                        if ("[]".equals(data)){
                            mView.showTips("没有数据");
                            // Only this empty branch posts an event, with "0" as the count. A
                            // non-empty result posts nothing from this method.
                            EventBus.getDefault().post(new EventMsg("partproject","0"));
                        }else {
                            List<ProjectBean> projectBeans = JSONObject.parseArray(data.toString(), ProjectBean.class);
                            mView.onResult(projectBeans);
                     }
                    }
                    @Override
                    public void onFail(Throwable e) {
                        // The failure tip falls back to the fixed network-delay text when the
                        // cache has no "msgTips" entry.
                        mView.showTips((String) ZCache.getInstance().get("msgTips", "网络延迟,请稍后重试!"));
                    }
                });
    }


}
