/*
 * Shows career rows in a RecyclerView from an adapter-owned list. Callers replace the list with
 * onReference or extend it with addOnReference, and each change redraws the whole list.
 * onBindViewHolder chooses per item between an empty-state panel (view type 101) and the career
 * details. Taps on a detail row go to the listener set through setOnItemOnclickListener, so it has
 * to be registered before rows can be tapped. getList hands out the live backing list, and edits
 * made through it are not announced to the RecyclerView.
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

public class SearchworkAdapter extends RecyclerView.Adapter<SearchworkAdapter.ViewHolder> {
    /**
     * Only the contents change, never the reference, so a list obtained from getList keeps
     * reflecting the current rows.
     */
    private List<CareerListBean.CareerBean> list = new ArrayList<>();
    /**
     * Used only to get a LayoutInflater when rows are created.
     */
    private Context context;
    private RecyclerViewOnItemOnclickListener mRecyclerViewOnItemOnclickListener;
    public SearchworkAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces every row with data. A null argument clears the list rather than keeping old rows,
     * so a load that returns null ends with zero rows shown.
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
     * Appends a further page after the existing rows. Null is ignored, and nothing is redrawn.
     */
    public void addOnReference(List<CareerListBean.CareerBean> data) {
        if(data!=null){
            list.addAll(data);
            // This is a full refresh, not a range insert, so every visible row is bound again.
            notifyDataSetChanged();
        }
    }

    @Override
    public SearchworkAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself. The parent is
        // still passed so the layout parameters of the row's root are resolved.
        View view = LayoutInflater.from(context).inflate(R.layout.xml_item_index_student, parent, false);
        SearchworkAdapter.ViewHolder vh = new SearchworkAdapter.ViewHolder(view);
        return vh;

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The row kind comes from a field on the model, not from getItemViewType. Both panels live
        // in one holder, and each branch sets both visibilities because holders are recycled
        // between empty and data items.
        if (list.get(position).getViewType()==101){
            holder.view_data.setVisibility(View.GONE);
            holder.base_fragment_empty.setVisibility(View.VISIBLE);
            // Stretches the empty panel to fill its parent in both directions instead of keeping
            // its size from the XML.
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            holder.base_fragment_empty.setLayoutParams(linearParams);
        }else {
            holder.view_data.setVisibility(View.VISIBLE);
            holder.base_fragment_empty.setVisibility(View.GONE);
            holder.tv_work_title.setText(list.get(position).getCareer_name());
            holder.rating_bar.setRating(list.get(position).getCompany_score());
            holder.tv_address.setText(list.get(position).getAddress());
            holder.tv_company_name.setText(list.get(position).getCompany_name());
            holder.tv_xueli.setText(list.get(position).getEducation());
            holder.tv_work_type.setText(list.get(position).getWorking_life());
            holder.tv_money.setText(list.get(position).getSalary_range());
            holder.tv_time.setText(list.get(position).getAdd_time());
            // A new listener is attached on each bind and replaces the one left by the holder's
            // previous item.
            holder.item_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                // The listener receives the row view, the bound position, the fixed value 1 and
                // the career id of that item.
                mRecyclerViewOnItemOnclickListener.clickItem(holder.item_view,position,1,list.get(position).getCareer_id());
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // Empty-state entries count as items because they sit in the same list.
        return list.size();
    }
    /**
     * Returns the backing list itself, not a copy.
     */
    public List<CareerListBean.CareerBean> getList(){
        return  list;
    }

    /**
     * Looks up the child views once per holder so that binding does not search the layout again.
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
     * Setting a listener replaces any earlier one.
     */
    public void setOnItemOnclickListener(RecyclerViewOnItemOnclickListener mRecyclerViewOnItemOnclickListener){
        this.mRecyclerViewOnItemOnclickListener=mRecyclerViewOnItemOnclickListener;
    }
}
