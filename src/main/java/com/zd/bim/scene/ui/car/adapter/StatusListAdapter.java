/*
 * Lists CarStatuHolder options in item_status_selected rows, marking the selected one with the
 * primary colour and a visible check icon. Selection lives in each holder, so the adapter must be
 * notified after a holder changes to redraw the rows.
 */
package com.zd.bim.scene.ui.car.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zd.bim.scene.R;
import com.zd.bim.scene.ui.car.bean.CarStatuHolder;
import com.zd.bim.scene.utils.UIUtils;

import java.util.List;

public class StatusListAdapter extends BaseQuickAdapter<CarStatuHolder, BaseViewHolder> {
    public StatusListAdapter(@Nullable List<CarStatuHolder> data) {
        super(R.layout.item_status_selected, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CarStatuHolder item) {
        if (item != null) {
            TextView tvName = helper.getView(R.id.tv_name);
            helper.setText(R.id.tv_name, item.getName());
            // INVISIBLE rather than GONE keeps the icon's space, so names stay aligned whether or
            // not they are selected.
            if (item.isSelected()) {
                tvName.setTextColor(UIUtils.getColor(R.color.colorPrimary));
                helper.getView(R.id.iv_dui).setVisibility(View.VISIBLE);
            } else {
                tvName.setTextColor(UIUtils.getColor(R.color.ligth_gray));
                helper.getView(R.id.iv_dui).setVisibility(View.INVISIBLE);
            }
        }
    }
}
