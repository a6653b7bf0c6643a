/*
 * Shows a grid of photos from a list of path strings loaded with Glide, each cell carrying a
 * delete icon whose taps reach a registered listener as that cell's position. Edits the caller
 * makes to the list show in the grid once the adapter is notified of the change.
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
 * Grid of picked photo paths; each cell has a delete button reported through onItemListener.
 * selectList is the caller's list itself.
 */
public class GridViewAdapter extends BaseAdapter {

    private Context mContext;
    public List<String> selectList;
    /**
     * Null until setOnItemClickListener is called; taps are dropped while it is null.
     */
    private onItemListener mListener;

    public GridViewAdapter(Context mContext, List<String> selectList) {
        this.mContext = mContext;
        this.selectList = selectList;
    }

    public void setOnItemClickListener(onItemListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public int getCount() {
        return selectList.size();
    }

    @Override
    public Object getItem(int i) {
        return selectList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // Reuses a recycled cell when given one and inflates item_grid_photo only for a new cell.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_grid_photo, viewGroup, false);
        }
        // Glide takes the string as the image source, and the image is loaded again on every bind
        // so a recycled cell shows its own photo.
        Glide.with(mContext).load(selectList.get(i)).into((ImageView) view.findViewById(R.id.iv_img));
        // A new listener replaces the old one on each bind and captures this bind's position, so a
        // recycled cell reports its current index rather than the one it was first built for.
        view.findViewById(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onDeleteClick(i);
                }
            }
        });
        return view;
    }

    public interface onItemListener {
        void onDeleteClick(int position);
    }
}
