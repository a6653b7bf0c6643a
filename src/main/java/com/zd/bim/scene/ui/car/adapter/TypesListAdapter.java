/*
 * Lists CarTypeHolder options in the same item_status_selected layout as the status list, but
 * marks selection only by text colour. The iv_dui icon is never touched here, so it keeps whatever
 * visibility the layout gives it.
 */
package com.zd.bim.scene.ui.car.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zd.bim.scene.R;
import com.zd.bim.scene.ui.car.bean.CarTypeHolder;
import com.zd.bim.scene.utils.UIUtils;

import java.util.List;

public class TypesListAdapter extends BaseQuickAdapter<CarTypeHolder, BaseViewHolder> {
    public TypesListAdapter(@Nullable List<CarTypeHolder> data) {
        super(R.layout.item_status_selected, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CarTypeHolder item) {
        if (item != null) {
            TextView tvName = helper.getView(R.id.tv_name);
            helper.setText(R.id.tv_name, item.getName());
            if (item.isSelected()) {
                tvName.setTextColor(UIUtils.getColor(R.color.colorPrimary));
            } else {
                // Unselected types use ligth_black, whereas the status list uses ligth_gray.
                tvName.setTextColor(UIUtils.getColor(R.color.ligth_black));
            }
        }
    }

}
