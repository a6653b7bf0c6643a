/*
 * Turns numeric car status and type codes into Chinese display labels, and status codes into
 * display colours. Codes outside the listed cases yield the four-letter text "null" rather than a
 * null reference, so callers always get a printable string.
 */
package com.zd.bim.scene.ui.car;

import com.zd.bim.scene.R;
import com.zd.bim.scene.utils.UIUtils;

public class CarStatusUtil {
    /**
     * Only codes 0, 1 and 3 are mapped; for example getStatus(2) returns the text "null".
     */
    public static String getStatus(int statue) {
        String msg = "null";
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
     * Known types are 1 to 4. Other values also return the text "null".
     */
    public static String getType(int statue) {
        String msg = "null";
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

    /**
     * Code 0 maps to red and 1 to color2; 3 and every other value fall to font_gray, so offline
     * and unknown states look the same.
     */
    public static int getStatusColor(int car_state) {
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
}
