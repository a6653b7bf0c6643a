/*
 * Holds one car's history track: latitude and longitude as two separate lists of strings, mileage
 * as floats, oil as ints, a worktime string, and a list of OutageInfo points. Every member is a
 * plain getter or setter that stores or returns the reference as given, so lists passed in or
 * handed out are shared with the caller. OutageInfo is a non-static inner class, so each instance
 * belongs to an enclosing CarHistoryTrackInfo.
 */
package com.zd.bim.scene.ui.car.bean;

import java.util.ArrayList;

public class CarHistoryTrackInfo {

    /**
     * Coordinates are kept as strings, so callers parse them before using them as numbers.
     */
    private ArrayList<String> latitude;
    private ArrayList<String> longitude;
    private float mileage_end;
    private float mileage_str;
    private int oil_end;
    private int oil_str;
    /**
     * Starts null, like the other list fields, until setOutageInfo is called, so callers check
     * before iterating.
     */
    private ArrayList<OutageInfo> outageInfo;
    private String worktime;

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

    public ArrayList<OutageInfo> getOutageInfo() {
        return outageInfo;
    }

    public void setOutageInfo(ArrayList<OutageInfo> outageInfo) {
        this.outageInfo = outageInfo;
    }

    public String getWorktime() {
        return worktime;
    }

    public void setWorktime(String worktime) {
        this.worktime = worktime;
    }

    public class OutageInfo {

        /**
         * Each outage carries a single coordinate pair as strings, unlike the list-based
         * coordinates of the outer class.
         */
        private float outagetime;
        private String longitude;
        private String latitude;

        public float getOutagetime() {
            return outagetime;
        }

        public void setOutagetime(int outagetime) {
            this.outagetime = outagetime;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }
    }
}
