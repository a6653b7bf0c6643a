/*
 * Renders time-slot rows. Each row's start time goes into tv_star_time, and the end time in
 * tv_end_time is derived from the start by StringUtils.expriredDate rather than read from the row.
 * Taps on cl_content and tv_delete reach the fragment as child clicks.
 */
package com.zd.bim.scene.ui.camera.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zd.bim.scene.R;
import com.zd.bim.scene.bean.Time;
import com.zd.bim.scene.utils.StringUtils;

import java.util.List;

public class TimeListAdapter extends BaseQuickAdapter<Time.Rows, BaseViewHolder> {

    private Context mContext;

    public TimeListAdapter(Context context, @Nullable List<Time.Rows> data) {
        super(R.layout.adapter_time_list, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Time.Rows data) {
        if (data != null) {
            String stime = data.getStarttime();
            String etime = StringUtils.expriredDate(stime);
            helper.setText(R.id.tv_star_time,stime);
            helper.setText(R.id.tv_end_time,etime);
            helper.addOnClickListener(R.id.cl_content);
            helper.addOnClickListener(R.id.tv_delete);
        }

    }
}
