/*
 * Attendance record that can pass between Android components as a Parcelable; all nine fields are
 * strings, written and read back in one fixed order.
 */
package com.zd.bim.scene.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One attendance record of a project member; min_time and max_time are the first and last
 * sign-in of the day ("yyyy-MM-dd HH:mm..."), img a JSON array of photo URLs.
 */
public class AttendBean implements Parcelable {

    private String name;
    private String projectid;
    private String sign;
    private String min_time;
    private String max_time;
    private String clock;
    private String position;
    private String time;
    private String img;

    /**
     * Empty record whose fields are filled later through the setters.
     */
    public AttendBean() {
    }

    /**
     * Reads fields in the same order writeToParcel writes them; a new field must go at the same
     * place in both, or every later value lands in the wrong field.
     */
    protected AttendBean(Parcel in) {
        name = in.readString();
        projectid = in.readString();
        sign = in.readString();
        min_time = in.readString();
        max_time = in.readString();
        clock = in.readString();
        position = in.readString();
        time = in.readString();
        img = in.readString();
    }

    /**
     * Null fields are written as null strings and come back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(projectid);
        dest.writeString(sign);
        dest.writeString(min_time);
        dest.writeString(max_time);
        dest.writeString(clock);
        dest.writeString(position);
        dest.writeString(time);
        dest.writeString(img);
    }

    /**
     * Returns 0 because the record holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable needs this static CREATOR; Android calls createFromParcel to rebuild a record and
     * newArray to make typed arrays.
     */
    public static final Creator<AttendBean> CREATOR = new Creator<AttendBean>() {
        @Override
        public AttendBean createFromParcel(Parcel in) {
            return new AttendBean(in);
        }

        @Override
        public AttendBean[] newArray(int size) {
            return new AttendBean[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProjectid() {
        return projectid;
    }

    public void setProjectid(String projectid) {
        this.projectid = projectid;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getMin_time() {
        return min_time;
    }

    public void setMin_time(String min_time) {
        this.min_time = min_time;
    }

    public String getMax_time() {
        return max_time;
    }

    public void setMax_time(String max_time) {
        this.max_time = max_time;
    }

    public String getClock() {
        return clock;
    }

    public void setClock(String clock) {
        this.clock = clock;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    /**
     * The "manage" flag sent next to the attendance list.
     */
    public static class Manage {
        /**
         * Reads 0 when the reply carries no manage value.
         */
        private int manage;

        public int getManage() {
            return manage;
        }

        public void setManage(int manage) {
            this.manage = manage;
        }
    }
}
