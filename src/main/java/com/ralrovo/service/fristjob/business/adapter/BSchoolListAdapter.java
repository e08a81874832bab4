/*
 * Feeds a swipeable RecyclerView of school entries: callers load rows with onReference, which
 * replaces them, or addOnReference, which appends, and onBindViewHolder fills each inflated row
 * from the SchoolBean at its position. Each row reports taps to the single listener set by
 * setOnItemCheckBoxListener, passing the row position, an action code and the school id as a
 * string. Code 1 is the row itself, and codes 2 and 3 are the two swipe-menu buttons. The adapter
 * owns mList, and getList hands out that same list object.
 */
package com.ralrovo.service.fristjob.business.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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

public class BSchoolListAdapter extends RecyclerView.Adapter<BSchoolListAdapter.ViewHolder> {
    /**
     * Backing rows; never null and starts empty. It is only cleared and refilled in place, so a
     * list obtained from getList stays the live data.
     */
    private List<SchoolBean> mList = new ArrayList<>();
    private Context mContext;
    /**
     * Handed to GlideUtils for every image load instead of the plain context.
     */
    private Fragment mFragment;

    /**
     * Receives all three tap codes; it must be set before a row itself is tapped, while the swipe
     * buttons check it for null first.
     */
    private RecyclerViewOnItemOnclickListener mRecyclerViewItemOnclickListener;

    public BSchoolListAdapter(Context mContext, Fragment mFragment) {
        this.mContext = mContext;
        this.mFragment = mFragment;
    }


    /**
     * 填充数据
     *
     * @param list
     */
    public void onReference(List<SchoolBean> list) {
        // A null list is ignored and the current rows stay on screen; an empty list clears the
        // view.
        if (list != null) {
            mList.clear();
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * 填充数据
     *
     * @param list
     */
    public void addOnReference(List<SchoolBean> list) {
        // Appends after the existing rows, so 10 shown plus 10 loaded gives 20; a null list is
        // ignored. The whole list is redrawn, not only the new range.
        if (list != null) {
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself, while the parent
        // still supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_b_school_swipe, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The same drawable is passed for both fallback image arguments.
        GlideUtils.getInstance().LoadSupportv4FragmentBitmap(mFragment, mList.get(position).getSchool_img(),
                holder.image_icon, R.mipmap.company_iamge, R.mipmap.company_iamge, GlideUtils.LOAD_BITMAP);
        holder.tv_title.setText(mList.get(position).getSchool_title());
        // Two layouts share one row. If either the start time or the address is empty, only the
        // school info text shows; only when both are present does the row show the labelled
        // address and time lines. Every branch sets all three visibilities, because a recycled
        // holder keeps whatever state the row it showed before left on it.
        if (TextUtils.isEmpty(mList.get(position).getStart_time()) || TextUtils.isEmpty(mList.get(position).getAddress())) {
            holder.tv_content_address.setVisibility(View.GONE);
            holder.tv_content_time.setVisibility(View.GONE);
            holder.tv_content.setVisibility(View.VISIBLE);
            holder.tv_content.setText(mList.get(position).getSchool_info());
        } else {
            holder.tv_content_address.setVisibility(View.VISIBLE);
            holder.tv_content_time.setVisibility(View.VISIBLE);
            holder.tv_content.setVisibility(View.GONE);
            holder.tv_content_address.setText("宣讲地点：" + mList.get(position).getAddress());
            holder.tv_content_time.setText("宣讲时间：" + mList.get(position).getStart_time());
        }
        // position is the value at bind time; the load methods call notifyDataSetChanged, so rows
        // are rebound and this value is current after each load. Code 1 marks a tap on the whole
        // row, and the id becomes a string by concatenation.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRecyclerViewItemOnclickListener.clickItem(holder.itemView,
                        position, 1, mList.get(position).getSchool_id() + "");

            }
        });
        // Closes the swipe menu before reporting code 2, so the row slides back whatever the
        // listener does next.
        holder.mSwipeCol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.mMenuSwipe.smoothCloseMenu();
                if (mRecyclerViewItemOnclickListener != null) {
                    mRecyclerViewItemOnclickListener.clickItem(holder.mSwipeCol, position, 2, mList.get(position).getSchool_id() + "");
                }
            }
        });
        // Works like the other swipe button but reports code 3; mList is not changed here, so any
        // removal is left to the listener.
        holder.mSwipeDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.mMenuSwipe.smoothCloseMenu();
                if (mRecyclerViewItemOnclickListener != null) {
                    mRecyclerViewItemOnclickListener.clickItem(holder.mSwipeDel, position, 3, mList.get(position).getSchool_id() + "");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Returns the adapter's own list, not a copy; changes made through it are not shown until a
     * notify call.
     */
    public List<SchoolBean> getList() {
        return mList;
    }


    /**
     * Looks up each child view once per inflated row, so binding does no further view lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout line_item;
        ImageView image_icon;
        TextView tv_title, tv_content, tv_info, tv_content_time, tv_content_address;
        View mSwipeCol, mSwipeDel;
        SwipeHorizontalMenuLayout mMenuSwipe;

        public ViewHolder(View itemView) {
            super(itemView);
            line_item = (LinearLayout) itemView.findViewById(R.id.line_item);
            image_icon = (ImageView) itemView.findViewById(R.id.image_icon);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            tv_info = (TextView) itemView.findViewById(R.id.tv_info);
            tv_content_time = (TextView) itemView.findViewById(R.id.tv_content_time);
            tv_content_address = (TextView) itemView.findViewById(R.id.tv_content_address);
            // The two swipe-menu buttons and the menu layout that their click handlers close.
            mSwipeCol = itemView.findViewById(R.id.cart_swipe_col);
            mSwipeDel = itemView.findViewById(R.id.cart_swipe_del);
            mMenuSwipe = (SwipeHorizontalMenuLayout) itemView.findViewById(R.id.sml);
        }
    }

    /**
     * CheckBox item接口
     *
     * @param onItemCheckBoxListener
     */
    public void setOnItemCheckBoxListener(RecyclerViewOnItemOnclickListener onItemCheckBoxListener) {
        // Only one listener is kept; a later call replaces the earlier one.
        this.mRecyclerViewItemOnclickListener = onItemCheckBoxListener;
    }
}
