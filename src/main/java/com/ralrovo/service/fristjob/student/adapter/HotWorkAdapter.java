/*
 * Lists a company's hot career postings in a RecyclerView, filling each row's text fields from a
 * HotCareerBean. setmList replaces the contents and redraws, and a tap on a row's item_view layout
 * is sent with the career id to the listener given to setOnItemOnclickListener. That listener has
 * to be set before the first tap, since the click handler calls it directly.
 */
package com.ralrovo.service.fristjob.student.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.mode.bean.CompanyInfoBean;
import com.ralrovo.service.fristjob.sector.interfaces.RecyclerViewOnItemOnclickListener;

import java.util.ArrayList;

public class HotWorkAdapter extends RecyclerView.Adapter<HotWorkAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Adapter-owned list filled by copying in setmList; getList hands out this same instance.
     */
    private ArrayList<CompanyInfoBean.HotCareerBean> mList = new ArrayList<>();

    public HotWorkAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Replaces all rows; a null argument is ignored and the old rows stay, whereas an empty list
     * clears them.
     */
    public void setmList(ArrayList<CompanyInfoBean.HotCareerBean> listItem) {
        if (listItem != null) {
            mList.clear();
            mList.addAll(listItem);
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false keeps the XML root's layout params while
        // RecyclerView attaches the row.
        View view = LayoutInflater.from(mContext).inflate(R.layout.xml_item_company_hot_work, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        holder.tv_work_name.setText(mList.get(position).getCareer_name());
        holder.tv_work_type.setText(mList.get(position).getCareer_type());
        holder.tv_money.setText(mList.get(position).getSalary_range());
        holder.tv_xueli.setText(mList.get(position).getEducation());
        holder.tv_gongzuo_nianxian.setText(mList.get(position).getWorking_life());

        // The address field shows the city, and tv_day shows the add time exactly as the bean
        // returns it.
        holder.tv_address.setText(mList.get(position).getCity());
        holder.tv_day.setText(mList.get(position).getAdd_time());

        // The click target is the inner item_view layout, not the whole row, yet the callback gets
        // holder.itemView, the bound position, the constant 1 and the career id as a string.
        holder.item_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerViewOnItemOnclickListener.clickItem(holder.itemView, position, 1, "" + mList.get(position).getCareer_id());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Returns the live backing list; edits made through it show only after a notify call.
     */
    public ArrayList<CompanyInfoBean.HotCareerBean> getList() {
        return mList;
    }

    private RecyclerViewOnItemOnclickListener recyclerViewOnItemOnclickListener;

    public void setOnItemOnclickListener(RecyclerViewOnItemOnclickListener mRecyclerViewOnItemOnclickListener) {
        this.recyclerViewOnItemOnclickListener = mRecyclerViewOnItemOnclickListener;
    }

    /**
     * Looks up the row's views once at creation so that binding reuses them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_work_name;
        LinearLayout item_view;
        TextView tv_work_type;
        TextView tv_money;
        TextView tv_xueli;
        TextView tv_gongzuo_nianxian;

        TextView tv_address;
        TextView tv_day;

        public ViewHolder(View itemView) {
            super(itemView);
            this.tv_work_name = (TextView) itemView.findViewById(R.id.tv_work_name);
            this.item_view = (LinearLayout) itemView.findViewById(R.id.item_view);
            this.tv_work_type = (TextView) itemView.findViewById(R.id.tv_work_type);
            this.tv_money = (TextView) itemView.findViewById(R.id.tv_money);
            this.tv_xueli = (TextView) itemView.findViewById(R.id.tv_xueli);
            this.tv_gongzuo_nianxian = (TextView) itemView.findViewById(R.id.tv_gongzuo_nianxian);
            this.tv_address = (TextView) itemView.findViewById(R.id.tv_address);
            this.tv_day = (TextView) itemView.findViewById(R.id.tv_day);

        }
    }
}
