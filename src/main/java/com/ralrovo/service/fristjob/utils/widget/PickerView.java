/*
 * Keeps its own copy of the Pickers list and an index mCurrentSelected. It draws that entry at the
 * vertical center with up to three neighbours per side, shifted by the drag offset mMoveLen. Each
 * entry's size and opacity shrink with its distance from the center. While dragging, the offset is
 * folded into the index whenever it passes half a row, so mMoveLen stays within half a row either
 * way. On lift the offset resets, a tap moves the index by the rows between center and touch, and
 * the listener receives the centered entry.
 */
package com.ralrovo.service.fristjob.utils.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * A scroll wheel of Pickers: the chosen entry sits in the middle, its neighbours above and below.
 * Dragging moves the wheel, tapping a neighbour moves it there; when the finger lifts the entry
 * in the middle is reported to onSelectListener. setData and setSelected do not report.
 */
public class PickerView extends View {

    public interface onSelectListener {
        void onSelect(Pickers pickers);
    }

    /**
     * Two entries per side fit the measured height of five rows; drawing goes one row further so
     * entries sliding in are already visible.
     */
    private static final int SHOWN_EACH_SIDE = 2;

    private final List<Pickers> mDataList = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mMaxTextSize;
    private final float mMinTextSize;
    private final float mItemHeight;
    private final int mTouchSlop;
    private int mCurrentSelected;
    private float mMoveLen;
    private float mLastY;
    private float mDownY;
    private onSelectListener mSelectListener;

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMaxTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        mMinTextSize = mMaxTextSize * 0.7f;
        // At 18 sp on a display where 1 sp is 1 px: 18 px largest text, 12.6 px smallest, 39.6 px
        // rows.
        mItemHeight = mMaxTextSize * 2.2f;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnSelectListener(onSelectListener listener) {
        mSelectListener = listener;
    }

    public void setData(List<Pickers> datas) {
        mDataList.clear();
        mDataList.addAll(datas);
        // A new list always starts at its first entry, with no drag offset.
        mCurrentSelected = 0;
        mMoveLen = 0;
        invalidate();
    }

    public void setSelected(int selected) {
        if (selected >= 0 && selected < mDataList.size()) {
            mCurrentSelected = selected;
            mMoveLen = 0;
            invalidate();
        }
    }

    /** Selects the entry showing this text; other text leaves the selection as it is. */
    public void setSelected(String showConetnt) {
        for (int i = 0; i < mDataList.size(); i++) {
            if (TextUtils.equals(mDataList.get(i).getShowConetnt(), showConetnt)) {
                setSelected(i);
                return;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (mItemHeight * (SHOWN_EACH_SIDE * 2 + 1)) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        for (int i = -SHOWN_EACH_SIDE - 1; i <= SHOWN_EACH_SIDE + 1; i++) {
            int index = mCurrentSelected + i;
            if (index < 0 || index >= mDataList.size()) {
                continue;
            }
            float y = centerY + i * mItemHeight + mMoveLen;
            // scale is 1 at the center and reaches 0 three rows away. One row off at rest gives
            // 2/3, so the text size is 12.6 + 5.4 × 2/3 = 16.2 px.
            float scale = Math.max(0f, 1f - Math.abs(y - centerY) / (mItemHeight * (SHOWN_EACH_SIDE + 1)));
            mPaint.setTextSize(mMinTextSize + (mMaxTextSize - mMinTextSize) * scale);
            mPaint.setColor(i == 0 ? Color.parseColor("#333333") : Color.parseColor("#999999"));
            mPaint.setAlpha((int) (255 * (0.3f + 0.7f * scale)));
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            // Subtracting the average of ascent and descent centers the glyphs vertically on y.
            canvas.drawText(mDataList.get(index).getShowConetnt(), getWidth() / 2f, y - (fm.ascent + fm.descent) / 2f, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mDataList.isEmpty()) {
            // With no data the touch is not consumed, so it can reach views below.
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = event.getY();
                // Keeps a scrolling parent from taking over the drag once it starts here.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                mMoveLen += event.getY() - mLastY;
                mLastY = event.getY();
                // a drag down brings the previous entries to the middle
                while (mMoveLen > mItemHeight / 2 && mCurrentSelected > 0) {
                    mCurrentSelected--;
                    mMoveLen -= mItemHeight;
                }
                // Example with 39.6 px rows: a 30 px drag up makes mMoveLen -30, which is below
                // -19.8, so the next entry becomes current and the offset becomes 9.6.
                while (mMoveLen < -mItemHeight / 2 && mCurrentSelected < mDataList.size() - 1) {
                    mCurrentSelected++;
                    mMoveLen += mItemHeight;
                }
                // At the first or last entry the loops cannot move on, so this clamp stops the
                // wheel half a row past the end.
                mMoveLen = Math.max(-mItemHeight / 2, Math.min(mItemHeight / 2, mMoveLen));
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // Movement smaller than the system touch slop counts as a tap, not a drag.
                if (Math.abs(event.getY() - mDownY) < mTouchSlop) {
                    // Example: a tap 45 px below the center with 39.6 px rows gives 45 / 39.6 ≈
                    // 1.14, which rounds to 1, so the next entry is chosen; the result is then
                    // clamped to the list.
                    int steps = Math.round((event.getY() - getHeight() / 2f) / mItemHeight);
                    mCurrentSelected = Math.max(0, Math.min(mDataList.size() - 1, mCurrentSelected + steps));
                }
                mMoveLen = 0;
                invalidate();
                // Called on every lift, after a drag or a tap, even when the centered entry did
                // not change.
                if (mSelectListener != null) {
                    mSelectListener.onSelect(mDataList.get(mCurrentSelected));
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture snaps back without reporting to the listener.
                mMoveLen = 0;
                invalidate();
                break;
        }
        return true;
    }
}
