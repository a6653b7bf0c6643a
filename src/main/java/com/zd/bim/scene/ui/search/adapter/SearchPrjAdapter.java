/*
 * Binds each project from a search result to a row of the shared search layout: its image, its
 * name as the title and its content as the second line. The Context is kept to start Glide image
 * loads, which show a loading drawable and fall back to a head picture on error. Taps on ll_item
 * are reported to the adapter's child-click listener.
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

public class SearchPrjAdapter extends BaseQuickAdapter<QuanJuResult.Project,BaseViewHolder> {
    private Context mContext;
    public SearchPrjAdapter(Context context, @Nullable List<QuanJuResult.Project> data) {
        super(R.layout.adapter_all_search, data);
        mContext = context;
    }
    public SearchPrjAdapter(int layoutResId, @Nullable List<QuanJuResult.Project> data,Context context) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, QuanJuResult.Project data) {
        if(data!=null){
            ImageView iv_head = (ImageView) helper.getView(R.id.iv_head);
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.loading_xz)
                    .error(R.mipmap.test_head)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
            // AUTOMATIC disk caching lets Glide choose whether to store source or transformed data
            // for this URL.
            Glide.with(mContext).load(data.getImg()).apply(options).into(iv_head);
            helper.setText(R.id.tv_name, data.getName());
            helper.setText(R.id.tv_des, data.getContent());
            helper.addOnClickListener(R.id.ll_item);
        }
    }
}
