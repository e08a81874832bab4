/*
 * Shows campus talk rows from the adapter's own list, binding each one to a card with an image,
 * title, summary, time and place. onReference swaps the whole list for a refresh, addOnReference
 * appends a page, and both notify the RecyclerView. getList returns that same list, so a caller's
 * edits change what is shown. Images load through GlideUtils tied to the fragment given at
 * construction, and taps report through the listener set with setOnItemCheckBoxListener.
 */
package com.ralrovo.service.fristjob.sector.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.mode.bean.SchoolBean;
import com.ralrovo.service.fristjob.sector.interfaces.RecyclerViewOnItemOnclickListener;
import com.ralrovo.service.fristjob.utils.common.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 校招头条: campus recruiting talks. A tap on a row reports type 1 with the school id.
 */
public class SchoolListAdapter extends RecyclerView.Adapter<SchoolListAdapter.ViewHolder> {
    /**
     * Owned by the adapter; callers' items are copied in, so later changes to a passed list do not
     * reach the rows.
     */
    private final List<SchoolBean> mList = new ArrayList<>();
    private final Context mContext;
    /**
     * Passed to GlideUtils for every image load.
     */
    private final Fragment mFragment;
    private RecyclerViewOnItemOnclickListener recyclerViewOnItemOnclickListener;

    public SchoolListAdapter(Context mContext, Fragment fragment) {
        this.mContext = mContext;
        this.mFragment = fragment;
    }

    public void setOnItemCheckBoxListener(RecyclerViewOnItemOnclickListener listener) {
        recyclerViewOnItemOnclickListener = listener;
    }

    /** Replaces all rows. A null list leaves the rows unchanged. */
    public void onReference(List<SchoolBean> list) {
        if (list != null) {
            mList.clear();
            mList.addAll(list);
            // Redraws every row, since the whole content may differ.
            notifyDataSetChanged();
        }
    }

    /** Appends a page. A null list is ignored. */
    public void addOnReference(List<SchoolBean> list) {
        if (list != null) {
            mList.addAll(list);
            // A full refresh rather than a range insert, so all visible rows bind again.
            notifyDataSetChanged();
        }
    }

    /** Live backing list, not a copy. */
    public List<SchoolBean> getList() {
        return mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_school_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final SchoolBean bean = mList.get(position);
        // default_img fills both drawable slots of the loader call.
        GlideUtils.getInstance().LoadSupportv4FragmentBitmap(mFragment, bean.getSchool_img(), holder.image_icon,
                R.drawable.default_img, R.drawable.default_img, GlideUtils.LOAD_BITMAP);
        holder.tv_title.setText(bean.getSchool_title());
        holder.tv_content.setText(bean.getSchool_info());
        // Labels are built into the text: a start time of "10:00" shows as "时间：10:00".
        holder.tv_content_time.setText("时间：" + bean.getStart_time());
        holder.tv_content_address.setText("地点：" + bean.getAddress());
        // The listener is replaced on each bind, so it reports the bean bound most recently to
        // this holder.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recyclerViewOnItemOnclickListener != null) {
                    // Type 1 tells the shared listener that the tap came from a school row; the id
                    // becomes a String by concatenation with "".
                    recyclerViewOnItemOnclickListener.clickItem(holder.itemView, position, 1,
                            bean.getSchool_id() + "");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Looks up the row's views once at creation, so binds skip findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image_icon;
        TextView tv_title, tv_content, tv_content_time, tv_content_address;

        ViewHolder(View itemView) {
            super(itemView);
            image_icon = (ImageView) itemView.findViewById(R.id.image_icon);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            tv_content_time = (TextView) itemView.findViewById(R.id.tv_content_time);
            tv_content_address = (TextView) itemView.findViewById(R.id.tv_content_address);
        }
    }
}
