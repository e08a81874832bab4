/*
 * Shows company discussion entries with an avatar, a name, a status line, the text, a star rating,
 * a time and two counters. onReference replaces the rows and ignores null, and addOnReference
 * appends a page. RecyclerView then inflates and binds each row from mList. A tap anywhere on a
 * row goes to the listener from setOnItemOnclickListener, which has to be set before rows are
 * tapped.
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
import com.ralrovo.service.fristjob.mode.bean.CompanyDiscussBean;
import com.ralrovo.service.fristjob.sector.interfaces.RecyclerViewOnItemOnclickListener;
import com.ralrovo.service.fristjob.utils.common.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class DiscussEventListAdapter extends RecyclerView.Adapter<DiscussEventListAdapter.ViewHolder> {
    /**
     * The adapter's own copy of the rows, filled only through onReference and addOnReference.
     */
    private List<CompanyDiscussBean> mList = new ArrayList<CompanyDiscussBean>();
    private Context mContext;

    public DiscussEventListAdapter(Context mContext) {
        super();
        this.mContext = mContext;
    }

    /**
     * Clears and refills the rows, then redraws them all. A null list keeps what is shown.
     */
    public void onReference(List<CompanyDiscussBean> list) {
        if (list != null) {
            mList.clear();
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Adds rows after the existing ones, so 10 shown plus 5 given gives 15 rows.
     */
    public void addOnReference(List<CompanyDiscussBean> list) {
        if (list != null) {
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.xml_item_company_discuss, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Loads a circular avatar through GlideUtils with default_img_03 as the placeholder.
        GlideUtils.getInstance().LoadContextCircleBitmap(mContext, mList.get(position).getUser_img(), holder.image_user_logo, R.mipmap.default_img_03);
        holder.tv_user_name.setText(mList.get(position).getUser_name());
        // The status line joins the user type and the career name with a full-width colon and a
        // tab.
        holder.tv_status.setText(mList.get(position).getDiscuss_user_type() + "：	" + mList.get(position).getCareer_name());
        holder.tv_content_event.setText(mList.get(position).getDiscuss_info());
        holder.rating_bar.setRating(mList.get(position).getDiscuss_score());
        holder.tv_add_time.setText(mList.get(position).getAdd_time());
        // The counters' getters go straight to setText, so their return type decides which setText
        // overload runs.
        holder.tv_zan.setText(mList.get(position).getDiscuss_fabulous());
        holder.tv_message.setText(mList.get(position).getDiscuss_extend());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whole-row taps report action code 1 and the discussion id as the bean returns
                // it.
                recyclerViewOnItemOnclickListener.clickItem(holder.tv_zan, position, 1, mList.get(position).getDiscuss_id());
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
     * Looks up each child view once per inflated row so that binding only assigns values.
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
