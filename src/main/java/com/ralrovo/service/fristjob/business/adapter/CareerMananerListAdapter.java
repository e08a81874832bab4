/*
 * Shows job postings as cards and reports a tap on a card to the listener set through
 * setOnItemOnclickListener. Rows come in through onReference, which replaces them, or
 * addOnReference, which appends them; both redraw the whole list. Binding styles each card by its
 * career type, swapping the status label, its background, and the icon and content of the second
 * detail line.
 */
package com.ralrovo.service.fristjob.business.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.mode.bean.BDirectBean;
import com.ralrovo.service.fristjob.sector.interfaces.RecyclerViewOnItemOnclickListener;

import java.util.ArrayList;
import java.util.List;

public class CareerMananerListAdapter extends RecyclerView.Adapter<CareerMananerListAdapter.ViewHolder> {
    private Context mContext;
    private List<BDirectBean> mList = new ArrayList<>();
    private RecyclerViewOnItemOnclickListener recyclerViewOnItemOnclickListener;

    public CareerMananerListAdapter(Context context) {
        this.mContext = context;
    }

    public void onReference(List<BDirectBean> list) {
        if (null != list) {
            mList.clear();
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Appends after the existing rows and keeps them; a null list is ignored.
     */
    public void addOnReference(List<BDirectBean> list) {
        if (null != list) {
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.xml_item_career_list_mananer, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tv_work_title.setText(mList.get(position).getCareer_name());
        holder.tv_work_type.setText(mList.get(position).getWorking_life());
        holder.tv_address.setText(mList.get(position).getCity());
        holder.tv_money.setText(mList.get(position).getSalary_range());
        // Career type 1 shows the education with the degree icon and a green status background.
        // Any other value shows the payment with the other icon and a brown background. Both
        // branches set text, icon and background, so a recycled card keeps nothing from its last
        // row.
        if (mList.get(position).getCareer_type() == 1) {
            holder.tv_work_status.setText("全职");
            holder.tv_xueli.setText(mList.get(position).getEducation());
            setTextDrwName(holder.tv_xueli, R.mipmap.icon_dgree);
            holder.tv_work_status.setBackgroundResource(R.drawable.x_text_view_green_company_bg);
        } else {
            holder.tv_work_status.setText("兼职");
            setTextDrwName(holder.tv_xueli, R.mipmap.icon_fina);
            holder.tv_xueli.setText(mList.get(position).getPayment());
            holder.tv_work_status.setBackgroundResource(R.drawable.x_text_view_brown_company_bg);
        }
        holder.item_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the card view, the bind-time position, action code 1 and the career id as
                // a string; for example, id 42 becomes "42". The listener must be set before the
                // first tap, or this throws NullPointerException.
                recyclerViewOnItemOnclickListener.clickItem(holder.item_view, position, 1, mList.get(position)
                        .getCareer_id() + "");
            }
        });
    }

    /**
     * setCompoundDrawables draws with the drawable's own bounds, so those bounds are first set to
     * its minimum size. An id of 0 leaves the drawable null, which clears the left icon.
     */
    private void setTextDrwName(TextView textView, int id) {
        Drawable drawable = null;
        if (id != 0) {
            drawable = mContext.getResources().getDrawable(id);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        textView.setCompoundDrawables(drawable, null, null, null);
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Returns the adapter's own list, not a copy; a direct change to it needs a notify call before
     * the screen shows it.
     */
    public List<BDirectBean> getList() {
        return mList;
    }

    public void setOnItemOnclickListener(RecyclerViewOnItemOnclickListener onItemOnclickListener) {
        this.recyclerViewOnItemOnclickListener = onItemOnclickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_work_title, tv_work_status, tv_jiesuanfangshi, tv_work_type, tv_address, tv_money, tv_xueli;
        LinearLayout item_view;

        public ViewHolder(View itemView) {
            super(itemView);
            item_view = (LinearLayout) itemView.findViewById(R.id.item_view);
            tv_work_title = (TextView) itemView.findViewById(R.id.tv_work_title);
            tv_xueli = (TextView) itemView.findViewById(R.id.tv_xueli);
            tv_work_type = (TextView) itemView.findViewById(R.id.tv_work_type);
            tv_address = (TextView) itemView.findViewById(R.id.tv_address);
            tv_money = (TextView) itemView.findViewById(R.id.tv_money);
            tv_work_status = (TextView) itemView.findViewById(R.id.tv_work_status);
        }
    }
}
