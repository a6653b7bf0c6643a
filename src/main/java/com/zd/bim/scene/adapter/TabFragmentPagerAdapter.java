/*
 * Pager adapter for tab pages that passes its fragment manager and page list unchanged to
 * BaseFragAdapter and adds nothing of its own.
 */
package com.zd.bim.scene.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.zd.bim.scene.ui.base.BaseFragAdapter;

import java.util.List;

public class TabFragmentPagerAdapter extends BaseFragAdapter {

    public TabFragmentPagerAdapter(FragmentManager fm, List<Fragment> data) {
        super(fm, data);
    }
}
