/*
 * Lists job titles in a RecyclerView and reports taps on them. A tap hands the row's view, its
 * position, the constant 1 and the row's id as text to the listener set through
 * setOnItemOnclickListener. The constructor copies the given items into the adapter's own
 * ArrayList, so later changes to the caller's list are not seen here.
 */
package com.ralrovo.service.fristjob.business.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.mode.bean.BCareerDetailsBean;
import com.ralrovo.service.fristjob.sector.interfaces.RecyclerViewOnItemOnclickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 面试邀请时可选的职位列表；点击回传职位id（career_id）
 */
public class CareerAdapterList extends RecyclerView.Adapter<CareerAdapterList.ViewHolder> {
    private Context mContext;
    private List<BCareerDetailsBean.CareerBean> mList = new ArrayList<>();
    private RecyclerViewOnItemOnclickListener recyclerViewOnItemOnclickListener;

    public CareerAdapterList(List<BCareerDetailsBean.CareerBean> list, Context context) {
        this.mContext = context;
        // A null list leaves the adapter empty instead of failing, and getItemCount then returns
        // 0.
        if (list != null) {
            mList.addAll(list);
        }
    }

    /**
     * Returns the adapter's internal copy, not the list passed in; changes to it appear only after
     * a notify call on this adapter.
     */
    public List<BCareerDetailsBean.CareerBean> getList() {
        return mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.xml_item_career_list_change, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tv_career_name.setText(mList.get(position).getCareer_name());
        // The listener is looked up at tap time, so one set after binding still gets the tap and a
        // tap with none set is ignored. The id becomes text by appending an empty string, so 12 is
        // sent as "12".
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recyclerViewOnItemOnclickListener != null) {
                    recyclerViewOnItemOnclickListener.clickItem(holder.itemView, position, 1,
                            mList.get(position).getCareer_id() + "");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnItemOnclickListener(RecyclerViewOnItemOnclickListener onItemOnclickListener) {
        this.recyclerViewOnItemOnclickListener = onItemOnclickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_career_name;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_career_name = (TextView) itemView.findViewById(R.id.tv_career_name);
        }
    }
}
