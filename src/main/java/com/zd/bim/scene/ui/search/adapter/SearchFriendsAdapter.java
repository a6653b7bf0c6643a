/*
 * Binds each friend from a search result to a row of the shared search layout. Glide loads the
 * friend's image, with a loading placeholder and a head fallback on error. The title shows the
 * remark when one is set, otherwise the my_friend field, and the second line shows the city. Taps
 * on the row container are reported through the adapter's child-click listener.
 */
package com.zd.bim.scene.ui.search.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zd.bim.scene.R;
import com.zd.bim.scene.bean.QuanJuResult;

import java.util.List;

public class SearchFriendsAdapter extends BaseQuickAdapter<QuanJuResult.Friends,BaseViewHolder> {
    private Context mContext;
    public SearchFriendsAdapter(Context context, @Nullable List<QuanJuResult.Friends> data) {
        super(R.layout.adapter_all_search, data);
        mContext = context;
    }
    public SearchFriendsAdapter(int layoutResId, @Nullable List<QuanJuResult.Friends> data,Context context) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, QuanJuResult.Friends data) {
        if(data!=null){
            ImageView iv_head = (ImageView) helper.getView(R.id.iv_head);
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.loading_xz)
                    .error(R.mipmap.test_head)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
            Glide.with(mContext).load(data.getImg()).apply(options).into(iv_head);
            // TextUtils.isEmpty treats both null and "" as no remark. For example, remark "" with
            // my_friend "li" shows "li".
            if(TextUtils.isEmpty(data.getRemark())){
                helper.setText(R.id.tv_name, data.getMy_friend());
            }else{
                helper.setText(R.id.tv_name, data.getRemark());
            }
            helper.setText(R.id.tv_des, data.getCity());
            helper.addOnClickListener(R.id.ll_item);
        }
    }
}
