/*
 * Image grid: setUrlList replaces the children with one center-cropped ImageView per URL, loaded
 * through RGlideUtil, and hides the whole view when there are none. onMeasure and onLayout share
 * cellSize, so every cell is a square of the same side, placed three to a row with spacing only
 * between cells.
 */
package com.zd.bim.scene.view.nine;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zd.bim.scene.utils.RGlideUtil;

import java.util.List;

/**
 * 九宫格图片，每行三张，最多九张（isShowAll 时全部显示）
 */
public class NineImageGridLayout extends ViewGroup {
    private static final int MAX_COUNT = 9;
    private static final int COLUMNS = 3;
    /**
     * 4 dp turned into pixels for this screen's density.
     */
    private int spacing = (int) (4 * getResources().getDisplayMetrics().density);
    private boolean mIsShowAll = false;

    public NineImageGridLayout(Context context) {
        super(context);
    }

    public NineImageGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only affects the next setUrlList call; views already added stay.
     */
    public void setIsShowAll(boolean isShowAll) {
        mIsShowAll = isShowAll;
    }

    public void setUrlList(List<String> urlList) {
        removeAllViews();
        int count = mIsShowAll ? urlList.size() : Math.min(urlList.size(), MAX_COUNT);
        for (int i = 0; i < count; i++) {
            ImageView iv = new ImageView(getContext());
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(iv);
            RGlideUtil.setImage(getContext(), urlList.get(i), iv);
        }
        setVisibility(count == 0 ? GONE : VISIBLE);
    }

    private int cellSize(int width) {
        // Example: width 1000, no padding, density 2 so spacing 8: (1000 − 16) / 3 = 328 px per
        // cell.
        return (width - getPaddingLeft() - getPaddingRight() - spacing * (COLUMNS - 1)) / COLUMNS;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cell = cellSize(width);
        // Rounds up: 5 images give (5 + 2) / 3 = 2 rows; with 328 px cells and 8 px spacing the
        // height is 2 × 328 + 8 = 664 plus vertical padding.
        int rows = (getChildCount() + COLUMNS - 1) / COLUMNS;
        int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(spec, spec);
        }
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * spacing + getPaddingTop() + getPaddingBottom();
        // Width is the spec's size whatever its mode, since the cells are sized from it.
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize(r - l);
        for (int i = 0; i < getChildCount(); i++) {
            // i % 3 picks the column and i / 3 the row.
            int left = getPaddingLeft() + (i % COLUMNS) * (cell + spacing);
            int top = getPaddingTop() + (i / COLUMNS) * (cell + spacing);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }
}
