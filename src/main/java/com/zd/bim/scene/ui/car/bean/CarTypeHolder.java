package com.zd.bim.scene.ui.car.bean;

/**
 * One car type choice: id is its list index, sub_type the type code (-1 = all).
 */
public class CarTypeHolder {

    private int id;
    private String name;
    private int sub_type;
    private boolean selected;

    public CarTypeHolder(int id, String name, int sub_type) {
        this.id = id;
        this.name = name;
        this.sub_type = sub_type;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getSub_type() {
        return sub_type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
