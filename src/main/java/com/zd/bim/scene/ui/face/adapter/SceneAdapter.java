/*
 * Binds a list of MyFriends into rows that show a name, a phone number and a circular photo, with
 * update, delete and call actions. Each inflated row keeps its child views in a ViewHolder stored
 * in the view's tag, so recycled rows skip the lookups. All three actions report the row position
 * to one onItemListener and then close the row's menu. setOnItemClickListener must therefore be
 * called before any row is clicked. updateListView and updateList swap the data and redraw.
 */
package com.zd.bim.scene.ui.face.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zd.bim.scene.R;
import com.zd.bim.scene.bean.MyFriends;
import com.zd.bim.scene.view.MyItemLayout;
import com.zd.bim.scene.view.pinyin.SortModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class SceneAdapter extends BaseAdapter {

    private Activity mContext;
    /**
     * The list is held by reference, and getCount and getItem treat a null list as empty.
     */
    public List<MyFriends> mDatas;

    public SceneAdapter(List<MyFriends> dataSource, Activity mContext) {
        this.mDatas = dataSource;
        this.mContext = mContext;
    }


    private List<SortModel> mList;

    /**
     * A null list is replaced with an empty one, so the view shows no rows.
     */
    public void updateListView(List<MyFriends> cargoList) {
        if (cargoList == null) {
            mDatas = new ArrayList<>();
        } else {
            mDatas = cargoList;
        }
        notifyDataSetChanged();
    }

    public void update(List<SortModel> list) {
        if (list == null) {
            mList = new ArrayList<>();
        } else {
            mList = list;
        }
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return mDatas != null ? mDatas.size() : 0;
    }


    /**
     * 跟新数据
     *
     * @param mData
     */
    public void updateList(List<MyFriends> mData) {
        // Unlike updateListView, this stores null as is. getCount then returns 0 and getItem
        // returns null.
        this.mDatas = mData;
        notifyDataSetChanged();
    }


    @Override
    public Object getItem(int position) {
        // The List throws on an index out of range. The adapter only asks for positions below
        // getCount.
        return mDatas != null ? mDatas.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift when the data changes.
        return position;
    }

    private onItemListener mOnItemListener;

    public void setOnItemClickListener(onItemListener listener) {
        this.mOnItemListener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Passing parent with false applies the parent's layout params without attaching the
            // row twice.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_scene, parent, false);
            holder.imageView =(CircleImageView) convertView.findViewById(R.id.profile_image);
            holder.tv_invite = (ImageView) convertView.findViewById(R.id.tv_invite);
            holder.phone_name = (TextView) convertView.findViewById(R.id.phone_name);
            holder.phone_number = (TextView) convertView.findViewById(R.id.phone_number);
            holder.tv_update = (TextView) convertView.findViewById(R.id.tv_update);
            holder.tv_delete = (TextView) convertView.findViewById(R.id.tv_delete);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A missing img or an empty array loads nothing, so the row shows the error image and not
        // the photo a recycled row showed before. A null item or an img that is not a JSON array
        // ends in the catch, and the row keeps what it showed before.
        try {
            MyFriends friends = (MyFriends)getItem(position);
            holder.phone_name.setText(friends.getName());
            holder.phone_number.setText(friends.getTele());
            JSONArray jsonArray = JSONArray.parseArray(friends.getImg());
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.loading_xz)//图片加载出来前，显示的图片
                    .error(R.mipmap.test_head)//图片加载失败后，显示的图片
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
            Glide.with(mContext.getApplicationContext()).load(jsonArray == null || jsonArray.isEmpty() ? null : jsonArray.get(0)).apply(options).into(holder.imageView);
        }catch (Exception e){
            e.printStackTrace();
        }


        // The root of adapter_scene must be a MyItemLayout, or this cast throws
        // ClassCastException.
        final MyItemLayout finalContentView = (MyItemLayout) convertView;
        // Listeners are set again on every bind. A recycled row therefore reports its current
        // position, not the one from its first bind.
        holder.tv_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mOnItemListener must be set by now, or this call throws on click.
                mOnItemListener.onUpdateClick(position);
                finalContentView.smoothCloseMenu();
            }
        });

        holder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemListener.onDeleteClick(position);
                finalContentView.smoothCloseMenu();
            }
        });


        holder.tv_invite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemListener.onCallClick(position);
                finalContentView.smoothCloseMenu();
            }
        });


        return convertView;
    }

    /**
     * Caches the child views of one inflated row so findViewById runs once per row view.
     */
    public static class ViewHolder {
        CircleImageView imageView;
        TextView phone_name, phone_number, tv_update, tv_delete;
        ImageView tv_invite;
    }

    /**
     * Each callback receives the adapter position of the clicked row.
     */
    public interface onItemListener {
        void onUpdateClick(int position);

        void onDeleteClick(int position);

        void onCallClick(int position);
    }


}
