/*
 * Draws a row of six bordered digit boxes and lays a transparent numeric EditText of the same size
 * over them. The EditText receives focus and typing. Each text change copies its characters into
 * the boxes in order, and getEditContent returns the typed string, which holds up to six digits.
 */
package com.zd.bim.scene.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Verification-code entry: one box per digit over a hidden input field that takes the typing.
 */
public class SecurityCodeView extends FrameLayout implements TextWatcher {

    /**
     * COUNT sets the number of boxes and also the input length limit, so the two always match.
     */
    private static final int COUNT = 6;
    private final TextView[] mBoxes = new TextView[COUNT];
    private final EditText mEdit;

    public SecurityCodeView(Context context) {
        this(context, null);
    }

    public SecurityCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8 dp in pixels; each box gets half of it on both sides, and the row height is derived
        // from it.
        int gap = (int) (8 * getResources().getDisplayMetrics().density);
        LinearLayout boxes = new LinearLayout(context);
        for (int i = 0; i < COUNT; i++) {
            GradientDrawable border = new GradientDrawable();
            // Border stroke is 2 pixels, not dp, so it gets thinner relative to the boxes on
            // denser screens.
            border.setStroke(2, Color.parseColor("#CCCCCC"));
            mBoxes[i] = new TextView(context);
            mBoxes[i].setBackground(border);
            mBoxes[i].setGravity(Gravity.CENTER);
            mBoxes[i].setTextSize(20);
            mBoxes[i].setTextColor(Color.parseColor("#333333"));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            lp.setMargins(gap / 2, 0, gap / 2, 0);
            boxes.addView(mBoxes[i], lp);
        }
        // 6 * gap is 48 dp, shared by the boxes and the input field so they overlap exactly.
        addView(boxes, new LayoutParams(LayoutParams.MATCH_PARENT, 6 * gap));
        mEdit = new EditText(context);
        mEdit.setBackground(null);
        // Transparent text and a hidden cursor leave the field invisible while it still takes
        // focus, touches and keyboard input.
        mEdit.setTextColor(Color.TRANSPARENT);
        mEdit.setCursorVisible(false);
        mEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        mEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(COUNT)});
        mEdit.addTextChangedListener(this);
        // Added after the boxes, so it lies on top and receives the taps that open the keyboard.
        addView(mEdit, new LayoutParams(LayoutParams.MATCH_PARENT, 6 * gap));
    }

    public String getEditContent() {
        return mEdit.getText().toString();
    }

    @Override
    public void afterTextChanged(Editable s) {
        for (int i = 0; i < COUNT; i++) {
            // Example: with "482" typed, boxes 0 to 2 show 4, 8 and 2, and boxes 3 to 5 are
            // cleared. A deletion therefore empties the box it vacated.
            mBoxes[i].setText(i < s.length() ? String.valueOf(s.charAt(i)) : "");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
