/*
 * Footer view for a RecyclerView's load-more area, shown or hidden by setState. Both constructors
 * run initView, which centres the inflated footer layout and makes the footer fill the width.
 */
package com.ralrovo.service.fristjob.utils.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ralrovo.service.fristjob.R;

public class YRecycleviewRefreshFootView extends LinearLayout {
    public static final int STATE_LOADING  = 0;
    public static final int STATE_COMPLETE = 1;
    public static final int STATE_NOMORE   = 2;

    public YRecycleviewRefreshFootView(Context context) {
        super(context);
        initView(context);
    }

    public YRecycleviewRefreshFootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    /**
     * 初始化底部加载更多
     */
    private void initView(Context context) {
        setGravity(Gravity.CENTER);
        // Sets match-width and wrap-height params on the footer itself, replacing any it had.
        this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        View mContentView = View.inflate(context, R.layout.layout_footer, null);
        addView(mContentView);
    }


    /**
     * 加载中和没有更多时显示，加载完成时隐藏
     */
    public void setState(int state) {
        // LOADING and NOMORE both make the footer visible and do not change its content, so they
        // look the same. COMPLETE uses GONE, so the footer takes no space. Any other value leaves
        // the visibility as it was.
        switch (state) {
            case STATE_LOADING:
                this.setVisibility(View.VISIBLE);
                break;
            case STATE_NOMORE:
                this.setVisibility(View.VISIBLE);
                break;
            case STATE_COMPLETE:
                this.setVisibility(View.GONE);
                break;
            default:
                break;

        }
    }
}
