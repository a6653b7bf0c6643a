/*
 * Shows one check-box row per camera through PowerListAdapter, labelled with the camera's pos and
 * checked from a map built once in the constructor.
 */
package com.zd.bim.scene.adapter;

import android.content.Context;

import com.zd.bim.scene.bean.ProjectCarCamera;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The camera list of the permission screen. isSelected starts from each camera's power (1 = granted).
 */
public class CameraListAdapter extends PowerListAdapter<ProjectCarCamera.CameraBean> {

    /**
     * Static, so each new adapter replaces the map that every reader of
     * CameraListAdapter.isSelected sees; keys are list positions.
     */
    public static Map<Integer, Boolean> isSelected;

    public CameraListAdapter(List<ProjectCarCamera.CameraBean> mData, Context mContext) {
        super(mData, mContext);
        isSelected = new HashMap<>();
        // Powers 1, 0, 2 at positions 0, 1, 2 give {0=true, 1=false, 2=false}.
        for (int i = 0; i < mData.size(); i++) {
            isSelected.put(i, mData.get(i).getPower() == 1);
        }
    }

    @Override
    Map<Integer, Boolean> selected() {
        return isSelected;
    }

    @Override
    String label(ProjectCarCamera.CameraBean item) {
        return item.getPos();
    }
}
