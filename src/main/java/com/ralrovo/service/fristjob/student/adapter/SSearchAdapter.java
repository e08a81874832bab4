/*
 * Shows company search results in a RecyclerView. Each row is either a full-size empty placeholder
 * or a company card with logo, name, address, industry, type, scale, rating, a recent review with
 * the reviewer's round avatar, the review count, a hot-jobs summary and a recommend icon.
 * onReference replaces the data and clears it on null, addOnReference appends non-null pages, and
 * both redraw everything. A tap on a company card calls the listener from setOnItemOnclickListener
 * with the relat_info view, the position, 1 and the company's c_user_id as a string. Placeholder
 * rows have no tap handler.
 */
package com.ralrovo.service.fristjob.student.adapter;

import android.content.Context;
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
import com.ralrovo.service.fristjob.mode.bean.IndexBean;
import com.ralrovo.service.fristjob.sector.interfaces.RecyclerViewOnItemOnclickListener;
import com.ralrovo.service.fristjob.utils.common.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果adapter
 */
public class SSearchAdapter extends RecyclerView.Adapter<SSearchAdapter.ViewHolder> {

    /**
     * The field is named list, the same as the method parameters, which is why the mutators use
     * this.list.
     */
    private List<IndexBean.CompanyBean> list = new ArrayList<>();

    public SSearchAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Replaces the rows. Null empties the list instead of being ignored, so onReference(null) on 4
     * results leaves 0 rows.
     */
    public void onReference(List<IndexBean.CompanyBean> list) {
        if (list != null) {
            this.list.clear();
            this.list.addAll(list);
            notifyDataSetChanged();
        } else {
            this.list.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Appends a non-null page after the current results. Null leaves the rows as they are.
     */
    public void addOnReference(List<IndexBean.CompanyBean> list) {
        if (list != null) {
            this.list.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the live backing list rather than a copy.
     */
    public List<IndexBean.CompanyBean> getList() {
        return list;
    }

    private Context mContext;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent without attaching it, so the root params from
        // xml_item_student_index_list apply.
        View view = LayoutInflater.from(mContext).inflate(R.layout.xml_item_student_index_list, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // view type 101 marks the empty / load-failed placeholder item
        if (list.get(position).getViewType() == 101) {
            holder.view_data.setVisibility(View.GONE);
            holder.base_fragment_empty.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Makes the placeholder fill the row. The data branch only hides it and does not reset
            // these params.
            holder.base_fragment_empty.setLayoutParams(linearParams);
            // Removes any handler a recycled holder kept from an earlier company row, so tapping
            // the placeholder calls nothing.
            holder.itemView.setOnClickListener(null);
        } else {
            // Both visibilities are set again because the holder may last have shown a
            // placeholder.
            holder.view_data.setVisibility(View.VISIBLE);
            holder.base_fragment_empty.setVisibility(View.GONE);

            // The rating bar is filled from discuss_score.
            holder.rating_bar.setRating(list.get(position).getDiscuss_score());

            // The logo goes through GlideUtils with company_logo as the default resource and the
            // LOAD_BITMAP mode. The reviewer avatar on the next line uses the circle loader with
            // default_img_03.
            GlideUtils.getInstance().LoadContextBitmap(mContext, list.get(position).getCompany_img(), holder.image_business_logo, R.mipmap.company_logo, GlideUtils.LOAD_BITMAP);
            GlideUtils.getInstance().LoadContextCircleBitmap(mContext, list.get(position).getDiscuss_user_img(), holder.item_home_img, R.mipmap.default_img_03);
            holder.tv_business_name.setText(list.get(position).getCompany_name());
            holder.tv_business_location.setText(list.get(position).getAddress());
            holder.tv_hangye.setText(list.get(position).getCompany_industry());
            holder.tv_lun.setText(list.get(position).getCompany_type());
            holder.tv_renshu.setText(list.get(position).getCompany_scale());
            holder.tv_content.setText(list.get(position).getDiscuss_info());
            // Concatenating with "" passes a String to setText whatever type discuss_total has.
            holder.tv_numb.setText("" + list.get(position).getDiscuss_total());
            // The check runs on the string form of career_total. "0" shows "暂无热招职位", while
            // career_name A with a total of 3 shows "热招职位：A等3个职位".
            if (TextUtils.isEmpty("" + list.get(position).getCareer_total()) || TextUtils.equals("0", "" + list.get(position).getCareer_total())) {
                holder.tv_hot_work.setText("暂无热招职位");
            } else {
                holder.tv_hot_work.setText("热招职位：" + list.get(position).getCareer_name() + "等" + list.get(position).getCareer_total() + "个职位");
            }

            // The review block is shown only when the string form of discuss_total is neither
            // empty nor "0". A total of 0 hides it and a total of 2 shows it.
            if (!TextUtils.isEmpty("" + list.get(position).getDiscuss_total()) && !TextUtils.equals("0", "" + list.get(position).getDiscuss_total())) {
                holder.relat_info.setVisibility(View.VISIBLE);
            } else {
                holder.relat_info.setVisibility(View.GONE);
            }

            // The recommend icon depends on is_recommend alone, so any row can show it. A null
            // flag counts as unequal to "1" and hides the icon.
            if (TextUtils.equals("1", list.get(position).getIs_recommend())) {
                holder.image_status.setVisibility(View.VISIBLE);
            } else {
                holder.image_status.setVisibility(View.GONE);
            }

            // The listener is attached to the whole row but passes relat_info as the view
            // argument. It captures the position from this bind.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    recyclerViewOnItemOnclickListener.clickItem(holder.relat_info, position, 1, "" + list.get(position).getC_user_id());
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // Placeholder entries count as rows like companies do.
        return list.size();
    }

    /**
     * Finds every child view once per inflated row. The ids and the casts to LinearLayout,
     * RelativeLayout, RatingBar, ImageView and TextView must match the layout.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout view_data;
        LinearLayout base_fragment_empty;
        RatingBar rating_bar; //评分
        RelativeLayout relat_info;
        ImageView image_business_logo;  //logo
        ImageView image_status;  //推荐
        ImageView item_home_img;    //用户头像
        TextView tv_business_location;  //地址
        TextView tv_hot_work;   //热招职位
        TextView tv_business_name;  //名字
        TextView tv_hangye; //行业
        TextView tv_lun; //公司类型
        TextView tv_renshu; //人数
        TextView tv_content;    //内容
        TextView tv_numb;   //评论人数

        public ViewHolder(View itemView) {
            super(itemView);
            view_data = (LinearLayout) itemView.findViewById(R.id.view_data);
            base_fragment_empty = (LinearLayout) itemView.findViewById(R.id.base_fragment_empty);
            rating_bar = (RatingBar) itemView.findViewById(R.id.rating_bar);
            relat_info = (RelativeLayout) itemView.findViewById(R.id.relat_info);
            image_business_logo = (ImageView) itemView.findViewById(R.id.image_business_logo);
            image_status = (ImageView) itemView.findViewById(R.id.image_status);
            item_home_img = (ImageView) itemView.findViewById(R.id.item_home_img);
            tv_business_location = (TextView) itemView.findViewById(R.id.tv_business_location);
            tv_hot_work = (TextView) itemView.findViewById(R.id.tv_hot_work);
            tv_business_name = (TextView) itemView.findViewById(R.id.tv_business_name);
            tv_hangye = (TextView) itemView.findViewById(R.id.tv_hangye);
            tv_lun = (TextView) itemView.findViewById(R.id.tv_lun);
            tv_renshu = (TextView) itemView.findViewById(R.id.tv_renshu);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            tv_numb = (TextView) itemView.findViewById(R.id.tv_numb);
        }
    }

    private RecyclerViewOnItemOnclickListener recyclerViewOnItemOnclickListener;

    /**
     * One listener is shared by every company row, and a later call replaces it.
     */
    public void setOnItemOnclickListener(RecyclerViewOnItemOnclickListener mRecyclerViewOnItemOnclickListener) {
        this.recyclerViewOnItemOnclickListener = mRecyclerViewOnItemOnclickListener;
    }
}
