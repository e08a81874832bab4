/*
 * Backs a single-choice list whose rows come from an internal copy of a DraBean list. Each row
 * shows the bean's name, coloured as checked when its position equals checkItemPosition.
 * onReference replaces the rows and setCheckItem moves the highlight, and both call
 * notifyDataSetChanged so the list redraws. The highlight is stored as a position, not an item, so
 * it stays at the same index after the rows are replaced.
 */
package com.ralrovo.service.fristjob.student.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.mode.bean.DraBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉菜单的单选列表（城市、行业、规模、学历等），每行显示 DraBean 的名称，选中的一行高亮。
 */
public class CityDropDownAdapter extends BaseAdapter {

    private Context mContext;
    private List<DraBean> mList = new ArrayList<>();
    /**
     * The highlighted row; -1 until a row is picked.
     */
    private int checkItemPosition = -1;

    public CityDropDownAdapter(Context mContext) {
        this.mContext = mContext;
    }

    //数据赋值
    public void onReference(List<DraBean> list) {
        // A null list is ignored and the current rows stay.
        if (list != null) {
            mList.clear();
            // The rows are copied, so later changes to the caller's list show only after
            // onReference is called again.
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    //设置选中项
    public void setCheckItem(int position) {
        // Any int is accepted. -1, or a value past the last row, leaves no row highlighted.
        checkItemPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated only when no recycled view is offered. Its TextView is cached in a
        // ViewHolder tag, so findViewById runs once per row view.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.xml_item_drop_down_list, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tv_drop_name = (TextView) convertView.findViewById(R.id.tv_drop_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tv_drop_name.setText(mList.get(position).getName());
        // Both branches set a colour because a recycled view may still carry the checked colour of
        // the row it showed before.
        if (checkItemPosition == position) {
            viewHolder.tv_drop_name.setTextColor(mContext.getResources().getColor(R.color.student_check_text));
        } else {
            viewHolder.tv_drop_name.setTextColor(mContext.getResources().getColor(R.color.student_normal_text));
        }
        return convertView;
    }

    private static class ViewHolder {
        TextView tv_drop_name;
    }
}
