/*
 * Shows career postings in a RecyclerView, one row per bean, all inflated from one layout that
 * holds both a data block and an empty-state block. Callers push data through onReference to
 * replace the list or addOnReference to append more, and each call redraws every row through
 * notifyDataSetChanged. When binding, each row switches between the two blocks by the bean's view
 * type and fills the career fields. Row taps go to the listener given to setOnItemOnclickListener,
 * which has to be set before the first tap because the click handler calls it directly.
 */
package com.ralrovo.service.fristjob.student.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.mode.bean.CareerNewListBean;
import com.ralrovo.service.fristjob.sector.interfaces.RecyclerViewOnItemOnclickListener;

import java.util.ArrayList;
import java.util.List;

public class FullWorkNewAdapter extends RecyclerView.Adapter<FullWorkNewAdapter.ViewHolder> {

    private Context mContext;
    private Fragment mFragment;
    /**
     * Backing list owned by the adapter; it is never reassigned, so refreshes clear and refill
     * this same instance instead of keeping the caller's list.
     */
    private List<CareerNewListBean.ResultBean.CareerBean> mList = new ArrayList<>();

    public FullWorkNewAdapter(Context mContext, Fragment mFragment) {
        this.mContext = mContext;
        this.mFragment = mFragment;
    }

    /**
     * Replaces the whole contents; a null list clears the rows, so passing null empties the view
     * (10 rows become 0).
     */
    public void onReference(List<CareerNewListBean.ResultBean.CareerBean> list) {
        if (list != null) {
            mList.clear();
            mList.addAll(list);
            notifyDataSetChanged();
        } else {
            mList.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Appends after the existing rows; with 10 rows shown and 5 added, positions 10 to 14 are the
     * new ones. A null list is ignored and triggers no refresh.
     */
    public void addOnReference(List<CareerNewListBean.ResultBean.CareerBean> list) {
        if (list != null) {
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the live backing list, not a copy, so changes made through it appear only after a
     * refresh method or a notify call runs.
     */
    public List<CareerNewListBean.ResultBean.CareerBean> getList() {
        return mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false keeps the layout params from the XML root while
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.xml_item_career_list, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // view type 101 marks the placeholder row shown when there is no data
        if (mList.get(position).getViewType() == 101) {
            holder.view_data.setVisibility(View.GONE);
            holder.base_fragment_empty.setVisibility(View.VISIBLE);
            // Gives the empty-state block MATCH_PARENT width and height so the placeholder fills
            // its parent instead of wrapping its content.
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            holder.base_fragment_empty.setLayoutParams(linearParams);
        } else {
            // Both blocks are set on every bind because holders are recycled; a holder last used
            // for a placeholder would otherwise keep the data block hidden.
            holder.view_data.setVisibility(View.VISIBLE);
            holder.base_fragment_empty.setVisibility(View.GONE);
            holder.tv_career_name.setText(mList.get(position).getCareer_name());
            holder.tv_xueli.setText(mList.get(position).getEducation());
            holder.tv_jingyan.setText(mList.get(position).getWorking_life());
            holder.tv_location.setText(mList.get(position).getAddress());
            holder.tv_time.setText(mList.get(position).getAdd_time());
            holder.tv_career_money.setText(mList.get(position).getSalary_range());
            holder.tv_compancy_name.setText(mList.get(position).getCompany_name());

            holder.rating_bar.setRating(mList.get(position).getCompany_score());
            // The badge shows only for the first row and only when is_recommend is exactly "1"; a
            // recommended job at position 3 gets no badge. TextUtils.equals also returns false for
            // a null flag without throwing.
            if (TextUtils.equals("1", mList.get(position).getIs_recommend()) && position == 0) {
                holder.tv_is_tuijian.setVisibility(View.VISIBLE);
            } else {
                holder.tv_is_tuijian.setVisibility(View.GONE);
            }
        }

        // Attached for placeholder rows as well; it reports the row view, the bound position, the
        // constant 1 and the career id turned into a string.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerViewOnItemOnclickListener.clickItem(holder.itemView, position, 1, "" + mList.get(position).getCareer_id());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    private RecyclerViewOnItemOnclickListener recyclerViewOnItemOnclickListener;

    public void setOnItemOnclickListener(RecyclerViewOnItemOnclickListener mRecyclerViewOnItemOnclickListener) {
        this.recyclerViewOnItemOnclickListener = mRecyclerViewOnItemOnclickListener;
    }

    /**
     * Looks up each row's child views once at creation so that binding does not search the view
     * tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout view_data;
        LinearLayout base_fragment_empty;
        TextView tv_is_tuijian, tv_career_name, tv_career_money, tv_xueli, tv_jingyan, tv_location, tv_compancy_name, tv_time;
        RatingBar rating_bar;

        public ViewHolder(View itemView) {
            super(itemView);
            this.view_data = (RelativeLayout) itemView.findViewById(R.id.view_data);
            this.base_fragment_empty = (LinearLayout) itemView.findViewById(R.id.base_fragment_empty);
            this.tv_is_tuijian = (TextView) itemView.findViewById(R.id.tv_is_tuijian);
            this.tv_career_name = (TextView) itemView.findViewById(R.id.tv_career_name);
            this.tv_career_money = (TextView) itemView.findViewById(R.id.tv_career_money);
            this.tv_xueli = (TextView) itemView.findViewById(R.id.tv_xueli);
            this.tv_jingyan = (TextView) itemView.findViewById(R.id.tv_jingyan);
            this.tv_location = (TextView) itemView.findViewById(R.id.tv_location);
            this.tv_compancy_name = (TextView) itemView.findViewById(R.id.tv_compancy_name);
            this.rating_bar = (RatingBar) itemView.findViewById(R.id.rating_bar);
            this.tv_time = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }
}
