/*
 * Shows category names as a tappable list and draws the picked entry in a highlight colour.
 * mImage_bs keeps one flag per row, index for index with mList. onReference rebuilds the flags,
 * changeState flips them and onBindViewHolder reads them to pick the text colour. A tap only
 * reports to the listener; the highlight moves only when changeState is called with a position.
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

public class ChangeCareerPartTypeAdapter extends RecyclerView.Adapter<ChangeCareerPartTypeAdapter.ViewHolder> {
    private List<PartCareerNewBean.ResultBean.PartCategoryBean> mList = new ArrayList<PartCareerNewBean.ResultBean.PartCategoryBean>();
    //图片的选中状态
    private Vector<Boolean> mImage_bs = new Vector<Boolean>();
    //上次点击的position
    private int lastPosition = -1;
    //是否为多选
    private boolean multiChoose = false;
    private Context mContext;

    public ChangeCareerPartTypeAdapter(Context mContext) {
        super();
        this.mContext = mContext;
    }

    /**
     * Besides replacing the rows, resets mImage_bs to one flag per new row so that every bound
     * position has an entry in mImage_bs. The last pick stays selected, as the list's filter does.
     */
    public void onReference(List<PartCareerNewBean.ResultBean.PartCategoryBean> list) {
        if (list != null) {
            mList.clear();
            mList.addAll(list);
            mImage_bs.clear();
            // A pick beyond the new list's end is dropped: lastPosition 4 with 3 new rows becomes
            // -1. This keeps changeState from clearing a flag that no longer exists.
            if (lastPosition >= mList.size()) {
                lastPosition = -1;
            }
            for (int i = 0; i < mList.size(); i++) {
                mImage_bs.add(i == lastPosition);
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
        holder.tv_name_title.setText(mList.get(position).getCategory_name());
        holder.tv_name_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Action code 1 and the category id as a string identify the tapped entry.
                recyclerViewOnItemOnclickListener.clickItem(holder.tv_name_title, position, 1, mList.get(position).getCategory_id() + "");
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

    private RecyclerViewOnItemOnclickListener recyclerViewOnItemOnclickListener;

    public void setOnItemOnclickListener(RecyclerViewOnItemOnclickListener recyclerViewOnItemOnclickListener) {
        this.recyclerViewOnItemOnclickListener = recyclerViewOnItemOnclickListener;
    }

    /**
     * position must be below the row count. For a single choice, the earlier pick is cleared first
     * and then the new one is toggled. Picks at 2 then 5 leave only 5 set. A second changeState(5)
     * clears 5 and then sets it again, so it stays picked.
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
        // Redraws every row because both the old and the new position change colour.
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
