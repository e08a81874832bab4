/*
 * Fills a RecyclerView with career entries of the IndexStuBean type, using a single row layout.
 * onReference resets the adapter's list, clearing it on null, and addOnReference appends non-null
 * pages. Both call notifyDataSetChanged, so every change rebinds all rows. Binding copies the
 * career name, education, working life, address, time, salary range, company name and company
 * score into the row's views. There is no empty-state panel here, and no click handling is
 * attached during binding.
 */
package com.ralrovo.service.fristjob.student.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.mode.bean.IndexStuBean;
import com.ralrovo.service.fristjob.sector.interfaces.RecyclerViewOnItemOnclickListener;

import java.util.ArrayList;
import java.util.List;

public class WorkListFlowAdapter  extends RecyclerView.Adapter<WorkListFlowAdapter.ViewHolder>{
    /**
     * Adapter-owned storage. Callers change it through the two reference methods, which keep the
     * RecyclerView notified.
     */
    private List<IndexStuBean.ResultBean.CareerBean> mList=new ArrayList<>();
    private Context mContext;
    private RecyclerViewOnItemOnclickListener recyclerViewOnItemOnclickListener;
    /**
     * The context is kept only to inflate rows.
     */
    public WorkListFlowAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Replaces the rows. Passing null clears them, so zero rows are shown rather than the previous
     * ones.
     */
    public void onReference(List<IndexStuBean.ResultBean.CareerBean> data) {
        if(data!=null){
            mList.clear();
            mList.addAll(data);
            notifyDataSetChanged();
        }else{
            mList.clear();
            notifyDataSetChanged();
        }

    }
    /**
     * Extends the current rows with data. Null leaves both the list and the screen unchanged.
     */
    public void addOnReference(List<IndexStuBean.ResultBean.CareerBean> data) {
        if(data!=null){
            mList.addAll(data);
            notifyDataSetChanged();
        }

    }
    /**
     * Returns the live list rather than a copy. Edits made through it need a separate notify call
     * to appear.
     */
    public List<IndexStuBean.ResultBean.CareerBean> getList(){
        return mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is not attached to parent here, because the RecyclerView adds it when the row is
        // laid out.
        View view = LayoutInflater.from(mContext).inflate(R.layout.xml_item_career_new_list, parent, false);
        ViewHolder mViewHolder=new ViewHolder(view);
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Each field is set on every bind, because the holder may still show values from an
        // earlier item.
        holder.tv_career_name.setText(mList.get(position).getCareer_name());
        holder.tv_xueli.setText(mList.get(position).getEducation());
        holder.tv_jingyan.setText(mList.get(position).getWorking_life());
        holder.tv_location.setText(mList.get(position).getAddress());
        holder.tv_time.setText(mList.get(position).getAdd_time());
        holder.tv_career_money.setText(mList.get(position).getSalary_range());
        holder.tv_compancy_name.setText(mList.get(position).getCompany_name());
        // The company score drives the star rating directly.
        holder.rating_bar.setRating( mList.get(position).getCompany_score());

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Holds references found once per inflated row so binding avoids repeated lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView  tv_career_name,tv_career_money,tv_xueli,tv_jingyan,tv_location,tv_compancy_name;
        RatingBar rating_bar;
        TextView tv_time;
        public ViewHolder(View itemView) {
            super(itemView);
            tv_career_name=(TextView)itemView.findViewById(R.id.tv_career_name);
            tv_career_money=(TextView)itemView.findViewById(R.id.tv_career_money);
            tv_xueli=(TextView)itemView.findViewById(R.id.tv_xueli);
            tv_jingyan=(TextView)itemView.findViewById(R.id.tv_jingyan);
            tv_location=(TextView)itemView.findViewById(R.id.tv_location);
            tv_compancy_name=(TextView)itemView.findViewById(R.id.tv_compancy_name);
            rating_bar=(RatingBar) itemView.findViewById(R.id.rating_bar);
            tv_time=(TextView)itemView.findViewById(R.id.tv_time);
        }
    }
    /**
     * Stores the listener in the adapter's field, replacing any earlier one.
     */
    public void setOnItemOnclickListener(RecyclerViewOnItemOnclickListener mRecyclerViewOnItemOnclickListener){
        this.recyclerViewOnItemOnclickListener=mRecyclerViewOnItemOnclickListener;
    }
}
