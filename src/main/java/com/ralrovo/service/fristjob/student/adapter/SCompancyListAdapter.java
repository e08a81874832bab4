/*
 * Binds company records to RecyclerView rows, each showing a logo, name, address, industry, scale,
 * rating, a hot-job summary, a review snippet and a recommended badge. Callers replace the rows
 * with onReference or append a page with addOnReference, and both notify the RecyclerView of a
 * full data change. A record whose view type is 101 is drawn as an empty-state panel in place of
 * company data. Taps on data rows go to the listener set through setOnItemOnclickListener, which
 * onClick calls without a null check, so it is expected to be set before rows can be tapped.
 */
package com.ralrovo.service.fristjob.student.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.mode.bean.CompancyBeanList;
import com.ralrovo.service.fristjob.sector.interfaces.RecyclerViewOnItemOnclickListener;
import com.ralrovo.service.fristjob.utils.common.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class SCompancyListAdapter extends RecyclerView.Adapter<SCompancyListAdapter.ViewHolder> {
    /**
     * Backing list owned by the adapter; callers' elements are copied into it, so clearing the
     * caller's list later does not change the rows.
     */
    private List<CompancyBeanList.ResultBean.CompanyBean> mList = new ArrayList<>();
    private Context mContext;
    /**
     * Passed to GlideUtils when loading each logo.
     */
    private Fragment mFragment;
    private RecyclerViewOnItemOnclickListener recyclerViewOnItemOnclickListener;

    public SCompancyListAdapter(Context context, Fragment fragment) {
        this.mContext = context;
        this.mFragment = fragment;
    }

    /**
     * Replace semantics: a null list clears every row, unlike addOnReference, which ignores null.
     * For example, onReference(null) leaves getItemCount() at 0.
     */
    public void onReference(List<CompancyBeanList.ResultBean.CompanyBean> list) {
        if (list != null) {
            mList.clear();
            mList.addAll(list);
            notifyDataSetChanged();
        } else {
            mList.clear();
            notifyDataSetChanged();
        }

    }

    /**
     * Append semantics for paging: elements are added after the existing rows with no duplicate
     * check.
     */
    public void addOnReference(List<CompancyBeanList.ResultBean.CompanyBean> list) {
        if (list != null) {
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the live backing list, not a copy; edits made through it change the rows but do not
     * notify the RecyclerView.
     */
    public List<CompancyBeanList.ResultBean.CompanyBean> getList() {
        return mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.xml_item_compancy_list, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Holders are recycled, so each branch sets the visibility of both containers and the
        // click listener; otherwise a reused holder could keep the previous row's state.
        if (mList.get(position).getViewType() != 101) {
            holder.view_data.setVisibility(View.VISIBLE);
            holder.base_fragment_empty.setVisibility(View.GONE);
            // The same company_logo resource is passed for both image arguments.
            GlideUtils.getInstance().LoadSupportv4FragmentBitmap(mFragment, mList.get(position).getCompany_img(), holder.image_business_logo, R.mipmap.company_logo, R.mipmap.company_logo, GlideUtils.LOAD_BITMAP);
            holder.tv_business_name.setText(mList.get(position).getCompany_name());
            holder.tv_business_location.setText(mList.get(position).getAddress());
            holder.tv_hangye.setText(mList.get(position).getCompany_industry());
            holder.tv_renshu.setText(mList.get(position).getCompany_scale());
            holder.rating_bar.setRating(mList.get(position).getDiscuss_score());

            // The total is turned into a string by appending "". isEmpty catches an empty value
            // and equals catches zero, so a total of 0 shows the placeholder text and hides the
            // job name and count.
            if (TextUtils.isEmpty(mList.get(position).getCareer_total() + "") || TextUtils.equals("0", mList.get(position).getCareer_total() + "")) {
                holder.tv_hot_work_a.setText("暂无热招职位");
                holder.tv_hot_work.setVisibility(View.GONE);
                holder.tv_hot_work_number.setVisibility(View.GONE);
            } else {
                // Restores the layout's own text saved in the holder, because a recycled holder
                // may still show the placeholder set for an earlier zero-total row.
                holder.tv_hot_work_a.setText(holder.hot_work_a_text);
                holder.tv_hot_work.setVisibility(View.VISIBLE);
                holder.tv_hot_work_number.setVisibility(View.VISIBLE);
                holder.tv_hot_work.setText(mList.get(position).getCareer_name());
                // A total of 5, for example, shows as "等5个职位".
                holder.tv_hot_work_number.setText("等" + mList.get(position).getCareer_total() + "个职位");
            }

            holder.tv_content.setText(mList.get(position).getDiscuss_info() + "");
            holder.tv_numb.setText(mList.get(position).getDiscuss_total() + "");

            // The review block is hidden when the review total reads "0".
            if (TextUtils.isEmpty(mList.get(position).getDiscuss_total() + "") || TextUtils.equals("0", mList.get(position).getDiscuss_total() + "")) {
                holder.relat_info.setVisibility(View.GONE);
            } else {
                holder.relat_info.setVisibility(View.VISIBLE);
            }

            // The badge appears only when is_recommend reads exactly "1"; any other value hides
            // it.
            if (TextUtils.equals("1", mList.get(position).getIs_recommend() + "")) {
                holder.image_status.setVisibility(View.VISIBLE);
            } else {
                holder.image_status.setVisibility(View.GONE);
            }


            // Passes relat_info rather than the tapped row, the position captured at bind time,
            // action code 1 and the company id as a string.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    recyclerViewOnItemOnclickListener.clickItem(holder.relat_info, position, 1, mList.get(position).getCompany_id() + "");
                }
            });
        } else {
            holder.view_data.setVisibility(View.GONE);
            holder.base_fragment_empty.setVisibility(View.VISIBLE);
            // Removes any listener left from an earlier data row so that the empty panel does not
            // respond to taps.
            holder.itemView.setOnClickListener(null);
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT); //创建一个 LinearLayout.LayoutParams，宽高均为 MATCH_PARENT
            holder.base_fragment_empty.setLayoutParams(linearParams);  //使设置好的布局参数应用到控件上
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    //设置item的布局控件
    public class ViewHolder extends RecyclerView.ViewHolder {
        //数据布局与空数据缺省页
        LinearLayout view_data;
        LinearLayout base_fragment_empty;
        ImageView
                image_business_logo, //企业logo
                image_status;   //推荐
        TextView
                tv_business_name,   //企业名称
                tv_business_location, //地址
                tv_hangye, //行业
                tv_renshu, //人数
                tv_content, //简介
                tv_numb,//评论数量
                tv_hot_work_a, //暂无热招职位
                tv_hot_work, //职位名称
                tv_hot_work_number;//职位数量

        RatingBar rating_bar;//星级评分
        RelativeLayout relat_info; //评论
        /**
         * Holds the text of tv_hot_work_a as inflated, so it can be restored after the placeholder
         * has replaced it.
         */
        CharSequence hot_work_a_text;

        public ViewHolder(final View itemView) {
            super(itemView);
            view_data = (LinearLayout) itemView.findViewById(R.id.view_data);
            base_fragment_empty = (LinearLayout) itemView.findViewById(R.id.base_fragment_empty);

            image_business_logo = (ImageView) itemView.findViewById(R.id.image_business_logo);
            image_status = (ImageView) itemView.findViewById(R.id.image_status);
            rating_bar = (RatingBar) itemView.findViewById(R.id.rating_bar);

            tv_business_name = (TextView) itemView.findViewById(R.id.tv_business_name);
            tv_business_location = (TextView) itemView.findViewById(R.id.tv_business_location);
            tv_hangye = (TextView) itemView.findViewById(R.id.tv_hangye);
            tv_renshu = (TextView) itemView.findViewById(R.id.tv_renshu);
            tv_hot_work = (TextView) itemView.findViewById(R.id.tv_hot_work);

            tv_hot_work_a = (TextView) itemView.findViewById(R.id.tv_hot_work_a);
            // Read straight after lookup, before any bind changes the view, so it captures the
            // layout's default text.
            hot_work_a_text = tv_hot_work_a.getText();
            tv_hot_work_number = (TextView) itemView.findViewById(R.id.tv_hot_work_number);

            relat_info = (RelativeLayout) itemView.findViewById(R.id.relat_info);

            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            tv_numb = (TextView) itemView.findViewById(R.id.tv_numb);


        }
    }

    /**
     * Stores the single listener that row taps are sent to; a later call replaces it.
     */
    public void setOnItemOnclickListener(RecyclerViewOnItemOnclickListener mRecyclerViewOnItemOnclickListener) {
        this.recyclerViewOnItemOnclickListener = mRecyclerViewOnItemOnclickListener;
    }
}
