/*
 * Lists floor entries from NewFloorBean in the same row layout and with the same binding rules as
 * SEventListAdapter: a round avatar, time, user name and message text, with a "回复: " prefix on the
 * name when me_discuss_info is non-empty. onReference replaces the rows, addOnReference appends
 * them, and a row tap sends the floor id to the listener.
 */
package com.ralrovo.service.fristjob.student.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.mode.bean.NewFloorBean;
import com.ralrovo.service.fristjob.sector.interfaces.RecyclerViewOnItemOnclickListener;
import com.ralrovo.service.fristjob.utils.common.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class SFloorAdapter extends RecyclerView.Adapter<SFloorAdapter.ViewHolder> {
    private RecyclerViewOnItemOnclickListener recyclerViewOnItemOnclickListener;
    /**
     * Only assigned at its declaration in this class.
     */
    private List<NewFloorBean.ListBean> mList = new ArrayList<>();
    private Context mContext;

    public SFloorAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * A null list is ignored and the current rows are kept.
     */
    public void onReference(List<NewFloorBean.ListBean> list) {
        if (list != null) {
            mList.clear();
            mList.addAll(list);
            notifyDataSetChanged();
        }

    }

    /**
     * Adds the next page of rows with no duplicate check.
     */
    public void addOnReference(List<NewFloorBean.ListBean> list) {
        if (list != null) {
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the live backing list.
     */
    public List<NewFloorBean.ListBean> getList() {
        return mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the event-list item layout, so the holder looks up the same view ids.
        View view = LayoutInflater.from(mContext).inflate(R.layout.xml_item_event_list, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Kept final so the click handler refers to this entry.
        final NewFloorBean.ListBean discussListBean = mList.get(position);

        //加载图片
        GlideUtils.getInstance().LoadContextCircleBitmap(mContext, discussListBean.getUser_img(), holder.image_user_logo, R.mipmap.default_img_03);
        //时间
        holder.tv_add_time.setText(discussListBean.getAdd_time());
        //跟帖信息
        if (!TextUtils.isEmpty(discussListBean.getMe_discuss_info())) {
            //跟帖回复的信息
            holder.tv_user_name.setText("回复: " + discussListBean.getUser_name());
            // Reply and plain entries show the same discuss_info body; only the name line gets the
            // prefix.
            holder.tv_status.setText(discussListBean.getDiscuss_info());
        } else {
            //正常信息
            holder.tv_user_name.setText(discussListBean.getUser_name());
            holder.tv_status.setText(discussListBean.getDiscuss_info());
        }

        // Sends action code 1 and the floor id converted to a string.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recyclerViewOnItemOnclickListener.clickItem(holder.itemView, position, 1, discussListBean.getFloor_id() + "");
            }
        });
    }

    @Override
    public int getItemCount() {
        // mList is only set at its declaration, so this returns mList.size().
        return mList != null ? mList.size() : 0;
    }

    /**
     * The holder fields mirror those in SEventListAdapter because both use the same layout.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout item_view;   //item

        ImageView image_user_logo;  //头像

        TextView
                tv_user_name,   //用户名
                tv_add_time,    //时间
                tv_status,      //留言
                tv_zan,         //点赞
                tv_message;     //消息

        public ViewHolder(View itemView) {
            super(itemView);
            item_view = (RelativeLayout) itemView.findViewById(R.id.item_view);
            image_user_logo = (ImageView) itemView.findViewById(R.id.image_user_logo);
            tv_user_name = (TextView) itemView.findViewById(R.id.tv_user_name);
            tv_add_time = (TextView) itemView.findViewById(R.id.tv_add_time);
            tv_status = (TextView) itemView.findViewById(R.id.tv_status);
            tv_zan = (TextView) itemView.findViewById(R.id.tv_zan);
            tv_message = (TextView) itemView.findViewById(R.id.tv_message);
        }
    }

    /**
     * Stores the single receiver of row taps.
     */
    public void setOnItemOnclickListener(RecyclerViewOnItemOnclickListener onItemOnclickListener) {
        this.recyclerViewOnItemOnclickListener = onItemOnclickListener;
    }
}
