/*
 * Holds a fixed array of items and builds one view per position on request; its set of preselected
 * positions and the layout it is attached to are read and written by TagFlowLayout in the same
 * package.
 */
package com.zd.bim.scene.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * Supplies the tag views of a TagFlowLayout and the positions selected at start.
 */
public abstract class TagAdapter<T> {

    private final T[] mTagDatas;
    final Set<Integer> mCheckedPosList = new HashSet<>();
    /**
     * Set by TagFlowLayout.setAdapter; while null, setSelectedList only stores the positions.
     */
    TagFlowLayout mLayout;

    public TagAdapter(T[] datas) {
        mTagDatas = datas;
    }

    public int getCount() {
        return mTagDatas.length;
    }

    public T getItem(int position) {
        return mTagDatas[position];
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void setSelectedList(Set<Integer> set) {
        mCheckedPosList.clear();
        mCheckedPosList.addAll(set);
        // Reattaching rebuilds every tag view so the new selection shows at once.
        if (mLayout != null) {
            mLayout.setAdapter(this);
        }
    }
}
