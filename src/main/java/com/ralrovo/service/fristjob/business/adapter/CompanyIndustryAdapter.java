/*
 * Lists the industry names from CompanyInfoBeanMsg and reports a tap on a name to the listener set
 * by setOnItemOnclickListener. The tap passes that industry's id. onReference replaces all rows
 * and redraws them.
 */
package com.ralrovo.service.fristjob.business.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.mode.bean.CompanyInfoBeanMsg;
import com.ralrovo.service.fristjob.sector.interfaces.RecyclerViewOnItemOnclickListener;

import java.util.ArrayList;
import java.util.List;

public class CompanyIndustryAdapter extends RecyclerView.Adapter<CompanyIndustryAdapter.ViewHolder> {
    private Context mContext;
    private List<CompanyInfoBeanMsg.CompanyIndustryBean> mList = new ArrayList<>();
    private RecyclerViewOnItemOnclickListener recyclerViewOnItemOnclickListener;

    public CompanyIndustryAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * A null list is ignored and keeps the current rows; an empty one clears them.
     */
    public void onReference(List<CompanyInfoBeanMsg.CompanyIndustryBean> list) {
        if (null != list) {
            mList.clear();
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Hands out the adapter's own list, so callers can look up the industry behind a clicked
     * position. Changes made through it show only after a notify call.
     */
    public List<CompanyInfoBeanMsg.CompanyIndustryBean> getList() {
        return mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.xml_item_career_type_one, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tv_name_title.setText(mList.get(position).getIndustry_name());
        // Only the title text view is clickable. The listener receives that view, the bind-time
        // position, action code 1 and the industry id turned into a string, and it must be set
        // before any tap or the tap throws NullPointerException.
        holder.tv_name_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recyclerViewOnItemOnclickListener.clickItem(holder.tv_name_title, position, 1, mList.get(position)
                        .getIndustry_id() + "");
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnItemOnclickListener(RecyclerViewOnItemOnclickListener recyclerViewOnItemOnclickListener) {
        this.recyclerViewOnItemOnclickListener = recyclerViewOnItemOnclickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name_title;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_name_title = (TextView) itemView.findViewById(R.id.tv_name_title);
        }
    }
}
