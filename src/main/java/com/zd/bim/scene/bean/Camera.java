/*
 * Holds a camera list reply as a list of Rows, each a camera's identifiers, project, status code
 * and coordinates, all kept as strings.
 */
package com.zd.bim.scene.bean;

import java.util.List;

/**
 * Camera list reply: the "info" object of the camera socket message.
 */
public class Camera {

    /**
     * Null until set, so a reply without rows makes getRows return null rather than an empty list.
     */
    private List<Rows> rows;

    public List<Rows> getRows() {
        return rows;
    }

    public void setRows(List<Rows> rows) {
        this.rows = rows;
    }

    /**
     * One camera. Status "0" or "1" means offline.
     */
    public static class Rows {
        /**
         * The id is a string too, so ids compare as text.
         */
        private String id;
        private String name;
        private String deviceid;
        private String projectid;
        private String status;
        /**
         * Latitude and longitude are kept as text, so a caller must parse them into numbers before
         * any numeric use.
         */
        private String d_latitude;
        private String d_longitude;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDeviceid() {
            return deviceid;
        }

        public void setDeviceid(String deviceid) {
            this.deviceid = deviceid;
        }

        public String getProjectid() {
            return projectid;
        }

        public void setProjectid(String projectid) {
            this.projectid = projectid;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getD_latitude() {
            return d_latitude;
        }

        public void setD_latitude(String d_latitude) {
            this.d_latitude = d_latitude;
        }

        public String getD_longitude() {
            return d_longitude;
        }

        public void setD_longitude(String d_longitude) {
            this.d_longitude = d_longitude;
        }
    }
}
