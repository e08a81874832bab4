/*
 * Lists the student's collected companies in a RecyclerView whose rows can be swiped sideways to
 * reveal collect and delete buttons. onReferenceCompany replaces the rows and
 * addOnReferenceCompany appends more; both ignore null and redraw every row. onBindViewHolder
 * fills the logo, rating, name, address, industry, type, scale and a hot-jobs line from the
 * company at the bound position, then wires three click handlers that all report to one shared
 * listener with an action code: 1 for the info area, 2 for collect, 3 for delete. The adapter
 * never removes a row itself; what each code does is left to the listener.
 */
package com.ralrovo.service.fristjob.student.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jinlzx.lib.swipe.SwipeHorizontalMenuLayout;
import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.mode.bean.IndexBean;
import com.ralrovo.service.fristjob.sector.interfaces.RecyclerViewOnItemOnclickListener;
import com.ralrovo.service.fristjob.utils.common.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 企业收藏
 */
public class SCollectionCompanyAdapter extends RecyclerView.Adapter<SCollectionCompanyAdapter.ViewHolder> {
    /**
     * Backing list for the rows; starts empty so getItemCount is 0 until data arrives.
     */
    private List<IndexBean.CompanyBean> mListCompany = new ArrayList<>();
    private Context mContext;

    public SCollectionCompanyAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Swaps in the given companies; a null list leaves the current rows and skips the redraw.
     */
    public void onReferenceCompany(List<IndexBean.CompanyBean> list) {
        if (list != null) {
            mListCompany.clear();
            mListCompany.addAll(list);
            this.notifyDataSetChanged();
        }
    }

    /**
     * Appends a further batch, so 10 rows plus 10 companies gives 20; null is ignored.
     */
    public void addOnReferenceCompany(List<IndexBean.CompanyBean> list) {
        if (list != null) {
            mListCompany.addAll(list);
            this.notifyDataSetChanged();
        }
    }

    @Override
    public SCollectionCompanyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_cart_company_swipe, parent, false);
        return new SCollectionCompanyAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SCollectionCompanyAdapter.ViewHolder holder, final int position) {

        // The star bar shows the company's discussion score.
        holder.rating_bar.setRating(mListCompany.get(position).getDiscuss_score());
        // Loads the company image into the logo view through GlideUtils, passing the default
        // company logo resource alongside it.
        GlideUtils.getInstance().LoadContextBitmap(mContext, mListCompany.get(position).getCompany_img(),
                holder.image_business_logo, R.mipmap.company_logo, GlideUtils.LOAD_BITMAP);
        holder.tv_business_name.setText(mListCompany.get(position).getCompany_name());
        holder.tv_business_location.setText(mListCompany.get(position).getAddress());
        holder.tv_hangye.setText(mListCompany.get(position).getCompany_industry());
        holder.tv_lun.setText(mListCompany.get(position).getCompany_type());
        holder.tv_renshu.setText(mListCompany.get(position).getCompany_scale());
        // A non-zero count builds one sentence from the job name and the count, so job name X with
        // a total of 3 reads "热招职位：X等3个职位"; a count of 0 shows the no-hot-jobs text instead.
        if (mListCompany.get(position).getHot_career_total() != 0) {
            holder.tv_hot_work.setText("热招职位：" + mListCompany.get(position).getCareer_name() + "等" +
                    mListCompany.get(position).getHot_career_total() + "个职位");
        } else {
            holder.tv_hot_work.setText("暂无热招职位");
        }

        holder.relat_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//详情
                // The info area reports code 1 with the company user id, not the company id the
                // swipe buttons send; this call has no null check, so a listener must be set
                // before a tap.
                recyclerViewOnItemOnclickListener.clickItem(holder.relat_info, position, 1, mListCompany.get(position).getC_user_id() + "");

            }
        });

        holder.mSwipeCol.setOnClickListener(new View.OnClickListener() {//收藏
            @Override
            public void onClick(View v) {
                // Closes the swipe menu first, so the row slides back even when no listener is
                // set.
                holder.mMenuSwipe.smoothCloseMenu();
                // Collect reports code 2 with the company id as text; when no listener is set the
                // tap only closes the menu.
                if (recyclerViewOnItemOnclickListener != null)
                    recyclerViewOnItemOnclickListener.clickItem(holder.mSwipeCol, position, 2, mListCompany.get(position).getCompany_id() + "");
            }
        });

        holder.mSwipeDel.setOnClickListener(new View.OnClickListener() {//删除
            @Override
            public void onClick(View v) {
                // Delete also closes the menu before reporting code 3 with the company id.
                holder.mMenuSwipe.smoothCloseMenu();
                if (recyclerViewOnItemOnclickListener != null)
                    recyclerViewOnItemOnclickListener.clickItem(holder.mSwipeDel, position, 3, mListCompany.get(position).getCompany_id() + "");
            }
        });
    }

    @Override
    public int getItemCount() {
        return mListCompany.size();
    }

    /**
     * Returns the adapter's own list, not a copy, so callers can read or change rows but must
     * notify the adapter to see the change.
     */
    public List<IndexBean.CompanyBean> getList() {
        return mListCompany;
    }

    /**
     * One listener receives all three actions; the code argument tells them apart.
     */
    private RecyclerViewOnItemOnclickListener recyclerViewOnItemOnclickListener;

    public void setOnItemOnclickListener(RecyclerViewOnItemOnclickListener onItemOnclickListener) {
        recyclerViewOnItemOnclickListener = onItemOnclickListener;
    }

    /**
     * Caches the row's views once per inflated layout, including the two swipe buttons and the
     * SwipeHorizontalMenuLayout that owns them, so binding does no lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout relat_info;
        ImageView image_business_logo;
        TextView tv_business_name, tv_business_location, tv_hot_work, tv_hangye, tv_lun, tv_renshu;
        RatingBar rating_bar;//星级
        View mSwipeCol;//收藏
        View mSwipeDel;//删除
        SwipeHorizontalMenuLayout mMenuSwipe;

        public ViewHolder(View itemView) {
            super(itemView);
            rating_bar = (RatingBar) itemView.findViewById(R.id.rating_bar);
            relat_info = (RelativeLayout) itemView.findViewById(R.id.relat_info);
            image_business_logo = (ImageView) itemView.findViewById(R.id.image_business_logo);
            tv_business_location = (TextView) itemView.findViewById(R.id.tv_business_location);
            tv_hot_work = (TextView) itemView.findViewById(R.id.tv_hot_work);
            tv_business_name = (TextView) itemView.findViewById(R.id.tv_business_name);
            tv_hangye = (TextView) itemView.findViewById(R.id.tv_hangye);
            tv_lun = (TextView) itemView.findViewById(R.id.tv_lun);
            tv_renshu = (TextView) itemView.findViewById(R.id.tv_renshu);
            mSwipeCol = itemView.findViewById(R.id.cart_swipe_col);//收藏
            mSwipeDel = itemView.findViewById(R.id.cart_swipe_del);//删除
            mMenuSwipe = (SwipeHorizontalMenuLayout) itemView.findViewById(R.id.sml);
        }
    }


}
