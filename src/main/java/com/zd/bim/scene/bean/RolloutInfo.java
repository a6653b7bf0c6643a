/*
 * Serializable holder for a url string plus a float width and height; only url has accessors.
 */
package com.zd.bim.scene.bean;

import java.io.Serializable;

public class RolloutInfo implements Serializable {
    /**
     * - 预览图的url地址
     */
    public String url;
    public float width;
    public float height;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
