/*
 * Lists one employer's part-time positions inside an inbox row. Each MPartReceiveBean's name,
 * salary range, work time and address are bound into four TextViews. Tapping a row starts
 * SPartworkActivity with the position's id and name, so the constructor's context should be an
 * Activity; a non-Activity context would need the new-task flag to start one. The list is copied
 * once at construction and nothing replaces it, so changed data needs a new adapter.
 */
package com.ralrovo.service.fristjob.student.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.mode.bean.MPartReceiveBean;
import com.ralrovo.service.fristjob.student.view.activity.SPartworkActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 兼职收件箱中一个雇主发布的兼职职位（嵌套列表）。点击一行打开该兼职详情。
 */
public class MyPartResumeReciveChildAdapter extends RecyclerView.Adapter<MyPartResumeReciveChildAdapter.ViewHolder> {

    private List<MPartReceiveBean> mList = new ArrayList<>();
    private Context mContext;

    public MyPartResumeReciveChildAdapter(List<MPartReceiveBean> list, Context mContext) {
        this.mContext = mContext;
        if (list != null) {
            mList.addAll(list);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.xml_item_resume_part_recive_child, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // bean is final so the click listener below captures the item bound to this row at this
        // bind.
        final MPartReceiveBean bean = mList.get(position);
        holder.tv_part_career_name.setText(bean.getCareer_name());
        holder.tv_part_career_money.setText(bean.getSalary_range());
        holder.tv_part_work_time.setText(bean.getWork_time());
        holder.tv_part_address.setText(bean.getAddress());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SPartworkActivity.class);
                // The id is sent as a String built by concatenation: a numeric id 15 becomes "15".
                // The title extra carries the career name.
                intent.putExtra("career_id", "" + bean.getCareer_id());
                intent.putExtra("title", bean.getCareer_name());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_part_career_name, tv_part_career_money, tv_part_work_time, tv_part_address;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_part_career_name = (TextView) itemView.findViewById(R.id.tv_part_career_name);
            tv_part_career_money = (TextView) itemView.findViewById(R.id.tv_part_career_money);
            tv_part_work_time = (TextView) itemView.findViewById(R.id.tv_part_work_time);
            tv_part_address = (TextView) itemView.findViewById(R.id.tv_part_address);
        }
    }
}
