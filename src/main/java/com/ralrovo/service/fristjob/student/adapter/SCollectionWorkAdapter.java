/*
 * Lists the student's collected job postings in a RecyclerView, each row showing title, star
 * rating, address, company, education, experience, salary and posting time, with a swipe menu for
 * collect and delete. onReferenceWork replaces the rows and addOnReferenceWork appends more; both
 * ignore null and redraw everything. onBindViewHolder fills the row from the career at the bound
 * position, then routes taps to one shared listener with an action code: 1 for the row itself, 2
 * for collect, 3 for delete, each carrying the career id.
 */
package com.ralrovo.service.fristjob.student.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.jinlzx.lib.swipe.SwipeHorizontalMenuLayout;
import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.mode.bean.CareerListBean;
import com.ralrovo.service.fristjob.sector.interfaces.RecyclerViewOnItemOnclickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏的职位
 */
public class SCollectionWorkAdapter extends RecyclerView.Adapter<SCollectionWorkAdapter.ViewHolder> {
    /**
     * Backing list of careers; starts empty so getItemCount is 0 before any load.
     */
    private List<CareerListBean.CareerBean> mListWrok = new ArrayList<>();
    private Context mContext;

    public SCollectionWorkAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Swaps in the given careers; a null list leaves the current rows and skips the redraw.
     */
    public void onReferenceWork(List<CareerListBean.CareerBean> list) {
        if (list != null) {
            mListWrok.clear();
            mListWrok.addAll(list);
            this.notifyDataSetChanged();
        }
    }

    /**
     * Returns the adapter's own list, not a copy, so changes through it show only after the
     * adapter is notified.
     */
    public List<CareerListBean.CareerBean> getList() {
        return mListWrok;
    }

    /**
     * Appends a page of careers, so 20 rows plus 20 more gives 40; null is ignored.
     */
    public void addOnReferenceWork(List<CareerListBean.CareerBean> list) {
        if (list != null) {
            mListWrok.addAll(list);
            this.notifyDataSetChanged();
        }
    }

    @Override
    public SCollectionWorkAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_cart_swipe, parent, false);
        return new SCollectionWorkAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SCollectionWorkAdapter.ViewHolder holder, final int position) {

        holder.tv_work_title.setText(mListWrok.get(position).getCareer_name());//title
        // Star bar shows the company score of the posting.
        holder.rating_bar.setRating(mListWrok.get(position).getCompany_score());//星星
        holder.tv_address.setText(mListWrok.get(position).getAddress());//地址
        holder.tv_company_name.setText(mListWrok.get(position).getCompany_name());//公司
        holder.tv_xueli.setText(mListWrok.get(position).getEducation());//学历
        holder.tv_work_type.setText(mListWrok.get(position).getWorking_life());//经验
        holder.tv_money.setText(mListWrok.get(position).getSalary_range());//薪水
        holder.tv_time.setText(mListWrok.get(position).getAdd_time());//时间

        // The whole row takes the detail tap, but the inner item_view layout is the view handed to
        // the listener with code 1, and the career id is passed as is rather than concatenated to
        // text; there is no null check, so a listener must be set before a tap.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//详情
                recyclerViewOnItemOnclickListener.clickItem(holder.item_view, position, 1, mListWrok.get(position).getCareer_id());
            }
        });

        holder.mSwipeCol.setOnClickListener(new View.OnClickListener() {//收藏
            @Override
            public void onClick(View v) {
                // Closes the swipe menu first, so it slides shut even when nothing is listening.
                holder.mMenuSwipe.smoothCloseMenu();
                // Collect reports code 2 with the career id as text; with no listener the tap only
                // closes the menu.
                if (recyclerViewOnItemOnclickListener != null)
                    recyclerViewOnItemOnclickListener.clickItem(holder.mSwipeCol, position, 2, mListWrok.get(position).getCareer_id() + "");
            }
        });

        holder.mSwipeDel.setOnClickListener(new View.OnClickListener() {//删除
            @Override
            public void onClick(View v) {
                // Delete closes the menu, then reports code 3 with the career id.
                holder.mMenuSwipe.smoothCloseMenu();
                if (recyclerViewOnItemOnclickListener != null)
                    recyclerViewOnItemOnclickListener.clickItem(holder.mSwipeDel, position, 3, mListWrok.get(position).getCareer_id() + "");
            }
        });
    }

    @Override
    public int getItemCount() {
        return mListWrok.size();
    }


    /**
     * A single listener for all three actions, told apart by the code argument.
     */
    private RecyclerViewOnItemOnclickListener recyclerViewOnItemOnclickListener;

    public void setOnItemOnclickListener(RecyclerViewOnItemOnclickListener onItemOnclickListener) {
        recyclerViewOnItemOnclickListener = onItemOnclickListener;
    }

    /**
     * Finds every view of the row once, including the swipe buttons and the
     * SwipeHorizontalMenuLayout with id sml, so each bind only sets values.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_work_title, tv_money, tv_company_name, tv_xueli, tv_work_type, tv_address, tv_time;
        RatingBar rating_bar;//星级
        View mSwipeCol;//收藏
        View mSwipeDel;//删除
        SwipeHorizontalMenuLayout mMenuSwipe;
        LinearLayout item_view;

        public ViewHolder(View itemView) {
            super(itemView);
            item_view = (LinearLayout) itemView.findViewById(R.id.item_view);
            rating_bar = (RatingBar) itemView.findViewById(R.id.rating_bar);
            tv_work_title = (TextView) itemView.findViewById(R.id.tv_work_title);
            tv_money = (TextView) itemView.findViewById(R.id.tv_money);
            tv_company_name = (TextView) itemView.findViewById(R.id.tv_company_name);
            tv_xueli = (TextView) itemView.findViewById(R.id.tv_xueli);
            tv_work_type = (TextView) itemView.findViewById(R.id.tv_work_type);
            tv_address = (TextView) itemView.findViewById(R.id.tv_address);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            mSwipeCol = itemView.findViewById(R.id.cart_swipe_col);//收藏
            mSwipeDel = itemView.findViewById(R.id.cart_swipe_del);//删除
            mMenuSwipe = (SwipeHorizontalMenuLayout) itemView.findViewById(R.id.sml);
        }
    }
}
