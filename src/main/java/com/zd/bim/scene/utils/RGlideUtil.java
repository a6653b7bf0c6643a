/*
 * Glide helpers shared across screens. setImage loads a URL into an ImageView with the app's
 * loading placeholder, a head fallback on error and automatic disk caching. clearMemory empties
 * Glide's in-memory cache.
 */
package com.zd.bim.scene.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zd.bim.scene.R;

public class RGlideUtil {

    public static void setImage(Context context, String url, ImageView imageView){
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.loading_xz)
                .error(R.mipmap.test_head)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        Glide.with(context).load(url).apply(options).into(imageView);

    }
    public static void clearMemory(Context context) {
        //清理内存缓存
        Glide.get(context).clearMemory();
    }


}
