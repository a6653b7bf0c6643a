/*
 * Fragment that shows an oil figure and a mileage figure in two TextViews bound by ButterKnife.
 * getLayoutId supplies fragment_pager_three, and a caller pushes values in through setData once
 * the views are bound.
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

public class PagerThreeFragment extends BaseFragment {

    @BindView(R.id.tv_oil)
    TextView tvOil;
    @BindView(R.id.tv_mile)
    TextView tvMile;

    public static PagerThreeFragment newInstance() {
        PagerThreeFragment fragment = new PagerThreeFragment();
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pager_three;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {

    }


    /**
     * A null value shows as "0L" or "0km". A non-null value is rounded by StringUtils.roundOff and
     * gets its unit appended. holder must not be null, and both views must already be bound, or
     * this throws.
     */
    public void setData(OilMileHolder holder) {
        if (holder.getWorkoil() != null)
            tvOil.setText(StringUtils.roundOff(holder.getWorkoil()) + "L");
        else tvOil.setText( "0L");
        if (holder.getWorkkm() != null)
            tvMile.setText(StringUtils.roundOff(holder.getWorkkm()) + "km");
        else tvMile.setText("0km");
    }
}
