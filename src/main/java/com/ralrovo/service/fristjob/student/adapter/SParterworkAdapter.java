/*
 * Shows part-time job entries in a RecyclerView using xml_item_part_work_list. Each row is either
 * a full-size empty placeholder or a card with address, title, education, salary, post time and
 * work time. onReference replaces the list, addOnReference appends to it, and both ignore null and
 * redraw everything. A tap on a card calls the listener from setOnItemOnclickListener with the
 * position, the constant 1 and the career id as a string, so that listener must be set first.
 * There is no recommend badge here.
 */
package com.ralrovo.service.fristjob.student.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.mode.bean.PartWorkListBean;
import com.ralrovo.service.fristjob.sector.interfaces.RecyclerViewOnItemOnclickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 兼职职位adapter
 */
public class SParterworkAdapter extends RecyclerView.Adapter<SParterworkAdapter.ViewHolder> {

    /**
     * Adapter-owned list. addAll copies element references into it, so the caller's own list can
     * change without affecting the rows.
     */
    private List<PartWorkListBean.CareerBean> mList = new ArrayList<>();

    public SParterworkAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Replaces the rows with a non-null list. A null list is ignored, so the old rows stay on
     * screen; SPartWorkAdapter clears them in that case instead.
     */
    public void onReference(List<PartWorkListBean.CareerBean> list) {
        if (list != null) {
            mList.clear();
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Appends a further page, or does nothing for null. The whole list is redrawn rather than only
     * the inserted range.
     */
    public void addOnReference(List<PartWorkListBean.CareerBean> list) {
        if (list != null) {
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    private Context mContext;


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the XML root's layout_* attributes are not resolved
        // against the RecyclerView, which supplies default layout params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.xml_item_part_work_list, null);
        return new SParterworkAdapter.ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // view type 101 marks the empty / load-failed placeholder item
        if (mList.get(position).getViewType() == 101) {
            holder.base_fragment_empty.setVisibility(View.VISIBLE);
            holder.view_data.setVisibility(View.GONE);
            // Makes the placeholder fill the row. The data branch hides the placeholder and leaves
            // these params as they are.
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            holder.base_fragment_empty.setLayoutParams(linearParams);
        } else {
            // Recycled holders may come from a placeholder row, so both visibilities are set again
            // here.
            holder.base_fragment_empty.setVisibility(View.GONE);
            holder.view_data.setVisibility(View.VISIBLE);

            holder.tv_address.setText(mList.get(position).getAddress());
            holder.tv_work_title.setText(mList.get(position).getCareer_name());
            // tv_xueli holds education in this adapter, whereas the similar field in
            // SPartWorkAdapter shows the payment method.
            holder.tv_xueli.setText(mList.get(position).getEducation());
            holder.tv_money.setText(mList.get(position).getSalary_range());
            holder.tv_time.setText(mList.get(position).getAdd_time());
            holder.tv_time_status.setText(mList.get(position).getWork_time());

            // The position is fixed when the row is bound. The id is turned into a string by
            // concatenating it with "".
            holder.item_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    recyclerViewOnItemOnclickListener.clickItem(holder.item_view, position, 1, "" + mList.get(position).getCareer_id());
                }
            });


        }
    }

    @Override
    public int getItemCount() {
        // Counts placeholder entries as rows, the same as data entries.
        return mList.size();
    }

    /**
     * Finds the child views once per inflated row. The ids and cast types must match
     * xml_item_part_work_list.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout base_fragment_empty;
        RelativeLayout view_data;
        TextView tv_work_title;  //职位名称
        TextView tv_money;  //薪资
        TextView tv_xueli;  //学历
        TextView tv_address; //地址
        TextView tv_time_status; //时间
        TextView tv_time; //时间
        LinearLayout item_view;

        public ViewHolder(View itemView) {
            super(itemView);
            base_fragment_empty = (LinearLayout) itemView.findViewById(R.id.base_fragment_empty);
            view_data = (RelativeLayout) itemView.findViewById(R.id.view_data);
            tv_work_title = (TextView) itemView.findViewById(R.id.tv_work_title);
            tv_money = (TextView) itemView.findViewById(R.id.tv_money);
            tv_xueli = (TextView) itemView.findViewById(R.id.tv_xueli);
            tv_address = (TextView) itemView.findViewById(R.id.tv_address);
            tv_time_status = (TextView) itemView.findViewById(R.id.tv_time_status);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            item_view = (LinearLayout) itemView.findViewById(R.id.item_view);
        }
    }

    private RecyclerViewOnItemOnclickListener recyclerViewOnItemOnclickListener;

    /**
     * One listener serves every row, and a later call replaces it.
     */
    public void setOnItemOnclickListener(RecyclerViewOnItemOnclickListener mRecyclerViewOnItemOnclickListener) {
        this.recyclerViewOnItemOnclickListener = mRecyclerViewOnItemOnclickListener;
    }

    /**
     * Gives the live backing list, so changes made through it show only after a notify call.
     */
    public List<PartWorkListBean.CareerBean> getList() {
        return mList;

    }
}
