/*
 * Keeps a reference to the attached view between attachView and detachView; mView is null outside
 * that span, so subclasses should check it before use.
 */
package com.zd.bim.scene.mvp;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BasePresenter<V extends BaseContract.BaseView> implements BaseContract.BasePresenter<V> {
    protected V mView;

    @Override
    public void attachView(V view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }

    protected RequestBody createRequestBody(String json) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }
}
