/*
 * Holds three int counts, offline, stop and online, which CarChartFragment.setStatus shows in its
 * offline, stop and run text views.
 */
package com.zd.bim.scene.ui.car.bean;

public class OnlineStatusHolder {

    private int offline;
    private int stop;
    private int online;

    public int getOffline() {
        return offline;
    }

    public void setOffline(int offline) {
        this.offline = offline;
    }

    public int getStop() {
        return stop;
    }

    public void setStop(int stop) {
        this.stop = stop;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

}
