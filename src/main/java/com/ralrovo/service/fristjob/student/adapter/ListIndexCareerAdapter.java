/*
 * Fills an adapter-backed list of job postings, one row per posting with title, pay, education,
 * experience, location, company name, company score and time. The constructor keeps a reference to
 * the caller's list as mList and also passes it to MyBaseAdapter. onReference clears and refills
 * that same list object. getView reuses a recycled row and the holder stored in its tag when one
 * is offered.
 */
package com.ralrovo.service.fristjob.student.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.base.MyBaseAdapter;
import com.ralrovo.service.fristjob.mode.bean.IndexStuBean;

import java.util.ArrayList;
import java.util.List;

public class ListIndexCareerAdapter extends MyBaseAdapter {
    private List<IndexStuBean.ResultBean.CareerBean> mList = new ArrayList<>();
    private Context mContext;
    /**
     * A single holder field that each getView call overwrites; it is only meaningful within the
     * call that set it.
     */
    private ViewHolder holder;

    public ListIndexCareerAdapter(List data, Context context) {
        super(data, context);
        this.mContext = context;
        // mList refers to the caller's list itself, not a copy, so changes the caller makes to
        // that list show up here after the next notify.
        this.mList = data;
    }

    /**
     * The argument must be a different list from the one given to the constructor: clear would
     * otherwise empty it before addAll copied anything. A null argument leaves the list empty.
     */
    public void onReference(List<IndexStuBean.ResultBean.CareerBean> list) {
        if (list != null) {
            mList.clear();
            mList.addAll(list);
            notifyDataSetChanged();
        } else {
            mList.clear();
            notifyDataSetChanged();
        }

    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A new row looks up its child views once and stores them in the tag; a recycled row gets
        // them back from the tag, which skips repeated findViewById calls.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.xml_item_career_new_list, null);
            holder = new ViewHolder();
            holder.tv_career_name = (TextView) view.findViewById(R.id.tv_career_name);
            holder.tv_career_money = (TextView) view.findViewById(R.id.tv_career_money);
            holder.tv_xueli = (TextView) view.findViewById(R.id.tv_xueli);
            holder.tv_jingyan = (TextView) view.findViewById(R.id.tv_jingyan);
            holder.tv_location = (TextView) view.findViewById(R.id.tv_location);
            holder.tv_compancy_name = (TextView) view.findViewById(R.id.tv_compancy_name);
            holder.rating_bar = (RatingBar) view.findViewById(R.id.rating_bar);
            holder.tv_time = (TextView) view.findViewById(R.id.tv_time);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Every field is set on every call, so a reused row never shows text or a rating left over
        // from another posting.
        holder.tv_career_name.setText(mList.get(position).getCareer_name());
        holder.tv_xueli.setText(mList.get(position).getEducation());
        holder.tv_jingyan.setText(mList.get(position).getWorking_life());
        holder.tv_location.setText(mList.get(position).getAddress());
        holder.tv_time.setText(mList.get(position).getAdd_time());
        holder.tv_career_money.setText(mList.get(position).getSalary_range());
        holder.tv_compancy_name.setText(mList.get(position).getCompany_name());
        holder.rating_bar.setRating(mList.get(position).getCompany_score());
        return view;
    }

    /**
     * Caches the child views of one row view; getView stores an instance in the view's tag.
     */
    static class ViewHolder {
        TextView tv_career_name;
        TextView tv_xueli;
        TextView tv_jingyan;
        TextView tv_location;
        TextView tv_time;
        TextView tv_career_money;
        TextView tv_compancy_name;
        RatingBar rating_bar;
    }
}
