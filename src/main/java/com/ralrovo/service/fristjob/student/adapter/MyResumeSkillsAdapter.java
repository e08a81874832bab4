/*
 * Feeds a RecyclerView with resume skill entries, one row per entry showing the skill name and its
 * time, and passes row taps on to a listener the caller sets. Callers load data with onReference,
 * which replaces the rows, or addOnReference, which appends to them; both redraw every row through
 * notifyDataSetChanged. onCreateViewHolder inflates a row and its ViewHolder caches the views,
 * then onBindViewHolder fills them from mList at the given position.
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
 * 技能适配器
 */
public class MyResumeSkillsAdapter extends RecyclerView.Adapter<MyResumeSkillsAdapter.ViewHolder> {

    /**
     * Backing list for every row; it starts empty and is never null, so getItemCount returns 0
     * until data is loaded.
     */
    private List<ResumeUserBean.SkillsBean> mList = new ArrayList<>();
    private Context mContext;
    private RecyclerViewOnItemOnclickListener onItemOnclickListener;

    public MyResumeSkillsAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Copies the given entries in place of the current rows; a null list clears the rows instead
     * of keeping the old ones.
     */
    public void onReference(List<ResumeUserBean.SkillsBean> list) {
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
     * Appends after the current rows, so 5 rows plus 3 entries gives 8; a null list changes
     * nothing and triggers no redraw.
     */
    public void addOnReference(List<ResumeUserBean.SkillsBean> list) {
        if (list != null) {
            mList.addAll(list);
            this.notifyDataSetChanged();
        }
    }

    /**
     * Returns the adapter's own list, not a copy, so edits made through it are only drawn once the
     * adapter is notified.
     */
    public List<ResumeUserBean.SkillsBean> getList() {
        return mList;
    }

    @Override
    public MyResumeSkillsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the same row layout as the work-experience adapter, so both lists look alike.
        View view = LayoutInflater.from(mContext).inflate(R.layout.xml_item_resume_work, parent, false);
        return new MyResumeSkillsAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyResumeSkillsAdapter.ViewHolder holder, final int position) {
        holder.tv_title_name.setText(mList.get(position).getSkills_name());
        holder.tv_title_day.setText(mList.get(position).getSkills_time());
        holder.relat_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//点击
                // Reports action code 1 with the skill id turned into text by concatenation, so an
                // id of 42 arrives as "42"; the listener is called without a null check, so one
                // must be set before a row can be tapped.
                onItemOnclickListener.clickItem(holder.relat_item, position, 1, mList.get(position).getSkills_id() + "");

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
    public void setOnItemOnclickListener(RecyclerViewOnItemOnclickListener onItemOnclickListener){
        this.onItemOnclickListener = onItemOnclickListener;
    }
}
