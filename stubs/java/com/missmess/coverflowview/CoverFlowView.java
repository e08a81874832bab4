// Stand-in for missmess CoverFlowView (not served): shows the top item in the middle with its neighbours smaller at
// the sides (looping); a fling or a tap on a side item switches, a tap on the top item calls OnTopViewClickListener,
// and each switch calls OnViewOnTopListener.
package com.missmess.coverflowview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class CoverFlowView extends FrameLayout {
    public interface OnViewOnTopListener {
        void viewOnTop(int position, View itemView);
    }

    public interface OnTopViewClickListener {
        void onClick(int position, View itemView);
    }

    private ACoverFlowAdapter adapter;
    private int top;
    private View topView;
    private OnViewOnTopListener onTopListener;
    private OnTopViewClickListener topClickListener;
    private final GestureDetector gestures;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            render();
        }
    };

    public CoverFlowView(Context context) {
        this(context, null);
    }

    public CoverFlowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                if (Math.abs(vx) <= Math.abs(vy)) return false;
                if (vx < 0) gotoForward(); else gotoPrevious();
                return true;
            }
        });
    }

    public void setAdapter(ACoverFlowAdapter adapter) {
        if (this.adapter != null) this.adapter.unregisterDataSetObserver(observer);
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        top = 0;
        render();
        notifyOnTop();
    }

    public void setOnViewOnTopListener(OnViewOnTopListener listener) {
        onTopListener = listener;
    }

    public void setOnTopViewClickListener(OnTopViewClickListener listener) {
        topClickListener = listener;
    }

    public int getTopViewPosition() {
        return top;
    }

    public void gotoForward() {
        setSelection(top + 1, true);
    }

    public void gotoPrevious() {
        setSelection(top - 1, true);
    }

    /**
     * smooth is ignored: the new top item appears at once through render(), where the library
     * animates the move.
     */
    public void setSelection(int position, boolean smooth) {
        int count = adapter == null ? 0 : adapter.getCount();
        if (count == 0) return;
        top = ((position % count) + count) % count;
        render();
        notifyOnTop();
    }

    private void notifyOnTop() {
        if (onTopListener != null && topView != null) onTopListener.viewOnTop(top, topView);
    }

    private void render() {
        removeAllViews();
        topView = null;
        int count = adapter == null ? 0 : adapter.getCount();
        if (count == 0) return;
        if (top >= count) top = count - 1;
        if (count > 2) addSide((top - 1 + count) % count, Gravity.LEFT | Gravity.CENTER_VERTICAL, -1);
        if (count > 1) addSide((top + 1) % count, Gravity.RIGHT | Gravity.CENTER_VERTICAL, 1);
        topView = adapter.getView(top, this);
        addView(topView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        topView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (topClickListener != null) topClickListener.onClick(top, v);
            }
        });
    }

    private void addSide(int position, int gravity, final int step) {
        View side = adapter.getView(position, this);
        side.setScaleX(0.75f);
        side.setScaleY(0.75f);
        side.setAlpha(0.6f);
        addView(side, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
        side.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelection(top + step, true);
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        gestures.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev) || ev.getAction() == MotionEvent.ACTION_DOWN;
    }
}
