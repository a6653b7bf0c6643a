/*
 * Renders Car entries from the shared ZDataValue.carList as item_list_car rows. convert fills
 * name, type, status text and colour, number, driver and location, and loads the car picture with
 * Glide. It also registers child views for the adapter's child-click callback. The private helpers
 * repeat the CarStatusUtil mappings, except that unknown codes give an empty string instead of
 * "null".
 */
package com.zd.bim.scene.ui.car.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zd.bim.scene.R;
import com.zd.bim.scene.bean.Car;
import com.zd.bim.scene.ui.car.map.ZDataValue;
import com.zd.bim.scene.utils.StringUtils;
import com.zd.bim.scene.utils.UIUtils;
import com.zd.bim.scene.view.FontIconView;

public class CarListAdapter extends BaseQuickAdapter<Car, BaseViewHolder> {

    public CarListAdapter() {
        // The row data is the shared static ZDataValue.carList rather than a list passed by the
        // caller.
        super(R.layout.item_list_car, ZDataValue.carList);
    }

    @Override
    protected void convert(BaseViewHolder helper, Car item) {
        if (item != null) {
            // A null name or number is shown as empty text rather than the word "null".
            helper.setText(R.id.tv_name, item.getName() == null ? "" : item.getName());
            helper.setText(R.id.tv_type, getType(item.getSub_type()));
            helper.setText(R.id.tv_status, getStatus(item.getCar_state()));
            helper.setTextColor(R.id.tv_status, getStatusColor(item.getCar_state()));
            helper.setText(R.id.tv_number, item.getCar_num() == null ? "" : item.getCar_num());
            String driver = item.getDriver_name();
            FontIconView fv = helper.getView(R.id.tv_phone);
            // Without a driver, the bind card appears and the phone icon is greyed and disabled.
            // With one, the card hides and the icon is enabled. Both branches set every property
            // so a recycled row keeps nothing from its previous car.
            if (StringUtils.isEmpty(driver)) {
                helper.getView(R.id.cardview_bang).setVisibility(View.VISIBLE);
                fv.setTextColor(UIUtils.getColor(R.color.bg_gray));
                fv.setEnabled(false);
            } else {
                helper.getView(R.id.cardview_bang).setVisibility(View.GONE);
                fv.setTextColor(UIUtils.getColor(R.color.colorPrimary));
                fv.setEnabled(true);
            }

            helper.setText(R.id.tv_driver, StringUtils.isEmpty(item.getDriver_name()) ? "暂未绑定" : item.getDriver_name());
            String headUrl = item.getImg();
            ImageView ivHead = helper.getView(R.id.iv_imag);
            // A placeholder shows while loading and test_head on failure. The application context
            // keeps the request from being tied to the activity's lifecycle.
            if (headUrl != null) {
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.loading_xz)
                        .error(R.mipmap.test_head)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
                Glide.with(mContext.getApplicationContext())
                        .load(headUrl)
                        .apply(options)
                        .into(ivHead);
            } else {
                // A recycled row drops the previous car's picture and its pending load.
                Glide.with(mContext.getApplicationContext()).clear(ivHead);
                ivHead.setImageResource(R.mipmap.test_head);
            }
            // An unlocated car shows fixed placeholder text instead of its address.
            helper.setText(R.id.tv_position, item.isLocated() ? item.getAddress() : "示例场地");

            // The handler set on the adapter receives these five IDs and must branch on the view
            // ID; a disabled phone icon does not deliver clicks.
            helper.addOnClickListener(R.id.tv_delete);
            helper.addOnClickListener(R.id.tv_edit);
            helper.addOnClickListener(R.id.tv_phone);
            helper.addOnClickListener(R.id.cardview);
            helper.addOnClickListener(R.id.cardview_bang);
        }
    }

    /**
     * Same mapping as CarStatusUtil.getStatusColor: 0 red, 1 color2, anything else font_gray.
     */
    private int getStatusColor(int car_state) {
        int color;
        switch (car_state) {
            case 0:
                color = UIUtils.getColor(R.color.red);
                break;
            case 1:
                color = UIUtils.getColor(R.color.color2);
                break;
            case 3:
                color = UIUtils.getColor(R.color.font_gray);
                break;
            default:
                color = UIUtils.getColor(R.color.font_gray);
        }


        return color;
    }

    /**
     * Unknown codes give "", so for example state 2 leaves the status label blank.
     */
    private String getStatus(int statue) {
        String msg = "";
        switch (statue) {
            case 0:
                msg = "停运中";
                break;
            case 1:
                msg = "运行中";
                break;
            case 3:
                msg = "离线中";
                break;
        }
        return msg;
    }

    /**
     * Types 1 to 4 are labelled; any other value, such as 0, shows an empty type.
     */
    private String getType(int statue) {
        String msg = "";
        switch (statue) {
            case 1:
                msg = "重型机械设备";
                break;
            case 2:
                msg = "运输车";
                break;
            case 3:
                msg = "小轿车";
                break;
            case 4:
                msg = "其他";
                break;
        }
        return msg;
    }

}
