/*
 * Shows the right compound drawable as a clear button whenever there is text, and clears the text
 * when a touch lifts over it. The view is its own TextWatcher: onTextChanged toggles the button,
 * and afterTextChanged passes the full text to the optional OnTextChangeAfter. That includes the
 * empty text left by a clear.
 */
package com.ralrovo.service.fristjob.utils.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * Search box with a clear button at its right end while it holds text. Every change of the text
 * is reported to OnTextChangeAfter.
 */
public class ClearEditText extends EditText implements TextWatcher {

    public interface OnTextChangeAfter {
        void onText(String text);
    }

    private Drawable mClearDrawable;
    private OnTextChangeAfter mTextChangeAfter;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mClearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        // Bounds are set by hand because setCompoundDrawables draws with the drawable's existing
        // bounds; the icon is a square 1.2 times the text size, e.g. 36 px for 30 px text.
        int size = (int) (getTextSize() * 1.2f);
        mClearDrawable.setBounds(0, 0, size, size);
        setClearIconVisible(false);
        addTextChangedListener(this);
    }

    public void setTextChangeAfter(OnTextChangeAfter textChangeAfter) {
        mTextChangeAfter = textChangeAfter;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The x range between the total right padding and the plain right padding is the icon's
        // span; checking drawable slot 2 means a touch clears only while the icon is showing.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight()
                && event.getX() < getWidth() - getPaddingRight()) {
            // Clearing goes through the TextWatcher, which hides the icon and reports an empty
            // string.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        // Only the right slot changes; the left, top and bottom drawables are passed back as they
        // were.
        setCompoundDrawables(drawables[0], drawables[1], visible ? mClearDrawable : null, drawables[3]);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        setClearIconVisible(s.length() > 0);
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (mTextChangeAfter != null) {
            mTextChangeAfter.onText(s.toString());
        }
    }
}
