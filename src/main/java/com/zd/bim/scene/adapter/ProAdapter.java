/*
 * Binds a list of projects into a RecyclerView with one text row each, showing each element
 * through String.valueOf so the list can hold any element type.
 */
package com.zd.bim.scene.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zd.bim.scene.R;

import java.util.List;

/**
 * Projects of a contact, one name per row.
 */
public class ProAdapter extends RecyclerView.Adapter<ProAdapter.ViewHolder> {
    /**
     * The caller's list; the adapter only reads its size and elements.
     */
    private List<?> project_arr;
    private Context mContext;

    public ProAdapter(List<?> project_arr, Context mContext) {
        this.project_arr = project_arr;
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_pro, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // String.valueOf turns a null element into "null" and the number 7 into "7", so any
        // element shows without a cast.
        holder.tv_name.setText(String.valueOf(project_arr.get(position)));
    }

    @Override
    public int getItemCount() {
        return project_arr.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;

        ViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder, so binding only sets the text.
            tv_name = itemView.findViewById(R.id.tv_name);
        }
    }
}
