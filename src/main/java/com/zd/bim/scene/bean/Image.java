package com.zd.bim.scene.bean;

/**
 * One snapshot of a camera, from the day lists of the gallery reply.
 */
public class Image {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
