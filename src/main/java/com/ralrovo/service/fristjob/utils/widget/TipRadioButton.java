/*
 * Draws a red dot over a RadioButton after the button's normal drawing, but only while
 * setTipOn(true) holds.
 */
package com.ralrovo.service.fristjob.utils.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * A bottom-tab RadioButton that can show a red dot at its top right (something new on that tab).
 */
public class TipRadioButton extends RadioButton {
    private final Paint mTipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mTipOn;

    public TipRadioButton(Context context) {
        this(context, null);
    }

    public TipRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTipPaint.setColor(Color.RED);
    }

    public void setTipOn(boolean tipOn) {
        mTipOn = tipOn;
        // Makes onDraw run again so the dot appears or disappears at once.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mTipOn) {
            // The radius is 4dp, and the centre sits at 70% of the width and two radii down, so
            // the dot's top edge is one radius below the view's top.
            float radius = 4 * getResources().getDisplayMetrics().density;
            canvas.drawCircle(getWidth() * 0.7f, radius * 2, radius, mTipPaint);
        }
    }
}
