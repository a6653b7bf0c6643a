/*
 * Serializable car record combining the vehicle's number, type and state codes, driver details and
 * photos, device id, load and oil figures, a time, coordinates and an address. Numeric fields are
 * ints that read 0 when unset, and text fields are null when unset.
 */
package com.zd.bim.scene.bean;

import java.io.Serializable;

/**
 * Serializable lets a whole Car pass through an Intent extra or Bundle; with no serialVersionUID
 * declared, Java derives one from the class shape, so changing the fields changes it.
 */
public class Car implements Serializable {
    /**
     * An int, so a missing id reads as 0.
     */
    private int id;
    private String name;
    private String car_num;
    /**
     * Type and state codes are plain ints; this class gives them no meaning.
     */
    private int sub_type;
    private int car_state;
    private String driver_name;
    private String driver_phone;
    private String driver_img;
    private String img;
    private String deviceid;
    /**
     * Capacity, height and the two oil values are whole numbers, so fractional values cannot be
     * held.
     */
    private int capacity;
    private int height;
    private int oil_num;
    private int oil_shape;
    /**
     * Kept as text, with no format enforced here.
     */
    private String time;
    /**
     * Coordinates are strings and must be parsed before numeric use.
     */
    private String bd_latitude;
    private String bd_longitude;
    private String projectid;
    private String create_user;
    private String address;
    /**
     * Starts false and changes only through setLocated.
     */
    private boolean located;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCar_num() {
        return car_num;
    }

    public void setCar_num(String car_num) {
        this.car_num = car_num;
    }

    public int getSub_type() {
        return sub_type;
    }

    public void setSub_type(int sub_type) {
        this.sub_type = sub_type;
    }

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

    public String getDriver_phone() {
        return driver_phone;
    }

    public void setDriver_phone(String driver_phone) {
        this.driver_phone = driver_phone;
    }

    public String getDriver_img() {
        return driver_img;
    }

    public void setDriver_img(String driver_img) {
        this.driver_img = driver_img;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public int getCapacity() {
        return capacity;
    }

    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getOil_num() {
        return oil_num;
    }

    public void setOil_num(int oil_num) {
        this.oil_num = oil_num;
    }

    public int getOil_shape() {
        return oil_shape;
    }

    public void setOil_shape(int oil_shape) {
        this.oil_shape = oil_shape;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getBd_latitude() {
        return bd_latitude;
    }

    public void setBd_latitude(String bd_latitude) {
        this.bd_latitude = bd_latitude;
    }

    public String getBd_longitude() {
        return bd_longitude;
    }

    public void setBd_longitude(String bd_longitude) {
        this.bd_longitude = bd_longitude;
    }

    public String getProjectid() {
        return projectid;
    }

    public void setProjectid(String projectid) {
        this.projectid = projectid;
    }

    public String getCreate_user() {
        return create_user;
    }

    public void setCreate_user(String create_user) {
        this.create_user = create_user;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean isLocated() {
        return located;
    }

    public void setLocated(boolean located) {
        this.located = located;
    }
}
