package com.ralrovo.service.fristjob.utils.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrovo.service.fristjob.R;

/**
 * The screens' title bar: left view (back arrow, or an icon and text), title, an optional help
 * line under it, and two right views ("edit" and "set"). Clicks reach TitleBarClick.titleOnClick
 * with 1 = left/back, 2 = right edit, 3 = right set, 8 = help line.
 */
public class TitleBar extends RelativeLayout implements View.OnClickListener {

    public interface TitleBarClick {
        void titleOnClick(int titleType);
    }

    private TextView tvLeft;
    private TextView tvTitle;
    private TextView tvHelp;
    private TextView tvRightEdit;
    private TextView tvRightSet;
    private TitleBarClick titleBarClick;

    public TitleBar(Context context) {
        super(context);
        init(context);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_title_bar, this, true);
        setBackgroundColor(ContextCompat.getColor(context, R.color.base_title_bar_bg));
        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.base_title_bar_height));
        tvLeft = (TextView) findViewById(R.id.title_bar_back);
        tvTitle = (TextView) findViewById(R.id.title_bar_title);
        tvHelp = (TextView) findViewById(R.id.title_bar_help);
        tvRightEdit = (TextView) findViewById(R.id.title_bar_edt);
        tvRightSet = (TextView) findViewById(R.id.title_bar_right_set);
        tvLeft.setOnClickListener(this);
        tvHelp.setOnClickListener(this);
        tvRightEdit.setOnClickListener(this);
        tvRightSet.setOnClickListener(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                getResources().getDimensionPixelSize(R.dimen.base_title_bar_height), MeasureSpec.EXACTLY));
    }

    public void setTitleBarClickImpl(TitleBarClick titleBarClick) {
        this.titleBarClick = titleBarClick;
    }

    @Override
    public void onClick(View v) {
        // performClick reaches a disabled view too.
        if (titleBarClick == null || !v.isEnabled()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.title_bar_back) {
            titleBarClick.titleOnClick(1);
        } else if (id == R.id.title_bar_edt) {
            titleBarClick.titleOnClick(2);
        } else if (id == R.id.title_bar_right_set) {
            titleBarClick.titleOnClick(3);
        } else if (id == R.id.title_bar_help) {
            titleBarClick.titleOnClick(8);
        }
    }

    public void setTitleName(String name) {
        tvTitle.setText(name);
    }

    /** Which of the left view, right edit and right set are shown. */
    public void setShowIcon(boolean left, boolean rightEdit, boolean rightSet) {
        tvLeft.setVisibility(left ? VISIBLE : INVISIBLE);
        tvRightEdit.setVisibility(rightEdit ? VISIBLE : GONE);
        tvRightSet.setVisibility(rightSet ? VISIBLE : GONE);
    }

    /** As above, plus the help line under the title (text from setNotDate). */
    public void setShowIcon(boolean left, boolean rightEdit, boolean rightSet, boolean help) {
        setShowIcon(left, rightEdit, rightSet);
        tvHelp.setVisibility(help ? VISIBLE : GONE);
    }

    /** Text of the help line under the title; a click on it reports 8. */
    public void setNotDate(String text) {
        tvHelp.setText(text);
    }

    /** Left view as an icon (0 = none) and a text, instead of the back arrow. */
    public void setLeftView(int iconRes, String text) {
        setIcon(tvLeft, iconRes);
        tvLeft.setText(text);
    }

    /** Right edit view: icon (0 = none) and text. */
    public void setRightEdit(int iconRes, String text) {
        setIcon(tvRightEdit, iconRes);
        tvRightEdit.setText(text);
    }

    /** Right edit view; a disabled one is grey and takes no clicks. */
    public void setRightEdit(int iconRes, String text, boolean enabled) {
        setRightEdit(iconRes, text);
        tvRightEdit.setEnabled(enabled);
        tvRightEdit.setTextColor(ContextCompat.getColor(getContext(), enabled ? R.color.base_title_text : R.color.base_title_gray));
    }

    /** Right edit view in blue when enabled; a disabled one is grey and takes no clicks. */
    public void setRightEditBlue(int iconRes, String text, boolean enabled) {
        setRightEdit(iconRes, text);
        tvRightEdit.setEnabled(enabled);
        tvRightEdit.setTextColor(ContextCompat.getColor(getContext(), enabled ? R.color.base_title_blue : R.color.base_title_gray));
    }

    /** Right set view: icon (0 = none) and text. */
    public void setRightSet(int iconRes, String text) {
        setIcon(tvRightSet, iconRes);
        tvRightSet.setText(text);
    }

    private static void setIcon(TextView view, int iconRes) {
        view.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
    }
}
