/*
 * Builds a bottom-navigation tab item in code: a centred column with a 24dp icon over a 12sp
 * title, and a badge text view layered over it in the same frame. The checked flag, the two
 * drawable ids and the two text colours together decide the tab's look. initialize and both colour
 * setters re-run setChecked, so a change shows at once. The badge stays hidden until
 * setMessageNumber or setHasMessage shows it.
 */
package com.ralrovo.service.fristjob.utils.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;

/**
 * A bottom tab of the employer home: icon over title, both switching to their checked look, and a
 * red badge for unread messages.
 */
public class SpecialTab extends BaseTabItem {
    protected final ImageView mIcon;
    protected final TextView mTitle;
    private final TextView mMessages;
    private int mDefaultDrawable;
    private int mCheckedDrawable;
    private int mDefaultTextColor = Color.GRAY;
    private int mCheckedTextColor = Color.BLACK;
    /**
     * Kept so the setters can redraw the current state; it is false until the tab library calls
     * setChecked.
     */
    private boolean mChecked;

    public SpecialTab(Context context) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        mIcon = new ImageView(context);
        content.addView(mIcon, new LinearLayout.LayoutParams(dp(24), dp(24)));
        mTitle = new TextView(context);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        content.addView(mTitle, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // The column fills the whole frame, so it is centred in the tab and not just at its top
        // left.
        addView(content, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        mMessages = new TextView(context);
        mMessages.setTextColor(Color.WHITE);
        mMessages.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        mMessages.setGravity(Gravity.CENTER);
        // With empty text, these minimums and the 8dp corner radius make the badge a small round
        // dot; with a number in it, the badge grows around the text.
        mMessages.setMinWidth(dp(8));
        mMessages.setMinHeight(dp(8));
        GradientDrawable badge = new GradientDrawable();
        badge.setColor(Color.RED);
        badge.setCornerRadius(dp(8));
        mMessages.setBackgroundDrawable(badge);
        mMessages.setVisibility(GONE);
        FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        // Gravity places the badge at the top centre, and this margin moves it right, next to the
        // icon's upper right corner.
        badgeParams.leftMargin = dp(16);
        badgeParams.topMargin = dp(2);
        addView(mMessages, badgeParams);
    }

    public void initialize(int drawableRes, int checkedDrawableRes, String title) {
        mDefaultDrawable = drawableRes;
        mCheckedDrawable = checkedDrawableRes;
        mTitle.setText(title);
        // Re-applies the current checked state so the new drawables show before any click.
        setChecked(mChecked);
    }

    public void setTextDefaultColor(int color) {
        mDefaultTextColor = color;
        setChecked(mChecked);
    }

    public void setTextCheckedColor(int color) {
        mCheckedTextColor = color;
        setChecked(mChecked);
    }

    @Override
    public void setChecked(boolean checked) {
        mChecked = checked;
        mIcon.setImageResource(checked ? mCheckedDrawable : mDefaultDrawable);
        mTitle.setTextColor(checked ? mCheckedTextColor : mDefaultTextColor);
    }

    @Override
    public void setMessageNumber(int number) {
        // Zero or a negative number hides the badge; a large number is capped, e.g. 150 shows as
        // 99+.
        mMessages.setVisibility(number > 0 ? VISIBLE : GONE);
        mMessages.setText(number > 99 ? "99+" : String.valueOf(number));
    }

    @Override
    public void setHasMessage(boolean hasMessage) {
        // Empty text leaves the plain dot, sized only by the minimums.
        mMessages.setText("");
        mMessages.setVisibility(hasMessage ? VISIBLE : GONE);
    }

    @Override
    public String getTitle() {
        return mTitle.getText().toString();
    }

    protected int dp(int value) {
        // Converts dp to pixels with the screen density; at density 2, dp(24) is 48 pixels, and
        // the cast drops any fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
