/*
 * Shows career list names from CareerChangeBaen rows as tappable texts and highlights the row
 * marked as chosen. onReference swaps in new rows and rebuilds mImage_bs with one false flag each.
 * onBindViewHolder colours every row from its flag and hands taps to the listener as code 1 with
 * the career list id. The owner decides the selection by calling changeState, which updates the
 * flags and redraws.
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
import com.ralrovo.service.fristjob.mode.bean.CareerChangeBaen;
import com.ralrovo.service.fristjob.sector.interfaces.RecyclerViewOnItemOnclickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class BusiChangeCareerTypeOneAdapter extends RecyclerView.Adapter<BusiChangeCareerTypeOneAdapter.ViewHolder> {
    private List<CareerChangeBaen> mList = new ArrayList<>();
    /**
     * Flag per row, the same length and order as mList, so binding can read it by position.
     */
    private Vector<Boolean> mImage_bs = new Vector<>();
    private RecyclerViewOnItemOnclickListener recyclerViewOnItemOnclickListener;

    private Context mContext;
    /**
     * -1 means no row is marked since the last load.
     */
    private int lastPosition = -1;//记录上次选中的位置
    private boolean multiChoose = false;

    public BusiChangeCareerTypeOneAdapter(Context mContext) {
        this.mContext = mContext;
    }


    /**
     * 填充数据
     *
     * @param list
     */
    public void onReference(List<CareerChangeBaen> list) {
        if (list != null) {
            mList.clear();
            mList.addAll(list);
            // Clearing the marks on each load stops a stale index from outliving a shorter new
            // list.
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
        holder.tv_name_title.setText(mList.get(position).getCareer_list_name());
        holder.tv_name_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends code 1 and the career list id as a string; the listener has to be set
                // before any tap.
                recyclerViewOnItemOnclickListener.clickItem(holder.tv_name_title, position, 1, mList.get(position).getCareer_list_id() + "");
            }
        });
        // Each bind sets one of the two colours, so a reused view shows only the current row's
        // state.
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
     * Single choice: the row at lastPosition is cleared, then the given row is toggled and becomes
     * lastPosition. From a fresh load, changeState(1) then changeState(2) leaves only row 2
     * marked, and a second changeState(2) keeps it marked. When multiChoose is set, each row
     * toggles on its own. The position must be within the loaded rows.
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
