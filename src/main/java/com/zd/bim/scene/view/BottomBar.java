/*
 * A horizontal bar of equal-width tabs, each an icon above a title, that switches fragments inside
 * one container of a FragmentActivity. The chained setters only record the container id, colors
 * and each tab's class, title and icon pair in parallel lists, so they must all run before build.
 * select hides the current fragment, then shows a cached one or instantiates and adds it the first
 * time. It then repaints every tab's icon and title color.
 */
package com.zd.bim.scene.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom tab bar: each tab has an icon and a title and shows its fragment in the container,
 * hiding the others. Tabs are added with addItem and created by build(), which selects the first.
 */
public class BottomBar extends LinearLayout {

    private int mContainerId;
    /**
     * Set by setTitleBeforeAndAfterColor; if that is never called both stay 0, which is a fully
     * transparent color.
     */
    private int mColorBefore, mColorAfter;
    private final List<Class<? extends Fragment>> mClasses = new ArrayList<>();
    private final List<String> mTitles = new ArrayList<>();
    /**
     * Index 0 is the unselected icon and index 1 the selected one, matching the i == index ? 1 : 0
     * lookup in select.
     */
    private final List<int[]> mIcons = new ArrayList<>();
    /**
     * Filled lazily: a slot stays null until its tab is first selected, and later selections reuse
     * the same instance.
     */
    private Fragment[] mFragments;
    /**
     * -1 means nothing has been selected yet, so the first select hides nothing.
     */
    private int mCurrent = -1;

    public BottomBar(Context context) {
        super(context);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomBar setContainer(int containerId) {
        mContainerId = containerId;
        return this;
    }

    public BottomBar setTitleBeforeAndAfterColor(String colorBefore, String colorAfter) {
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse.
        mColorBefore = Color.parseColor(colorBefore);
        mColorAfter = Color.parseColor(colorAfter);
        return this;
    }

    public BottomBar addItem(Class<? extends Fragment> fragment, String title, int iconBefore, int iconAfter) {
        mClasses.add(fragment);
        mTitles.add(title);
        mIcons.add(new int[]{iconBefore, iconAfter});
        return this;
    }

    public void build() {
        setOrientation(HORIZONTAL);
        mFragments = new Fragment[mClasses.size()];
        for (int i = 0; i < mClasses.size(); i++) {
            final int index = i;
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            tab.addView(new ImageView(getContext()));
            TextView title = new TextView(getContext());
            title.setText(mTitles.get(i));
            title.setTextSize(12);
            tab.addView(title);
            tab.setOnClickListener(v -> select(index));
            // Width 0 with weight 1 splits the bar evenly; with four tabs each gets a quarter.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // At least one tab must have been added, since select(0) indexes mFragments.
        select(0);
    }

    private void select(int index) {
        // Tapping the current tab does nothing, so its fragment is never added twice.
        if (index == mCurrent) return;
        // The view's context must be a FragmentActivity, or this cast fails.
        FragmentTransaction ft = ((FragmentActivity) getContext()).getSupportFragmentManager().beginTransaction();
        if (mCurrent >= 0) ft.hide(mFragments[mCurrent]);
        if (mFragments[index] == null) {
            // Created by class name with no arguments, so each tab fragment needs a public
            // no-argument constructor.
            mFragments[index] = Fragment.instantiate(getContext(), mClasses.get(index).getName());
            ft.add(mContainerId, mFragments[index]);
        } else {
            ft.show(mFragments[index]);
        }
        // commit is asynchronous, so the fragment change is applied later on the main thread.
        ft.commit();
        mCurrent = index;
        // Repaints every tab, not only the old and new ones, so the first call also sets the
        // colors and icons of the tabs that are not selected.
        for (int i = 0; i < getChildCount(); i++) {
            LinearLayout tab = (LinearLayout) getChildAt(i);
            ((ImageView) tab.getChildAt(0)).setImageResource(mIcons.get(i)[i == index ? 1 : 0]);
            ((TextView) tab.getChildAt(1)).setTextColor(i == index ? mColorAfter : mColorBefore);
        }
    }
}
