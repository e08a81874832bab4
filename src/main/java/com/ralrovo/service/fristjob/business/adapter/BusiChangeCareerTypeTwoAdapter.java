/*
 * Shows second-level career entries as text rows whose color comes from a per-row flag, and
 * reports taps to a listener. onReference replaces the rows and rebuilds the flags,
 * onBindViewHolder paints from them, and changeState toggles them. A listener has to be registered
 * before the first tap, since the click handler calls it directly.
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

public class BusiChangeCareerTypeTwoAdapter extends RecyclerView.Adapter<BusiChangeCareerTypeTwoAdapter.ViewHolder> {
    private Context mContext;
    private List<CareerChangeBaen.SubBeanX> mList = new ArrayList<>();
    /**
     * Holds one highlight flag per item, looked up by position. The vector is rebuilt on each
     * load, so it always covers every index of mList.
     */
    private Vector<Boolean> mImage_bs= new Vector<>();
    /**
     * Holds the index set by the last single-choice pick, and is -1 after each load.
     */
    private int lastPosition = -1;
    /**
     * Stays false in this class, so changeState only runs its else branch.
     */
    private boolean multiChoose = false;


    private RecyclerViewOnItemOnclickListener recyclerViewOnItemOnclickListener;

    public BusiChangeCareerTypeTwoAdapter(Context context) {
        mContext = context;
    }

    /**
     * Null input is skipped and the current rows, flags and pick are kept. An empty list leaves no
     * rows and no flags.
     */
    public void onReference(List<CareerChangeBaen.SubBeanX> list) {
        if (list!=null) {
            mList.clear();
            mList.addAll(list);
            // Drops the old flags and pick, then adds one false flag per loaded item.
            mImage_bs.clear();
            lastPosition = -1;
            for (int i=0;i<mList.size();i++){
                mImage_bs.add(false);
            }
            notifyDataSetChanged();
        }
    }
    /**
     * Hands out the backing list itself. Edits made through it need a notify call and leave
     * mImage_bs sized to the old load.
     */
    public List<CareerChangeBaen.SubBeanX> getList(){
        return mList;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.xml_item_career_type_one, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tv_name_title.setText(mList.get(position).getCareer_list_name());
        // Reports the view, the bound position, type 1 and the career list id as text.
        // Highlighting is not touched here, so the caller decides whether to call changeState.
        holder.tv_name_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerViewOnItemOnclickListener.clickItem(holder.tv_name_title,position,1,mList.get(position).getCareer_list_id()+"");
            }
        });
        // The color is set in both cases because holders are reused across positions.
        if(mImage_bs.get(position)) {
            holder.tv_name_title.setTextColor(Color.parseColor("#5ac5b3"));
        }else {
            holder.tv_name_title.setTextColor(Color.parseColor("#666666"));
        }
    }
    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnItemOnclickListener(RecyclerViewOnItemOnclickListener recyclerViewOnItemOnclickLis) {
        recyclerViewOnItemOnclickListener = recyclerViewOnItemOnclickLis;
    }
    /**
     * Turns off the row at lastPosition, toggles pos and stores pos as the new pick. Example: pick
     * 0, then call changeState(3), and flags 0 and 3 become false and true. Picking the current
     * row again first clears it and then flips it back on. An index not in the vector throws.
     */
    public void changeState(int pos) {
        if (multiChoose == true) {
            mImage_bs.setElementAt(!mImage_bs.elementAt(pos), pos);//取反
        }else {
            if (lastPosition != -1)
                mImage_bs.setElementAt(false, lastPosition);
            mImage_bs.setElementAt(!mImage_bs.elementAt(pos), pos);
            lastPosition = pos;
        }
        // Repaints all rows, not just the two that changed.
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
