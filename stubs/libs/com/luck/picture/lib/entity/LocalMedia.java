// Stand-in for PictureSelector 2.x's LocalMedia: one picked file (this stand-in never crops or compresses).
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {
    private String path;
    /**
     * Nothing sets these here, so the cut and compress getters give null or false.
     */
    private String cutPath;
    private String compressPath;
    private String mimeType;
    private boolean cut;
    private boolean compressed;

    public LocalMedia(String path, String mimeType) {
        this.path = path;
        this.mimeType = mimeType;
    }

    public String getPath() {
        return path;
    }

    public String getCutPath() {
        return cutPath;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public String getMimeType() {
        return mimeType;
    }

    public boolean isCut() {
        return cut;
    }

    public boolean isCompressed() {
        return compressed;
    }
}
