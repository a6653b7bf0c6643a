/*
 * Carries one workoil and workkm pair as strings; CarChartFragment routes it to its chart pages,
 * and CarOilMileInfo nests it as time_period.
 */
package com.zd.bim.scene.ui.car.bean;

public class OilMileHolder {

    private String workoil;
    private String workkm;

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
