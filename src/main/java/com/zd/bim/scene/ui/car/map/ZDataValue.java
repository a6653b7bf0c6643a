package com.zd.bim.scene.ui.car.map;

import android.content.Context;
import android.content.Intent;

import com.zd.bim.scene.bean.Car;

import java.util.ArrayList;

/**
 * Car lists shared by all callers.
 */
public class ZDataValue {
    public static ArrayList<Car> carList;
    public static ArrayList<Car> searchList;
    public static final String ACTION_CAR_INIT_END = "car_init_end";

    static {
        // Created once here, so readers never see null lists.
        carList = new ArrayList<>();
        searchList = new ArrayList<>();
    }

    /**
     * Broadcasts ACTION_CAR_INIT_END so receivers know the car data is ready.
     */
    public static void sendBroadCast(Context context) {
        Intent intent = new Intent();
        intent.setAction(ACTION_CAR_INIT_END);
        context.sendBroadcast(intent);
    }
}
