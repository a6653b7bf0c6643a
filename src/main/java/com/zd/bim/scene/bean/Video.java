/*
 * Wraps a list of rows, each holding a url and a time as plain strings, with no parsing or
 * validation.
 */
package com.zd.bim.scene.bean;

import java.util.List;

/**
 * Recorded short videos of a camera.
 */
public class Video {

    private List<Rows> rows;

    public List<Rows> getRows() {
        return rows;
    }

    public void setRows(List<Rows> rows) {
        this.rows = rows;
    }

    /**
     * rows starts null until setRows is called, so a reply without rows leaves getRows returning
     * null.
     */
    public static class Rows {
        private String url;
        private String time;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
