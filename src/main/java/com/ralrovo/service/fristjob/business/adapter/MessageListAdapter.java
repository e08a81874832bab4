/*
 * Shows BMessageBean entries as rows with a user's avatar, profile details, an action label and a
 * status marker, and reports row taps with the entry's resume id. onReference replaces the rows
 * and addOnReference appends them; both redraw everything. Avatars load through GlideUtils tied to
 * the fragment given to the constructor. Taps go to the listener set by setOnItemCheckBoxListener.
 */
package com.ralrovo.service.fristjob.business.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.mode.bean.BMessageBean;
import com.ralrovo.service.fristjob.sector.interfaces.RecyclerViewOnItemOnclickListener;
import com.ralrovo.service.fristjob.utils.common.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class MessageListAdapter extends RecyclerView.Adapter<MessageListAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Fragment handed to GlideUtils on every bind, so avatar loading is tied to it rather than to
     * a context.
     */
    private Fragment mFragment;
    private List<BMessageBean> mList = new ArrayList<>();
    private RecyclerViewOnItemOnclickListener mRecyclerViewItemOnclickListener;


    public MessageListAdapter(Context context, Fragment mFragment) {
        this.mContext = context;
        this.mFragment = mFragment;
    }

    public void onReference(List<BMessageBean> list) {
        if (null != list) {
            mList.clear();
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void addOnReference(List<BMessageBean> list) {
        if (null != list) {
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public MessageListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.xml_index_message_item, parent, false);
        MessageListAdapter.ViewHolder vh = new MessageListAdapter.ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        GlideUtils.getInstance().LoadfragmentCircleBitmap(mFragment, mList.get(position).getUser_img(), holder
                .huodong_img, R.mipmap.default_img_03);
        // An mc_type of "3" selects the first action label; any other value, including null,
        // selects the second.
        if (TextUtils.equals("3", mList.get(position).getMc_type())) {
            holder.tv_type.setText("收藏了");
        } else {
            holder.tv_type.setText("查看了");
        }
        // The icon is cleared first because holders are recycled. Without this, a sex value other
        // than "1" or "2" would keep the previous row's icon.
        holder.image_sex.setImageDrawable(null);
        if (TextUtils.equals(mList.get(position).getUser_sex(), "1")) {
            holder.image_sex.setImageResource(R.mipmap.icon_boy);
        }
        if (TextUtils.equals(mList.get(position).getUser_sex(), "2")) {
            holder.image_sex.setImageResource(R.mipmap.icon_girl);
        }
        holder.tv_user_name.setText(mList.get(position).getUser_name());
        holder.tv_scholl_content.setText(mList.get(position).getSchool_name());
        holder.tv_school_professionals.setText(mList.get(position).getSpecialty());
        holder.tv_educational.setText(mList.get(position).getEducation());
        // The age text is the age value followed by a fixed suffix.
        holder.tv_age.setText(mList.get(position).getUser_age() + "岁");
        holder.tv_location.setText(mList.get(position).getAddress());
        holder.tv_number_content.setText(mList.get(position).getCareer_name());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reports the tap with the bind-time position, action code 1 and the entry's
                // resume id. The listener must be set beforehand, or the tap throws
                // NullPointerException.
                mRecyclerViewItemOnclickListener.clickItem(holder.itemView, position, 1, mList.get(position)
                        .getResume_id());
            }
        });
        // The status is compared as text: "1" hides the marker, "0" shows it, and any other value
        // hides it. For example, status 2 becomes "2" and hides the marker.
        if (!TextUtils.isEmpty("" + mList.get(position).getStatus()) && TextUtils.equals("1", "" + mList.get(position).getStatus())) {
            holder.tv_message_status.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty("" + mList.get(position).getStatus()) && TextUtils.equals("0", "" + mList.get(position).getStatus())) {
            holder.tv_message_status.setVisibility(View.VISIBLE);
        } else {
            holder.tv_message_status.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Returns the backing list itself, so callers see the same entries the rows are bound from.
     */
    public List<BMessageBean> getList() {
        return mList;
    }

    /**
     * Sets the listener used for whole-row taps in onBindViewHolder.
     */
    public void setOnItemCheckBoxListener(RecyclerViewOnItemOnclickListener onItemCheckBoxListener) {
        this.mRecyclerViewItemOnclickListener = onItemCheckBoxListener;
    }

    /**
     * Each view is looked up once per holder; the avatar view has the id item_home_img.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView huodong_img, image_sex;
        TextView tv_type, tv_number_content, tv_location, tv_age, tv_educational, tv_school_professionals,
                tv_scholl_content, tv_day, tv_user_name, tv_message_status;

        public ViewHolder(View view) {
            super(view);
            huodong_img = (ImageView) view.findViewById(R.id.item_home_img);
            image_sex = (ImageView) view.findViewById(R.id.image_sex);
            tv_type = (TextView) view.findViewById(R.id.tv_type);
            tv_number_content = (TextView) view.findViewById(R.id.tv_number_content);
            tv_location = (TextView) view.findViewById(R.id.tv_location);
            tv_age = (TextView) view.findViewById(R.id.tv_age);
            tv_educational = (TextView) view.findViewById(R.id.tv_educational);
            tv_school_professionals = (TextView) view.findViewById(R.id.tv_school_professionals);
            tv_scholl_content = (TextView) view.findViewById(R.id.tv_scholl_content);
            tv_day = (TextView) view.findViewById(R.id.tv_day);
            tv_user_name = (TextView) view.findViewById(R.id.tv_user_name);
            tv_message_status = (TextView) view.findViewById(R.id.tv_message_status);
        }
    }
}
