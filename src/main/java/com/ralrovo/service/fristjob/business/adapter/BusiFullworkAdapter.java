/*
 * Binds career summary items to cards in a list, or to a full-size placeholder for items whose
 * view type is 101. onReference replaces the items and addOnReference appends to them, and both
 * notify the whole list. Each card shows the user's photo, name, career, school, specialty,
 * education, age, address and time, with sex and recommend markers. Tapping a card passes the
 * resume id to the registered listener. Because holders are recycled, every branch sets visibility
 * and icons explicitly.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.mode.bean.BPullCompanyIndexBean;
import com.ralrovo.service.fristjob.sector.interfaces.RecyclerViewOnItemOnclickListener;
import com.ralrovo.service.fristjob.utils.common.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 简历的 日常工作的适配器
 */
public class BusiFullworkAdapter extends RecyclerView.Adapter<BusiFullworkAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Backing list that onBindViewHolder and getItemCount read by position.
     */
    private List<BPullCompanyIndexBean.CareerBean> list = new ArrayList<>();
    /**
     * Has to be set before a card is tapped, since the click handler calls it without a check.
     */
    private RecyclerViewOnItemOnclickListener mRecyclerViewOnItemOnclickListener;
    /**
     * Passed to GlideUtils with each image request.
     */
    private Fragment mFragment;

    public BusiFullworkAdapter(Context context,Fragment fragment) {
        mContext = context;
        mFragment = fragment;
    }

    /**
     * Replaces all items. Null is ignored and keeps the current items.
     */
    public void onReference(List<BPullCompanyIndexBean.CareerBean> data) {
        if (data != null) {
            list.clear();
            list.addAll(data);
            notifyDataSetChanged();
        }
    }
    /**
     * Appends to the current items without clearing them. Null is ignored.
     */
    public void addOnReference(List<BPullCompanyIndexBean.CareerBean> data) {
        if (data != null) {
            list.addAll(data);
            notifyDataSetChanged();
        }
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.xml_item_index_full, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // An item with view type 101 hides the card and stretches the placeholder to match the
        // parent in both directions.
        if (list.get(position).getViewType()==101) {
            holder.base_fragment_empty.setVisibility(View.VISIBLE);
            holder.ry_cardview.setVisibility(View.GONE);
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            holder.base_fragment_empty.setLayoutParams(linearParams); //使设置好的布局参数应用到控件
        } else {
            // Resets the visibility that a recycled placeholder row may have left, then fills the
            // card.
            holder.base_fragment_empty.setVisibility(View.GONE);
            holder.ry_cardview.setVisibility(View.VISIBLE);
            // Hands the image URL, the target view and the default_img_03 fallback to GlideUtils,
            // using the fragment given at construction.
            GlideUtils.getInstance().LoadfragmentCircleBitmap(mFragment,list.get(position).getUser_img(),holder.huodong_img,R.mipmap.default_img_03);
            holder.tv_user_name.setText(list.get(position).getUser_name());
            holder.tv_work.setText(list.get(position).getCareer_name());
            holder.tv_scholl_content.setText(list.get(position).getSchool_name());
            holder.tv_school_professionals.setText(list.get(position).getSpecialty());
            holder.tv_educational.setText(list.get(position).getEducation());
            // The age is converted to a String. An int passed on its own would be read by setText
            // as a resource id.
            holder.tv_age.setText(list.get(position).getUser_age()+"");
            holder.tv_location.setText(list.get(position).getAddress());
            holder.tv_day.setText(list.get(position).getAdd_time());
            // Sex 1 shows the boy icon and 2 shows the girl icon. Any other value clears the
            // icon.
            if (list.get(position).getUser_sex()==1) {
                holder.image_sex.setImageResource(R.mipmap.icon_boy);
            } else if (list.get(position).getUser_sex()==2){
                holder.image_sex.setImageResource(R.mipmap.icon_girl);
            } else {
                holder.image_sex.setImageDrawable(null);
            }
            // TextUtils.equals accepts null, so a missing recommend value simply hides the marker.
            if (TextUtils.equals("1",list.get(position).getIs_recommend())) {
                holder.image_status.setVisibility(View.VISIBLE);
            }else {
                holder.image_status.setVisibility(View.GONE);
            }
            // A tap reports the clickable layout, the bound position, type 1 and the resume id as
            // text.
            holder.item_onclick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mRecyclerViewOnItemOnclickListener.clickItem(holder.item_onclick,position,1,list.get(position).getResume_id()+"");
                }
            });
        }
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<BPullCompanyIndexBean.CareerBean> getList(){
        return list;
    }
    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemOnclickListener(RecyclerViewOnItemOnclickListener iecyclerViewOnItemOncl) {
        mRecyclerViewOnItemOnclickListener = iecyclerViewOnItemOncl;
    }

    /**
     * Caches the card and placeholder views once per inflated row. The item image is looked up by
     * the item_home_img id and stored as huodong_img.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView huodong_img;
        ImageView image_status;//是否推荐
        LinearLayout item_onclick;
        LinearLayout base_fragment_empty;
        ImageView image_sex;
        RelativeLayout ry_cardview;
        TextView tv_user_name;
        TextView tv_work;
        TextView tv_scholl_content;
        TextView tv_school_professionals;
        TextView tv_educational;
        TextView tv_age;
        TextView tv_location;
        TextView tv_day;
        public ViewHolder(View view) {
            super(view);
            huodong_img = (ImageView) view.findViewById(R.id.item_home_img);
            image_status = (ImageView) view.findViewById(R.id.image_status);
            item_onclick = (LinearLayout) view.findViewById(R.id.item_onclick);
            ry_cardview = (RelativeLayout) view.findViewById(R.id.ry_cardview);
            base_fragment_empty = (LinearLayout) view.findViewById(R.id.base_fragment_empty);
            image_sex = (ImageView) view.findViewById(R.id.image_sex);
            tv_user_name = (TextView) view.findViewById(R.id.tv_user_name);
            tv_work = (TextView) view.findViewById(R.id.tv_work);

            tv_scholl_content = (TextView) view.findViewById(R.id.tv_scholl_content);
            tv_school_professionals = (TextView) view.findViewById(R.id.tv_school_professionals);
            tv_educational = (TextView) view.findViewById(R.id.tv_educational);
            tv_age = (TextView) view.findViewById(R.id.tv_age);
            tv_location = (TextView) view.findViewById(R.id.tv_location);
            tv_day = (TextView) view.findViewById(R.id.tv_day);
        }
    }
}
