/*
 * Adapts a list of MyFriends to rows of an AdapterView. Each row shows a name, a round avatar
 * loaded through Glide, and a check box whose state comes from a position-keyed map. The
 * constructor fills that map with false for every index of the list it receives, and getView reads
 * it back on each bind. Other code reads and changes the same map through getIsSelected, so its
 * keys must cover every position that getCount reports.
 */
package com.zd.bim.scene.ui.project.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zd.bim.scene.R;
import com.zd.bim.scene.bean.MyFriends;
import com.zd.bim.scene.utils.StringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Friends that can be added to a project share, with a check box per row. The selection map is
 * static and keyed by position; a new adapter clears it.
 */
public class AddShareMemberAdapter extends BaseAdapter {

    private Context mContext;
    private List<MyFriends> mData;
    /**
     * Must hold an entry for each index below getCount, because getView unboxes the stored Boolean
     * directly into setChecked.
     */
    private static Map<Integer, Boolean> isSelected;

    public AddShareMemberAdapter(Context mContext, List<MyFriends> mData) {
        this.mContext = mContext;
        this.mData = mData;
        isSelected = new HashMap<>();
        // Seeds every position with false, so the map starts with exactly mData.size() keys; rows
        // added to the list later have no entry until one is put.
        for (int i = 0; i < mData.size(); i++) {
            isSelected.put(i, false);
        }
    }

    /**
     * Returns the live map itself, so a caller's put shows up in the check boxes at the next
     * getView.
     */
    public static Map<Integer, Boolean> getIsSelected() {
        return isSelected;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int i) {
        return mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Child views are found and cached in a ViewHolder only for a freshly inflated row; a
        // recycled row reuses the holder stored in its tag.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.adapter_project_share, viewGroup, false);
            holder = new ViewHolder();
            holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            holder.iv_head = (CircleImageView) view.findViewById(R.id.iv_head);
            holder.mCheckbox = (CheckBox) view.findViewById(R.id.checkBox);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        MyFriends friend = mData.get(i);
        // The remark wins when it has any non-blank text; a remark of "  " counts as empty under
        // StringUtils.isEmpty, so the name is shown instead.
        holder.tv_name.setText(StringUtils.isEmpty(friend.getRemark()) ? friend.getName() : friend.getRemark());
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.loading_xz)
                .error(R.mipmap.test_head)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        // Loads with the application context, so the request follows the app's lifecycle rather
        // than an Activity's; the placeholder shows while loading and test_head shows on error.
        Glide.with(mContext.getApplicationContext()).load(friend.getImg()).apply(options).into(holder.iv_head);
        // Set on every bind, because a recycled row's check box still carries the previous row's
        // state.
        holder.mCheckbox.setChecked(isSelected.get(i));
        return view;
    }

    public static class ViewHolder {
        TextView tv_name;
        CircleImageView iv_head;
        public CheckBox mCheckbox;
    }
}
