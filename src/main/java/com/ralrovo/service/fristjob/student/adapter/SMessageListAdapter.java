/*
 * Shows user messages in a RecyclerView list with an avatar, name, action text, time and an unread
 * marker, and opens a detail screen when a row is tapped. The caller fills the adapter with
 * onReference to replace the rows or addOnReference to append them; both copy into the internal
 * list and redraw every row. On a tap, the message type and whether floor id equals discuss id
 * choose one of three detail activities, each started through ActivityAnim with a map of string
 * parameters. The constructor casts the given Context to Activity, so it must be an Activity.
 */
package com.ralrovo.service.fristjob.student.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.mode.bean.UserMessageBean;
import com.ralrovo.service.fristjob.sector.interfaces.RecyclerViewOnItemOnclickListener;
import com.ralrovo.service.fristjob.student.view.activity.SCompanyEventInfoActvity;
import com.ralrovo.service.fristjob.student.view.activity.SFloorEventInfoActvity;
import com.ralrovo.service.fristjob.student.view.activity.SQuestionInfoActvity;
import com.ralrovo.service.fristjob.utils.common.GlideUtils;
import com.ralrovo.service.fristjob.utils.widget.ActivityAnim;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SMessageListAdapter extends RecyclerView.Adapter<SMessageListAdapter.ViewHolder> {

    /**
     * Backing list for all rows; incoming lists are copied into it with addAll, so later changes
     * to a caller's list show only after another refresh call.
     */
    private List<UserMessageBean> mList = new ArrayList<>();
    private RecyclerViewOnItemOnclickListener recyclerViewOnItemOnclickListener;

    private Context mContext;
    private Activity activity;
    private Fragment mFragment;

    public SMessageListAdapter(Context mContext ,Fragment fragment) {
        this.mContext = mContext;
        this.mFragment = fragment;
        // A Context that is not an Activity makes this cast throw ClassCastException at
        // construction.
        activity = (Activity) mContext;
    }

    //刷新
    public void onReference(List<UserMessageBean> mList) {
        // A null list is ignored and the current rows stay; an empty list clears every row.
        if (mList != null) {
            this.mList.clear();
            this.mList.addAll(mList);
            notifyDataSetChanged();
        }
    }

    //添加
    public void addOnReference(List<UserMessageBean> mList) {
        // New items go after the existing rows, but notifyDataSetChanged rebinds the whole list,
        // not just the added range.
        if (mList != null) {
            this.mList.addAll(mList);
            notifyDataSetChanged();
        }
    }

    @Override
    public SMessageListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.xml_item_list_message, parent, false);
        return new SMessageListAdapter.ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(SMessageListAdapter.ViewHolder holder, final int position) {
        final UserMessageBean messageBean = mList.get(position);

        // Avatar is drawn as a circle, with default_img_03 shown as the fallback image.
        GlideUtils.getInstance().LoadContextCircleBitmap(mContext , messageBean.getUser_img(), holder.image_user_logo, R.mipmap.default_img_03);
        holder.tv_user_name.setText(messageBean.getUser_name());
        holder.tv_status.setText(messageBean.getAction());
        holder.tv_add_time.setText(messageBean.getAdd_time());

        // Status is compared as text, so this works whatever numeric type getStatus returns; 1
        // hides the unread marker while keeping its layout space, 0 shows it, and any other value
        // leaves the marker as last set on this recycled view.
        if (TextUtils.equals("1", "" + messageBean.getStatus())){
            holder.tv_message_status.setVisibility(View.INVISIBLE);
        }else if (TextUtils.equals("0", "" + messageBean.getStatus())){
            holder.tv_message_status.setVisibility(View.VISIBLE);
        }


        // The listener is set again on every bind so it captures this row's messageBean rather
        // than a bean from an earlier bind of the recycled view.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 1 is an article comment: when floor_id equals discuss_id the message is on
                // the top-level comment itself, e.g. floor 5 and discuss 5 opens
                // SCompanyEventInfoActvity with discuss_id "5", while floor 7 and discuss 5 is a
                // reply inside a floor and goes to floor().
                if (messageBean.getType() == 1){//文章评论 下面楼层 回复
                    if (messageBean.getFloor_id() == messageBean.getDiscuss_id()){//盖楼
                        Map<String , String > mMap = new HashMap<>();
                        mMap.put("discuss_id" , "" + messageBean.getDiscuss_id());
                        ActivityAnim.intentActivity(activity , SCompanyEventInfoActvity.class , mMap);
                    }else {//楼层回复
                        floor(messageBean);
                    }


                }else if (messageBean.getType() == 2){//圈子 下面 楼层
                    // Type 2 uses the same floor test but opens SQuestionInfoActvity with
                    // discuss_id, be_user_id and discuss_type "2"; a message of any other type
                    // does nothing when tapped.
                    if (messageBean.getFloor_id() == messageBean.getDiscuss_id()){//盖楼
                        Map<String , String> mMap = new HashMap<>();
                        mMap.put("discuss_id" , "" + messageBean.getDiscuss_id());
                        mMap.put("be_user_id" , "" + messageBean.getUser_id());
                        mMap.put("discuss_type" , "2");
                        ActivityAnim.intentActivity(activity , SQuestionInfoActvity.class , mMap);
                    }else {
                        floor(messageBean);
                    }
                }
            }
        });
    }

    /**
     * Builds the parameters for the floor conversation screen: only the ids, user name, time and
     * avatar come from the message, while discuss_floor, content, zan and fabulous_id are sent as
     * empty strings.
     */
    private void floor(UserMessageBean messageBean){// 楼层对话
        Map<String , String > mMap = new HashMap<>();
        // Concatenating with "" turns the numeric ids into strings, since the map holds only
        // strings.
        mMap.put("floor_id" , "" + messageBean.getFloor_id());
        mMap.put("discuss_id" , "" + messageBean.getDiscuss_id());
        mMap.put("discuss_floor", "");
        mMap.put("user_name", messageBean.getUser_name());
        mMap.put("content" , "");
        mMap.put("time" , messageBean.getAdd_time());
        mMap.put("zan" , "");
        mMap.put("image_user" , messageBean.getUser_img());
        mMap.put("be_user_id" ,  "" + messageBean.getUser_id());//谁的评论
        mMap.put("fabulous_id" , "");//是否点赞
        mMap.put("discuss_type" , "1");//1 单层 2多层
        ActivityAnim.intentActivity(activity , SFloorEventInfoActvity.class , mMap);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Each child view is looked up once when the holder is created, so binding does not search the
     * view tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout item_view;
        ImageView image_user_logo;
        TextView tv_user_name , tv_status , tv_add_time , tv_message_status;

        public ViewHolder(View itemView) {
            super(itemView);
            item_view = (RelativeLayout) itemView.findViewById(R.id.item_view);
            image_user_logo = (ImageView) itemView.findViewById(R.id.image_user_logo);
            tv_user_name = (TextView) itemView.findViewById(R.id.tv_user_name);
            tv_add_time = (TextView) itemView.findViewById(R.id.tv_add_time);

            tv_status = (TextView) itemView.findViewById(R.id.tv_status);
            tv_message_status = (TextView) itemView.findViewById(R.id.tv_message_status);
        }
    }

    public void setOnItemOnclickListener(RecyclerViewOnItemOnclickListener mRecyclerViewOnItemOnclickListener) {
        this.recyclerViewOnItemOnclickListener = mRecyclerViewOnItemOnclickListener;
    }

    /**
     * Returns the live internal list, not a copy; changing it alters the rows only after the
     * adapter is notified.
     */
    public List<UserMessageBean> getList() {
        return this.mList;
    }


}
