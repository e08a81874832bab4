/*
 * Shows project entries in a RecyclerView, each row showing a project name and a time in the row
 * layout also used by MyResumeEduAdapter. onReference replaces the rows, or empties them when
 * given null. addOnReference appends rows. A tap on a row's container sends type 1 and the entry's
 * project id, as text, to the registered listener.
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

public class MyResumeProjectAdapter extends RecyclerView.Adapter<MyResumeProjectAdapter.ViewHolder> {
    /**
     * Owned by the adapter: onReference and addOnReference copy into it, and getList returns this
     * same object.
     */
    private List<ResumeUserBean.ProjectBean> mList = new ArrayList<>();

    private RecyclerViewOnItemOnclickListener onItemOnclickListener;

    private Context mContext;

    public MyResumeProjectAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * A null argument clears every row, while addOnReference ignores a null argument.
     */
    public void onReference(List<ResumeUserBean.ProjectBean> list) {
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
     * Adds the entries after the current rows with no duplicate check; a null argument changes
     * nothing.
     */
    public void addOnReference(List<ResumeUserBean.ProjectBean> list) {
        if (list != null) {
            mList.addAll(list);
            notifyDataSetChanged();
        }

    }

    public List<ResumeUserBean.ProjectBean> getList() {
        return mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the same row layout as the education adapter, so the ids looked up in
        // ViewHolder must exist in it.
        View view = LayoutInflater.from(mContext).
                inflate(R.layout.xml_item_resume_work, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tv_title_name.setText(mList.get(position).getProject_name());
        holder.tv_title_day.setText(mList.get(position).getTime());
        // The handler is on relat_item only, so taps elsewhere in the item view do nothing.
        holder.relat_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is final and captured; a refresh rebinds the row and replaces this
                // handler. The project id reaches the listener as text.
                onItemOnclickListener.clickItem(holder.relat_item, position, 1, "" + mList.get(position).getProject_id());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnItemOnclickListener(RecyclerViewOnItemOnclickListener onItemOnclickListener) {
        this.onItemOnclickListener = onItemOnclickListener;
    }

    /**
     * Looks up the row container and its two text views once, when the row is inflated.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout relat_item;
        TextView tv_title_name;
        TextView tv_title_day;

        public ViewHolder(View itemView) {
            super(itemView);
            relat_item = (RelativeLayout) itemView.findViewById(R.id.relat_item);
            tv_title_name = (TextView) itemView.findViewById(R.id.tv_title_name);
            tv_title_day = (TextView) itemView.findViewById(R.id.tv_title_day);
        }
    }
}
