/*
 * Shows a list of Log.Rows as RecyclerView rows inflated from adapter_audited. Each row has the
 * submitter name, submit time, content, a type label, an avatar thumbnail and a nine-cell image
 * grid. setList only stores the list reference and calls no notify method, so the caller must
 * refresh the view after changing it. Four action texts in each row use the adapter itself as
 * their click listener and carry their adapter position as a tag. onClick passes the clicked view
 * on to the AuditedClickListener given at construction, which can read that tag to find the row.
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

public class AuditedAdapter extends RecyclerView.Adapter<AuditedAdapter.ViewHolder> implements View.OnClickListener {

    /**
     * Null until setList is called; getItemCount reports 0 in that case, so no row is bound before
     * a list exists.
     */
    private List<Log.Rows> mList;
    private Context mContext;
    protected LayoutInflater inflater;
    /**
     * Receives every click on the pass, not-pass, sure and cancel texts of every row.
     */
    private AuditedClickListener mListener;

    public AuditedAdapter(Context context, AuditedClickListener listener) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);
        this.mListener = listener;
    }

    public void setList(List<Log.Rows> list) {
        this.mList = list;
    }

    @Override
    public void onClick(View view) {
        // The view is passed on unchanged; its tag is the Integer position set in
        // onBindViewHolder, so the listener can get the row with (int) view.getTag().
        mListener.clickListener(view);
    }

    /**
     * Looks up the row's child views once per inflated row, so rebinding a recycled row does not
     * search the view tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        NineImageGridLayout layout;
        TextView tv_name;
        TextView tv_content;
        TextView tv_type;
        TextView tv_time;
        ImageView image_head;
        TextView tv_pass, tv_not_pass, tv_sure, tv_cancle;

        public ViewHolder(View itemView) {
            super(itemView);
            layout = (NineImageGridLayout) itemView.findViewById(R.id.layout_nine_grid);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            tv_type = (TextView) itemView.findViewById(R.id.tv_type);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            image_head = (ImageView) itemView.findViewById(R.id.image_head);
            tv_pass = (TextView) itemView.findViewById(R.id.tv_pass);
            tv_not_pass = (TextView) itemView.findViewById(R.id.tv_not_pass);
            tv_sure = (TextView) itemView.findViewById(R.id.tv_sure);
            tv_cancle = (TextView) itemView.findViewById(R.id.tv_cancle);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the row's layout params are resolved.
        View convertView = inflater.inflate(R.layout.adapter_audited, parent, false);
        AuditedAdapter.ViewHolder viewHolder = new AuditedAdapter.ViewHolder(convertView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String img = mList.get(position).getImg();
        if (!TextUtils.isEmpty(img)) {
            // Splits on commas with no trimming; for example "a.jpg,b.jpg" gives two URLs.
            // Arrays.asList returns a fixed-size list backed by the split array.
            List<String> urlList = Arrays.asList(img.split(","));
            // The show-all flag is passed to the grid only when the row has images.
            holder.layout.setIsShowAll(mList.get(position).isShowAll);
            holder.layout.setUrlList(urlList);
        } else {
            // An empty list clears any images that a recycled row still showed from an earlier
            // bind.
            List<String> urlList = new ArrayList<>();
            holder.layout.setUrlList(urlList);
        }

        holder.tv_name.setText(mList.get(position).getUser_name());
        holder.tv_time.setText("提交时间: " + mList.get(position).getTime());
        holder.tv_content.setText(mList.get(position).getContent());

        // The avatar URL is the user image value with "thumb.jpg" appended, for example "u/7/"
        // becomes "u/7/thumb.jpg".
        RGlideUtil.setImage(mContext, mList.get(position).getUserimg() + "thumb.jpg", holder.image_head);

        String type = mList.get(position).getType();
        // Type codes "1", "2" and "3" each select a fixed label; this code sets no text for any
        // other value.
        if (type.equals("1")) {
            holder.tv_type.setText("日常汇报");
        } else if (type.equals("2")) {
            holder.tv_type.setText("设备维修");
        } else if (type.equals("3")) {
            holder.tv_type.setText("现场状况");
        }

        // A reused row starts again with pass / not pass, whatever the row it showed before was left in.
        holder.itemView.findViewById(R.id.ll_btn_if_pass).setVisibility(View.VISIBLE);
        holder.itemView.findViewById(R.id.ll_audit_peo).setVisibility(View.GONE);
        holder.itemView.findViewById(R.id.ll_pizhu).setVisibility(View.GONE);
        holder.itemView.findViewById(R.id.ll_btn_sure).setVisibility(View.GONE);
        ((TextView) holder.itemView.findViewById(R.id.ed_pizhu_content)).setText("");

        // Tags are reset on every bind because a reused holder moves to new positions, and an old
        // tag would report the wrong row to the listener.
        holder.tv_pass.setOnClickListener(this);
        holder.tv_pass.setTag(position);
        holder.tv_not_pass.setOnClickListener(this);
        holder.tv_not_pass.setTag(position);
        holder.tv_sure.setOnClickListener(this);
        holder.tv_sure.setTag(position);
        holder.tv_cancle.setOnClickListener(this);
        holder.tv_cancle.setTag(position);
    }

    @Override
    public int getItemCount() {
        return getListSize(mList);
    }

    /**
     * Returns 0 for both a null list and an empty list, and the list size otherwise.
     */
    private int getListSize(List<Log.Rows> list) {
        if (list == null || list.size() == 0) {
            return 0;
        }
        return list.size();
    }

    /**
     * Implemented by the screen that owns the adapter, to handle the row action clicks.
     */
    public interface AuditedClickListener {
        void clickListener(View view);
    }
}
