/*
 * Builds the rows of a filter popup, where each row is a titled group with a grid of options. A
 * group with titleId 1 tags its options with view type 1 and reports scale_id when an option is
 * tapped; titleId 2 tags them with 2 and reports industry_id. Groups with any other titleId only
 * have their title set. Every option is cast to CareerNewListBean.ResultBean.CompanyindustryBean,
 * so each group's list is expected to hold that type.
 */
package com.ralrovo.service.fristjob.student.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.mode.bean.CareerNewListBean;
import com.ralrovo.service.fristjob.mode.bean.FullNewObjectBean;
import com.ralrovo.service.fristjob.sector.interfaces.RecyclerViewGroupOnItemOnclickListener;
import com.ralrovo.service.fristjob.utils.widget.MGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 全职 - 新版 - 悬浮窗
 */

public class SFullNewPopRecyAdapter extends RecyclerView.Adapter<SFullNewPopRecyAdapter.ViewHolder> {
    /**
     * Groups are copied in by onReference, which skips null.
     */
    private List<FullNewObjectBean> mList = new ArrayList<>();
    private Context mContext;
    /**
     * A group listener that receives both the row position and the index of the tapped option.
     */
    private RecyclerViewGroupOnItemOnclickListener recyclerViewOnItemOnclickListener;

    //创造者
    public SFullNewPopRecyAdapter(Context mContext) {
        this.mContext = mContext;
    }

    //数据赋值
    public void onReference(List<FullNewObjectBean> mList) {
        // A null list is ignored, so the previous groups stay.
        if (mList != null) {
            this.mList.clear();
            this.mList.addAll(mList);
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.xml_studen_item_popview, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        //父title
        holder.tv_change_title.setText(mList.get(position).getTitle());
        // A ClassCastException is thrown if any option in the group is not a CompanyindustryBean.
        if (mList.get(position).getTitleId() == 1) {

            // Every option is tagged with view type 1 before the grid adapter is built from the
            // same list.
            for (int i = 0; i < mList.get(position).getList().size(); i++) {
                ((CareerNewListBean.ResultBean.CompanyindustryBean) mList.get(position).getList().get(i)).setViewDataType(1);
            }

            // A new grid adapter is created on each bind, so the checked state set through
            // setCheckItem does not carry over when the row is bound again.
            final PopNewGridAdapter adapter = new PopNewGridAdapter(mContext, mList.get(position).getList());
            holder.grid_change.setAdapter(adapter);
            holder.grid_change.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {
                    // The tapped cell is marked checked first, then the listener receives the
                    // grid, group position, cell index, group code 1 and the scale id.
                    adapter.setCheckItem(i);
                    recyclerViewOnItemOnclickListener.clickItem(holder.grid_change, position, i, 1, ((CareerNewListBean.ResultBean.CompanyindustryBean) mList.get(position).getList().get(i)).getScale_id());
                }
            });
        }
        else if (mList.get(position).getTitleId() == 2) {
            // Same steps as group 1, but options are tagged with view type 2.
            for (int i = 0; i < mList.get(position).getList().size(); i++) {
                ((CareerNewListBean.ResultBean.CompanyindustryBean) mList.get(position).getList().get(i)).setViewDataType(2);
            }

            final PopNewGridAdapter adapter = new PopNewGridAdapter(mContext, mList.get(position).getList());
            holder.grid_change.setAdapter(adapter);
            holder.grid_change.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    adapter.setCheckItem(i);
                    // The listener receives group code 2 and the option's industry_id.
                    recyclerViewOnItemOnclickListener.clickItem(holder.grid_change, position, i, 2, ((CareerNewListBean.ResultBean.CompanyindustryBean) mList.get(position).getList().get(i)).getIndustry_id());
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    //关联viewHolder控件
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView
                tv_change_title;    //一级title
        /**
         * The option grid, which gets a new adapter and click handler on each bind.
         */
        MGridView grid_change;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_change_title = (TextView) itemView.findViewById(R.id.tv_change_title);
            grid_change = (MGridView) itemView.findViewById(R.id.grid_change);
        }
    }

    //点击事件
    public void setOnItemOnclickListener(RecyclerViewGroupOnItemOnclickListener mRecyclerViewOnItemOnclickListener) {
        this.recyclerViewOnItemOnclickListener = mRecyclerViewOnItemOnclickListener;
    }
}
