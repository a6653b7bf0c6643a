/*
 * Carries the errmsg text of a server error object.
 */
package com.zd.bim.scene.bean;

public class ErrorInfo {
    private String errmsg;

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }
}
