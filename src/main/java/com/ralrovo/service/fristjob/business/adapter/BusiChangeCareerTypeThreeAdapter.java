/*
 * Shows a list of third-level career entries as tappable text rows, each colored by a per-row
 * highlight flag. onReference loads a new list and resets every flag, onBindViewHolder reads the
 * flag for the text color and forwards taps to the registered listener, and changeState flips
 * flags and redraws. The flag vector and lastPosition are shared state that only onReference and
 * changeState change.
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

/**
 * 切换职业类型-三级分类目录
 */
public class BusiChangeCareerTypeThreeAdapter extends RecyclerView.Adapter<BusiChangeCareerTypeThreeAdapter.ViewHolder> {
    private Context mContext;
    private List<CareerChangeBaen.SubBeanX.SubBean> mList = new ArrayList<>();
    /**
     * Holds one highlight flag per item, read by position in onBindViewHolder. Flags are rebuilt
     * on each load, so this vector is never shorter than mList.
     */
    private Vector<Boolean> mImage_bs= new Vector<>();
    /**
     * Index of the row last turned on by single-choice changeState, or -1 when nothing has been
     * picked since the last load.
     */
    private int lastPosition = -1;
    /**
     * Not set to true anywhere in this class, so changeState always takes the single-choice
     * branch.
     */
    private boolean multiChoose = false;


    /**
     * Must be set through setOnItemOnclickListener before any row is tapped, because onClick calls
     * it without a check.
     */
    private RecyclerViewOnItemOnclickListener recyclerViewOnItemOnclickListener;

    public BusiChangeCareerTypeThreeAdapter(Context context) {
        mContext = context;
    }

    /**
     * Copies the given items into the adapter's own list. A null list is ignored and leaves the
     * rows, flags and pick as they were. An empty list clears all three.
     */
    public void onReference(List<CareerChangeBaen.SubBeanX.SubBean> list) {
        if (list!=null) {
            mList.clear();
            mList.addAll(list);
            mImage_bs.clear();
            lastPosition = -1;
            // Appends one false flag for each item just loaded. Earlier flags and the last pick
            // are cleared first.
            for (int i=0;i<mList.size();i++){
                mImage_bs.add(false);
            }
            notifyDataSetChanged();
        }
    }
    /**
     * Returns the adapter's live backing list, not a copy. Changing it without a notify call
     * leaves the rows and the flag vector out of step.
     */
    public List<CareerChangeBaen.SubBeanX.SubBean> getList(){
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
        // A tap reports the text view, the position captured at bind time, a fixed type of 1 and
        // the career list id converted to a String. Nothing here changes the highlight, so a
        // caller has to invoke changeState to mark the pick.
        holder.tv_name_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerViewOnItemOnclickListener.clickItem(holder.tv_name_title,position,1,mList.get(position).getCareer_list_id()+"");
            }
        });
        // Both branches set a color because a recycled holder would otherwise keep the color of
        // the row it showed before.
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
     * In single choice, the previous pick is switched off, pos is toggled and then recorded.
     * Example: with row 2 picked, changeState(5) turns 2 off and 5 on. Calling changeState(2)
     * while 2 is the pick sets it false and then flips it back to true, so it stays lit. A pos
     * outside the loaded range throws from the Vector.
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
        // Rebinds every row so that both the old and the new pick repaint.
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
