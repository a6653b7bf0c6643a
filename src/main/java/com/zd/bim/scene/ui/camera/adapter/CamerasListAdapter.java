/*
 * Shows a project's cameras in a RecyclerView, one row per Camera.Rows with its name and an online
 * or offline label, and passes taps and long presses to one listener as adapter positions. The
 * whole list is swapped through updateListView, which redraws every row. Until that is first
 * called, the adapter reports no items.
 */
package com.zd.bim.scene.ui.camera.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zd.bim.scene.R;
import com.zd.bim.scene.bean.Camera;

import java.util.List;

/**
 * Grid of the cameras of a project: name and online state.
 */
public class CamerasListAdapter extends RecyclerView.Adapter<CamerasListAdapter.ViewHolder> {

    /**
     * The caller's list is kept by reference, not copied, so edits to it only show after another
     * updateListView call.
     */
    private List<Camera.Rows> mList;
    private LayoutInflater inflater;
    private OnItemClickListener mOnItemClickListener;

    public CamerasListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void updateListView(List<Camera.Rows> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.adapter_cameras_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        Camera.Rows row = mList.get(position);
        holder.tv_name.setText(row.getName());
        // Status "0" and "1" both show 离线 (offline); any other value, null included, shows 在线
        // (online).
        holder.tv_status.setText("0".equals(row.getStatus()) || "1".equals(row.getStatus()) ? "离线" : "在线");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The position is read at click time, not captured at bind time, so it stays
                    // right after inserts or removals; it can be NO_POSITION (-1) while a layout
                    // update is pending.
                    mOnItemClickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onLongItemClick(holder.getAdapterPosition());
                }
                // Returning true consumes the long press, so a normal click does not fire after
                // it.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        // Zero before the first updateListView call, or after it was given null.
        return mList == null ? 0 : mList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);

        void onLongItemClick(int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_status;

        ViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_status = (TextView) itemView.findViewById(R.id.tv_status);
        }
    }
}
