/*
 * Lists companies with a logo, name, address, hot-jobs line and add time. It also shows a status
 * label for items whose status is 0. A row tap is reported with the company's c_user_id.
 * onReference replaces the data and addOnReference appends to it, and both redraw every row.
 * getList exposes the live list. Each tap calls the listener stored by setOnItemOnclickListener
 * without a null check, so that listener must be set before any row is tapped.
 */
package com.ralrovo.service.fristjob.student.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.mode.bean.IndexBean;
import com.ralrovo.service.fristjob.sector.interfaces.RecyclerViewOnItemOnclickListener;
import com.ralrovo.service.fristjob.utils.common.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class SMessageFormeAdapter extends RecyclerView.Adapter<SMessageFormeAdapter.ViewHolder> {
    private RecyclerViewOnItemOnclickListener recyclerViewOnItemOnclickListener;
    /**
     * Filled only by copying from the caller's lists. getList returns this same instance.
     */
    private List<IndexBean.CompanyBean> mList = new ArrayList<>();
    private Context mContext;
    private Fragment mFragment;

    public SMessageFormeAdapter(Context mContext, Fragment mFragment) {
        this.mContext = mContext;
        this.mFragment = mFragment;
    }


    /**
     * A null list is ignored, leaving the current rows in place. The parameter shadows the field,
     * hence this.mList.
     */
    public void onReference(List<IndexBean.CompanyBean> mList) {
        if (mList != null) {
            this.mList.clear();
            this.mList.addAll(mList);
            notifyDataSetChanged();
        }
    }

    /**
     * Appends after the existing rows and redraws everything. Null does nothing.
     */
    public void addOnReference(List<IndexBean.CompanyBean> mList) {
        if (mList != null) {
            this.mList.addAll(mList);
            notifyDataSetChanged();
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.xml_item_forme_message, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The logo load passes the fragment from the constructor and R.mipmap.company_logo in both
        // drawable slots.
        GlideUtils.getInstance().LoadSupportv4FragmentBitmap(mFragment, mList.get(position).getCompany_img(), holder.image_business_logo, R.mipmap.company_logo, R.mipmap.company_logo, GlideUtils.LOAD_BITMAP);
        holder.tv_business_name.setText(mList.get(position).getCompany_name());
        holder.tv_business_location.setText(mList.get(position).getAddress());

        // Any nonzero hot_career_total builds the jobs line from career_name and that total. Zero
        // shows the no-jobs text.
        if (mList.get(position).getHot_career_total() != 0) {
            holder.tv_hot_work.setText("热招职位：" + mList.get(position).getCareer_name() + "等" + mList.get(position).getHot_career_total() + "个职位");
        } else {
            holder.tv_hot_work.setText("暂无热招职位");
        }
        // The label's visibility is set in both branches because recycled holders keep the
        // previous row's visibility. Only status 0 shows it.
        if (mList.get(position).getStatus() == 0) {
            holder.tv_message_status.setVisibility(View.VISIBLE);
        } else {
            holder.tv_message_status.setVisibility(View.GONE);
        }
        holder.tv_hot_time.setText(mList.get(position).getAdd_time());

        // A new listener is set on every bind, replacing the one left by the row's previous item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the whole row view, the bound position, the fixed value 1 and c_user_id
                // converted to a string. For example, user id 42 becomes "42".
                recyclerViewOnItemOnclickListener.clickItem(holder.itemView, position, 1, mList.get(position).getC_user_id() + "");
            }
        });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Stores the single tap listener. A later call replaces it.
     */
    public void setOnItemOnclickListener(RecyclerViewOnItemOnclickListener recyclerViewOnItemOnclickListener) {
        this.recyclerViewOnItemOnclickListener = recyclerViewOnItemOnclickListener;
    }

    public List<IndexBean.CompanyBean> getList() {
        return mList;
    }


    /**
     * Caches the row views, including tv_message_status, which onBindViewHolder shows or hides per
     * item.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout item_view;
        ImageView image_business_logo;
        TextView tv_business_name;
        TextView tv_business_location;
        TextView tv_hot_work; //热招岗位
        TextView tv_hot_time;
        TextView tv_message_status;

        public ViewHolder(View itemView) {
            super(itemView);
            item_view = (LinearLayout) itemView.findViewById(R.id.item_view);
            image_business_logo = (ImageView) itemView.findViewById(R.id.image_business_logo);
            tv_business_name = (TextView) itemView.findViewById(R.id.tv_business_name);
            tv_business_location = (TextView) itemView.findViewById(R.id.tv_business_location);
            tv_hot_work = (TextView) itemView.findViewById(R.id.tv_hot_work);
            tv_hot_time = (TextView) itemView.findViewById(R.id.tv_hot_time);
            tv_message_status = (TextView) itemView.findViewById(R.id.tv_message_status);
        }
    }

}
