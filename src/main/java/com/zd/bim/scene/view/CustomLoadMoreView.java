/*
 * Points the adapter library's load-more footer at one custom layout and at the ids of its three
 * state views: loading, failed and ended.
 */
package com.zd.bim.scene.view;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.zd.bim.scene.R;

/**
 * Footer of paged lists: loading, failed (tap to retry) and no-more-data states.
 */
public class CustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        // The three ids below must exist inside this layout, since the library shows exactly one
        // of them per state.
        return R.layout.view_custom_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
