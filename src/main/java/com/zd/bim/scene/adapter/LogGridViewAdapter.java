/*
 * Lays out a log's photos in a grid, loading each path into its cell with Glide and sending taps
 * on a cell's delete icon to the registered listener with that cell's position. It reads straight
 * from the list passed in, so the list and the grid change together.
 */
package com.zd.bim.scene.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zd.bim.scene.R;

import java.util.List;

/**
 * 日志图片网格，每张图片带删除标记
 */
public class LogGridViewAdapter extends BaseAdapter {
    private Context mContext;
    public List<String> selectList;
    /**
     * The tap handler calls this without a null check, so it has to be set before the user can tap
     * a delete icon.
     */
    private onItemListener mOnItemListener;

    public LogGridViewAdapter(Context context, List<String> selectList) {
        this.mContext = context;
        this.selectList = selectList;
    }

    public void setOnItemClickListener(onItemListener listener) {
        this.mOnItemListener = listener;
    }

    @Override
    public int getCount() {
        return selectList.size();
    }

    @Override
    public Object getItem(int position) {
        return selectList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A cell is inflated from item_log_grid only when there is none to reuse.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_log_grid, parent, false);
        }
        ImageView iv_img = (ImageView) convertView.findViewById(R.id.iv_img);
        // Loaded again on each bind so a reused cell drops the previous image.
        Glide.with(mContext).load(selectList.get(position)).into(iv_img);
        // Replaced on each bind with a handler holding this bind's position, so a delete always
        // reports the index the cell currently shows.
        convertView.findViewById(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemListener.onDeleteClick(position);
            }
        });
        return convertView;
    }

    public interface onItemListener {
        void onDeleteClick(int position);
    }
}
