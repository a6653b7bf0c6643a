/*
 * Wraps a server reply: ret is the status code compared with SUCCESS or FAIL, info is the payload
 * of type T, and errinfo holds error details.
 */
package com.zd.bim.scene.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class BaseResponse<T> {

    public final static int SUCCESS = 1;

    public final static int FAIL = -1;

    private int ret;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    private T info;

    public T getData() {
        return info;
    }

    /**
     * Maps the JSON key "info" onto this setter, so fastjson fills the payload through setData.
     */
    @JSONField(name = "info")
    public void setData(T data) {
        info = data;
    }


    private ErrorInfo errinfo;

    public ErrorInfo getErrinfo() {
        return errinfo;
    }

    public void setErrinfo(ErrorInfo errinfo) {
        this.errinfo = errinfo;
    }
}
