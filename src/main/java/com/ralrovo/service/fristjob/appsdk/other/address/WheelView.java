/*
 * A vertical LinearLayout that rebuilds all its children from the adapter on every change:
 * visibleItems rows centred on currentItem, the centre row opaque and the others faded. Every move
 * to another item, whether from a tap, a drag or a caller, goes through setCurrentItem, which
 * clamps the index, rebuilds the rows and then calls the changing listeners. Touch handling takes
 * a vertical move past the touch slop away from the child rows, then turns drag distance into
 * whole item steps, keeping the remainder in dragged between move events. The adapter's observer
 * callbacks also rebuild the rows.
 */
package com.ralrovo.service.fristjob.appsdk.other.address;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.ralrovo.service.fristjob.appsdk.other.address.adapter.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of items from a WheelViewAdapter: the current item in the middle, visibleItems rows in
 * all. Dragging turns the wheel one item per row height; tapping an item makes it current. Changes
 * go to the OnWheelChangedListeners, taps to the OnWheelClickedListeners, drags to the
 * OnWheelScrollListeners.
 */
public class WheelView extends LinearLayout {

    private WheelViewAdapter viewAdapter;
    private int currentItem = 0;
    /**
     * An even count still gives an odd number of rows: 4 gives half = 2, and rebuildItems shows 5
     * rows.
     */
    private int visibleItems = 5;

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private final List<OnWheelClickedListener> clickingListeners = new ArrayList<>();

    /**
     * The distance, scaled for the screen, that a finger may move before the gesture counts as a
     * drag rather than a tap.
     */
    private final int touchSlop;
    private float downY;
    private float lastY;
    /**
     * Drag distance not yet turned into item steps; a positive value means downward.
     */
    private float dragged;
    private boolean scrolling;

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuildItems();
        }

        @Override
        public void onInvalidated() {
            rebuildItems();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        // Unregisters from the old adapter so its notifications no longer rebuild this wheel.
        if (viewAdapter != null) {
            viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        viewAdapter = adapter;
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(dataObserver);
        }
        // Clamps the old index into the new list without telling the changing listeners; for
        // example, index 7 on a new list of 3 becomes 2, and an empty or null adapter gives 0.
        currentItem = Math.max(0, Math.min(currentItem, getItemsCount() - 1));
        rebuildItems();
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        rebuildItems();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Makes index current (kept within the items) and tells the changing listeners. */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        // An empty wheel keeps its index and notifies no one.
        if (count == 0) {
            return;
        }
        index = Math.max(0, Math.min(index, count - 1));
        // Listeners fire only on a real change and only after the rows are rebuilt, so a listener
        // that reads getCurrentItem sees the new value.
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            rebuildItems();
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, currentItem);
            }
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void removeScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.remove(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        clickingListeners.add(listener);
    }

    public void removeClickingListener(OnWheelClickedListener listener) {
        clickingListeners.remove(listener);
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    /** Shows the rows around the current item; rows past either end are the adapter's empty item. */
    private void rebuildItems() {
        // Every rebuild throws away all rows and creates new ones, so this wheel never reuses row
        // views.
        removeAllViews();
        if (viewAdapter == null) {
            return;
        }
        int half = visibleItems / 2;
        // For example, current item 0 with 5 visible rows builds indices -2 to 2; the two negative
        // ones become empty rows, so item 0 stays in the middle.
        for (int i = currentItem - half; i <= currentItem + half; i++) {
            View view;
            if (i >= 0 && i < getItemsCount()) {
                view = viewAdapter.getItem(i, null, this);
                final int index = i;
                // Click listeners are told first, then the tapped row becomes current; tapping the
                // row that is already current changes nothing.
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for (OnWheelClickedListener listener : clickingListeners) {
                            listener.onItemClicked(WheelView.this, index);
                        }
                        setCurrentItem(index);
                    }
                });
            } else {
                view = viewAdapter.getEmptyItem(null, this);
            }
            view.setAlpha(i == currentItem ? 1f : 0.4f);
            addView(view);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The gesture start is recorded here too, because a row may consume the down
                // event, and onTouchEvent would then never see it.
                downY = lastY = ev.getY();
                dragged = 0;
                return false;
            case MotionEvent.ACTION_MOVE:
                // Past the slop, the gesture is taken from the row, which gets a cancel instead.
                // lastY still holds the down position, so the slop distance is counted on the next
                // move.
                return Math.abs(ev.getY() - downY) > touchSlop;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getY();
                dragged = 0;
                // Returning true keeps the gesture coming to the wheel when the down lands on it
                // rather than on a row.
                return true;
            case MotionEvent.ACTION_MOVE:
                // The first move of a gesture reports that scrolling has started; UP or CANCEL
                // reports that it has finished.
                if (!scrolling) {
                    scrolling = true;
                    for (OnWheelScrollListener listener : scrollingListeners) {
                        listener.onScrollingStarted(this);
                    }
                }
                dragged += event.getY() - lastY;
                lastY = event.getY();
                // Each step is one row height. Math.max keeps a zero height before layout from
                // making the loops below step forever.
                float itemHeight = Math.max(1f, (float) getHeight() / visibleItems);
                // dragging down brings the earlier items to the middle
                while (dragged >= itemHeight) {
                    // For example, rows 40 px high and a 90 px drag down move back two items and
                    // keep 10 px for the next move.
                    dragged -= itemHeight;
                    setCurrentItem(currentItem - 1);
                }
                while (dragged <= -itemHeight) {
                    // At either end, setCurrentItem clamps and changes nothing, but the distance
                    // is still used up, so dragging back turns the wheel at once.
                    dragged += itemHeight;
                    setCurrentItem(currentItem + 1);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (scrolling) {
                    scrolling = false;
                    for (OnWheelScrollListener listener : scrollingListeners) {
                        listener.onScrollingFinished(this);
                    }
                }
                // Any leftover distance is dropped, so the next gesture starts from zero.
                dragged = 0;
                return true;
            default:
                return true;
        }
    }
}
