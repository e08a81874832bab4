/*
 * Lists system messages in a RecyclerView, one row per message, with its title, time and an unread
 * dot. onReference replaces the rows and addOnReference appends to them, and both refresh the
 * whole list. Binding sets the dot from each message's status and routes row taps, with the
 * message id as a string, to the listener given to setOnItemOnclickListener.
 */
package com.ralrovo.service.fristjob.student.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.mode.bean.SystemMessage;
import com.ralrovo.service.fristjob.sector.interfaces.RecyclerViewOnItemOnclickListener;

import java.util.ArrayList;
import java.util.List;

public class SystemMessageAdapter extends RecyclerView.Adapter<SystemMessageAdapter.ViewHolder> {
    private List<SystemMessage> mList =new ArrayList();
    private Context mContext;
    private RecyclerViewOnItemOnclickListener onItemOnclickListener;
    public SystemMessageAdapter(Context mContext) {
        this.mContext = mContext;
    }
    /**
     * Unlike a reset to empty, a null argument leaves the current messages on screen and triggers
     * no refresh.
     */
    public void onReference(List<SystemMessage> data) {
        if(data!=null){
            mList.clear();
            mList.addAll(data);
            notifyDataSetChanged();
        }

    }
    /**
     * Appends further messages. Null is ignored.
     */
    public void addOnReference(List<SystemMessage> data) {
        if(data!=null){
            mList.addAll(data);
            notifyDataSetChanged();
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_item_list_system_message, parent, false);
        ViewHolder mViewHolder=new ViewHolder(view);
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tv_message.setText(mList.get(position).getMessage_title());
        holder.tv_message_time.setText(mList.get(position).getAdd_time());
        // Concatenating with an empty string turns the status into text whatever its type, so a
        // numeric status of 1 becomes "1" and matches. INVISIBLE hides the dot but keeps its
        // space, so the row layout does not shift.
        if (TextUtils.equals("1",""+mList.get(position).getStatus())){//已经读取就不显示小红点
            holder.tv_message_status.setVisibility(View.INVISIBLE);
        }else if (TextUtils.equals("0",""+mList.get(position).getStatus())){//显示小红点
            holder.tv_message_status.setVisibility(View.VISIBLE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The message id is sent as a string, again built by concatenation, together with
                // the row view, the position and the value 1.
                onItemOnclickListener.clickItem(holder.itemView,position,1,""+mList.get(position).getMessage_id());
            }
        });
    }

    @Override
    public int getItemCount() {
        // The number of rows equals the number of messages held.
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        private TextView tv_message,tv_message_status,tv_message_time;
        public ViewHolder(View itemView) {
            super(itemView);
            tv_message = (TextView) itemView.findViewById(R.id.tv_message);
            tv_message_status = (TextView) itemView.findViewById(R.id.tv_message_status);
            tv_message_time = (TextView) itemView.findViewById(R.id.tv_message_time);
        }
    }
    public void setOnItemOnclickListener(RecyclerViewOnItemOnclickListener mRecyclerViewOnItemOnclickListener){
        this.onItemOnclickListener=mRecyclerViewOnItemOnclickListener;
    }
    /**
     * Exposes the backing list itself, so callers can read the message at a clicked position.
     */
    public List<SystemMessage> getList(){
        return mList;
    }
}
