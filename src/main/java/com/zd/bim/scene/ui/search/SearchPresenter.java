/*
 * Sends a search request and reports the outcome to the attached view. allSearch wraps its
 * arguments in a JSON body and posts it through the injected HttpApi. On success the returned JSON
 * goes to showSearchResult. On failure, showTips gets a message read from ZCache. Both callbacks
 * call mView, which is inherited from BasePresenter.
 */
package com.zd.bim.scene.ui.search;

import com.alibaba.fastjson.JSONObject;
import com.zd.bim.scene.base.BaseObserver;
import com.zd.bim.scene.db.ZCache;
import com.zd.bim.scene.http.HttpApi;
import com.zd.bim.scene.http.RxSchedulers;
import com.zd.bim.scene.mvp.BasePresenter;

import javax.inject.Inject;

public class SearchPresenter extends BasePresenter<SearchContract.View> implements SearchContract.Presenter {
    @Inject
    public SearchPresenter(HttpApi httpApi) {
        this.httpApi = httpApi;
    }

    HttpApi httpApi;
    private boolean isRefresh = true;

    @Override
    public void allSearch(String type, int more, String keyword) {
        // Builds a nested body. For example, allSearch("camera", 1, "abc") sends {"query":
        // {"type": "camera", "more": 1, "content": "abc"}}, where the keyword travels under the
        // key "content".
        JSONObject query = new JSONObject();
        query.put("type", type);
        query.put("more", more);
        query.put("content", keyword);
        JSONObject body = new JSONObject();
        body.put("query", query);
        String params = body.toJSONString();
        httpApi.allSearch(createRequestBody(params))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        mView.showSearchResult(result);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Uses the cached "msgTips" text when one is stored and the built-in
                        // message otherwise; the cast requires the cached value to be a String.
                        String stips = (String) ZCache.getInstance().get("msgTips", "网络繁忙,请稍后重试!");
                        mView.showTips(stips);
                    }
                });
    }

}
