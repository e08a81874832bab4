/*
 * Shows industry rows in a RecyclerView as single text labels, with the label color marking
 * whether each row is selected. onReference copies the rows in and builds one selection flag per
 * row. changeState flips those flags and redraws, and onBindViewHolder reads the flag at each
 * position to pick the color. A tap on a label is passed to the registered listener with type 1
 * and the row's industry id as text. The tap handler here does not change the selection itself, so
 * the caller decides when to call changeState.
 */
package com.ralrovo.service.fristjob.student.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.mode.bean.ResumeUserBean;
import com.ralrovo.service.fristjob.sector.interfaces.RecyclerViewOnItemOnclickListener;
import com.ralrovo.service.fristjob.utils.common.log.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class IndustryChangeAdapter extends RecyclerView.Adapter<IndustryChangeAdapter.ViewHolder> {
    /**
     * The adapter's own row list; onReference copies into it, and getList hands out this same
     * object, so edits made through that reference change what is shown once the RecyclerView is
     * notified.
     */
    private List<ResumeUserBean.CompanyindustryBean> mList = new ArrayList<>();

    private RecyclerViewOnItemOnclickListener recyclerViewOnItemOnclickListener;

    /**
     * Selection flags kept parallel to mList: index i is true when row i is drawn in the highlight
     * color. onReference sizes it to mList, and changeState indexes it directly, so a position at
     * or past its size makes elementAt throw.
     */
    private Vector<Boolean> mImage_bs = new Vector<>();

    private Context mContext;
    private int lastPosition = -1;//标记上一个选中的中位置

    public IndustryChangeAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * A null list is ignored and the current rows stay. A non-null list replaces the rows and
     * clears the selection, with one false flag per new row.
     */
    public void onReference(List<ResumeUserBean.CompanyindustryBean> list) {
        if (list != null) {
            mList.clear();
            mList.addAll(list);
            mImage_bs.clear();
            lastPosition = -1;
            for (int i = 0; i < mList.size(); i++) {
                mImage_bs.add(false);
            }
            notifyDataSetChanged();
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).
                inflate(R.layout.xml_item_career_type_one, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // position is final and captured by the click handler below; notifyDataSetChanged rebinds
        // every visible row, so the captured index is refreshed after onReference or changeState.
        holder.tv_name_title.setText(mList.get(position).getIndustry_name());
        //		位置颜色判断处理
        holder.tv_name_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtil.i("industry_id", "" + mList.get(position).getIndustry_id());
                // The id is joined onto an empty string, so the listener receives it as text.
                recyclerViewOnItemOnclickListener.clickItem(holder.tv_name_title, position, 1, "" + mList.get(position).getIndustry_id());
            }
        });
        // Both branches set a color, so a recycled holder never keeps the color of the row it
        // showed before.
        if (mImage_bs.get(position)) {
            holder.tv_name_title.setTextColor(Color.parseColor("#5ac5b3"));
        } else {
            holder.tv_name_title.setTextColor(Color.parseColor("#666666"));
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnItemOnclickListener(RecyclerViewOnItemOnclickListener recyclerViewOnItemOnclickListener) {
        this.recyclerViewOnItemOnclickListener = recyclerViewOnItemOnclickListener;
    }

    public List<ResumeUserBean.CompanyindustryBean> getList() {
        return mList;
    }

    private boolean multiChoose = false;//多选

    /**
     * 改变选中状态
     *
     * @param pos
     */
    public void changeState(int pos) {
        // In multi-select mode only pos is toggled, and any number of rows may be true at once.
        if (multiChoose) {//多选
            mImage_bs.setElementAt(!mImage_bs.elementAt(pos), pos);
        } else {
            // Single-select: the earlier row is cleared first, then pos is toggled. With
            // lastPosition 2, changeState(5) leaves only row 5 true; changeState(2) clears row 2
            // and then toggles it back to true, so tapping the selected row keeps it selected.
            if (lastPosition != -1) {
                mImage_bs.setElementAt(false, lastPosition);
            }
            mImage_bs.setElementAt(!mImage_bs.elementAt(pos), pos);
            lastPosition = pos;
        }
        // Up to two rows changed, and the whole list is redrawn rather than just those rows.
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name_title;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_name_title = (TextView) itemView.findViewById(R.id.tv_name_title);
        }
    }
}
