/*
 * Backs a filter grid whose cells are CompanyindustryBean items, cast one by one from an untyped
 * list in the constructor. Each cell shows one of the bean's name fields, chosen by its type code.
 * The cell at checkItemPosition is drawn in the checked colour, and setCheckItem moves that
 * highlight and redraws the grid.
 */
package com.ralrovo.service.fristjob.student.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.mode.bean.CareerListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选悬浮窗中的网格（融资阶段、公司规模、行业）。每格按 ViewDataType 显示名称：
 * 0 融资阶段，1 公司规模，2 行业。选中的一格高亮。
 */
public class PopGridAdapter extends BaseAdapter {

    private Context mContext;
    private List<CareerListBean.CompanyindustryBean> mList = new ArrayList<>();
    /**
     * -1 until setCheckItem is called, meaning no cell is highlighted.
     */
    private int checkItemPosition = -1;

    /**
     * The list must hold only CareerListBean.CompanyindustryBean items.
     */
    public PopGridAdapter(Context mContext, List<?> list) {
        this.mContext = mContext;
        if (list != null) {
            for (Object item : list) {
                // An element of another type throws ClassCastException here, during construction,
                // rather than later when the grid is drawn.
                mList.add((CareerListBean.CompanyindustryBean) item);
            }
        }
    }

    //设置选中项
    public void setCheckItem(int position) {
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
        TextView tv_grid_name;
        // A view is inflated only when none is offered for reuse. No holder is cached, so the
        // TextView is found again on every call.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.xml_item_pop_grid, parent, false);
        }
        tv_grid_name = (TextView) convertView.findViewById(R.id.tv_grid_name);
        CareerListBean.CompanyindustryBean bean = mList.get(position);
        // Example: a bean with type 1 shows getScale_name(), whatever its other name fields
        // contain.
        switch (bean.getViewDataType()) {
            case 0:
                tv_grid_name.setText(bean.getFinanc_name());
                break;
            case 1:
                tv_grid_name.setText(bean.getScale_name());
                break;
            case 2:
                tv_grid_name.setText(bean.getIndustry_name());
                break;
        }
        // The colour is set on every call so a recycled cell does not keep a previous highlight.
        tv_grid_name.setTextColor(mContext.getResources().getColor(checkItemPosition == position ? R.color.student_check_text : R.color.student_normal_text));
        return convertView;
    }
}
