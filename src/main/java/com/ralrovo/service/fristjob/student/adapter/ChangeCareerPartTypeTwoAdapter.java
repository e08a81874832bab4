/*
 * Shows industry names as a tappable list and draws the chosen entry in a highlight colour.
 * mImage_bs holds one flag per row, index for index with mList. onReference rebuilds the flags
 * with nothing chosen, changeState moves the choice and onBindViewHolder reads the flag for the
 * text colour. A tap only reports to the listener; the highlight changes when changeState is
 * called.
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
import com.ralrovo.service.fristjob.mode.bean.PartCareerNewBean;
import com.ralrovo.service.fristjob.sector.interfaces.RecyclerViewOnItemOnclickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class ChangeCareerPartTypeTwoAdapter extends RecyclerView.Adapter<ChangeCareerPartTypeTwoAdapter.ViewHolder> {
    private List<PartCareerNewBean.ResultBean.PartTypeBean.SubBeanX> mList = new ArrayList<PartCareerNewBean.ResultBean.PartTypeBean.SubBeanX>();
    //图片的选中状态
    private Vector<Boolean> mImage_bs = new Vector<Boolean>();
    //上次点击的position
    private int lastPosition = -1;
    //是否为多选
    private boolean multiChoose = false;
    private Context mContext;

    public ChangeCareerPartTypeTwoAdapter(Context mContext) {
        super();
        this.mContext = mContext;
    }

    public void onReference(List<PartCareerNewBean.ResultBean.PartTypeBean.SubBeanX> list) {
        if (list != null) {
            mList.clear();
            mImage_bs.clear();
            // Every reload starts with no pick, so a position from the old list cannot point past
            // the end of the new one.
            lastPosition = -1;
            mList.addAll(list);
            for (int i = 0; i < mList.size(); i++) {
                mImage_bs.add(false);
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.xml_item_career_type_one, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tv_name_title.setText(mList.get(position).getIndustry_name());
        holder.tv_name_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Action code 1 with the industry id as a string names the tapped entry.
                recyclerViewOnItemOnclickListener.clickItem(holder.tv_name_title, position, 1, mList.get(position).getIndustry_id() + "");
            }
        });
        // Needs mImage_bs to hold an entry for this position, and only onReference creates those
        // entries.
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

    /**
     * Returns the backing list itself, so callers read the same rows the adapter binds.
     */
    public List<PartCareerNewBean.ResultBean.PartTypeBean.SubBeanX> getList() {
        return mList;
    }

    private RecyclerViewOnItemOnclickListener recyclerViewOnItemOnclickListener;

    public void setOnItemOnclickListener(RecyclerViewOnItemOnclickListener recyclerViewOnItemOnclickListener) {
        this.recyclerViewOnItemOnclickListener = recyclerViewOnItemOnclickListener;
    }

    /**
     * position must be below the row count. For a single choice, the previous flag is cleared
     * before the toggle, so changeState(1) then changeState(3) leaves only row 3 set. Calling
     * changeState(3) again clears and re-sets it, so it stays chosen.
     */
    public void changeState(int position) {
        if (multiChoose) {
            mImage_bs.setElementAt(!mImage_bs.elementAt(position), position);
        } else {
            if (lastPosition != -1) {
                mImage_bs.setElementAt(false, lastPosition);
            }
            mImage_bs.setElementAt(!mImage_bs.elementAt(position), position);
            lastPosition = position;
        }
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
