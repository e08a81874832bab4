/*
 * Shows resume work-experience entries in a RecyclerView, one row per entry with the company name
 * and its time, and hands row taps to a caller-supplied listener. onReference swaps in a new set
 * of entries and addOnReference appends more, each followed by a full redraw through
 * notifyDataSetChanged. onBindViewHolder reads the entry at the bound position from mList and
 * fills the views the ViewHolder looked up once when the row was created.
 */
package com.ralrovo.service.fristjob.student.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.mode.bean.ResumeUserBean;
import com.ralrovo.service.fristjob.sector.interfaces.RecyclerViewOnItemOnclickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 工作经验适配器
 */
public class MyResumeWorkAdapter extends RecyclerView.Adapter<MyResumeWorkAdapter.ViewHolder> {

    /**
     * Holds the rows shown; initialised empty so the adapter can be attached before any data is
     * loaded.
     */
    private List<ResumeUserBean.WorkingBean> mList = new ArrayList<>();
    private Context mContext;
    private RecyclerViewOnItemOnclickListener itemOnclickListener;

    public MyResumeWorkAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Replaces every row with the given entries; passing null empties the list and redraws it
     * blank.
     */
    public void onReference(List<ResumeUserBean.WorkingBean> list) {
        if (list != null) {
            mList.clear();
            mList.addAll(list);

            this.notifyDataSetChanged();
        } else {
            mList.clear();
            this.notifyDataSetChanged();
        }
    }

    /**
     * Adds entries to the end, for example 2 rows plus 4 entries gives 6; null is ignored with no
     * redraw.
     */
    public void addOnReference(List<ResumeUserBean.WorkingBean> list) {
        if (list != null) {
            mList.addAll(list);
            this.notifyDataSetChanged();
        }
    }

    /**
     * Hands out the live backing list rather than a copy; changes through it appear only after a
     * notify call.
     */
    public List<ResumeUserBean.WorkingBean> getList() {
        return mList;
    }

    @Override
    public MyResumeWorkAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the shared resume row layout, the same one the skills adapter uses.
        View view = LayoutInflater.from(mContext).inflate(R.layout.xml_item_resume_work, parent, false);
        return new MyResumeWorkAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyResumeWorkAdapter.ViewHolder holder, final int position) {
        holder.tv_title_name.setText(mList.get(position).getCompany_name());
        holder.tv_title_day.setText(mList.get(position).getTime());
        holder.relat_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//点击
                // Sends action code 1 and the work id as text, so an id of 7 arrives as "7"; no
                // null check guards the listener, so setOnItemOnclickListener must run before the
                // first tap.
                itemOnclickListener.clickItem(holder.relat_item, position, 1, mList.get(position).getWork_id() + "");

            }
        });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout relat_item;
        TextView tv_title_name, tv_title_day;

        public ViewHolder(View itemView) {
            super(itemView);
            relat_item = (RelativeLayout) itemView.findViewById(R.id.relat_item);
            tv_title_name = (TextView) itemView.findViewById(R.id.tv_title_name);
            tv_title_day = (TextView) itemView.findViewById(R.id.tv_title_day);

        }
    }

    /**
     * 添加子view的点击监听
     */
    public void setOnItemOnclickListener(RecyclerViewOnItemOnclickListener onItemOnclickListener) {
        this.itemOnclickListener = onItemOnclickListener;
    }
}
