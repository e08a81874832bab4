/*
 * Creates one TextView per label string and places them left to right, starting a new row when the
 * next label would pass the inner width. onMeasure and onLayout repeat the same wrapping walk, so
 * the measured height matches where the children end up. Selection lives in each TextView's
 * selected flag: a tap flips it and repaints the outline and text color. getSelectLabelDatas reads
 * the flags back.
 */
package com.ralrovo.service.fristjob.utils.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Labels laid out in rows that wrap. A tap selects a label or clears it again; any number can be
 * selected.
 */
public class LabelsView extends ViewGroup implements View.OnClickListener {
    private final int mSpace;

    public LabelsView(Context context) {
        this(context, null);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // An 8 dp gap is used both between labels in a row and between rows.
        mSpace = dp(8);
    }

    public void setLabels(List<String> labels) {
        // Old labels are removed first, so setting a new list also drops any previous selection.
        removeAllViews();
        for (String label : labels) {
            TextView tv = new TextView(getContext());
            tv.setText(label);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tv.setPadding(dp(12), dp(6), dp(12), dp(6));
            tv.setOnClickListener(this);
            showSelected(tv, false);
            addView(tv);
        }
    }

    /** The selected labels' texts, in label order. */
    public List<String> getSelectLabelDatas() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            // The cast holds because setLabels is the only code here that adds children, and it
            // adds only TextViews.
            TextView tv = (TextView) getChildAt(i);
            if (tv.isSelected()) {
                list.add(tv.getText().toString());
            }
        }
        return list;
    }

    @Override
    public void onClick(View v) {
        showSelected((TextView) v, !v.isSelected());
    }

    private void showSelected(TextView tv, boolean selected) {
        tv.setSelected(selected);
        int color = selected ? Color.parseColor("#1E88E5") : Color.parseColor("#666666");
        // A new rounded outline is built on each call in the selected or plain color, and the text
        // takes the same color.
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(dp(14));
        bg.setStroke(dp(1), color);
        tv.setBackgroundDrawable(bg);
        tv.setTextColor(color);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // The x > 0 test keeps a label wider than the row on the current row instead of
            // leaving an empty row. Example: inner width 300, gap 8, labels 120 wide: x goes 0,
            // 128, 256; the third needs 376 > 300, so it wraps to x 0 with y = first row height +
            // 8.
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += lineHeight + mSpace;
                lineHeight = 0;
            }
            x += child.getMeasuredWidth() + mSpace;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        // Height is the last row's top plus its tallest label plus vertical padding, limited by
        // the parent's spec through resolveSize; width always takes the full spec size.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                resolveSize(y + lineHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // This test must stay identical to the one in onMeasure, or labels would be placed
            // outside the measured height.
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += lineHeight + mSpace;
                lineHeight = 0;
            }
            child.layout(getPaddingLeft() + x, getPaddingTop() + y,
                    getPaddingLeft() + x + child.getMeasuredWidth(), getPaddingTop() + y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + mSpace;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }

    private int dp(int value) {
        // Converts dp to pixels for this display; the int cast drops the fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
