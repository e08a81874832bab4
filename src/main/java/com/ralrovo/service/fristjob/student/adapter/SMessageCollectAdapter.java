/*
 * Lists companies, each row showing a logo, name, address, a hot-jobs line and the add time. The
 * caller fills the list with onReference or extends it with addOnReference, and both redraw every
 * row. Binding reads every field straight from IndexBean.CompanyBean. The logo loads through
 * GlideUtils with the fragment given to the constructor. Binding attaches no click handler to the
 * rows.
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

public class SMessageCollectAdapter extends RecyclerView.Adapter<SMessageCollectAdapter.ViewHolder> {

    private RecyclerViewOnItemOnclickListener recyclerViewOnItemOnclickListener;
    /**
     * Filled only by copying from the caller's lists. getList returns this same instance.
     */
    private List<IndexBean.CompanyBean> mList = new ArrayList<>();
    private Context mContext;
    private Fragment mFragment;

    public SMessageCollectAdapter(Context mContext, Fragment mFragment) {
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
        View view = LayoutInflater.from(mContext).inflate(R.layout.xml_item_collect_message, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The logo load passes R.mipmap.company_logo in both drawable slots, together with
        // GlideUtils.LOAD_BITMAP.
        GlideUtils.getInstance().LoadSupportv4FragmentBitmap(mFragment, mList.get(position).getCompany_img(), holder.image_business_logo, R.mipmap.company_logo, R.mipmap.company_logo, GlideUtils.LOAD_BITMAP);
        holder.tv_business_name.setText(mList.get(position).getCompany_name());
        holder.tv_business_location.setText(mList.get(position).getAddress());

        // Any nonzero hot_career_total builds the jobs line, and zero shows the no-jobs text. For
        // example, total 2 with career_name "Sales" gives 热招职位：Sales等2个职位.
        if (mList.get(position).getHot_career_total() != 0) {
            holder.tv_hot_work.setText("热招职位：" + mList.get(position).getCareer_name() + "等" + mList.get(position).getHot_career_total() + "个职位");
        } else {
            holder.tv_hot_work.setText("暂无热招职位");
        }
        // add_time is shown exactly as the item provides it, without formatting.
        holder.tv_hot_time.setText(mList.get(position).getAdd_time());

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnItemOnclickListener(RecyclerViewOnItemOnclickListener recyclerViewOnItemOnclickListener) {
        this.recyclerViewOnItemOnclickListener = recyclerViewOnItemOnclickListener;
    }

    public List<IndexBean.CompanyBean> getList() {
        return mList;
    }


    /**
     * Looks up each row view once, when the holder is created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout item_view;
        ImageView image_business_logo;
        TextView tv_business_name;
        TextView tv_business_location;
        TextView tv_hot_work; //热招岗位
        TextView tv_hot_time;

        public ViewHolder(View itemView) {
            super(itemView);

            item_view = (LinearLayout) itemView.findViewById(R.id.item_view);
            image_business_logo = (ImageView) itemView.findViewById(R.id.image_business_logo);
            tv_business_name = (TextView) itemView.findViewById(R.id.tv_business_name);
            tv_business_location = (TextView) itemView.findViewById(R.id.tv_business_location);
            tv_hot_work = (TextView) itemView.findViewById(R.id.tv_hot_work);
            tv_hot_time = (TextView) itemView.findViewById(R.id.tv_hot_time);
        }
    }

}
