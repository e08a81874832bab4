/*
 * Lists the sub-entries of a career part type, each a tappable industry name whose colour shows
 * whether it is marked. onReference replaces the entries and rebuilds the parallel flag list
 * mImage_bs, all false. onBindViewHolder reads a row's flag for the colour and forwards taps to
 * the listener as code 1 with the industry id. The owner calls changeState to move the mark, and
 * can read the current entries through getList.
 */
package com.ralrovo.service.fristjob.business.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.mode.bean.GetFullCareerBean;
import com.ralrovo.service.fristjob.sector.interfaces.RecyclerViewOnItemOnclickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class BusiChangeCareerPartTypeTwoAdapter extends RecyclerView.Adapter<BusiChangeCareerPartTypeTwoAdapter.ViewHolder> {
    private List<GetFullCareerBean.CareerPartTypeBean.SubBean> mList = new ArrayList<>();
    /**
     * Per-row chosen flags aligned by index with mList; they must stay the same length, which
     * onReference ensures.
     */
    private Vector<Boolean> mImage_bs = new Vector<>();
    private RecyclerViewOnItemOnclickListener recyclerViewOnItemOnclickListener;

    private Context mContext;
    /**
     * -1 until the first changeState after a load.
     */
    private int lastPosition = -1;//记录上次选中的位置
    private boolean multiChoose = false;

    public BusiChangeCareerPartTypeTwoAdapter(Context mContext) {
        this.mContext = mContext;
    }


    /**
     * 填充数据
     *
     * @param list
     */
    public void onReference(List<GetFullCareerBean.CareerPartTypeBean.SubBean> list) {
        if (list != null) {
            mList.clear();
            mList.addAll(list);
            // Resetting both the flags and lastPosition keeps a mark from a previous parent type
            // from carrying over to the new sub-list.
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
        View view = LayoutInflater.from(mContext).inflate(R.layout.xml_item_career_type_one, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tv_name_title.setText(mList.get(position).getIndustry_name());
        holder.tv_name_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports code 1 and the industry id as a string; a listener is required before
                // taps arrive.
                recyclerViewOnItemOnclickListener.clickItem(holder.tv_name_title, position, 1, mList.get(position).getIndustry_id() + "");
            }
        });
        // Both colour branches are always applied, because recycled views keep their last text
        // colour.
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
     * Hands back the adapter's own list rather than a copy; changes through it are not shown until
     * the adapter is notified.
     */
    public List<GetFullCareerBean.CareerPartTypeBean.SubBean> getList() {
        return mList;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_name_title;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_name_title = (TextView) itemView.findViewById(R.id.tv_name_title);
        }
    }

    /**
     * item点击接口
     *
     * @param recyclerViewOnItemOnclickListener
     */
    public void setOnItemOnclickListener(RecyclerViewOnItemOnclickListener recyclerViewOnItemOnclickListener) {
        this.recyclerViewOnItemOnclickListener = recyclerViewOnItemOnclickListener;
    }

    /**
     * For single choice, the previously marked row is cleared first, then the given row is toggled
     * and remembered. After a load, changeState(0) marks 0, and changeState(4) clears 0 and marks
     * 4; repeating changeState(4) clears and re-toggles it, so it stays marked. When multiChoose
     * is set, only the given row flips. The position must be inside the list.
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

}
