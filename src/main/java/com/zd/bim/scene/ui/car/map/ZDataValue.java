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
     * Index in carList of the car with this id, or -1 (e.g. a car opened from the search).
     */
    public static int indexOf(int id) {
        for (int i = 0; i < carList.size(); i++) if (carList.get(i).getId() == id) return i;
        return -1;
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
