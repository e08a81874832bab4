/*
 * Adds pull-to-refresh and load-more to a RecyclerView by wrapping the caller's adapter in
 * WrapAdapter, which puts one header view before the caller's items and one footer view after
 * them. onTouchEvent grows the header while the list is at its top; on release it either starts
 * refresh() or collapses the header. onScrollStateChanged calls loadMore() when scrolling stops
 * near the end. These paths share isRefreshing, isLoadingMore and noMoreData: a load-more is
 * refused while a refresh runs, and the caller must end each action with its matching complete
 * call, or the next one is blocked.
 */
package com.ralrovo.service.fristjob.utils.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.utils.common.DensityUtil;

/**
 * RecyclerView with pull-to-refresh (a header pulled down from the top) and load-more (the
 * YRecycleviewRefreshFootView footer, when the list is scrolled to its end). The caller's adapter
 * is wrapped between the header and the footer. refresh() and loadMore() start the same actions
 * from code. The caller ends them with setReFreshComplete / setloadMoreComplete; setNoMoreData(true)
 * stops load-more until the next refresh completes.
 */
public class YRecycleview extends RecyclerView {

    public interface OnRefreshAndLoadMoreListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * View types for the header and footer rows; the caller's adapter must not use these two
     * values, or its rows would be given these views.
     */
    private static final int TYPE_HEADER = -10001;
    private static final int TYPE_FOOTER = -10002;
    /**
     * Finger travel is divided by this to get header growth, so a 100-pixel drag adds 50 pixels of
     * header.
     */
    private static final float DRAG_RATE = 2f;

    private OnRefreshAndLoadMoreListener listener;
    private TextView headerView;
    private YRecycleviewRefreshFootView footView;
    private int refreshHeight;
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean isRefreshing;
    private boolean isLoadingMore;
    private boolean noMoreData;
    /**
     * -1 means there is no baseline yet, so the next MOVE takes its own position as the baseline.
     */
    private float lastY = -1;
    private Adapter innerAdapter;

    /**
     * Every change in the caller's adapter is passed on as a full rebind of the wrapper, because
     * the caller's positions are one less than the wrapper's, so its ranges don't match.
     */
    private final AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            getAdapter().notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            getAdapter().notifyDataSetChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            getAdapter().notifyDataSetChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            getAdapter().notifyDataSetChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            getAdapter().notifyDataSetChanged();
        }
    };

    public YRecycleview(Context context) {
        super(context);
        init(context);
    }

    public YRecycleview(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public YRecycleview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // refreshHeight (48dp) is both the pull distance that arms a refresh and the header height
        // held while a refresh runs.
        refreshHeight = DensityUtil.dip2px(context, 48);
        headerView = new TextView(context);
        headerView.setGravity(Gravity.CENTER);
        // Height 0 keeps the header in the list but invisible until it is pulled.
        headerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        headerView.setText(R.string.base_pull_refresh);
        footView = new YRecycleviewRefreshFootView(context);
        footView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        footView.setState(YRecycleviewRefreshFootView.STATE_COMPLETE);
    }

    public void setRefreshAndLoadMoreListener(OnRefreshAndLoadMoreListener listener) {
        this.listener = listener;
    }

    public void setReFreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
        if (!enabled) {
            setHeaderHeight(0);
        }
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
        if (!enabled) {
            footView.setState(YRecycleviewRefreshFootView.STATE_COMPLETE);
        }
    }

    /** Starts a refresh as a released pull would: the header shows and onRefresh is called. */
    public void refresh() {
        // Refused while a refresh runs, so onRefresh fires once per refresh.
        if (!refreshEnabled || isRefreshing || listener == null) {
            return;
        }
        isRefreshing = true;
        headerView.setText(R.string.base_refreshing);
        setHeaderHeight(refreshHeight);
        listener.onRefresh();
    }

    /** Starts loading the next page as reaching the end of the list would. */
    public void loadMore() {
        // A load-more needs no refresh or load-more in progress and no earlier end-of-data mark.
        if (!loadMoreEnabled || noMoreData || isLoadingMore || isRefreshing || listener == null) {
            return;
        }
        isLoadingMore = true;
        footView.setState(YRecycleviewRefreshFootView.STATE_LOADING);
        listener.onLoadMore();
    }

    public void setReFreshComplete() {
        isRefreshing = false;
        // A refresh reloads from the start, so an end-of-data footer is reset here and load-more
        // is allowed again.
        if (noMoreData) {
            footView.setState(YRecycleviewRefreshFootView.STATE_COMPLETE);
        }
        noMoreData = false;
        headerView.setText(R.string.base_pull_refresh);
        setHeaderHeight(0);
    }

    public void setloadMoreComplete() {
        isLoadingMore = false;
        // Keeps the footer at its end state when setNoMoreData(true) came before this call.
        footView.setState(noMoreData ? YRecycleviewRefreshFootView.STATE_NOMORE : YRecycleviewRefreshFootView.STATE_COMPLETE);
    }

    public void setNoMoreData(boolean noMore) {
        noMoreData = noMore;
        // This also ends a load-more in progress, so the caller does not need to call
        // setloadMoreComplete as well.
        isLoadingMore = false;
        footView.setState(noMore ? YRecycleviewRefreshFootView.STATE_NOMORE : YRecycleviewRefreshFootView.STATE_COMPLETE);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (innerAdapter != null) {
            innerAdapter.unregisterAdapterDataObserver(dataObserver);
        }
        innerAdapter = adapter;
        adapter.registerAdapterDataObserver(dataObserver);
        // RecyclerView sees only the wrapper, so getAdapter() returns the wrapper and not the
        // caller's adapter.
        super.setAdapter(new WrapAdapter());
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams params = headerView.getLayoutParams();
        // A negative height from an upward drag is clamped to 0.
        params.height = Math.max(0, height);
        headerView.setLayoutParams(params);
    }

    private boolean isOnTop() {
        // The header is attached only while row 0 is laid out, and that is taken to mean the list
        // is at its top.
        return headerView.getParent() != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // The DOWN may have gone to another view, so the first MOVE becomes the baseline
                // and gives a zero delta.
                if (lastY == -1) {
                    lastY = e.getRawY();
                }
                float deltaY = e.getRawY() - lastY;
                lastY = e.getRawY();
                if (refreshEnabled && !isRefreshing && listener != null && isOnTop()) {
                    // E.g. a 60-pixel drag down adds 30 pixels to the header, and an upward drag
                    // shrinks it.
                    int height = headerView.getLayoutParams().height + (int) (deltaY / DRAG_RATE);
                    setHeaderHeight(height);
                    headerView.setText(height >= refreshHeight ? R.string.base_release_refresh : R.string.base_pull_refresh);
                    if (height > 0) {
                        // Returning false while the header is open stops RecyclerView from
                        // scrolling the list under the pull.
                        return false;
                    }
                }
                break;
            default:
                // UP, CANCEL and any other action end the pull.
                lastY = -1;
                if (!isRefreshing && isOnTop() && headerView.getLayoutParams().height > 0) {
                    if (headerView.getLayoutParams().height >= refreshHeight) {
                        // A release at or past refreshHeight starts the refresh, which holds the
                        // header at refreshHeight; a shorter pull collapses the header.
                        refresh();
                    } else {
                        setHeaderHeight(0);
                    }
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE && innerAdapter != null && innerAdapter.getItemCount() > 0
                && getLayoutManager() instanceof LinearLayoutManager) {
            int last = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
            // The wrapped count is items + 2. With 10 items the count is 12 and the threshold is
            // 10, which is the caller's last item, so loading starts once that item or the footer
            // is visible.
            if (last >= getAdapter().getItemCount() - 2) {
                loadMore();
            }
        }
    }

    private static class SimpleViewHolder extends ViewHolder {
        SimpleViewHolder(View itemView) {
            super(itemView);
        }
    }

    /** header, the caller's items, footer. */
    private class WrapAdapter extends Adapter<ViewHolder> {

        @Override
        public int getItemCount() {
            return innerAdapter.getItemCount() + 2;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_HEADER;
            }
            if (position == getItemCount() - 1) {
                return TYPE_FOOTER;
            }
            // Shifts back past the header so the caller sees its own positions.
            return innerAdapter.getItemViewType(position - 1);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEADER) {
                // The same header and footer instances are always used, so each can be in only one
                // row.
                return new SimpleViewHolder(headerView);
            }
            if (viewType == TYPE_FOOTER) {
                return new SimpleViewHolder(footView);
            }
            return innerAdapter.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // The header and footer are updated directly, so only the caller's rows are bound,
            // each at its own position.
            if (position > 0 && position < getItemCount() - 1) {
                innerAdapter.onBindViewHolder(holder, position - 1);
            }
        }
    }
}
