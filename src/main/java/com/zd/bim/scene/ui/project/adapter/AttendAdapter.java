/*
 * Binds a list of attendance records into RecyclerView rows. Each row shows the name, position,
 * first and last clock times, a head image taken from a JSON array, and a status badge. The badge
 * depends on whether the record has a clock value, whether ProPeoAttendActivity.date is today, and
 * whether the first and last times match. Clicks go from each inflated row to the adapter's
 * onClick, which reads the position stored as the row's tag in onBindViewHolder and passes it to
 * the registered listener.
 */
package com.zd.bim.scene.ui.project.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zd.bim.scene.R;
import com.zd.bim.scene.bean.AttendBean;
import com.zd.bim.scene.ui.project.proproAttendInfo.ProPeoAttendActivity;
import com.zd.bim.scene.utils.StringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Description：考勤记录Adapter
 */
public class AttendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * Supplies the application context for Glide and the resources used for the badge colors.
     */
    private Context mContext;
    private List<AttendBean> mData;
    /**
     * Stays null until setOnItemClickListener is called, and taps are ignored while it is null.
     */
    private AttendAdapter.OnItemClickListener mOnItemClickListener = null;

    public AttendAdapter(Context context, List<AttendBean> mData) {
        this.mContext = context;
        this.mData = mData;
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // The tag is the Integer position set in onBindViewHolder, and the cast unboxes it.
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    /**
     * @Description: 添加子项点击的回调接口
     */
    public void setOnItemClickListener(AttendAdapter.OnItemClickListener listener) {
        // onClick reads this field on every tap, so a new listener or null takes effect from the
        // next tap.
        this.mOnItemClickListener = listener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.attend_item, viewGroup, false);
        // item clicks are forwarded to mOnItemClickListener through onClick
        view.setOnClickListener(this);
        RecyclerView.ViewHolder holder = new AttendAdapter.ItemViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        // Rebinding a recycled view overwrites this tag, so the shared onClick always gets the
        // row's current position.
        holder.itemView.setTag(position);
        AttendBean attendBean = mData.get(position);
        String name = attendBean.getName();

        // If Img fails to parse, only the head image load is skipped, and the head is cleared.
        try {
            holder.tv_name.setText(name);
            holder.tv_position.setText(attendBean.getPosition());
            holder.start_time.setText(attendBean.getMin_time());
            holder.leave_time.setText(attendBean.getMax_time());
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.loading_xz)
                    .error(R.mipmap.test_head)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
            // Img is parsed as a JSON array string and only element 0 is loaded; an empty array
            // makes get(0) throw, which goes to the catch.
            JSONArray clockImg = JSONArray.parseArray(attendBean.getImg());
            Glide.with(mContext.getApplicationContext()).load(clockImg.get(0)).apply(requestOptions).into(holder.iv_head);
        } catch (Exception e) {
            e.printStackTrace();
            // Clearing stops a recycled holder from still showing the head image of the row it
            // showed before.
            Glide.with(mContext.getApplicationContext()).clear(holder.iv_head);
        }


        Date dates = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Today's date in the yyyy-MM-dd pattern, in the device's default time zone; it is
        // compared as a string, so ProPeoAttendActivity.date must use the same pattern.
        String today = dateFormat.format(dates);

        String day = ProPeoAttendActivity.date;
        // Reset every view before choosing a status, because holders are recycled; otherwise a row
        // last bound as abnormal would keep its time rows hidden.
        holder.lay_come.setVisibility(View.VISIBLE);
        holder.lay_dont.setVisibility(View.VISIBLE);
        holder.text_err.setVisibility(View.GONE);
        // An empty clock value means "未到场" with color1. For a non-empty value on today's date the
        // badge is "正常". On an earlier date it is "异常" when first and last times match, and "正常"
        // otherwise.
        if (!StringUtils.isEmpty(attendBean.getClock())) {
            if (day.equals(today)) {
                holder.flag.setBackgroundColor(mContext.getResources().getColor(R.color.color2));
                holder.flag.setText("正常");
            } else {
                // Example: min and max both "08:00" means one punch for that day, so on a past
                // date the time rows are replaced by "无签到记录"; the same record on today's date
                // still shows "正常".
                if (attendBean.getMin_time().equals(attendBean.getMax_time())) {
                    holder.flag.setText("异常");
                    holder.flag.setBackgroundColor(mContext.getResources().getColor(R.color.color3));
                    holder.lay_come.setVisibility(View.GONE);
                    holder.lay_dont.setVisibility(View.GONE);
                    holder.text_err.setVisibility(View.VISIBLE);
                    holder.text_err.setText("无签到记录");
                } else {
                    holder.flag.setText("正常");
                    holder.flag.setBackgroundColor(mContext.getResources().getColor(R.color.color2));
                }

            }

        } else {
            holder.flag.setText("未到场");
            holder.flag.setBackgroundColor(mContext.getResources().getColor(R.color.color1));
            holder.lay_come.setVisibility(View.GONE);
            holder.lay_dont.setVisibility(View.GONE);
            holder.text_err.setVisibility(View.VISIBLE);
            holder.text_err.setText("无签到记录");
        }
    }

    @Override
    public int getItemCount() {
        // mData is held by reference from the constructor and must not be null; callers who change
        // the list must notify the adapter themselves.
        return mData.size();
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    /**
     * Looks up the row's views once per inflated item so that binding only sets their values.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name, flag, tv_position, start_time, leave_time, text_err;
        CircleImageView iv_head;
        LinearLayout lay_come, lay_dont;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            flag = (TextView) itemView.findViewById(R.id.flag);
            iv_head = (CircleImageView) itemView.findViewById(R.id.iv_head);
            tv_position = (TextView) itemView.findViewById(R.id.tv_position);
            start_time = (TextView) itemView.findViewById(R.id.start_time);
            leave_time = (TextView) itemView.findViewById(R.id.leave_time);
            text_err = (TextView) itemView.findViewById(R.id.text_err);
            lay_come = (LinearLayout) itemView.findViewById(R.id.lay_come);
            lay_dont = (LinearLayout) itemView.findViewById(R.id.lay_dont);
        }
    }

}
