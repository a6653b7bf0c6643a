/*
 * Builds a JSON request body for one project's attendance on a given day and posts it through
 * HttpApi on the schedulers from RxSchedulers. It then maps the "info" array of the reply into
 * AttendBean objects for the attached view. The full listing and the keyword search call the same
 * HttpApi method and differ only in their request fields. Both hand their list to the view through
 * onResult. A failed request ends in showTips, with a message read from ZCache under "msgTips" and
 * fixed text passed as the default.
 */
package com.zd.bim.scene.ui.project.proproAttendInfo;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zd.bim.scene.base.BaseObserver;
import com.zd.bim.scene.bean.AttendBean;
import com.zd.bim.scene.db.ZCache;
import com.zd.bim.scene.http.HttpApi;
import com.zd.bim.scene.http.RxSchedulers;
import com.zd.bim.scene.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class AttendPresenter extends BasePresenter<AttendContract.View> implements AttendContract.Presenter{

    HttpApi httpApi;

    @Inject
    public AttendPresenter(HttpApi httpApi) {
        this.httpApi = httpApi;
    }

    @Override
    public void getProAll(int projectid, String startime) {
        final JSONObject jsonpara = new JSONObject();
        // Type 2 with an empty key sets this full listing apart from the search request, which
        // sends type 1 and the typed key.
        jsonpara.put("type", 2);
        jsonpara.put("key", "");
        jsonpara.put("projectid", projectid);
        jsonpara.put("startime", startime);
        // Paging is fixed at page "1" and rows "1000", both sent as strings, and no later page is
        // ever requested.
        JSONObject pages = new JSONObject();
        pages.put("page","1");
        pages.put("rows","1000");
        jsonpara.put("page",pages);
        String prostr = jsonpara.toJSONString();
        httpApi.getProAll(createRequestBody(prostr))
                .compose(RxSchedulers.<JSONObject>applySchedulers())
                .subscribe(new BaseObserver<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject json) {
                        List<AttendBean> list = new ArrayList<>();
                        // Each element of "info" is turned back into text and parsed into
                        // AttendBean, so values only reach fields whose names match the reply's
                        // keys.
                        JSONArray jsonArray = new JSONObject(json).getJSONArray("info");
                        for (int i=0;i<jsonArray.size();i++) {
                            JSONObject jsonpet = jsonArray.getJSONObject(i);
                            AttendBean data = JSONObject.parseObject(jsonpet.toString(),AttendBean.class);
                            list.add(data);
                        }
                        int manage = json.getInteger("manage");
                        AttendBean.Manage  flag = new AttendBean.Manage();
                        flag.setManage(manage);
                        mView.onResult(list);

                    }

                    @Override
                    public void onFail(Throwable e) {
                        // showTips also closes the view's loading dialog, so a failed request does
                        // not leave it open.
                        mView.showTips((String) ZCache.getInstance().get("msgTips", "请检查网络，稍后再试"));
                    }
                });
    }

    @Override
    public void getPhoneSearch(String key, int projectid, String startime) {
        final JSONObject jsonpara = new JSONObject();
        jsonpara.put("type", 1);
        jsonpara.put("key", key);
        jsonpara.put("projectid", projectid);
        jsonpara.put("startime", startime);
        // Unlike the full listing, no page object is sent with the search.
        String prostr = jsonpara.toJSONString();
        httpApi.getProAll(createRequestBody(prostr))
                .compose(RxSchedulers.<JSONObject>applySchedulers())
                .subscribe(new BaseObserver<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject json) {
                        List<AttendBean> list = new ArrayList<>();
                        JSONArray jsonArray = new JSONObject(json).getJSONArray("info");
                        for (int i=0;i<jsonArray.size();i++) {
                            JSONObject jsonpet = jsonArray.getJSONObject(i);
                            AttendBean data = JSONObject.parseObject(jsonpet.toString(),AttendBean.class);
                            list.add(data);
                        }
                        int manage = json.getInteger("manage");
                        AttendBean.Manage  flag = new AttendBean.Manage();
                        flag.setManage(manage);
                        // Search results go through onResult as well, so the view replaces its
                        // list just as it does on a full reload.
                        mView.onResult(list);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.showTips((String) ZCache.getInstance().get("msgTips", "请检查网络，稍后再试"));
                    }
                });
    }

}
