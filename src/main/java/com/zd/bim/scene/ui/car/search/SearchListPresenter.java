/*
 * Keeps the search list view and a context. search turns an empty JSON object into an
 * application/json request body, which is neither stored nor returned.
 */
package com.zd.bim.scene.ui.car.search;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SearchListPresenter implements SearchListContract.Presenter {

    private SearchListContract.View mView;
    private Context mContext;

    /**
     * Context comes first, then view; SearchListActivity passes itself as both.
     */
    public SearchListPresenter(Context context, SearchListContract.View view) {
        mView = view;
        mContext = context;
    }

    public void search(String deviceId) {
        JSONObject param = new JSONObject();

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        param.toJSONString();
        RequestBody.create(JSON, param.toString());
    }

}
