package com.zd.bim.scene.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zd.bim.scene.R;
import com.zd.bim.scene.bean.ProjectCarCamera;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Camera list of the permission screen, one check box per row. isSelected holds each row's state by
 * position and starts from the camera's power (1 = granted).
 */
public class CameraListAdapter extends BaseAdapter {

    private List<ProjectCarCamera.CameraBean> mData;
    private Context mContext;
    public static Map<Integer, Boolean> isSelected;
    public String type = "select";

    public CameraListAdapter(List<ProjectCarCamera.CameraBean> mData, Context mContext) {
        this.mData = mData;
        this.mContext = mContext;
        isSelected = new HashMap<>();
        for (int i = 0; i < mData.size(); i++) {
            isSelected.put(i, mData.get(i).getPower() == 1);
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
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_share_power, viewGroup, false);
            holder = new ViewHolder();
            holder.check_box = (CheckBox) view.findViewById(R.id.check_box);
            holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.tv_name.setText(mData.get(i).getPos());
        holder.check_box.setChecked(isSelected.get(i));
        return view;
    }

    public static class ViewHolder {
        public CheckBox check_box;
        TextView tv_name;
    }
}
