/*
 * Wraps a list of rows, each pairing an id with a start time kept as an unparsed string.
 */
package com.zd.bim.scene.bean;

import java.util.List;

/**
 * Recording time slots of a camera.
 */
public class Time {

    private List<Rows> rows;

    public List<Rows> getRows() {
        return rows;
    }

    public void setRows(List<Rows> rows) {
        this.rows = rows;
    }

    /**
     * rows is null until setRows runs, so callers check it before looping; starttime is never
     * converted here.
     */
    public static class Rows {
        private String id;
        private String starttime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getStarttime() {
            return starttime;
        }

        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }
    }
}
