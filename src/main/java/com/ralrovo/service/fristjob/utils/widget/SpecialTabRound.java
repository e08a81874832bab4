package com.ralrovo.service.fristjob.utils.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.LinearLayout;

/**
 * The round middle tab of the employer home (add a job): a larger icon on a circle, no title when
 * the title is empty.
 */
public class SpecialTabRound extends SpecialTab {

    public SpecialTabRound(Context context) {
        super(context);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.parseColor("#009688"));
        mIcon.setBackgroundDrawable(circle);
        int padding = dp(8);
        mIcon.setPadding(padding, padding, padding, padding);
        mIcon.setLayoutParams(new LinearLayout.LayoutParams(dp(44), dp(44)));
    }

    @Override
    public void initialize(int drawableRes, int checkedDrawableRes, String title) {
        super.initialize(drawableRes, checkedDrawableRes, title);
        mTitle.setVisibility(title == null || title.isEmpty() ? GONE : VISIBLE);
    }
}
