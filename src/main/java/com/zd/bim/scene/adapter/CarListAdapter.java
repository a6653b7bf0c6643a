/*
 * Shows one check-box row per car through PowerListAdapter, labelled with the car number and
 * checked from a map built once in the constructor.
 */
package com.zd.bim.scene.adapter;

import android.content.Context;

import com.zd.bim.scene.bean.ProjectCarCamera;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The car list of the permission screen. isSelected starts from each car's power (1 = granted).
 */
public class CarListAdapter extends PowerListAdapter<ProjectCarCamera.CarBean> {

    /**
     * Static, so each new adapter replaces the map that every reader of CarListAdapter.isSelected
     * sees; keys are list positions.
     */
    public static Map<Integer, Boolean> isSelected;

    public CarListAdapter(List<ProjectCarCamera.CarBean> mData, Context mContext) {
        super(mData, mContext);
        isSelected = new HashMap<>();
        // Powers 0, 1 at positions 0, 1 give {0=false, 1=true}.
        for (int i = 0; i < mData.size(); i++) {
            isSelected.put(i, mData.get(i).getPower() == 1);
        }
    }

    @Override
    Map<Integer, Boolean> selected() {
        return isSelected;
    }

    @Override
    String label(ProjectCarCamera.CarBean item) {
        return item.getCar_num();
    }
}
