/*
 * Shows one oil and mileage pair in two text views bound through ButterKnife annotations; setData
 * rounds each value with StringUtils.roundOff and appends "L" or "km".
 */
package com.zd.bim.scene.ui.car.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zd.bim.scene.R;
import com.zd.bim.scene.ui.base.BaseFragment;
import com.zd.bim.scene.ui.car.bean.OilMileHolder;
import com.zd.bim.scene.utils.StringUtils;

/**
 * 一天的里程油耗
 */

public class PagerOneFragment extends BaseFragment {
    @BindView(R.id.tv_oil)
    TextView tvOil;
    @BindView(R.id.tv_mile)
    TextView tvMile;

    public static PagerOneFragment newInstance() {
        PagerOneFragment fragment = new PagerOneFragment();
        return fragment;

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pager_one;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
    }

    /**
     * holder must be non-null. A null oil or mileage value shows as "0L" or "0km" rather than
     * being rounded.
     */
    public void setData(OilMileHolder holder) {

        if (holder.getWorkoil() != null) {
            tvOil.setText(StringUtils.roundOff(holder.getWorkoil()) + "L");
        } else {
            tvOil.setText("0L");
        }

        if (holder.getWorkkm() != null) {
            tvMile.setText(StringUtils.roundOff(holder.getWorkkm()) + "km");
        } else {
            tvMile.setText("0km");
        }
    }
}
