package com.zd.bim.scene.ui.car.bean;

/**
 * One car status filter choice: id is its list index, car_state the code sent to the server (-1 = all).
 */
public class CarStatuHolder {

    private int id;
    private String name;
    private int car_state;
    private boolean selected;

    public CarStatuHolder(int id, String name, int car_state) {
        this.id = id;
        this.name = name;
        this.car_state = car_state;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getCar_state() {
        return car_state;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
