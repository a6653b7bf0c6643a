/*
 * Loads one message log and passes it to the view. getMsgLogDetail builds a JSON query body, sends
 * it through the injected HttpApi with the shared RxSchedulers setup, then calls showLogDetail on
 * success or showTips on failure. Both callbacks use mView, which is inherited from BasePresenter
 * and must be set by the time the response arrives.
 */
package com.zd.bim.scene.ui.message.presenter;

import com.alibaba.fastjson.JSONObject;
import com.zd.bim.scene.base.BaseObserver;
import com.zd.bim.scene.bean.BaseResponse;
import com.zd.bim.scene.bean.Log;
import com.zd.bim.scene.db.ZCache;
import com.zd.bim.scene.http.HttpApi;
import com.zd.bim.scene.http.RxSchedulers;
import com.zd.bim.scene.mvp.BasePresenter;
import com.zd.bim.scene.ui.message.contract.MessageContract;

import javax.inject.Inject;

public class MessagePresenter extends BasePresenter<MessageContract.View> implements MessageContract.Presenter {
    HttpApi httpApi;

    @Inject
    public MessagePresenter(HttpApi httpApi) {
        this.httpApi = httpApi;
    }

    @Override
    public void getMsgLogDetail(String msgId) {
        JSONObject query = new JSONObject();
        // The id value carries an "=" prefix, so msgId "42" produces the body
        // {"query":{"id":"=42"}}.
        query.put("id", "=" + msgId);
        JSONObject body = new JSONObject();
        body.put("query",query);
        String msgLogDetail = body.toJSONString();
        httpApi.getMsgLogDetail(createRequestBody(msgLogDetail))
                .compose(RxSchedulers.<BaseResponse<Log>>applySchedulers())
                .subscribe(new BaseObserver<BaseResponse<Log>>() {
                    @Override
                    public void onSuccess(BaseResponse<Log> response) {
                        // The data is passed to the view without a null check, so showLogDetail
                        // must accept a null Log.
                        Log data = response.getData();
                        mView.showLogDetail(data);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // The tip text is read from the msgTips cache entry, with a fixed
                        // network-delay message as the default.
                        mView.showTips((String) ZCache.getInstance().get("msgTips", "网络延迟,请稍后重试!"));
                    }
                });
    }
}
