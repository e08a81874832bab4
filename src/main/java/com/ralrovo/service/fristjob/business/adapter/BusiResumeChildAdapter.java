/*
 * Fills rows of a list with title, name, day and content text from career info child items,
 * reusing inflated rows. getView inflates a row and caches its text views in a ViewHolder stored
 * as the view's tag, or reads that tag back for a recycled row, then sets the four texts for the
 * position.
 */
package com.ralrovo.service.fristjob.business.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.base.MyBaseAdapter;
import com.ralrovo.service.fristjob.mode.bean.UserCareerInfoBean;

import java.util.List;

/**
 * 简历首页列表
 */

public class BusiResumeChildAdapter extends MyBaseAdapter {
    private Context mContext;
    /**
     * Reassigned on every getView call before any use, so it only carries the holder of the row
     * being bound.
     */
    private ViewHolder holder;
    private List<UserCareerInfoBean.CareerInfoBeanChild> mList;
    /**
     * The raw List is kept by reference as mList. Every element must be a CareerInfoBeanChild, or
     * getView fails with a ClassCastException.
     */
    public BusiResumeChildAdapter(List data, Context context) {
        super(data, context);
        mContext =context;
        mList = data;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row gets its four text views looked up once and cached in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.xml_item_info_resume_child, null);
            holder = new ViewHolder();
            holder.tv_info_school = (TextView) convertView.findViewById(R.id.tv_info_school);
            holder.tv_info_resume = (TextView) convertView.findViewById(R.id.tv_info_resume);
            holder.tv_user_dream_money = (TextView) convertView.findViewById(R.id.tv_user_dream_money);
            holder.tv_info_content = (TextView) convertView.findViewById(R.id.tv_info_content);

            convertView.setTag(holder);
        } else {
            // A recycled row reuses the holder cached in its tag, which skips the view lookups.
            holder = (BusiResumeChildAdapter.ViewHolder) convertView.getTag();
        }
        // All four texts are set on every call so that a recycled row never keeps the text of an
        // earlier position.
        holder.tv_info_school.setText(mList.get(position).getChildTitle());
        holder.tv_info_resume.setText(mList.get(position).getChildName());
        holder.tv_user_dream_money.setText(mList.get(position).getChildDay());
        holder.tv_info_content.setText(mList.get(position).getChildContent());
        return convertView;
    }
    static class ViewHolder{

        TextView tv_info_school;//学校
        TextView tv_info_resume;
        TextView tv_user_dream_money;
        TextView tv_info_content;//内容

    }
}
