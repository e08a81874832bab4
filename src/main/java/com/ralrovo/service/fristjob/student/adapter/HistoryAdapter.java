/*
 * Shows search history strings in a RecyclerView, one TextView per row. onReference replaces all
 * rows and notifies the list. A tap on a row reports through the listener given to
 * setOnItemOnclickListener, passing the row view, its position, the constant 1 and the row text.
 * That listener must be set before any row can be tapped, because onClick calls it directly.
 */
package com.ralrovo.service.fristjob.student.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.sector.interfaces.RecyclerViewOnItemOnclickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史记录。点击一行把该行文字作为 data 回传（类型 1）。
 */
public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.ViewHolder> {

    private Context mContext;
    private List<String> mList = new ArrayList<>();
    private RecyclerViewOnItemOnclickListener recyclerViewOnItemOnclickListener;

    public HistoryAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Replaces the rows. Null clears them, which is how the screens empty the history.
     */
    public void onReference(List<String> list) {
        // The clear comes before the null test, so every call drops the old rows first, even a
        // call with null.
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.xml_item_search_history, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tv_history_name.setText(mList.get(position));
        // The click listener is set again on every bind because row views are recycled for other
        // positions. Each listener reads the text of the position it was bound to.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: tapping the third row reports position 2, type 1 and mList.get(2). This
                // holds as long as the rows have not been replaced since that bind.
                recyclerViewOnItemOnclickListener.clickItem(holder.itemView, position, 1, mList.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnItemOnclickListener(RecyclerViewOnItemOnclickListener mRecyclerViewOnItemOnclickListener) {
        this.recyclerViewOnItemOnclickListener = mRecyclerViewOnItemOnclickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_history_name;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_history_name = (TextView) itemView.findViewById(R.id.tv_history_name);
        }
    }
}
