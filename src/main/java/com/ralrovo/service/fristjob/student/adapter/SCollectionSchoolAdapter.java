/*
 * Shows the student's collected school events in a RecyclerView, each row with an image, title,
 * description, start time and place, plus a swipe menu holding collect and delete buttons.
 * onReferenceSchool replaces the list and addOnReferenceSchool appends to it, both ignoring null
 * and redrawing every row. Each bound row wires three handlers to one shared listener, told apart
 * by an action code: 1 for the info text, 2 for collect, 3 for delete. All three send the same
 * school id, so the listener decides what to do from the code alone.
 */
package com.ralrovo.service.fristjob.student.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jinlzx.lib.swipe.SwipeHorizontalMenuLayout;
import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.mode.bean.SchoolBean;
import com.ralrovo.service.fristjob.sector.interfaces.RecyclerViewOnItemOnclickListener;
import com.ralrovo.service.fristjob.utils.common.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏的学校
 */
public class SCollectionSchoolAdapter extends RecyclerView.Adapter<SCollectionSchoolAdapter.ViewHolder> {
    /**
     * Holds the schools shown; starts empty so the adapter works before the first load.
     */
    private List<SchoolBean> mListSchool = new ArrayList<>();
    private Context mContext;

    public SCollectionSchoolAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Replaces all rows with the given schools; null keeps the old rows and skips the redraw.
     */
    public void onReferenceSchool(List<SchoolBean> list) {
        if (list != null) {
            mListSchool.clear();
            mListSchool.addAll(list);

            this.notifyDataSetChanged();
        }
    }

    /**
     * Appends after the existing rows, so 8 rows plus 8 schools gives 16; null is ignored.
     */
    public void addOnReferenceSchool(List<SchoolBean> list) {
        if (list != null) {
            mListSchool.addAll(list);
            this.notifyDataSetChanged();
        }
    }

    @Override
    public SCollectionSchoolAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_cart_school_swipe, parent, false);
        return new SCollectionSchoolAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SCollectionSchoolAdapter.ViewHolder holder, final int position) {


        // Loads the school image through GlideUtils, passing the default image resource alongside
        // it.
        GlideUtils.getInstance().LoadContextBitmap(mContext, mListSchool.get(position).getSchool_img(),
                holder.image_icon, R.drawable.default_img, GlideUtils.LOAD_BITMAP);
        holder.tv_title.setText(mListSchool.get(position).getSchool_title());
        holder.tv_content.setText(mListSchool.get(position).getSchool_info());//内容
        // Time and place are shown behind fixed labels, so only the values come from the bean.
        holder.tv_content_time.setText("时间：" + mListSchool.get(position).getStart_time());//时间
        holder.tv_content_address.setText("地点：" + mListSchool.get(position).getAddress());//地点
        // Only the info text view takes the detail tap, yet the whole row view is what gets passed
        // to the listener with code 1; no null check guards this call, so a listener must be set
        // first.
        holder.tv_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//详情
                recyclerViewOnItemOnclickListener.clickItem(holder.itemView, position, 1,
                        mListSchool.get(position).getSchool_id() + "");
            }
        });

        holder.mSwipeCol.setOnClickListener(new View.OnClickListener() {//收藏
            @Override
            public void onClick(View v) {
                // Closes the swipe menu before reporting, so the row slides back even if no
                // listener is set.
                holder.mMenuSwipe.smoothCloseMenu();
                // Collect sends code 2 with the school id as text; without a listener the tap only
                // closes the menu.
                if (recyclerViewOnItemOnclickListener != null)
                    recyclerViewOnItemOnclickListener.clickItem(holder.mSwipeCol, position, 2,
                            mListSchool.get(position).getSchool_id() + "");
            }
        });

        holder.mSwipeDel.setOnClickListener(new View.OnClickListener() {//删除
            @Override
            public void onClick(View v) {
                // Delete closes the menu the same way, then reports code 3 with the school id.
                holder.mMenuSwipe.smoothCloseMenu();
                if (recyclerViewOnItemOnclickListener != null)
                    recyclerViewOnItemOnclickListener.clickItem(holder.mSwipeDel, position, 3, mListSchool.get(position).getSchool_id() + "");
            }
        });
    }

    @Override
    public int getItemCount() {
        return mListSchool.size();
    }

    /**
     * Returns the live backing list rather than a copy; edits made through it need a notify call
     * to show.
     */
    public List<SchoolBean> getList() {
        return mListSchool;
    }


    /**
     * Shared by all three actions; set through setOnItemOnclickListener.
     */
    private RecyclerViewOnItemOnclickListener recyclerViewOnItemOnclickListener;

    public void setOnItemOnclickListener(RecyclerViewOnItemOnclickListener onItemOnclickListener) {
        recyclerViewOnItemOnclickListener = onItemOnclickListener;
    }

    /**
     * Looks up each row's views once at creation, including the swipe buttons and the
     * SwipeHorizontalMenuLayout with id sml that opens and closes them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title, tv_content, tv_info, tv_content_time, tv_content_address;
        ImageView image_icon;//icon
        LinearLayout line_item;
        View mSwipeCol;//收藏
        View mSwipeDel;//删除
        SwipeHorizontalMenuLayout mMenuSwipe;

        public ViewHolder(View itemView) {
            super(itemView);
            line_item = (LinearLayout) itemView.findViewById(R.id.line_item);
            image_icon = (ImageView) itemView.findViewById(R.id.image_icon);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_content_time = (TextView) itemView.findViewById(R.id.tv_content_time);
            tv_content_address = (TextView) itemView.findViewById(R.id.tv_content_address);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            tv_info = (TextView) itemView.findViewById(R.id.tv_info);

            mSwipeCol = itemView.findViewById(R.id.cart_swipe_col);//收藏
            mSwipeDel = itemView.findViewById(R.id.cart_swipe_del);//删除
            mMenuSwipe = (SwipeHorizontalMenuLayout) itemView.findViewById(R.id.sml);
        }
    }
}
