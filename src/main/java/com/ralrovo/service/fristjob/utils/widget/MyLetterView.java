/*
 * Draws the 30 index entries in equal slices of its height and highlights the one under the
 * finger. A touch maps its y position to a slice index. Each change of index moves the highlight,
 * shows the entry in the optional TextView and reports it to the OnSlidingListener. Lifting or
 * cancelling clears the highlight and hides the TextView.
 */
package com.ralrovo.service.fristjob.utils.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * The index bar beside the city list: the four group names (定位, 最近, 热门, 全部), then A to Z.
 * Touching or sliding over an entry reports it to OnSlidingListener and shows it in the given
 * TextView, which is hidden again when the finger lifts.
 */
public class MyLetterView extends View {

    public interface OnSlidingListener {
        void sliding(String s);
    }

    private static final String[] LETTERS = {"定位", "最近", "热门", "全部", "A", "B", "C", "D", "E", "F", "G", "H",
            "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mTextSize;
    private OnSlidingListener mOnSlidingListener;
    private TextView mTextDialog;
    /**
     * -1 means no entry is touched; otherwise it is the index into LETTERS.
     */
    private int mChoose = -1;

    public MyLetterView(Context context) {
        this(context, null);
    }

    public MyLetterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics());
        mPaint.setTextSize(mTextSize);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTextView(TextView textDialog) {
        mTextDialog = textDialog;
    }

    public void setOnSlidingListener(OnSlidingListener onSlidingListener) {
        mOnSlidingListener = onSlidingListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width fits a two-character group name plus one text size of margin. Height gives each of
        // the 30 entries 1.6 text sizes, e.g. 11 px text gives 528 px.
        int width = (int) (mPaint.measureText("定位") + mTextSize);
        int height = (int) (LETTERS.length * mTextSize * 1.6f);
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The height is split evenly, so the entries spread out if the parent makes the view
        // taller than measured.
        float itemHeight = (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            mPaint.setColor(i == mChoose ? Color.parseColor("#1E88E5") : Color.parseColor("#666666"));
            // Placing the baseline at the slice top plus half of (slice height + text size) puts
            // the text roughly in the middle of its slice.
            canvas.drawText(LETTERS[i], getWidth() / 2f, getPaddingTop() + itemHeight * i + (itemHeight + mTextSize) / 2f, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float itemHeight = (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / LETTERS.length;
        // Example: 528 px of inner height gives 17.6 px slices, so a touch at y = 80 gives index
        // 4, the entry A.
        int index = (int) ((event.getY() - getPaddingTop()) / itemHeight);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mChoose = -1;
                if (mTextDialog != null) {
                    mTextDialog.setVisibility(View.INVISIBLE);
                }
                invalidate();
                break;
            default:
                // Reports only when the index changes, so sliding within one slice fires once;
                // touches above or below the entries are ignored.
                if (index != mChoose && index >= 0 && index < LETTERS.length) {
                    mChoose = index;
                    if (mTextDialog != null) {
                        mTextDialog.setText(LETTERS[index]);
                        mTextDialog.setVisibility(View.VISIBLE);
                    }
                    if (mOnSlidingListener != null) {
                        mOnSlidingListener.sliding(LETTERS[index]);
                    }
                    invalidate();
                }
                break;
        }
        // Returning true keeps the move and up events of the gesture coming to this view.
        return true;
    }
}
