/*
 * Lists the companies a student has blocked in settings, each as a name with a delete icon.
 * onReference replaces the list and ignores null. addOnReference adds a single entry at the end,
 * and both redraw everything. Tapping the delete icon calls the listener from
 * setOnItemOnclickListener with the icon view, the position, 1 and the shield id as a string. The
 * adapter removes nothing itself, so the listener's owner must change the list.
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
import com.ralrovo.service.fristjob.mode.bean.SUserSetBean;
import com.ralrovo.service.fristjob.sector.interfaces.RecyclerViewOnItemOnclickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 学生设置里面的屏蔽公司
 */
public class SUserSetCompanyAdapter extends RecyclerView.Adapter<SUserSetCompanyAdapter.ViewHolder> {

    /**
     * Adapter-owned rows. Callers reach the live list through getList.
     */
    private List<SUserSetBean.PrivateListBean> mList = new ArrayList<>();

    public SUserSetCompanyAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Replaces every row with a non-null list. Null keeps the current rows.
     */
    public void onReference(List<SUserSetBean.PrivateListBean> list) {
        if (list != null) {
            mList.clear();
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    //返回列表
    public List<SUserSetBean.PrivateListBean> getList() {
        return mList;
    }

    //添加一项
    public void addOnReference(SUserSetBean.PrivateListBean bean) {
        if (bean != null) {
            mList.add(bean);
            notifyDataSetChanged();
        }
    }

    private Context mContext;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the root params from
        // xml_item_student_user_set_company apply.
        View view = LayoutInflater.from(mContext).inflate(R.layout.xml_item_student_user_set_company, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tv_company_name.setText(mList.get(position).getCompany_name());

        // Only the delete icon is a tap target, and the rest of the row has no handler. The
        // position is the one captured at this bind.
        holder.image_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Concatenation with "" turns the shield id into a string, and a null id gives
                // "null".
                mRecyclerViewOnItemOnclickListener.clickItem(holder.image_delete, position, 1, "" + mList.get(position).getShield_id());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Caches the name text and the delete icon found in each inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_company_name;   //公司名称
        ImageView image_delete;   //删除按钮
        public ViewHolder(View itemView) {
            super(itemView);
            tv_company_name = (TextView) itemView.findViewById(R.id.tv_company_name);
            image_delete = (ImageView) itemView.findViewById(R.id.image_delete);
        }
    }

    private RecyclerViewOnItemOnclickListener mRecyclerViewOnItemOnclickListener;

    /**
     * Stores the shared listener, and a later call replaces it. It must be set before a delete
     * icon is tapped.
     */
    public void setOnItemOnclickListener(RecyclerViewOnItemOnclickListener mRecyclerViewOnItemOnclickListener) {
        this.mRecyclerViewOnItemOnclickListener = mRecyclerViewOnItemOnclickListener;
    }
}
