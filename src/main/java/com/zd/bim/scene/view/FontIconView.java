package com.zd.bim.scene.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Icon shown as a text glyph; tinted with setTextColor like any text.
 */
public class FontIconView extends TextView {

    public FontIconView(Context context) {
        super(context);
    }

    public FontIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
