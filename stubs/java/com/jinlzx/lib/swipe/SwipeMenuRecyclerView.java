// Stand-in for the jinlzx swipe-menu library (not served): the RecyclerView that holds SwipeHorizontalMenuLayout rows.
package com.jinlzx.lib.swipe;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class SwipeMenuRecyclerView extends RecyclerView {
    public SwipeMenuRecyclerView(Context context) {
        super(context);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
