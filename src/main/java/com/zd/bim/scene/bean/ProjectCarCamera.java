/*
 * Holds a project's cars and cameras, each with a device id, display text and an int power, plus
 * an int manage value; the list adapters read power to set their check boxes.
 */
package com.zd.bim.scene.bean;

import java.util.List;

/**
 * The cars and cameras of a project with the member's permission on each (power), and whether the
 * member manages the project (manage).
 */
public class ProjectCarCamera {

    /**
     * CarListAdapter and CameraListAdapter index these lists by position, so row i always refers
     * to element i.
     */
    private List<CarBean> car;
    private List<CameraBean> camera;
    /**
     * An int that reads 0 when the reply has no manage key.
     */
    private int manage;

    public List<CarBean> getCar() {
        return car;
    }

    public void setCar(List<CarBean> car) {
        this.car = car;
    }

    public List<CameraBean> getCamera() {
        return camera;
    }

    public void setCamera(List<CameraBean> camera) {
        this.camera = camera;
    }

    public int getManage() {
        return manage;
    }

    public void setManage(int manage) {
        this.manage = manage;
    }

    public static class CarBean {
        private String deviceid;
        private String name;
        private String car_num;
        /**
         * Only 1 checks the box in CarListAdapter; a power of 0 or 2 both leave it clear.
         */
        private int power;

        public String getDeviceid() {
            return deviceid;
        }

        public void setDeviceid(String deviceid) {
            this.deviceid = deviceid;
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

        public int getPower() {
            return power;
        }

        public void setPower(int power) {
            this.power = power;
        }
    }

    public static class CameraBean {
        private String deviceid;
        /**
         * The pos text is what CameraListAdapter shows as the row label.
         */
        private String pos;
        /**
         * Same rule as CarBean.power: CameraListAdapter checks the row only when this is 1.
         */
        private int power;

        public String getDeviceid() {
            return deviceid;
        }

        public void setDeviceid(String deviceid) {
            this.deviceid = deviceid;
        }

        public String getPos() {
            return pos;
        }

        public void setPos(String pos) {
            this.pos = pos;
        }

        public int getPower() {
            return power;
        }

        public void setPower(int power) {
            this.power = power;
        }
    }
}
