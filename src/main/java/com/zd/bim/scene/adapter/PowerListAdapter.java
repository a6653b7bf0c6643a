/*
 * Base list adapter that turns a list of items into rows of a name and a check box, leaving the
 * subclass to supply the row text through label and the checked state through selected. getView
 * only reads the map, so a changed map value shows only once the row is bound again.
 */
package com.zd.bim.scene.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zd.bim.scene.R;

import java.util.List;
import java.util.Map;

/**
 * A device list of the permission screen, one check box per row, its state kept by position in the
 * subclass's isSelected map.
 */
abstract class PowerListAdapter<T> extends BaseAdapter {

    private List<T> mData;
    private Context mContext;
    public String type = "select";

    PowerListAdapter(List<T> mData, Context mContext) {
        this.mData = mData;
        this.mContext = mContext;
    }

    /**
     * Must hold a Boolean for every position below getCount, since getView unboxes the value
     * straight into setChecked.
     */
    abstract Map<Integer, Boolean> selected();

    /**
     * Row text for one item; CarListAdapter gives the car number, CameraListAdapter the pos
     * string.
     */
    abstract String label(T item);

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
        // A fresh row is inflated once and its views cached in a ViewHolder tag, so recycled rows
        // skip the findViewById lookups.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_share_power, viewGroup, false);
            holder = new ViewHolder();
            holder.check_box = (CheckBox) view.findViewById(R.id.check_box);
            holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.tv_name.setText(label(mData.get(i)));
        // Set on every bind, so a recycled row never keeps the previous row's check state.
        holder.check_box.setChecked(selected().get(i));
        return view;
    }

    public static class ViewHolder {
        public CheckBox check_box;
        TextView tv_name;
    }
}
