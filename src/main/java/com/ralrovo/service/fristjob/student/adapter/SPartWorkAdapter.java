/*
 * Shows part-time job entries in a RecyclerView, where each row is either a full-size empty
 * placeholder or a job card with address, title, payment, part type, salary, post time and work
 * time. Callers fill the backing list with onReference, which replaces it, or addOnReference,
 * which appends to it, and every change redraws the whole list through notifyDataSetChanged. A tap
 * on a job card goes to the listener given to setOnItemOnclickListener, with the row position, the
 * constant 1 and the career id as a string. That listener must be set before any job card is
 * tapped. The recommend badge can only appear on the first row.
 */
package com.ralrovo.service.fristjob.student.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.mode.bean.PartCareerNewBean;
import com.ralrovo.service.fristjob.sector.interfaces.RecyclerViewOnItemOnclickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 兼职职位
 */
public class SPartWorkAdapter extends RecyclerView.Adapter<SPartWorkAdapter.ViewHolder> {

    /**
     * Backing list owned by the adapter. addAll copies the caller's element references into it, so
     * later adds or removes on the caller's list do not change what is shown.
     */
    private List<PartCareerNewBean.ResultBean.CareerBean> mList = new ArrayList<>();

    /**
     * Kept from the constructor; no other use appears in this class.
     */
    private Fragment mFragment;

    public SPartWorkAdapter(Context mContext, Fragment mFragment) {
        this.mContext = mContext;
        this.mFragment = mFragment;
    }

    /**
     * Replaces the rows. A null list clears the rows instead of being ignored, so
     * onReference(null) on 3 rows leaves 0 rows.
     */
    public void onReference(List<PartCareerNewBean.ResultBean.CareerBean> list) {
        if (list != null) {
            mList.clear();
            mList.addAll(list);
            notifyDataSetChanged();
        } else {
            mList.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Appends after the current rows, as for a next page. A null list is ignored and nothing is
     * redrawn.
     */
    public void addOnReference(List<PartCareerNewBean.ResultBean.CareerBean> list) {
        if (list != null) {
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the live backing list, not a copy. Edits made through it only reach the screen after
     * a notify call on this adapter.
     */
    public List<PartCareerNewBean.ResultBean.CareerBean> getList() {
        return mList;
    }

    private Context mContext;


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false lets the XML root's layout
        // parameters be resolved. RecyclerView attaches the view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.xml_item_career_part_list, parent, false);
        return new SPartWorkAdapter.ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // view type 101 marks the empty / load-failed placeholder item
        if (mList.get(position).getViewType() == 101) {
            holder.base_fragment_empty.setVisibility(View.VISIBLE);
            holder.view_data.setVisibility(View.GONE);
            // Stretches the placeholder to fill the row in both directions. The data branch hides
            // it rather than undoing these params.
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            holder.base_fragment_empty.setLayoutParams(linearParams);
        } else {
            // Both visibilities are set in each branch because holders are recycled. A holder that
            // last showed the placeholder would otherwise keep its job card hidden.
            holder.base_fragment_empty.setVisibility(View.GONE);
            holder.view_data.setVisibility(View.VISIBLE);

            holder.tv_address.setText(mList.get(position).getAddress());
            holder.tv_work_title.setText(mList.get(position).getCareer_name());
            holder.tv_xueli.setText(mList.get(position).getPayment());
            holder.tv_jingyan.setText(mList.get(position).getPart_type());
            holder.tv_money.setText(mList.get(position).getSalary_range());
            holder.tv_time.setText(mList.get(position).getAdd_time());
            holder.tv_time_status.setText(mList.get(position).getWork_time());


            // A new listener is made on every bind and captures this bind's position.
            // Concatenating with "" makes the id a string whatever the getter's type, and a null
            // id gives "null".
            holder.item_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    recyclerViewOnItemOnclickListener.clickItem(holder.item_view, position, 1, "" + mList.get(position).getCareer_id());
                }
            });


            // TextUtils.equals treats a null flag as unequal to "1", so a null flag hides the
            // badge. A row at position 2 with flag "1" is also hidden, because only position 0
            // qualifies.
            if (TextUtils.equals("1", mList.get(position).getIs_recommend()) && position == 0) {
                holder.tv_is_tuijian.setVisibility(View.VISIBLE);
            } else {
                holder.tv_is_tuijian.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public int getItemCount() {
        // Placeholder entries are ordinary list elements, so they count here too. A list holding
        // one placeholder has a count of 1.
        return mList.size();
    }

    /**
     * Looks up every child view once per inflation. Each id must exist in
     * xml_item_career_part_list, and each cast must match the view type declared there.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout base_fragment_empty;
        RelativeLayout view_data;
        TextView tv_is_tuijian;
        TextView tv_work_title;  //职位名称
        TextView tv_money;  //薪资
        TextView tv_xueli;  //结算方式
        TextView tv_jingyan;  //兼职类型
        TextView tv_address; //地址
        TextView tv_time_status; //时间
        TextView tv_time; //时间
        LinearLayout item_view;
        public ViewHolder(View itemView) {
            super(itemView);
            base_fragment_empty = (LinearLayout) itemView.findViewById(R.id.base_fragment_empty);
            view_data = (RelativeLayout) itemView.findViewById(R.id.view_data);
            tv_work_title = (TextView) itemView.findViewById(R.id.tv_work_title);
            tv_money = (TextView) itemView.findViewById(R.id.tv_money);
            tv_is_tuijian = (TextView) itemView.findViewById(R.id.tv_is_tuijian);
            tv_xueli = (TextView) itemView.findViewById(R.id.tv_xueli);
            tv_jingyan = (TextView) itemView.findViewById(R.id.tv_jingyan);
            tv_address = (TextView) itemView.findViewById(R.id.tv_address);
            tv_time_status = (TextView) itemView.findViewById(R.id.tv_time_status);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            item_view = (LinearLayout) itemView.findViewById(R.id.item_view);
        }
    }

    private RecyclerViewOnItemOnclickListener recyclerViewOnItemOnclickListener;

    /**
     * Stores one listener that all rows share. Setting it again replaces the previous one for
     * later taps.
     */
    public void setOnItemOnclickListener(RecyclerViewOnItemOnclickListener mRecyclerViewOnItemOnclickListener) {
        this.recyclerViewOnItemOnclickListener = mRecyclerViewOnItemOnclickListener;
    }
}
