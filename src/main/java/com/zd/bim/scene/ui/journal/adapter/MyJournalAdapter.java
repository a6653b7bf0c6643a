/*
 * Binds Log.Rows into adapter_my_journal rows with the same image grid, name, time, content,
 * avatar and type label as the audit list, and adds a review status. The status code sets the
 * badge text and background drawable. It also sets whether the review block (ll_audited) shows the
 * reviewer, review time and comment. Only the menu icon gets a click listener. It is tagged with
 * its position, and its visibility depends on the status and on the isManager flag read from
 * ZCache on each bind. Menu clicks go to the MyClickListener given at construction. setList stores
 * the reference and calls no notify method.
 */
package com.zd.bim.scene.ui.journal.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zd.bim.scene.R;
import com.zd.bim.scene.bean.Log;
import com.zd.bim.scene.db.ZCache;
import com.zd.bim.scene.utils.RGlideUtil;
import com.zd.bim.scene.view.nine.NineImageGridLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyJournalAdapter extends RecyclerView.Adapter<MyJournalAdapter.ViewHolder> implements View.OnClickListener {

    /**
     * Null until setList is called; getItemCount then reports 0.
     */
    private List<Log.Rows> mList;
    private Context mContext;
    protected LayoutInflater inflater;
    /**
     * Receives clicks on the menu icon only, which is the one view given this adapter as its
     * listener.
     */
    private MyClickListener mListener;

    public MyJournalAdapter(Context context, MyClickListener listener) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);
        this.mListener = listener;
    }

    public void setList(List<Log.Rows> list) {
        this.mList = list;
    }

    @Override
    public void onClick(View view) {
        // The clicked view carries the Integer row position as its tag, set during binding.
        mListener.clickListener(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        NineImageGridLayout layout;
        TextView tv_name;
        TextView tv_content;
        TextView tv_type;
        TextView tv_time;
        TextView tv_audit_time;
        TextView tv_audit_name;
        TextView tv_pizhu;
        TextView tv_status;
        ImageView image_head;
        ImageView image_menu;
        LinearLayout ll_audited;

        public ViewHolder(View itemView) {
            super(itemView);
            layout = (NineImageGridLayout) itemView.findViewById(R.id.layout_nine_grid);
            ll_audited = (LinearLayout) itemView.findViewById(R.id.ll_audited);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_type = (TextView) itemView.findViewById(R.id.tv_type);
            tv_audit_time = (TextView) itemView.findViewById(R.id.tv_audit_time);
            tv_audit_name = (TextView) itemView.findViewById(R.id.tv_audit_name);
            tv_pizhu = (TextView) itemView.findViewById(R.id.tv_pizhu);
            tv_status = (TextView) itemView.findViewById(R.id.tv_status);
            image_head = (ImageView) itemView.findViewById(R.id.image_head);
            image_menu = (ImageView) itemView.findViewById(R.id.image_menu);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed for layout params only; RecyclerView attaches the row itself.
        View convertView = inflater.inflate(R.layout.adapter_my_journal, parent, false);
        ViewHolder viewHolder = new ViewHolder(convertView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String img = mList.get(position).getImg();
        if (!TextUtils.isEmpty(img)) {
            // Comma-separated URLs become the grid's list, for example "a,b,c" gives three cells.
            List<String> urlList = Arrays.asList(img.split(","));
            holder.layout.setIsShowAll(mList.get(position).isShowAll);
            holder.layout.setUrlList(urlList);
        } else {
            // Clears images left on a recycled row when this log has none.
            List<String> urlList = new ArrayList<>();
            holder.layout.setUrlList(urlList);
        }

        holder.tv_name.setText(mList.get(position).getUser_name());
        holder.tv_time.setText("提交时间: " + mList.get(position).getTime());
        holder.tv_content.setText(mList.get(position).getContent());

        // Avatar URL is the user image value followed by "thumb.jpg".
        RGlideUtil.setImage(mContext, mList.get(position).getUserimg() + "thumb.jpg", holder.image_head);

        String type = mList.get(position).getType();
        // Read once and used twice: for the status badge and for the menu visibility rule below.
        String statue = mList.get(position).getStatue();
        if (type.equals("1")) {
            holder.tv_type.setText("日常汇报");
        } else if (type.equals("2")) {
            holder.tv_type.setText("设备维修");
        } else if (type.equals("3")) {
            holder.tv_type.setText("现场状况");
        }

        // Status "0" is pending review, so the review block is hidden because there is nothing to
        // show yet.
        if (statue.equals("0")) {
            holder.tv_status.setText("待审核");
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.bg_text_yellow);
            holder.tv_status.setBackground(drawable);
            holder.ll_audited.setVisibility(View.GONE);
        } else if (statue.equals("1")) {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.bg_text_blue);
            holder.tv_status.setBackground(drawable);
            holder.tv_status.setText("审核通过");

            // An empty verifier hides the review block even for an approved row; otherwise all
            // three review fields are filled.
            if (TextUtils.isEmpty(mList.get(position).getVerifier())){
                holder.ll_audited.setVisibility(View.GONE);
            }else {
                holder.ll_audited.setVisibility(View.VISIBLE);
                holder.tv_audit_name.setText("审核人: " + mList.get(position).getVerifier());
                holder.tv_audit_time.setText("审核时间" + mList.get(position).getReviewTime());
                holder.tv_pizhu.setText("批注: " + mList.get(position).getComment());
            }

        } else if (statue.equals("2")) {
            // Status "2" sets the red badge and uses the same verifier check as status "1".
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.bg_text_red);
            holder.tv_status.setBackground(drawable);
            holder.tv_status.setText("审核未通过");
            if (TextUtils.isEmpty(mList.get(position).getVerifier())){
                holder.ll_audited.setVisibility(View.GONE);
            }else {
                holder.ll_audited.setVisibility(View.VISIBLE);
                holder.tv_audit_name.setText("审核人: " + mList.get(position).getVerifier());
                holder.tv_audit_time.setText("审核时间" + mList.get(position).getReviewTime());
                holder.tv_pizhu.setText("批注: " + mList.get(position).getComment());
            }
        }

        // The listener and tag are reset on every bind so a reused holder reports its current
        // position.
        holder.image_menu.setOnClickListener(this);
        holder.image_menu.setTag(position);
        // Read on every bind with a default of false, so a missing flag counts as not a manager,
        // and a changed flag takes effect on the next bind.
        boolean ifmanager = (boolean) ZCache.getInstance().get("isManager", false);
        // Approved logs hide the menu for non-managers; every other row shows it.
        if (statue.equals("1") && !ifmanager) {
            holder.image_menu.setVisibility(View.GONE);
        } else {
            holder.image_menu.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return getListSize(mList);
    }

    /**
     * Returns 0 for a null or empty list, and the list size otherwise.
     */
    private int getListSize(List<Log.Rows> list) {
        if (list == null || list.size() == 0) {
            return 0;
        }
        return list.size();
    }

    /**
     * Implemented by the owner of the adapter to handle menu icon clicks.
     */
    public interface MyClickListener {
        void clickListener(View view);
    }
}
