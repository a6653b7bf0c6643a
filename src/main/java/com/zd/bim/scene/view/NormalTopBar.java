/*
 * Inflates a fixed bar layout into itself and keeps the views with ids bar_back and bar_title.
 * Callers then set the title text, the back view's visibility and its click handling through these
 * three setters.
 */
package com.zd.bim.scene.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zd.bim.scene.R;

/**
 * Title bar with a back button on the left, a centred title and an action image on the right.
 */
public class NormalTopBar extends RelativeLayout {

    private final View mBack;
    private final TextView mTitle;

    public NormalTopBar(Context context) {
        this(context, null);
    }

    public NormalTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing this as the root adds the layout's views directly into the bar, so the lookups
        // below search them.
        inflate(context, R.layout.view_normal_top_bar, this);
        mBack = findViewById(R.id.bar_back);
        mTitle = (TextView) findViewById(R.id.bar_title);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setBackVisibility(boolean visible) {
        // INVISIBLE rather than GONE keeps the back view's space, so the rest of the bar does not
        // shift.
        mBack.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    public void setOnBackListener(OnClickListener listener) {
        mBack.setOnClickListener(listener);
    }
}
