/*
 * Binds Log.Rows into adapter_open rows for display only, with no click handling and no listener.
 * Each row shows the nine-cell image grid, name, submit time, content, avatar and type label in
 * the same way as the other journal adapters. The reviewer, review time and comment views appear
 * only when the row has a verifier. setList just stores the list reference, so the caller must
 * notify the RecyclerView of changes.
 */
package com.zd.bim.scene.ui.journal.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zd.bim.scene.R;
import com.zd.bim.scene.bean.Log;
import com.zd.bim.scene.utils.RGlideUtil;
import com.zd.bim.scene.view.nine.NineImageGridLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OpenAdapter extends RecyclerView.Adapter<OpenAdapter.ViewHolder> {

    /**
     * Null until setList is called; getItemCount treats that as an empty list.
     */
    private List<Log.Rows> mList;
    private Context mContext;
    protected LayoutInflater inflater;

    /**
     * Takes only a context, because rows here have no clickable actions.
     */
    public OpenAdapter(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);
    }

    public void setList(List<Log.Rows> list) {
        this.mList = list;
    }

    /**
     * Holds the child views found once when the row is inflated, so each bind reuses them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        NineImageGridLayout layout;
        TextView tv_name, tv_audit_name;
        TextView tv_content;
        TextView tv_type;
        TextView tv_time;
        TextView tv_audit_time;
        TextView tv_pizhu;
        ImageView image_head;

        public ViewHolder(View itemView) {
            super(itemView);
            layout = (NineImageGridLayout) itemView.findViewById(R.id.layout_nine_grid);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_audit_name = (TextView) itemView.findViewById(R.id.tv_audit_name);
            tv_type = (TextView) itemView.findViewById(R.id.tv_type);
            tv_audit_time = (TextView) itemView.findViewById(R.id.tv_audit_time);
            tv_pizhu = (TextView) itemView.findViewById(R.id.tv_pizhu);
            image_head = (ImageView) itemView.findViewById(R.id.image_head);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies layout params; RecyclerView attaches the inflated row itself.
        View convertView = inflater.inflate(R.layout.adapter_open, parent, false);
        ViewHolder viewHolder = new ViewHolder(convertView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String img = mList.get(position).getImg();
        if (!TextUtils.isEmpty(img)) {
            // Splits on commas, for example "x.jpg,y.jpg" gives two grid cells.
            List<String> urlList = Arrays.asList(img.split(","));
            holder.layout.setIsShowAll(mList.get(position).isShowAll);
            holder.layout.setUrlList(urlList);
        } else {
            // An empty list clears images a recycled row may still be showing.
            List<String> urlList = new ArrayList<>();
            holder.layout.setUrlList(urlList);
        }

        holder.tv_name.setText(mList.get(position).getUser_name());
        holder.tv_time.setText("提交时间: " + mList.get(position).getTime());
        holder.tv_content.setText(mList.get(position).getContent());

        // Avatar URL is the user image value with "thumb.jpg" appended.
        RGlideUtil.setImage(mContext, mList.get(position).getUserimg() + "thumb.jpg", holder.image_head);

        String type = mList.get(position).getType();
        // Only codes "1", "2" and "3" set a label; this code sets no text for any other value.
        if (type.equals("1")) {
            holder.tv_type.setText("日常汇报");
        } else if (type.equals("2")) {
            holder.tv_type.setText("设备维修");
        } else if (type.equals("3")) {
            holder.tv_type.setText("现场状况");
        }

        // A null or empty verifier hides the three review views one by one, because this layout
        // has no wrapping review block.
        if (TextUtils.isEmpty(mList.get(position).getVerifier())) {
            holder.tv_audit_name.setVisibility(View.GONE);
            holder.tv_audit_time.setVisibility(View.GONE);
            holder.tv_pizhu.setVisibility(View.GONE);
        } else {
            // Recycled holders may have had these views hidden
            holder.tv_audit_name.setVisibility(View.VISIBLE);
            holder.tv_audit_time.setVisibility(View.VISIBLE);
            holder.tv_pizhu.setVisibility(View.VISIBLE);
            holder.tv_audit_name.setText("审核人：" + mList.get(position).getVerifier());
            holder.tv_audit_time.setText("审核时间：" + mList.get(position).getReviewTime());
            holder.tv_pizhu.setText("批注：" + mList.get(position).getComment());
        }
    }

    @Override
    public int getItemCount() {
        return getListSize(mList);
    }

    /**
     * Returns 0 when the list is null or empty, and its size otherwise.
     */
    private int getListSize(List<Log.Rows> list) {
        if (list == null || list.size() == 0) {
            return 0;
        }
        return list.size();
    }
}
