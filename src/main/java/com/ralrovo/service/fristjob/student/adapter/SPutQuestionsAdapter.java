/*
 * Shows a company's question-and-answer threads in a RecyclerView. Each row shows the asker's
 * round avatar, title, summary, the time it was asked and a "see all N answers" line. onReference
 * replaces the data, addOnReference appends to it, and both ignore null and redraw the whole list.
 * A tap anywhere on a row calls the listener from setOnItemOnclickListener with the position, the
 * constant 1 and the discuss id as a string. That listener must be set before a row is tapped.
 */
package com.ralrovo.service.fristjob.student.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.mode.bean.QuestionBean;
import com.ralrovo.service.fristjob.sector.interfaces.RecyclerViewOnItemOnclickListener;
import com.ralrovo.service.fristjob.utils.common.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 企业问答
 */
public class SPutQuestionsAdapter extends RecyclerView.Adapter<SPutQuestionsAdapter.ViewHolder> {

    /**
     * Adapter-owned rows filled by copying references from the caller's lists.
     */
    private List<QuestionBean> mList = new ArrayList<>();

    public SPutQuestionsAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Replaces the rows. Null is ignored and leaves the current questions displayed.
     */
    public void onReference(List<QuestionBean> list) {
        if (list != null) {
            mList.clear();
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Appends more questions, for example the next page. Null does nothing.
     */
    public void addOnReference(List<QuestionBean> list) {
        if (list != null) {
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }


    private Context mContext;


    /**
     * Inflates against the parent without attaching, so the layout's root params are resolved;
     * RecyclerView attaches the row itself.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.xml_item_question_list, parent, false);
        return new SPutQuestionsAdapter.ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Passes the avatar URL, the target view and default_img_03 to GlideUtils' circle loader,
        // with this adapter's context.
        GlideUtils.getInstance().LoadContextCircleBitmap(mContext, mList.get(position).getUser_img(), holder.image_user_logo, R.mipmap.default_img_03);
        holder.tv_question_title.setText(mList.get(position).getDiscuss_title());
        holder.tv_question_context.setText(mList.get(position).getDiscuss_info());
        // The post time is followed by "提问", so an add_time of T shows as "T提问".
        holder.tv_question_time.setText(mList.get(position).getAdd_time() + "提问");
        // Puts the answer count inside the text, so a discuss_extend of 5 shows "查看全部5个回答".
        holder.tv_question_number.setText("查看全部" + mList.get(position).getDiscuss_extend() + "个回答");
        // Uses itemView, so the whole row is the tap target and the listener receives the row
        // view.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnItemOnclickListener.clickItem(holder.itemView, position, 1, "" + mList.get(position).getDiscuss_id());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Looks up the five child views once per inflated row from xml_item_question_list.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image_user_logo;    //用户头像
        TextView tv_question_title;  //问题
        TextView tv_question_context;    //问题简介
        TextView tv_question_number;    //查看全部多少个回答
        TextView tv_question_time;    //提问时间

        public ViewHolder(View itemView) {
            super(itemView);
            image_user_logo = (ImageView) itemView.findViewById(R.id.image_user_logo);
            tv_question_title = (TextView) itemView.findViewById(R.id.tv_question_title);
            tv_question_context = (TextView) itemView.findViewById(R.id.tv_question_context);
            tv_question_number = (TextView) itemView.findViewById(R.id.tv_question_number);
            tv_question_time = (TextView) itemView.findViewById(R.id.tv_question_time);
        }
    }

    private RecyclerViewOnItemOnclickListener mOnItemOnclickListener;

    /**
     * Stores the listener that every row shares. A later call replaces it.
     */
    public void setOnItemOnclickListener(RecyclerViewOnItemOnclickListener mOnItemOnclickListener) {
        this.mOnItemOnclickListener = mOnItemOnclickListener;
    }

    //返回当前数据源
    public List<QuestionBean> getList() {
        return mList;
    }

}
