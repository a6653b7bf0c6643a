/*
 * Loads the members linked to a project and hands them to the view. getProFriends sends the
 * project id through HttpApi on the threads set by the shared RxSchedulers transformer. The
 * observer then either parses the response's info.rows array into MyFriends objects for onResult
 * or shows a tip. No state is kept beyond the injected HttpApi and the view reference inherited
 * from BasePresenter.
 */
package com.zd.bim.scene.ui.project.presenter;

import com.alibaba.fastjson.JSONObject;
import com.zd.bim.scene.base.BaseObserver;
import com.zd.bim.scene.bean.MyFriends;
import com.zd.bim.scene.db.ZCache;
import com.zd.bim.scene.http.HttpApi;
import com.zd.bim.scene.http.RxSchedulers;
import com.zd.bim.scene.mvp.BasePresenter;
import com.zd.bim.scene.ui.project.contract.AddShareMemberContract;

import java.util.List;

import javax.inject.Inject;

public class AddShareMemberPresenter extends BasePresenter<AddShareMemberContract.View> implements AddShareMemberContract.Presenter{
    HttpApi httpApi;

    @Inject
    public AddShareMemberPresenter(HttpApi httpApi) {
        this.httpApi = httpApi;
    }

    @Override
    public void getProFriends(String projectid) {
        httpApi.getProFriends(projectid).compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        JSONObject object = jsonObject.getJSONObject("info");
                        String data  = object.getString("rows");
                        // The check compares the raw rows text, so only an exact "[]" shows the
                        // no-data tip instead of parsing and calling onResult.
                        if ("[]".equals(data)){
                            mView.showTips("没有数据");
                        }else {
                            List<MyFriends> myFriends = JSONObject.parseArray(data.toString(), MyFriends.class);
                            mView.onResult(myFriends);
                        }

                    }
                    @Override
                    public void onFail(Throwable e) {
                        // The failure tip is read from the cached "msgTips" entry, and the fixed
                        // network-delay text is used when the cache has none.
                        mView.showTips((String) ZCache.getInstance().get("msgTips", "网络延迟,请稍后重试!"));
                    }
                });
    }
}
