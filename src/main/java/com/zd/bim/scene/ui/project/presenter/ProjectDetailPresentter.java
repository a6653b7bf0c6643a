/*
 * Fetches one project's details for the detail view. getPrjInfo wraps the project id in a JSON
 * object and sends it as a request body built by createRequestBody from BasePresenter. On success
 * the observer passes the ProjectBean unwrapped from the BaseResponse to onResult, and on failure
 * it shows a tip.
 */
package com.zd.bim.scene.ui.project.presenter;

import com.alibaba.fastjson.JSONObject;
import com.zd.bim.scene.base.BaseObserver;
import com.zd.bim.scene.bean.BaseResponse;
import com.zd.bim.scene.bean.ProjectBean;
import com.zd.bim.scene.db.ZCache;
import com.zd.bim.scene.http.HttpApi;
import com.zd.bim.scene.http.RxSchedulers;
import com.zd.bim.scene.mvp.BasePresenter;
import com.zd.bim.scene.ui.project.contract.ProjectDetailContract;

import javax.inject.Inject;

public class ProjectDetailPresentter extends BasePresenter<ProjectDetailContract.View> implements ProjectDetailContract.Presenter{
    HttpApi httpApi;

    private boolean isRefresh = true;

    @Inject
    public ProjectDetailPresentter(HttpApi httpApi) {
        this.httpApi = httpApi;
    }

    @Override
    public void getPrjInfo(String projectid) {
        // The body is the JSON text {"projectid": id}; for an id of "42" it becomes
        // {"projectid":"42"}.
        JSONObject obj = new JSONObject();
        obj.put("projectid",projectid);

        httpApi.getPrjinfo(createRequestBody(obj.toJSONString())).compose(RxSchedulers.<BaseResponse<ProjectBean>>applySchedulers())
                .subscribe(new BaseObserver<BaseResponse<ProjectBean>>(){
                    @Override
                    public void onSuccess(BaseResponse<ProjectBean> s) {
                      ProjectBean projectBean =  s.getData();
                        mView.onResult(projectBean);
                    }
                    @Override
                    public void onFail(Throwable e) {
                        // The failure text comes from the cached "msgTips" value, with the fixed
                        // network-delay message as the default.
                        mView.showTips((String) ZCache.getInstance().get("msgTips", "网络延迟,请稍后重试!"));
                    }
                });
    }

}
