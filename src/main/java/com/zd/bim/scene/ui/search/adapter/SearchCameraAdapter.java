/*
 * Binds each camera entry of a search result to one row of the shared search layout: Glide loads
 * its image into the head view, and the name and position fill the two text lines.
 * BaseQuickAdapter calls convert once for each row it binds. The Context stored at construction is
 * what Glide uses for the request.
 */
package com.zd.bim.scene.ui.search.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zd.bim.scene.R;
import com.zd.bim.scene.bean.QuanJuResult;

import java.util.List;

public class SearchCameraAdapter extends BaseQuickAdapter<QuanJuResult.Camera,BaseViewHolder> {
    private Context mContext;
    public SearchCameraAdapter(Context context, @Nullable List<QuanJuResult.Camera> data) {
        super(R.layout.adapter_all_search, data);
        mContext = context;
    }
    public SearchCameraAdapter(int layoutResId, @Nullable List<QuanJuResult.Camera> data,Context context) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, QuanJuResult.Camera data) {
        if(data!=null){
            ImageView iv_head = (ImageView) helper.getView(R.id.iv_head);
            // Shows a loading drawable until the image arrives and falls back to a camera picture
            // if the load fails. AUTOMATIC lets Glide choose what to keep in its disk cache.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.loading_xz)
                    .error(R.mipmap.test_camera)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
            Glide.with(mContext).load(data.getImg()).apply(options).into(iv_head);
            helper.setText(R.id.tv_name, data.getName());
            helper.setText(R.id.tv_des, data.getPos());
            // Registering the row container as a clickable child sends taps on the whole row to
            // the adapter's item-child click listener, which the host screen sets.
            helper.addOnClickListener(R.id.ll_item);
        }
    }
}
