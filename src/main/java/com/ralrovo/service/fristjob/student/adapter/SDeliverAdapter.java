/*
 * Binds job records to rows showing the job title, company name, company rating, address,
 * education, working life, salary range, time and a read/unread tag. onReference replaces the rows
 * and addOnReference appends, and each notifies a full data change only when it is given a
 * non-null list. A tap on a row's item_view layout sends the record's career id to the registered
 * listener.
 */
package com.ralrovo.service.fristjob.student.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.mode.bean.SDeliverBean;
import com.ralrovo.service.fristjob.sector.interfaces.RecyclerViewOnItemOnclickListener;

import java.util.ArrayList;
import java.util.List;

public class SDeliverAdapter extends RecyclerView.Adapter<SDeliverAdapter.ViewHolder> {
    /**
     * Adapter-owned copy of the records; it starts empty and is only cleared by onReference.
     */
    private List<SDeliverBean> mList = new ArrayList<>();
    private RecyclerViewOnItemOnclickListener mRecyclerViewOnItemOnclickListener;
    private Context mContext;

    public SDeliverAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * A null list is ignored, so the old rows remain. SCompancyListAdapter instead clears its rows
     * on null.
     */
    public void onReference(List<SDeliverBean> mList) {
        if (mList != null) {
            this.mList.clear();
            this.mList.addAll(mList);
            notifyDataSetChanged();
        }
    }

    /**
     * Adds rows after the existing ones with no duplicate check.
     */
    public void addOnReference(List<SDeliverBean> mList) {
        if (mList != null) {
            this.mList.addAll(mList);
            notifyDataSetChanged();
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.xml_item_deliver_list, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tv_work_title.setText(mList.get(position).getCareer_name());
        holder.rating_bar.setRating(mList.get(position).getCompany_score());
        holder.tv_address.setText(mList.get(position).getAddress());
        holder.tv_company_name.setText(mList.get(position).getCompany_name());
        holder.tv_xueli.setText(mList.get(position).getEducation());
        holder.tv_work_type.setText(mList.get(position).getWorking_life());
        holder.tv_money.setText(mList.get(position).getSalary_range());
        holder.tv_time.setText(mList.get(position).getAdd_time());

        // The listener is attached to the inner item_view layout, not to the holder's itemView,
        // and receives action code 1 with the career id passed through unchanged.
        holder.item_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRecyclerViewOnItemOnclickListener.clickItem(holder.item_view, position, 1, mList.get(position).getCareer_id());
            }
        });

        // Only a read_status of exactly "0" gives the red unread tag. TextUtils.equals returns
        // false for null, so a missing status is shown with the green read tag.
        if (TextUtils.equals(mList.get(position).getRead_status(), "0")) {
            holder.tv_status.setBackgroundResource(R.drawable.x_text_view_red_dep_company_bg);
            holder.tv_status.setText("未读");
        } else {
            holder.tv_status.setBackgroundResource(R.drawable.x_text_view_green_company_bg);
            holder.tv_status.setText("已读");
        }

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout item_view;

        RatingBar rating_bar;//星级评分

        /**
         * Text fields filled from the bean on each bind.
         */
        TextView tv_work_title, tv_money, tv_company_name, tv_xueli, tv_work_type, tv_address, tv_time, tv_status;

        public ViewHolder(View view) {
            super(view);
            item_view = (LinearLayout) view.findViewById(R.id.item_view);
            rating_bar = (RatingBar) view.findViewById(R.id.rating_bar);

            tv_work_title = (TextView) view.findViewById(R.id.tv_work_title);
            tv_money = (TextView) view.findViewById(R.id.tv_money);
            tv_company_name = (TextView) view.findViewById(R.id.tv_company_name);
            tv_xueli = (TextView) view.findViewById(R.id.tv_xueli);
            tv_work_type = (TextView) view.findViewById(R.id.tv_work_type);
            tv_address = (TextView) view.findViewById(R.id.tv_address);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_status = (TextView) view.findViewById(R.id.tv_status);
        }
    }


    /**
     * Registers the receiver of row taps; the onClick handler calls it without a null check.
     */
    public void setOnItemOnclickListener(RecyclerViewOnItemOnclickListener mRecyclerViewOnItemOnclickListener) {
        this.mRecyclerViewOnItemOnclickListener = mRecyclerViewOnItemOnclickListener;
    }
}
