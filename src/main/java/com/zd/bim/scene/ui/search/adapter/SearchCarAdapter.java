/*
 * Binds each car to one row of the shared search layout. Glide loads the driver image into the
 * head view, with a head picture as the error fallback. The row's title is the car's name and its
 * second line is the creator field. Row taps go to the adapter's child-click listener through
 * ll_item. The Context passed in is used only to start the Glide request.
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
import com.zd.bim.scene.bean.Car;

import java.util.List;

public class SearchCarAdapter extends BaseQuickAdapter<Car,BaseViewHolder> {
    private Context mContext;
    public SearchCarAdapter(Context context, @Nullable List<Car> data) {
        super(R.layout.adapter_all_search, data);
        mContext = context;
    }
    public SearchCarAdapter(int layoutResId, @Nullable List<Car> data,Context context) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Car data) {
        // A null item leaves the row's views as they were, with no image request and no text set.
        if(data!=null){
            ImageView iv_head = (ImageView) helper.getView(R.id.iv_head);
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.loading_xz)
                    .error(R.mipmap.test_head)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
            Glide.with(mContext).load(data.getDriver_img()).apply(options).into(iv_head);
            helper.setText(R.id.tv_name, data.getName());
            helper.setText(R.id.tv_des, data.getCreate_user());
            helper.addOnClickListener(R.id.ll_item);
        }
    }
}
