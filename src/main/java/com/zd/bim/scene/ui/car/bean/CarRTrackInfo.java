/*
 * Holds a car's current track snapshot: an int car_state, the driver's name and image string,
 * coordinate lists as strings, mileage as floats, oil as ints and a worktime string. Its fields
 * mirror CarHistoryTrackInfo, adding the car and driver fields and leaving out the outage list.
 * CarRTrackContract.View takes either type through its overloaded showResult. Accessors store and
 * return references as given.
 */
package com.zd.bim.scene.ui.car.bean;

import java.util.ArrayList;

public class CarRTrackInfo {

    /**
     * No constants in this class name its values, so callers compare raw ints.
     */
    private int car_state;
    private String driver_name;
    /**
     * A string, not loaded image data; callers resolve it themselves.
     */
    private String driver_img;
    private ArrayList<String> latitude;
    private ArrayList<String> longitude;
    private float mileage_end;
    private float mileage_str;
    private int oil_end;
    private int oil_str;
    private String worktime;

    public int getCar_state() {
        return car_state;
    }

    public void setCar_state(int car_state) {
        this.car_state = car_state;
    }

    public String getDriver_name() {
        return driver_name;
    }

    public void setDriver_name(String driver_name) {
        this.driver_name = driver_name;
    }

    public ArrayList<String> getLatitude() {
        return latitude;
    }

    public void setLatitude(ArrayList<String> latitude) {
        this.latitude = latitude;
    }

    public ArrayList<String> getLongitude() {
        return longitude;
    }

    public void setLongitude(ArrayList<String> longitude) {
        this.longitude = longitude;
    }

    public float getMileage_end() {
        return mileage_end;
    }

    public void setMileage_end(float mileage_end) {
        this.mileage_end = mileage_end;
    }

    public float getMileage_str() {
        return mileage_str;
    }

    public void setMileage_str(float mileage_str) {
        this.mileage_str = mileage_str;
    }

    public int getOil_end() {
        return oil_end;
    }

    public void setOil_end(int oil_end) {
        this.oil_end = oil_end;
    }

    public int getOil_str() {
        return oil_str;
    }

    public void setOil_str(int oil_str) {
        this.oil_str = oil_str;
    }

    public String getWorktime() {
        return worktime;
    }

    public void setWorktime(String worktime) {
        this.worktime = worktime;
    }

    public String getDriver_img() {
        return driver_img;
    }

    public void setDriver_img(String driver_img) {
        this.driver_img = driver_img;
    }
}
