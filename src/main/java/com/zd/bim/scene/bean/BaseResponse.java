package com.zd.bim.scene.bean;

public class BaseResponse<T> {

    /**
     * Values compared against ret.
     */
    public final static int SUCCESS = 1;

    public final static int FAIL = -1;

    private int ret;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    /**
     * The field is info but the accessors say data. Field-based and accessor-based mappers see
     * different names.
     */
    private T info;

    public T getData() {
        return info;
    }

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
