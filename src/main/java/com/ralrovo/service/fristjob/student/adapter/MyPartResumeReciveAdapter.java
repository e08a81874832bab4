/*
 * Lists received applicants, one row per person with an avatar, name, time, status text and a
 * nested RecyclerView of the part-time jobs linked to that person. onReference replaces the rows
 * and addOnReference appends to them. onBindViewHolder fills the row, builds a child adapter for
 * the nested list when that list is non-empty, and attaches two tap handlers. Taps on the message
 * view send type 1 with the phone number, and taps anywhere else on the row send type 2 with the
 * user name; both go to the single registered listener.
 */
package com.ralrovo.service.fristjob.student.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.mode.bean.MPartReceiveBean;
import com.ralrovo.service.fristjob.sector.interfaces.RecyclerViewOnItemOnclickListener;
import com.ralrovo.service.fristjob.utils.common.DensityUtil;
import com.ralrovo.service.fristjob.utils.common.GlideUtils;
import com.ralrovo.service.fristjob.utils.widget.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

public class MyPartResumeReciveAdapter extends RecyclerView.Adapter<MyPartResumeReciveAdapter.ViewHolder> {
    /**
     * Owned by the adapter: both refresh methods copy elements in. getList returns this same
     * object.
     */
    private List<MPartReceiveBean> mList = new ArrayList<>();

    private RecyclerViewOnItemOnclickListener recyclerViewOnItemOnclickListener;

    private Context mContext;

    public MyPartResumeReciveAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * A null argument leaves the current rows; a non-null one replaces them and redraws every row.
     */
    public void onReference(List<MPartReceiveBean> list) {
        if (list != null) {
            mList.clear();
            mList.addAll(list);
            notifyDataSetChanged();
        }

    }

    /**
     * Appends after the current rows with no duplicate check; a null argument changes nothing.
     */
    public void addOnReference(List<MPartReceiveBean> list) {
        if (list != null) {
            mList.addAll(list);
            notifyDataSetChanged();
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).
                inflate(R.layout.xml_item_resume_part_recive, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    /**
     * Holds only the child adapter from the most recent bind; each nested RecyclerView keeps its
     * own adapter through setAdapter.
     */
    private MyPartResumeReciveChildAdapter mAdapter;

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Loads the avatar as a circle, with default_img_03 as the fallback image.
        GlideUtils.getInstance().LoadContextCircleBitmap(mContext, mList.get(position).getUser_img(), holder.image_user_logo, R.mipmap.default_img_03);
        holder.tv_user_name.setText(mList.get(position).getUser_name());
        holder.tv_add_time.setText(mList.get(position).getAdd_time());
        holder.tv_status.setText(mList.get(position).getAuth_name());
        // Checks for null first so that size is only read from an actual list.
        if (mList.get(position).getPartList() != null && mList.get(position).getPartList().size() > 0) {
            holder.tv_number.setText(mList.get(position).getPartList().get(0).getCareer_name());
            // With three linked jobs the row shows the first job's name and then "等3个职位".
            holder.tv_number_content.setText("等" + mList.get(position).getPartList().size() + "个职位");
            // A new layout manager is set on every bind and replaces the one from the previous
            // bind.
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(OrientationHelper.VERTICAL);
            holder.recycler_view.setLayoutManager(layoutManager);
            // addItemDecoration adds another divider on every call, so the flag on the holder
            // limits it to one per nested list for the life of that holder.
            if (!holder.dividerAdded) {
                holder.recycler_view.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, DensityUtil.dip2px(mContext, 5), mContext.getResources().getColor(R.color.content_view_bg)));
                holder.dividerAdded = true;
            }
            // Each bind builds a fresh child adapter from this row's job list, so a recycled
            // holder never shows another person's jobs.
            mAdapter = new MyPartResumeReciveChildAdapter(mList.get(position).getPartList(), mContext);
            holder.recycler_view.setAdapter(mAdapter);

        } else {
            // A recycled holder may still show an earlier person's jobs, so the text is cleared
            // and the nested adapter is removed.
            holder.tv_number.setText("");
            holder.tv_number_content.setText("");
            holder.recycler_view.setAdapter(null);
        }
        holder.tv_message_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is final and captured here; a refresh rebinds the row and replaces this
                // handler.
                recyclerViewOnItemOnclickListener.clickItem(holder.tv_message_call, position, 1, "" + mList.get(position).getUser_phone());
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This handler also passes tv_message_call as the view, so the listener tells the
                // two taps apart by type 2 and the user name.
                recyclerViewOnItemOnclickListener.clickItem(holder.tv_message_call, position, 2, "" + mList.get(position).getUser_name());
            }
        });
    }

    /**
     * 在文字下方显示图片
     *
     * @param tv
     */
    private void setTextDrwNameRight(TextView tv, int img_id) {
        /** 左上右下 */
        Drawable drawableTop = mContext.getResources().getDrawable(img_id);
        // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set
        // to its minimum size first.
        drawableTop.setBounds(0, 0, drawableTop.getMinimumWidth(),
                drawableTop.getMinimumHeight());
        // The fourth argument is the bottom slot, which puts the image under the text.
        tv.setCompoundDrawables(null, null, null, drawableTop);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public List<MPartReceiveBean> getList() {
        return mList;
    }

    public void setOnItemOnclickListener(RecyclerViewOnItemOnclickListener recyclerViewOnItemOnclickListener) {
        this.recyclerViewOnItemOnclickListener = recyclerViewOnItemOnclickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image_user_logo;
        RecyclerView recycler_view;
        TextView tv_message_call;
        TextView tv_number_content;
        TextView tv_number;
        TextView tv_add_time;
        TextView tv_status;
        TextView tv_user_name;
        TextView tv_drop_down_black_icon;
        /**
         * Starts false for each new holder and is set once the divider has been added to this
         * holder's nested list.
         */
        boolean dividerAdded;

        public ViewHolder(View itemView) {
            super(itemView);
            image_user_logo = (ImageView) itemView.findViewById(R.id.image_user_logo);
            recycler_view = (RecyclerView) itemView.findViewById(R.id.recycler_view);
            tv_message_call = (TextView) itemView.findViewById(R.id.tv_message_call);
            tv_number_content = (TextView) itemView.findViewById(R.id.tv_number_content);
            tv_number = (TextView) itemView.findViewById(R.id.tv_number);
            tv_add_time = (TextView) itemView.findViewById(R.id.tv_add_time);
            tv_status = (TextView) itemView.findViewById(R.id.tv_status);
            tv_user_name = (TextView) itemView.findViewById(R.id.tv_user_name);
            tv_drop_down_black_icon = (TextView) itemView.findViewById(R.id.tv_drop_down_black_icon);

        }
    }
}
