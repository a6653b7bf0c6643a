/*
 * Draws an EditText with its background box removed and, after the normal text drawing, a 2-pixel
 * line in a grey resource colour across the bottom edge.
 */
package com.zd.bim.scene.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.EditText;

import com.zd.bim.scene.R;

/**
 * EditText without a background box, drawn with a thin line under the text.
 */
public class LineEditText extends EditText {

    private final Paint mPaint = new Paint();

    public LineEditText(Context context) {
        this(context, null);
    }

    public LineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With no background drawable, the line drawn in onDraw is the field's only visible frame.
        setBackground(null);
        mPaint.setColor(ContextCompat.getColor(context, R.color.bg_gray_deep));
        mPaint.setStrokeWidth(2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The canvas is offset by the text's scroll position, so the scroll values are added to
        // keep the line at the visible bottom edge. The -1 keeps it inside the view's last pixel
        // row.
        float y = getScrollY() + getHeight() - 1;
        canvas.drawLine(getScrollX(), y, getScrollX() + getWidth(), y, mPaint);
    }
}
