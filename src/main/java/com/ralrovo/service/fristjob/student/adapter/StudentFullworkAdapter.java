/*
 * Drives a RecyclerView of career listings held in an internal list. onReference resets that list
 * and addOnReference appends to it, and both trigger notifyDataSetChanged. Every row uses one
 * layout that holds two panels. Items whose view type is 101 show only the empty panel, stretched
 * to full size, and all other items show the career fields and become clickable. A click reports
 * the row, its position, the constant 1 and the career id to the listener registered with
 * setOnItemOnclickListener.
 */
package com.ralrovo.service.fristjob.student.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.mode.bean.CareerListBean;
import com.ralrovo.service.fristjob.sector.interfaces.RecyclerViewOnItemOnclickListener;

import java.util.ArrayList;
import java.util.List;

public class StudentFullworkAdapter extends RecyclerView.Adapter<StudentFullworkAdapter.ViewHolder> {
    /**
     * Cleared and refilled in place, never reassigned, which keeps the reference returned by
     * getList valid.
     */
    private List<CareerListBean.CareerBean> list = new ArrayList<>();
    /**
     * Needed only to build a LayoutInflater in onCreateViewHolder.
     */
    private Context context;
    private RecyclerViewOnItemOnclickListener mRecyclerViewOnItemOnclickListener;
    public StudentFullworkAdapter(Context context) {
        this.context = context;
    }

    /**
     * With data, the old rows are replaced. With null, the list is emptied, so the screen shows no
     * rows instead of stale ones.
     */
    public void onReference(List<CareerListBean.CareerBean> data) {
        if(data!=null){
            list.clear();
            list.addAll(data);
            notifyDataSetChanged();
        }else{
            list.clear();
            notifyDataSetChanged();
        }

    }
    /**
     * Adds rows after the current ones, as when a further page loads. A null page changes nothing
     * and triggers no refresh.
     */
    public void addOnReference(List<CareerListBean.CareerBean> data){
        if(data!=null){
            list.addAll(data);
            notifyDataSetChanged();
        }
    }

    @Override
    public StudentFullworkAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent without attaching it, which the RecyclerView
        // requires.
        View view = LayoutInflater.from(context).inflate(R.layout.xml_item_index_student, parent, false);
        StudentFullworkAdapter.ViewHolder vh = new StudentFullworkAdapter.ViewHolder(view);
        return vh;

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Because one holder type serves both kinds of item, each branch resets the visibility of
        // both panels. A recycled holder may still show the other panel.
        if (list.get(position).getViewType()==101){
            holder.view_data.setVisibility(View.GONE);
            holder.base_fragment_empty.setVisibility(View.VISIBLE);
            // Full-width, full-height parameters make the empty panel cover the row area.
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            holder.base_fragment_empty.setLayoutParams(linearParams);
        }else {
            holder.view_data.setVisibility(View.VISIBLE);
            holder.base_fragment_empty.setVisibility(View.GONE);
            holder.tv_work_title.setText(list.get(position).getCareer_name());
            // The rating bar shows the company score from the same item.
            holder.rating_bar.setRating(list.get(position).getCompany_score());
            holder.tv_address.setText(list.get(position).getAddress());
            holder.tv_company_name.setText(list.get(position).getCompany_name());
            holder.tv_xueli.setText(list.get(position).getEducation());
            holder.tv_work_type.setText(list.get(position).getWorking_life());
            holder.tv_money.setText(list.get(position).getSalary_range());
            holder.tv_time.setText(list.get(position).getAdd_time());
            // Rebinding swaps in a fresh click listener, so the listener from the holder's
            // previous item is dropped.
            holder.item_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the row view, the bound position, the value 1 and the item's career
                    // id.
                    mRecyclerViewOnItemOnclickListener.clickItem(holder.item_view,position,1,list.get(position).getCareer_id());
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // Counts empty-state entries too, since they are ordinary list items.
        return list.size();
    }
   /**
    * Gives out the adapter's own list. Changes made through it are not announced to the
    * RecyclerView.
    */
   public List<CareerListBean.CareerBean> getList(){
        return  list;
   }
    /**
     * Caches child views found once, at creation, for reuse on every bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout item_view,base_fragment_empty;//内容布局，空布局
        RelativeLayout view_data;
        RatingBar rating_bar;
        TextView tv_work_title, tv_money, tv_company_name, tv_xueli, tv_work_type, tv_address, tv_time;

        public ViewHolder(View view) {
            super(view);
            item_view = (LinearLayout) view.findViewById(R.id.item_view);
            base_fragment_empty = (LinearLayout) view.findViewById(R.id.base_fragment_empty);
            view_data = (RelativeLayout) view.findViewById(R.id.view_data);
            rating_bar = (RatingBar) view.findViewById(R.id.rating_bar);
            tv_work_title = (TextView) view.findViewById(R.id.tv_work_title);
            tv_money = (TextView) view.findViewById(R.id.tv_money);
            tv_company_name = (TextView) view.findViewById(R.id.tv_company_name);
            tv_xueli = (TextView) view.findViewById(R.id.tv_xueli);
            tv_work_type = (TextView) view.findViewById(R.id.tv_work_type);
            tv_address = (TextView) view.findViewById(R.id.tv_address);
            tv_time = (TextView) view.findViewById(R.id.tv_time);

        }
    }
    /**
     * A second call overwrites the earlier listener.
     */
    public void setOnItemOnclickListener(RecyclerViewOnItemOnclickListener mRecyclerViewOnItemOnclickListener){
        this.mRecyclerViewOnItemOnclickListener=mRecyclerViewOnItemOnclickListener;
    }
}
