// Stand-in for missmess CoverFlowView (not served): the adapter a cover flow takes, shaped like RecyclerView.Adapter.
package com.missmess.coverflowview;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public abstract class ACoverFlowAdapter<T extends ACoverFlowAdapter.ViewHolder> {
    private final DataSetObservable observable = new DataSetObservable();

    public abstract int getCount();

    public abstract T onCreateViewHolder(ViewGroup parent, int type);

    public abstract void onBindViewHolder(T vh, int position);

    public int getItemViewType(int position) {
        return 0;
    }

    public void notifyDataSetChanged() {
        observable.notifyChanged();
    }

    void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }

    View getView(int position, ViewGroup parent) {
        T holder = onCreateViewHolder(parent, getItemViewType(position));
        onBindViewHolder(holder, position);
        return holder.getItemView();
    }

    public static class ViewHolder {
        private final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public View getItemView() {
            return itemView;
        }
    }
}
