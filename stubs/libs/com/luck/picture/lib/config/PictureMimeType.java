// Stand-in for PictureSelector 2.x's PictureMimeType: the media kind chosen for the gallery.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static int ofImage() {
        return PictureConfig.TYPE_IMAGE;
    }
}
