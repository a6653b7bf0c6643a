/*
 * Shows a list of User entries as images: for each row Glide loads the value of getName() into
 * iv_url, with a loading placeholder and test_head on failure. The two constructors differ only in
 * whether the row layout is fixed to adapter_luxiang_list or supplied by the caller.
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
import com.zd.bim.scene.bean.User;

import java.util.List;

public class LuXiangListAdapter extends BaseQuickAdapter<User, BaseViewHolder> {

    private Context mContext;

    public LuXiangListAdapter(Context context, @Nullable List<User> data) {
        super(R.layout.adapter_luxiang_list, data);
        this.mContext = context;
    }

    /**
     * Lets the caller choose the row layout; convert assumes that layout contains an iv_url view.
     */
    public LuXiangListAdapter(int layoutResId, @Nullable List<User> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, User data) {
        if (data != null) {
            ImageView iv_url = helper.getView(R.id.iv_url);
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.loading_xz)
                    .error(R.mipmap.test_head)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
            // getName() is passed straight to Glide as the load source, so it must hold an image
            // location for anything but the error image to appear.
            Glide.with(mContext).load(data.getName()).apply(options).into(iv_url);
        }

    }
}
