/*
 * Lists friends as rows with a display name, an avatar and a checkbox, for choosing people to
 * share a project with. Checked and visible state per position is kept in two static maps. init
 * fills them with false when the adapter is built, and other code can change them or the public
 * type field. In "fenpei" mode, binding a row also clears its selection.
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

public class ProjectShareAdapater extends BaseAdapter {

    private Context mContext;
    private List<MyFriends> mData;
    /**
     * Static, so every instance shares these maps, and building a new adapter replaces them. The
     * keys are list positions, not friend identities.
     */
    public static Map<Integer, Boolean> isSelected;
    public static Map<Integer, Boolean> isVisible;
    /**
     * "select" is the default; "fenpei" makes getView clear each row's selection as it is drawn.
     */
    public String type = "select";

    public ProjectShareAdapater(Context mContext, List<MyFriends> mData) {
        this.mData = mData;
        this.mContext = mContext;
        init();//初始化数据
    }
    /**
     * Entries exist only for the positions present at construction. A null or empty list leaves
     * both maps empty.
     */
    private void init() {
        isSelected = new HashMap<Integer, Boolean>();
        isVisible = new HashMap<Integer, Boolean>();
        // 初始化数据
        if (mData != null && mData.size()>0) {
            for (int i = 0; i < mData.size(); i++) {
                isSelected.put(i, false);
                isVisible.put(i, false);
            }
        }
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
        // The id is simply the position.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {

        ViewHolder holder = null;
        MyFriends myFriends = mData.get(i);
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.adapter_project_share, viewGroup, false);
            holder = new ViewHolder();
            // Setting the tag before filling the holder works because the tag holds the same
            // holder object that is filled next.
            view.setTag(holder);
            holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            holder.iv_head = view.findViewById(R.id.iv_head);
            holder.checkBox = (CheckBox) view.findViewById(R.id.checkBox);
        }else {
            holder = (ViewHolder) view.getTag();
        }
        if (mData != null) {
            // A non-empty remark takes priority over the friend's name as the displayed label.
            if (StringUtils.isEmpty(mData.get(i).getRemark())){
                holder.tv_name.setText(mData.get(i).getName());
            }else {
                holder.tv_name.setText(mData.get(i).getRemark());
            }
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.loading_xz)
                    .error(R.mipmap.test_head)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
            Glide.with(mContext.getApplicationContext()).load(mData.get(i).getImg()).apply(options).into(holder.iv_head);
            // The position in the checkbox tag lets code holding only the checkbox find its entry
            // in isSelected.
            holder.checkBox.setTag(i);
            if (type.equals("fenpei")){
                // In "fenpei" mode each row drawn has its selection set to false, so every
                // checkbox shows unchecked after redrawing.
                if (isSelected.get(i)){
                    isSelected.put(i, false);//点完全部分配之后，所有的checkbox设为不勾选
                }
            }
            // Checked state and visibility are set on every bind, because a recycled row still
            // carries the previous row's checkbox state.
            holder.checkBox.setChecked(isSelected.get(i));
            if (isVisible.get(i)){
                holder.checkBox.setVisibility(View.VISIBLE);
            }else {
                holder.checkBox.setVisibility(View.GONE);
            }
        }
        return view;
    }

    /**
     * Public, with a public checkBox field, so code outside the adapter can reach a row's checkbox
     * through its tag.
     */
    public class ViewHolder {
        TextView tv_name;
        CircleImageView iv_head;
        public CheckBox checkBox;
    }
}
