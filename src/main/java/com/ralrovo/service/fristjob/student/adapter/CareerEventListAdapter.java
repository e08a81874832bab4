/*
 * Shows a list of career discussion entries. Each row has a circular user avatar, a name, a status
 * line, the text, a star rating, a time and two counters. Callers fill the rows with onReference,
 * which replaces them, or addOnReference, which appends. RecyclerView then calls
 * onCreateViewHolder to inflate a row and onBindViewHolder to fill it from mList. Taps on the two
 * counters go to the listener from setOnItemOnclickListener, which must be set before any counter
 * is tapped.
 */
package com.ralrovo.service.fristjob.student.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.mode.bean.CareerDiscussInfo;
import com.ralrovo.service.fristjob.sector.interfaces.RecyclerViewOnItemOnclickListener;
import com.ralrovo.service.fristjob.utils.common.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class CareerEventListAdapter extends RecyclerView.Adapter<CareerEventListAdapter.ViewHolder> {
    /**
     * The adapter's own copy of the rows. Callers' lists are copied in, so later changes to those
     * lists leave the shown rows alone.
     */
    private List<CareerDiscussInfo> mList = new ArrayList<CareerDiscussInfo>();
    private Context mContext;

    public CareerEventListAdapter(Context mContext) {
        super();
        this.mContext = mContext;
    }

    /**
     * Replaces every row and redraws the whole list. A null list is ignored and the current rows
     * stay.
     */
    public void onReference(List<CareerDiscussInfo> list) {
        if (list != null) {
            mList.clear();
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Appends a page of rows after the current ones, so 10 shown plus 10 given makes 20. A null
     * list is ignored.
     */
    public void addOnReference(List<CareerDiscussInfo> list) {
        if (list != null) {
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.xml_item_career_discuss, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Loads the avatar through GlideUtils as a circle, with default_img_03 as the placeholder
        // image.
        GlideUtils.getInstance().LoadContextCircleBitmap(mContext, mList.get(position).getUser_img(), holder.image_user_logo, R.mipmap.default_img_03);
        holder.tv_user_name.setText(mList.get(position).getUser_name());
        // Builds the status line as the user type, a full-width colon, a tab, then the career
        // name.
        holder.tv_status.setText(mList.get(position).getDiscuss_user_type() + "：	" + mList.get(position).getCareer_name());
        holder.tv_content_event.setText(mList.get(position).getDiscuss_info());
        holder.rating_bar.setRating(mList.get(position).getDiscuss_score());
        holder.tv_add_time.setText(mList.get(position).getAdd_time());
        // Prefixing an empty string hands setText a String whatever the getter returns.
        // TextView.setText(int) would read an int as a string resource id.
        holder.tv_zan.setText("" + mList.get(position).getDiscuss_fabulous());
        holder.tv_message.setText("" + mList.get(position).getDiscuss_extend());
        holder.tv_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Action code 1 marks a tap on tv_zan and code 2 a tap on tv_message. Both pass
                // the discussion id as a string so the listener can tell which row was tapped.
                recyclerViewOnItemOnclickListener.clickItem(holder.tv_zan, position, 1, mList.get(position).getDiscuss_id() + "");
            }
        });
        holder.tv_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerViewOnItemOnclickListener.clickItem(holder.tv_zan, position, 2, mList.get(position).getDiscuss_id() + "");
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    private RecyclerViewOnItemOnclickListener recyclerViewOnItemOnclickListener;

    public void setOnItemOnclickListener(RecyclerViewOnItemOnclickListener mRecyclerViewOnItemOnclickListener) {
        this.recyclerViewOnItemOnclickListener = mRecyclerViewOnItemOnclickListener;
    }

    /**
     * Finds each child view once when a row is inflated, so binding only sets values.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image_user_logo;
        TextView tv_user_name, tv_add_time, tv_status, tv_content_event, tv_message, tv_zan;
        RatingBar rating_bar;

        public ViewHolder(View itemView) {
            super(itemView);
            image_user_logo = (ImageView) itemView.findViewById(R.id.image_user_logo);
            tv_user_name = (TextView) itemView.findViewById(R.id.tv_user_name);
            tv_add_time = (TextView) itemView.findViewById(R.id.tv_add_time);
            tv_status = (TextView) itemView.findViewById(R.id.tv_status);
            tv_content_event = (TextView) itemView.findViewById(R.id.tv_content_event);
            tv_message = (TextView) itemView.findViewById(R.id.tv_message);
            tv_zan = (TextView) itemView.findViewById(R.id.tv_zan);

            rating_bar = (RatingBar) itemView.findViewById(R.id.rating_bar);

        }
    }
}
