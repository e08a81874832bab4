/*
 * Fills a nested list of skill rows, each showing a skill name and its time; the resume adapter
 * builds one of these for each skills section it binds.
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

public class BusiSkillsChildAdapter extends MyBaseAdapter {
    /**
     * The same list is passed to the superclass and kept here with its element type. Every element
     * must be a SkillsBeanChild, or getView fails with ClassCastException.
     */
    private List<UserCareerInfoBean.SkillsBeanChild> mList;
    private ViewHolder holder;
    private Context mContext;

    public BusiSkillsChildAdapter(List data, Context context) {
        super(data, context);
        this.mContext = context;
        this.mList = data;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Only a fresh view is inflated and searched for its two text views. A recycled view
        // brings its holder back through its tag, and both texts are still set on every call.
        if (null == view) {
            view = LayoutInflater.from(mContext).inflate(R.layout.xml_item_info_skills_child, null);
            holder = new ViewHolder();
            holder.tv_info_school = (TextView) view.findViewById(R.id.tv_info_school);
            holder.tv_user_dream_money = (TextView) view.findViewById(R.id.tv_user_dream_money);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.tv_info_school.setText(mList.get(i).getSkillsNmae());
        holder.tv_user_dream_money.setText(mList.get(i).getSkillsTime());
        return view;
    }

    static class ViewHolder {
        TextView tv_info_school, tv_user_dream_money;
    }
}
