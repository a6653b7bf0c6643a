/*
 * RxJava observer that sorts server replies into success and failure before handing them to the
 * subclass. onNext checks BaseResponse objects and fastjson JSONObjects for a failing ret, stores
 * the error text in ZCache and calls onFail; passing replies and values of other types go to
 * onSuccess, and stream errors also reach onFail.
 */
package com.zd.bim.scene.base;

import com.alibaba.fastjson.JSONObject;
import com.zd.bim.scene.bean.BaseResponse;
import com.zd.bim.scene.db.ZCache;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * A reply whose ret is not 1 goes to onFail, with the server's errmsg kept in ZCache "msgTips".
 */
public abstract class BaseObserver<T> implements Observer<T> {

    public abstract void onSuccess(T t);

    public abstract void onFail(Throwable e);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        boolean failed = false;
        String errmsg = null;
        // Values of any other type skip the check and count as success.
        if (t instanceof BaseResponse) {
            BaseResponse response = (BaseResponse) t;
            if (response.getRet() != BaseResponse.SUCCESS) {
                failed = true;
                errmsg = response.getErrinfo() == null ? null : response.getErrinfo().getErrmsg();
            }
        } else if (t instanceof JSONObject) {
            JSONObject obj = (JSONObject) t;
            // A JSONObject with no "ret" key is taken as success; one with ret 0 and errinfo
            // {"errmsg":"x"} fails with message "x".
            if (obj.containsKey("ret") && obj.getIntValue("ret") != BaseResponse.SUCCESS) {
                failed = true;
                JSONObject errinfo = obj.getJSONObject("errinfo");
                errmsg = errinfo == null ? null : errinfo.getString("errmsg");
            }
        }
        if (failed) {
            // Stored before onFail runs, so the subclass can read the message from ZCache inside
            // onFail; a missing errinfo stores null and yields an Exception with a null message.
            ZCache.getInstance().put(ZCache.MSG_TIPS, errmsg);
            onFail(new Exception(errmsg));
        } else {
            onSuccess(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        // Network and parse errors take the same onFail path as server-side failures but leave
        // ZCache untouched.
        onFail(e);
    }

    @Override
    public void onComplete() {
    }
}
