/*
 * Shows a list of job postings with company logo, company name, address, job name, education,
 * working life and time, and reports taps on a row to a listener given by the caller. Rows are
 * replaced with onReference or appended with addOnReference; both copy into the internal list and
 * redraw every row. A tap calls the listener with the row view, its position, the fixed code 1 and
 * the career id as a string. setOnItemOnclickListener must be called before rows can be tapped,
 * because onClick calls the listener without checking it.
 */
package com.ralrovo.service.fristjob.student.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.mode.bean.CareerListBean;
import com.ralrovo.service.fristjob.sector.interfaces.RecyclerViewOnItemOnclickListener;
import com.ralrovo.service.fristjob.utils.common.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class SMessageToloolAdapter extends RecyclerView.Adapter<SMessageToloolAdapter.ViewHolder> {

    /**
     * Backing list for all rows; incoming lists are copied into it, not kept by reference.
     */
    private List<CareerListBean.CareerBean> mList = new ArrayList<>();
    private RecyclerViewOnItemOnclickListener recyclerViewOnItemOnclickListener;

    private Context mContext;

    public SMessageToloolAdapter(Context mContext) {
        this.mContext = mContext;

    }

    //刷新
    public void onReference(List<CareerListBean.CareerBean> mList) {
        // A null list is ignored; an empty list clears every row.
        if (mList != null) {
            this.mList.clear();
            this.mList.addAll(mList);
            notifyDataSetChanged();
        }
    }

    //添加
    public void addOnReference(List<CareerListBean.CareerBean> mList) {
        // Appends after the existing rows, then redraws the whole list.
        if (mList != null) {
            this.mList.addAll(mList);
            notifyDataSetChanged();
        }
    }

    @Override
    public SMessageToloolAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.xml_item_tolook_message, parent, false);
        return new SMessageToloolAdapter.ViewHolder(convertView);
    }

    /**
     * Each field is read from mList.get(position) at bind time; the logo falls back to
     * company_logo and is loaded with the LOAD_BITMAP mode.
     */
    @Override
    public void onBindViewHolder(SMessageToloolAdapter.ViewHolder holder, final int position) {
        //  加载图片
        GlideUtils.getInstance().LoadContextBitmap(mContext, mList.get(position).getCompany_img(),
                holder.image_business_logo, R.mipmap.company_logo, GlideUtils.LOAD_BITMAP);
        //地址
        holder.tv_address.setText(mList.get(position).getAddress());
        //单位名称
        holder.tv_business_name.setText(mList.get(position).getCompany_name());
        //工作名称
        holder.tv_career_name.setText(mList.get(position).getCareer_name());
        holder.tv_xueli.setText(mList.get(position).getEducation());
        holder.tv_work_type.setText(mList.get(position).getWorking_life());
        holder.tv_time.setText(mList.get(position).getAdd_time());

        //点击事件
        holder.item_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured at bind time; e.g. career id 42 bound at row 3
                // gives clickItem(item_view, 3, 1, "42").
                recyclerViewOnItemOnclickListener.clickItem(holder.item_view, position, 1, "" + mList.get(position).getCareer_id());
            }
        });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Views are found once per holder; tv_message_status is looked up here but never set in
     * onBindViewHolder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout item_view;
        ImageView image_business_logo;
        //单位名称 , 单位地址 , 岗位名称 , 几年工作经验 , xueli
        TextView tv_business_name, tv_career_name, tv_xueli, tv_work_type, tv_address, tv_time, tv_message_status;

        public ViewHolder(View itemView) {
            super(itemView);
            item_view = (LinearLayout) itemView.findViewById(R.id.item_view);
            image_business_logo = (ImageView) itemView.findViewById(R.id.image_business_logo);
            tv_business_name = (TextView) itemView.findViewById(R.id.tv_business_name);
            tv_career_name = (TextView) itemView.findViewById(R.id.tv_career_name);
            tv_address = (TextView) itemView.findViewById(R.id.tv_address);
            tv_xueli = (TextView) itemView.findViewById(R.id.tv_xueli);
            tv_work_type = (TextView) itemView.findViewById(R.id.tv_work_type);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);

            tv_message_status = (TextView) itemView.findViewById(R.id.tv_message_status);
        }
    }

    public void setOnItemOnclickListener(RecyclerViewOnItemOnclickListener mRecyclerViewOnItemOnclickListener) {
        this.recyclerViewOnItemOnclickListener = mRecyclerViewOnItemOnclickListener;
    }

    /**
     * Returns the live internal list, not a copy.
     */
    public List<CareerListBean.CareerBean> getList() {
        return this.mList;
    }


}
