/*
 * Binds each Video.Rows entry to a row of adapter_duanshipin_list. Glide loads the row's URL into
 * iv_url and tv_time shows its time text. Taps on iv_play and iv_share are registered as child
 * clicks, so the hosting fragment's listener receives them together with the row position.
 */
package com.zd.bim.scene.ui.camera.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zd.bim.scene.R;
import com.zd.bim.scene.bean.Video;

import java.util.List;

public class DuanShiPinListAdapter extends BaseQuickAdapter<Video.Rows, BaseViewHolder> {

    /**
     * Context given to Glide.with for every image load; it is kept from the constructor.
     */
    private Context mContext;

    public DuanShiPinListAdapter(Context context, @Nullable List<Video.Rows> data) {
        super(R.layout.adapter_duanshipin_list, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Video.Rows data) {
        // A null row leaves the recycled view as it is, so it keeps whatever the previous binding
        // set.
        if (data != null) {
            ImageView iv_url = helper.getView(R.id.iv_url);
            // The loading_xz drawable shows while the image loads, bg_project_detail shows if the
            // load fails, and Glide picks the disk caching automatically.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.loading_xz)
                    .error(R.mipmap.bg_project_detail)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
            Glide.with(mContext).load(data.getUrl()).apply(options).into(iv_url);

            helper.setText(R.id.tv_time,data.getTime());
            helper.addOnClickListener(R.id.iv_play);
            helper.addOnClickListener(R.id.iv_share);
        }

    }
}
