/*
 * Lists staff authorization requests in a RecyclerView. onReference replaces the rows and
 * addOnReference appends to them. Each bind shows the avatar, name, career and time. Status 0
 * shows the agree and refuse buttons; statuses 2 and 1 hide them and show a label for passed or
 * refused. A tap on either button is reported to the registered listener with action code 1 or 2
 * and the row's staff id.
 */
package com.ralrovo.service.fristjob.business.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.mode.bean.AuthUserBean;
import com.ralrovo.service.fristjob.sector.interfaces.RecyclerViewOnItemOnclickListener;
import com.ralrovo.service.fristjob.utils.common.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class AuthCompanyListAdapter extends RecyclerView.Adapter<AuthCompanyListAdapter.ViewHolder> {

    /**
     * Rows backing the list. Caller lists are copied in with addAll, so later changes to a
     * caller's list do not reach the adapter.
     */
    private List<AuthUserBean> mList = new ArrayList<>();
    private Context mContext;

    /**
     * Must be set before a button is tapped, because the click handlers call it with no null
     * check.
     */
    private RecyclerViewOnItemOnclickListener recyclerViewOnItemOnclickListener;

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_user_name, tv_career_name, tv_time, btn_agree, btn_refuse, btn_agree_status;
        ImageView item_home_img;

        public ViewHolder(View itemView) {
            super(itemView);
            //视图资源加载
            tv_user_name = (TextView) itemView.findViewById(R.id.tv_user_name);
            tv_career_name = (TextView) itemView.findViewById(R.id.tv_career_name);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            btn_agree = (TextView) itemView.findViewById(R.id.btn_agree);
            btn_refuse = (TextView) itemView.findViewById(R.id.btn_refuse);
            btn_agree_status = (TextView) itemView.findViewById(R.id.btn_agree_status);
            item_home_img = (ImageView) itemView.findViewById(R.id.item_home_img);
        }
    }

    public AuthCompanyListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * A null list is ignored and the current rows stay. An empty list clears the view.
     */
    public void onReference(List<AuthUserBean> list) {
        if (list == null) {
            return;
        }
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Adds rows after the existing ones and then redraws the whole list.
     */
    public void addOnReference(List<AuthUserBean> list) {
        if (list == null) {
            return;
        }

        mList.addAll(list);
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //实例化展示的view
        View view = LayoutInflater.from(mContext).inflate(R.layout.xml_item_company_auth_list, parent, false);
        //实例化viewholder
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        //绑定数据
        GlideUtils.getInstance().LoadContextCircleBitmap(mContext, mList.get(position).getUser_img(), holder.item_home_img, R.mipmap.default_img_03);
        holder.tv_user_name.setText(mList.get(position).getUser_name());
        holder.tv_career_name.setText(mList.get(position).getStaff_career());
        holder.tv_time.setText(mList.get(position).getAdd_time());
        // Status 0 is still pending and offers both actions. Status 2 shows 已通过 and status 1 shows
        // 已拒绝.
        if(mList.get(position).getStaff_status()==0){
            holder.btn_agree.setVisibility(View.VISIBLE);
            holder.btn_refuse.setVisibility(View.VISIBLE);
            holder.btn_agree_status.setVisibility(View.GONE);
        }else if(mList.get(position).getStaff_status()==2){
            holder.btn_agree.setVisibility(View.GONE);
            holder.btn_refuse.setVisibility(View.GONE);
            holder.btn_agree_status.setVisibility(View.VISIBLE);
            holder.btn_agree_status.setText("已通过");
        }else if(mList.get(position).getStaff_status()==1){
            holder.btn_agree.setVisibility(View.GONE);
            holder.btn_refuse.setVisibility(View.GONE);
            holder.btn_agree_status.setVisibility(View.VISIBLE);
            holder.btn_agree_status.setText("已拒绝");
        }

        holder.btn_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured at bind time, and the staff id is looked up from it
                // when the tap happens. Code 1 means agree.
                recyclerViewOnItemOnclickListener.clickItem(holder.btn_agree, position, 1, mList.get(position).getStaff_id());
            }
        });

        holder.btn_refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 2 means refuse; the row and staff id are reported the same way as for
                // agree.
                recyclerViewOnItemOnclickListener.clickItem(holder.btn_refuse, position, 2, mList.get(position).getStaff_id());
            }
        });

    }

    @Override
    public int getItemCount() {
        //返回item个数
        return mList.size();
    }

    public void setOnItemOnclickListener(RecyclerViewOnItemOnclickListener onItemOnclickListener) {
        this.recyclerViewOnItemOnclickListener = onItemOnclickListener;
    }
}
