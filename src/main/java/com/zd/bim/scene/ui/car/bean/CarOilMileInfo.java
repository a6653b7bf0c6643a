/*
 * Groups oil and distance figures at three levels: a list of per-month entries, a list of per-day
 * entries and a single OilMileHolder for time_period. The month and day holders repeat the workoil
 * and workkm pair as strings next to a month or day label, so callers parse them before doing
 * arithmetic. Accessors store and return references as given.
 */
package com.zd.bim.scene.ui.car.bean;

import java.util.ArrayList;

public class CarOilMileInfo {

    private ArrayList<MonthDataHolder> month;
    private ArrayList<DayDataHolder> day;
    /**
     * Reuses the top-level OilMileHolder instead of an inner type, so its fields match the holder
     * that CarChartFragment passes to its pages.
     */
    private OilMileHolder time_period;

    public ArrayList<MonthDataHolder> getMonth() {
        return month;
    }

    public void setMonth(ArrayList<MonthDataHolder> month) {
        this.month = month;
    }

    public ArrayList<DayDataHolder> getDay() {
        return day;
    }

    public void setDay(ArrayList<DayDataHolder> day) {
        this.day = day;
    }

    public OilMileHolder getTime_period() {
        return time_period;
    }

    public void setTime_period(OilMileHolder time_period) {
        this.time_period = time_period;
    }

    /**
     * Non-static inner class: an instance needs an enclosing CarOilMileInfo, and the same holds
     * for DayDataHolder.
     */
    public class MonthDataHolder {

        private String month;
        private String workoil;
        private String workkm;

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public String getWorkoil() {
            return workoil;
        }

        public void setWorkoil(String workoil) {
            this.workoil = workoil;
        }

        public String getWorkkm() {
            return workkm;
        }

        public void setWorkkm(String workkm) {
            this.workkm = workkm;
        }

    }

    public class DayDataHolder {

        private String day;
        private String workoil;
        private String workkm;

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public String getWorkoil() {
            return workoil;
        }

        public void setWorkoil(String workoil) {
            this.workoil = workoil;
        }

        public String getWorkkm() {
            return workkm;
        }

        public void setWorkkm(String workkm) {
            this.workkm = workkm;
        }

    }

}
