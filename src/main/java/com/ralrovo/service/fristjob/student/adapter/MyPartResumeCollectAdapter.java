/*
 * Lists saved part-time job entries in a RecyclerView, each row showing title, education, job
 * type, address, working hours and time added. onReference replaces the rows and addOnReference
 * appends to them, and both redraw the whole list. onBindViewHolder reads each field from the
 * entry at the bound position. getList exposes the live row list.
 */
package com.ralrovo.service.fristjob.student.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.mode.bean.MPartCollectBean;
import com.ralrovo.service.fristjob.sector.interfaces.RecyclerViewOnItemOnclickListener;

import java.util.ArrayList;
import java.util.List;

public class MyPartResumeCollectAdapter extends RecyclerView.Adapter<MyPartResumeCollectAdapter.ViewHolder> {
    /**
     * The adapter owns this list; onReference and addOnReference copy elements into it rather than
     * keeping the caller's list.
     */
    private List<MPartCollectBean> mList = new ArrayList<>();

    private RecyclerViewOnItemOnclickListener recyclerViewOnItemOnclickListener;

    private Context mContext;

    public MyPartResumeCollectAdapter(Context mContext) {
        this.mContext = mContext;
    }


    /**
     * A null argument is ignored and the current rows stay; otherwise the rows are replaced by a
     * copy of the argument.
     */
    public void onReference(List<MPartCollectBean> list) {
        if (list != null) {
            mList.clear();
            mList.addAll(list);
            notifyDataSetChanged();
        }

    }

    /**
     * Adds the entries after the existing rows without checking for duplicates; a null argument
     * changes nothing.
     */
    public void addOnReference(List<MPartCollectBean> list) {
        if (list != null) {
            mList.addAll(list);
            notifyDataSetChanged();
        }

    }

    /**
     * Returns the live list, not a copy; changes made through it need a notify call before they
     * are shown.
     */
    public List<MPartCollectBean> getList() {
        return mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).
                inflate(R.layout.xml_item_resume_part_collect, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Each of the six text fields is set on every bind, so a recycled holder shows only the
        // current entry.
        holder.tv_work_title.setText(mList.get(position).getCareer_name());
        holder.tv_xueli.setText(mList.get(position).getEducation());
        holder.tv_work_type.setText(mList.get(position).getPart_type());
        holder.tv_address.setText(mList.get(position).getAddress());
        holder.tv_time_content_time.setText(mList.get(position).getWork_time());
        holder.tv_time.setText(mList.get(position).getAdd_time());

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnItemOnclickListener(RecyclerViewOnItemOnclickListener recyclerViewOnItemOnclickListener) {
        this.recyclerViewOnItemOnclickListener = recyclerViewOnItemOnclickListener;
    }

    /**
     * Looks up the six text views once when the row is inflated, so binding only sets their text.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
     	TextView tv_work_title ;
		TextView tv_xueli ;
		TextView tv_work_type ;
		TextView tv_address ;
		TextView tv_time_content_time ;
		TextView tv_time ;
        public ViewHolder(View itemView) {
            super(itemView);
            tv_work_title =  (TextView) itemView.findViewById(R.id.tv_work_title);
            tv_xueli =  (TextView) itemView.findViewById(R.id.tv_xueli);
            tv_work_type =  (TextView) itemView.findViewById(R.id.tv_work_type);
            tv_address =  (TextView) itemView.findViewById(R.id.tv_address);
            tv_time_content_time =  (TextView) itemView.findViewById(R.id.tv_time_content_time);
            tv_time =  (TextView) itemView.findViewById(R.id.tv_time);

         }
    }
}
