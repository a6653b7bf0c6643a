/*
 * Implements all three ViewPager page callbacks as empty methods so a subclass can override just
 * the one it needs.
 */
package com.zd.bim.scene.listener;

import android.support.v4.view.ViewPager;

public class SimpleViewPagerSelectListener implements ViewPager.OnPageChangeListener {
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
