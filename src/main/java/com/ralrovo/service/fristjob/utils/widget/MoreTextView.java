package com.ralrovo.service.fristjob.utils.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * Long text (a company introduction) shown in its first lines; a tap shows all of it, another tap
 * folds it again.
 */
public class MoreTextView extends TextView implements View.OnClickListener {
    private static final int FOLDED_LINES = 4;
    private boolean mExpanded;

    public MoreTextView(Context context) {
        this(context, null);
    }

    public MoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(FOLDED_LINES);
        setEllipsize(TextUtils.TruncateAt.END);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        mExpanded = !mExpanded;
        setMaxLines(mExpanded ? Integer.MAX_VALUE : FOLDED_LINES);
    }
}
