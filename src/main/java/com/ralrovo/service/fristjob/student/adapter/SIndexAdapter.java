/*
 * Shows a list of companies as cards and turns a card tap into a listener call carrying the
 * company's c_user_id. Each card has a logo, name, address, industry, type and scale, a review
 * snippet with its score and author image, and a hot-jobs line. onReference replaces the data, and
 * a null list empties it. addOnReference appends a page. Both call notifyDataSetChanged. An item
 * whose viewType is 101 is drawn with the empty layout instead of a card. Images load through
 * GlideUtils using the fragment passed to the constructor.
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
import com.ralrovo.service.fristjob.mode.bean.IndexBean;
import com.ralrovo.service.fristjob.sector.interfaces.RecyclerViewOnItemOnclickListener;
import com.ralrovo.service.fristjob.utils.common.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class SIndexAdapter extends RecyclerView.Adapter<SIndexAdapter.ViewHolder> {
    /**
     * This is the adapter's own list of items. getList returns this same instance, so changes made
     * through it show only after a notify call.
     */
    private List<IndexBean.CompanyBean> list = new ArrayList<>();
    private Context mContext;
    /**
     * Handed to every GlideUtils load call made while binding.
     */
    private Fragment mFragment;
    private RecyclerViewOnItemOnclickListener recyclerViewOnItemOnclickListener;

    public SIndexAdapter(Context mContext, Fragment mFragment) {
        this.mContext = mContext;
        this.mFragment = mFragment;
    }


    /**
     * Unlike addOnReference, a null list here clears every row instead of leaving the old data on
     * screen.
     */
    public void onReference(List<IndexBean.CompanyBean> mList) {
        if (mList != null) {
            list.clear();
            list.addAll(mList);
            notifyDataSetChanged();
        } else {
            list.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Appends a page after the current items, and null does nothing. Example: 10 items followed by
     * a page of 10 gives 20 rows.
     */
    public void addOnReference(List<IndexBean.CompanyBean> mList) {
        if (mList != null) {
            list.addAll(mList);
            notifyDataSetChanged();
        }
    }

    public List<IndexBean.CompanyBean> getList() {
        return list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.xml_item_student_index_list, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Each branch sets the visibility of both view_data and base_fragment_empty, and also sets
        // the click listener. A recycled holder keeps whatever the previous item left on it.
        if (list.get(position).getViewType() == 101) {
            holder.view_data.setVisibility(View.GONE);
            holder.base_fragment_empty.setVisibility(View.VISIBLE);
            // Clearing the listener stops a recycled card's click handler from firing on the empty
            // row.
            holder.itemView.setOnClickListener(null);
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            holder.base_fragment_empty.setLayoutParams(linearParams); //使之充满父控件
        } else {
            holder.view_data.setVisibility(View.VISIBLE);
            holder.base_fragment_empty.setVisibility(View.GONE);
            holder.rating_bar.setRating(list.get(position).getDiscuss_score());
            // The logo load passes R.mipmap.company_logo in both drawable slots, plus
            // GlideUtils.LOAD_BITMAP. The reviewer avatar on the next line is loaded as a circle,
            // with default_img_03 as its drawable.
            GlideUtils.getInstance().LoadSupportv4FragmentBitmap(mFragment, list.get(position).getCompany_img(), holder.image_business_logo, R.mipmap.company_logo, R.mipmap.company_logo, GlideUtils.LOAD_BITMAP);
            GlideUtils.getInstance().LoadfragmentCircleBitmap(mFragment, list.get(position).getDiscuss_user_img(), holder.item_home_img, R.mipmap.default_img_03);
            holder.tv_business_name.setText(list.get(position).getCompany_name());
            holder.tv_business_location.setText(list.get(position).getAddress());

            holder.tv_hangye.setText(list.get(position).getCompany_industry());
            holder.tv_lun.setText(list.get(position).getCompany_type());
            holder.tv_renshu.setText(list.get(position).getCompany_scale());
            holder.tv_content.setText(list.get(position).getDiscuss_info());
            // Concatenating with an empty string turns the total into text, so setText shows the
            // number whatever its declared type.
            holder.tv_numb.setText("" + list.get(position).getDiscuss_total());

            // Shows the no-jobs text when the career total prints as "0". Otherwise it builds the
            // line from career_name and career_total. For example, name "Engineer" and total 3
            // give 热招职位：Engineer等3个职位.
            if (TextUtils.isEmpty("" + list.get(position).getCareer_total()) || TextUtils.equals("0", "" + list.get(position).getCareer_total())) {
                holder.tv_hot_work.setText("暂无热招职位");
            } else {
                holder.tv_hot_work.setText("热招职位：" + list.get(position).getCareer_name() + "等" + list.get(position).getCareer_total() + "个职位");
            }

            // The review block is hidden when the discuss total prints as "0", and shown for any
            // other value.
            if (TextUtils.isEmpty("" + list.get(position).getDiscuss_total()) || TextUtils.equals("0", "" + list.get(position).getDiscuss_total())) {
                holder.relat_info.setVisibility(View.GONE);
            } else {
                holder.relat_info.setVisibility(View.VISIBLE);
            }

            // The badge shows only when is_recommend is exactly the string "1". Null or any other
            // value hides it.
            if (TextUtils.equals("1", list.get(position).getIs_recommend())) {
                holder.image_status.setVisibility(View.VISIBLE);
            } else {
                holder.image_status.setVisibility(View.GONE);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports relat_info as the view, the bound position, the fixed value 1 and
                    // c_user_id as a string. The listener must be set before a card is tapped.
                    recyclerViewOnItemOnclickListener.clickItem(holder.relat_info, position, 1, list.get(position).getC_user_id() + "");
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemOnclickListener(RecyclerViewOnItemOnclickListener mRecyclerViewOnItemOnclickListener) {
        recyclerViewOnItemOnclickListener = mRecyclerViewOnItemOnclickListener;
    }

    /**
     * Holds the card's views. view_data and base_fragment_empty are the two alternative bodies
     * that onBindViewHolder switches between.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView image_business_logo;
        ImageView image_status;
        ImageView item_home_img;
        TextView tv_business_location;
        TextView tv_hot_work;
        TextView tv_business_name;
        TextView tv_hangye;
        TextView tv_lun;
        TextView tv_renshu;
        TextView tv_content;
        TextView tv_numb;
        LinearLayout view_data;
        LinearLayout base_fragment_empty;
        RelativeLayout relat_info;
        RatingBar rating_bar;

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

}
