/*
 * Binds a list of filter groups, each shown as a title above a grid of choices, and reports taps
 * on grid choices to a RecyclerViewGroupOnItemOnclickListener. onReference replaces the groups.
 * onBindViewHolder reads each group's titleId (0, 1 or 2), writes that number into every choice
 * through setViewDataType, builds a new PopGridAdapter over the group's list and wires the grid's
 * item clicks. A tap marks the choice in the grid adapter, then calls the listener with the grid,
 * the group index, the choice index, the titleId and one id read from the tapped choice.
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
import com.ralrovo.service.fristjob.mode.bean.CareerListBean;
import com.ralrovo.service.fristjob.mode.bean.FullObjectBean;
import com.ralrovo.service.fristjob.sector.interfaces.RecyclerViewGroupOnItemOnclickListener;
import com.ralrovo.service.fristjob.utils.widget.MGridView;

import java.util.ArrayList;
import java.util.List;

public class SFullPopRecyAdapter extends RecyclerView.Adapter<SFullPopRecyAdapter.ViewHolder> {

    /**
     * Receives taps on grid choices. Every tap calls it without a null check, so it must be set
     * through setOnItemOnclickListener before any choice is tapped.
     */
    private RecyclerViewGroupOnItemOnclickListener recyclerViewOnItemOnclickListener;
    /**
     * This is the adapter's own list of groups. onReference copies into it, so later edits to the
     * caller's list do not show here.
     */
    private List<FullObjectBean> mList = new ArrayList<>();
    private Context mContext;

    public SFullPopRecyAdapter(Context mContext) {
        this.mContext = mContext;
    }


    /**
     * Replaces all groups with list and redraws every row. A null list is ignored, and the current
     * groups stay on screen.
     */
    public void onReference(List<FullObjectBean> list) {
        if (list != null) {
            mList.clear();
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating with parent and false gives the row the parent's layout params without
        // attaching it, which RecyclerView requires of onCreateViewHolder.
        View view = LayoutInflater.from(mContext).inflate(R.layout.xml_studen_item_popview, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        holder.tv_change_title.setText(mList.get(position).getTitle());
        // titleId picks both the tag written to each choice and the id getter that a tap reports.
        // A title other than 0, 1 or 2 only sets the title text. Each element of the group's list
        // is cast to CareerListBean.CompanyindustryBean, so a list holding any other type throws
        // ClassCastException.
        if (mList.get(position).getTitleId() == 0) {
            //融资阶段
            for (int i = 0; i < mList.get(position).getList().size(); i++) {
                ((CareerListBean.CompanyindustryBean) mList.get(position).getList().get(i)).setViewDataType(0);
            }
            // The grid adapter is built over the same list objects that were just tagged, so every
            // choice it shows carries viewDataType 0.
            final PopGridAdapter adapter = new PopGridAdapter(mContext, mList.get(position).getList());
            holder.grid_change.setAdapter(adapter);
            holder.grid_change.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                    //设置选中状态
                    adapter.setCheckItem(position1);
                    // Example: tapping the third choice in group 2 reports groupPosition 2,
                    // childPosition 2, type 0 and that choice's getFinanc_id().
                    recyclerViewOnItemOnclickListener.clickItem(holder.grid_change, position, position1, 0, ((CareerListBean.CompanyindustryBean) mList.get(position).getList().get(position1)).getFinanc_id());
                }
            });
        } else if (mList.get(position).getTitleId() == 1) {
            //公司规模
            for (int i = 0; i < mList.get(position).getList().size(); i++) {
                ((CareerListBean.CompanyindustryBean) mList.get(position).getList().get(i)).setViewDataType(1);
            }
            final PopGridAdapter adapter = new PopGridAdapter(mContext, mList.get(position).getList());
            holder.grid_change.setAdapter(adapter);
            holder.grid_change.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                    //设置选中状态
                    adapter.setCheckItem(position1);
                    // Same shape as the titleId 0 branch, except that the type argument is 1 and
                    // the reported id comes from getScale_id().
                    recyclerViewOnItemOnclickListener.clickItem(holder.grid_change, position, position1, 1, ((CareerListBean.CompanyindustryBean) mList.get(position).getList().get(position1)).getScale_id());
                }
            });
        } else if (mList.get(position).getTitleId() == 2) {
            //行业
            for (int i = 0; i < mList.get(position).getList().size(); i++) {
                ((CareerListBean.CompanyindustryBean) mList.get(position).getList().get(i)).setViewDataType(2);
            }
            final PopGridAdapter adapter = new PopGridAdapter(mContext, mList.get(position).getList());
            holder.grid_change.setAdapter(adapter);
            holder.grid_change.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                    //设置选中状态
                    adapter.setCheckItem(position1);
                    // Here the type argument is 2, and the reported id comes from
                    // getIndustry_id().
                    recyclerViewOnItemOnclickListener.clickItem(holder.grid_change, position, position1, 2, ((CareerListBean.CompanyindustryBean) mList.get(position).getList().get(position1)).getIndustry_id());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // There is one row per group, whatever the size of each group's choice list.
        return mList.size();
    }

    public void setOnItemOnclickListener(RecyclerViewGroupOnItemOnclickListener mRecyclerViewOnItemOnclickListener) {
        recyclerViewOnItemOnclickListener = mRecyclerViewOnItemOnclickListener;
    }

    /**
     * Caches the title view and the grid when the holder is created, so binding does not search
     * the view tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_change_title;
        MGridView grid_change;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_change_title = (TextView) itemView.findViewById(R.id.tv_change_title);
            grid_change = (MGridView) itemView.findViewById(R.id.grid_change);
        }
    }
}
