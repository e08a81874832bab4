/*
 * Shows a list of school talk entries with a title, a time and a place. A second kind of row fills
 * itself with an empty-state layout instead. onReference replaces the rows and empties them when
 * given null, addOnReference appends, and getList exposes the same list the adapter binds from.
 * Every row inflates one layout, and onBindViewHolder switches between its two child blocks. Taps
 * on data rows go to the listener from setOnItemOnclickListener.
 */
package com.ralrovo.service.fristjob.student.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.mode.bean.SchoolNewBean;
import com.ralrovo.service.fristjob.sector.interfaces.RecyclerViewOnItemOnclickListener;

import java.util.ArrayList;
import java.util.List;

public class CareerTalkNewAdapter extends RecyclerView.Adapter<CareerTalkNewAdapter.ViewHolder> {
    private List<SchoolNewBean.SchoolBean> mList = new ArrayList<SchoolNewBean.SchoolBean>();
    private Context mContext;
    private Fragment mFragment;

    public CareerTalkNewAdapter(Context mContext, Fragment mFragment) {
        super();
        this.mContext = mContext;
        this.mFragment = mFragment;
    }

    /**
     * Unlike addOnReference, a null list here empties the adapter, so the list then shows no rows.
     */
    public void onReference(List<SchoolNewBean.SchoolBean> list) {
        if (list != null) {
            mList.clear();
            mList.addAll(list);
            notifyDataSetChanged();
        } else {
            mList.clear();
            notifyDataSetChanged();
        }
    }

    public void addOnReference(List<SchoolNewBean.SchoolBean> list) {
        if (list != null) {
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the backing list itself, not a copy. Changes made through it show only after the
     * adapter is notified.
     */
    public List<SchoolNewBean.SchoolBean> getList() {
        return mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.xml_item_career_talk_list, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // A row whose view type is 101 shows base_fragment_empty in place of the data block.
        if (mList.get(position).getViewType() == 101) {
            holder.view_data.setVisibility(View.GONE);
            holder.base_fragment_empty.setVisibility(View.VISIBLE);
            // Clears any listener a recycled holder kept from an earlier data row, so the
            // placeholder does not react to taps.
            holder.itemView.setOnClickListener(null);
            // Stretches the placeholder to match its parent in both directions so it fills the
            // row.
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            holder.base_fragment_empty.setLayoutParams(linearParams);
        } else {
            // Both visibilities are set again because a recycled holder may last have shown a
            // placeholder row.
            holder.view_data.setVisibility(View.VISIBLE);
            holder.base_fragment_empty.setVisibility(View.GONE);
            holder.tv_title.setText(mList.get(position).getSchool_title());
            holder.tv_content_time.setText("时间：" + mList.get(position).getStart_time());
            holder.tv_content_address.setText("地点：" + mList.get(position).getAddress());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Action code 1 with the school id as a string tells the listener which talk
                    // was tapped.
                    recyclerViewOnItemOnclickListener.clickItem(holder.itemView, position, 1, mList.get(position).getSchool_id() + "");
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    private RecyclerViewOnItemOnclickListener recyclerViewOnItemOnclickListener;

    public void setOnItemOnclickListener(RecyclerViewOnItemOnclickListener mRecyclerViewOnItemOnclickListener) {
        this.recyclerViewOnItemOnclickListener = mRecyclerViewOnItemOnclickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout view_data, base_fragment_empty;
        TextView tv_title, tv_content_time, tv_content_address;

        public ViewHolder(View itemView) {
            super(itemView);
            view_data = (LinearLayout) itemView.findViewById(R.id.view_data);
            base_fragment_empty = (LinearLayout) itemView.findViewById(R.id.base_fragment_empty);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_content_time = (TextView) itemView.findViewById(R.id.tv_content_time);
            tv_content_address = (TextView) itemView.findViewById(R.id.tv_content_address);
        }
    }
}
