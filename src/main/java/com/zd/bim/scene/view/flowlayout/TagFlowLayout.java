/*
 * Single-choice tag layout: setAdapter clears the old views and adds one child per adapter
 * position in order, so child index equals position, and marks the adapter's preselected
 * positions. Taps go through onTagClick, which updates mSelected, refreshes every child's selected
 * state and then notifies the listener; setAdapter itself never notifies.
 */
package com.zd.bim.scene.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * FlowLayout of tags from a TagAdapter. One tag at a time can be selected; tapping the selected
 * tag clears the selection. The listener gets the selected positions after every tap.
 */
public class TagFlowLayout extends FlowLayout {

    private final Set<Integer> mSelected = new HashSet<>();
    private OnSelectListener mOnSelectListener;

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    public void setAdapter(TagAdapter adapter) {
        adapter.mLayout = this;
        removeAllViews();
        mSelected.clear();
        // The adapter may preselect several positions; the first tap narrows the selection to one
        // or none.
        mSelected.addAll(adapter.mCheckedPosList);
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View tag = adapter.getView(this, i, adapter.getItem(i));
            tag.setSelected(mSelected.contains(i));
            tag.setOnClickListener(v -> onTagClick(position));
            addView(tag);
        }
    }

    private void onTagClick(int position) {
        // Example: with {0} selected, tapping 2 gives {2}; tapping 2 again gives {}.
        boolean select = !mSelected.contains(position);
        mSelected.clear();
        if (select) mSelected.add(position);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(mSelected.contains(i));
        }
        if (mOnSelectListener != null) {
            // The listener gets a copy, so changing it does not touch mSelected.
            mOnSelectListener.onSelected(new HashSet<>(mSelected));
        }
    }
}
