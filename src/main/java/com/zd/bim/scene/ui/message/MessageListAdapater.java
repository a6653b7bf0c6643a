/*
 * Binds message rows to list items; each item's root is a MyItemLayout that can swipe open a
 * delete button. getView reuses item views through a ViewHolder stored in the view's tag. It fills
 * the time and content, hides the unread dot when sign is "1", loads the sender's avatar thumbnail
 * with Glide and turns type codes "1" to "6" into label text. Delete taps go to the onItemListener
 * that the activity registers.
 */
package com.zd.bim.scene.ui.message;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zd.bim.scene.R;
import com.zd.bim.scene.bean.Message;
import com.zd.bim.scene.view.MyItemLayout;

import java.util.List;

public class MessageListAdapater extends BaseAdapter {
    /**
     * Public so the activity can remove or clear rows directly. updateList swaps the reference
     * without notifying, so the caller must call notifyDataSetChanged itself.
     */
    public List<Message.Rows> mData;
    private Context mContext;
    public String type = "select";
    private onItemListener mOnItemListener;

    /**
     * 更新ListView数据
     *
     * @param data
     */
    public void updateList(List<Message.Rows> data) {
        this.mData = data;
    }


    public MessageListAdapater(Context context, List<Message.Rows> list) {
        this.mData = list;
        this.mContext = context;
    }

    public void setOnItemClickListener(onItemListener listener) {
        this.mOnItemListener = listener;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes when rows above it are removed.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.adapter_message_list, parent, false);
            holder = new ViewHolder();
            view.setTag(holder);

            holder.iconType = (ImageView) view.findViewById(R.id.iv_icon_type);
            holder.tvType = (TextView) view.findViewById(R.id.tv_type);
            holder.tvContent = (TextView) view.findViewById(R.id.tv_content);
            holder.tvDate = (TextView) view.findViewById(R.id.tv_date);
            holder.checkBox = (CheckBox) view.findViewById(R.id.checkBox);
            holder.msgState = (ImageView) view.findViewById(R.id.iv_msg_state);
            holder.tv_delete = (TextView) view.findViewById(R.id.tv_delete);
        } else {
            holder = (ViewHolder) view.getTag();
        }


        if (mData != null) {
            holder.tvDate.setText(mData.get(position).getTime());
            holder.tvContent.setText(mData.get(position).getContent());
            // A null or empty type becomes "-1", which matches none of the labels below, so the
            // label text is left unchanged.
            String msgType = mData.get(position).getType();
            if (TextUtils.isEmpty(msgType)) {
                msgType = "-1";
            }
            if (mData.get(position).getSign().equals("1")) {
                holder.msgState.setVisibility(View.GONE);
            } else {
                holder.msgState.setVisibility(View.VISIBLE);
            }
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.loading_xz)
                    .error(R.mipmap.test_head)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

            // The avatar URL is sender_img with "thumb.jpg" appended, for example ".../u1/"
            // becomes ".../u1/thumb.jpg". The placeholder shows while it loads, and test_head
            // replaces it on error.
            Glide.with(mContext)
                    .load(mData.get(position).getSender_img() + "thumb.jpg")
                    .apply(options)
                    .into(holder.iconType);

            if (msgType.equals("1")) {
                holder.tvType.setText("待审核日志");
            } else if (msgType.equals("2")) {
                holder.tvType.setText("日志审核通过");
            } else if (msgType.equals("3")) {
                holder.tvType.setText("日志审核不通过");
            } else if (msgType.equals("4")) {
                holder.tvType.setText("共享了项目");
            } else if (msgType.equals("5")) {
                holder.tvType.setText("取消项目了共享");
            } else if (msgType.equals("6")) {
                holder.tvType.setText("项目共享");
            }
        }

        // This cast requires adapter_message_list to have a MyItemLayout as its root view.
        final MyItemLayout finalContentView = (MyItemLayout) view;
        // The listener is reattached on every bind, so a recycled view reports its current
        // position rather than the one from an earlier bind.
        holder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemListener.onDeleteClick(position);
                // Closes the swiped menu after the delete request has been started, without
                // waiting for the reply.
                finalContentView.smoothCloseMenu();//关闭菜单

            }

        });

        return view;
    }


    /**
     * Implemented by the activity, which sends the delete request for the tapped position.
     */
    interface onItemListener {
        void onDeleteClick(int posiotion);
    }

    public class ViewHolder {
        CheckBox checkBox;
        ImageView iconType;
        TextView tvType;
        TextView tvContent;
        TextView tvDate;
        ImageView msgState;
        TextView tv_delete;

    }
}
