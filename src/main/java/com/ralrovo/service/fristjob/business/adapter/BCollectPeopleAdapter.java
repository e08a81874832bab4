/*
 * Lists collected candidate profiles in a RecyclerView. onReference replaces the rows and
 * addOnReference appends to them. Each bind fills in the avatar, personal and school details, the
 * age and the time. It also shows an unviewed marker when status is "0" and picks a sex icon. A
 * tap on the row reports action code 1 and the resume id as a String to the registered listener.
 * getmList and getList both hand out the live internal list.
 */
package com.ralrovo.service.fristjob.business.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.mode.bean.BCollectPeopleBean;
import com.ralrovo.service.fristjob.sector.interfaces.RecyclerViewOnItemOnclickListener;
import com.ralrovo.service.fristjob.utils.common.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class BCollectPeopleAdapter extends RecyclerView.Adapter<BCollectPeopleAdapter.ViewHolder> {

    /**
     * Rows backing the list. Caller lists are copied into it, so their later edits do not reach
     * the adapter.
     */
    private List<BCollectPeopleBean> mList = new ArrayList<>();
    private Context mContext;

    /**
     * Must be set before a row is tapped, because the click handler calls it without a null check.
     */
    private RecyclerViewOnItemOnclickListener mRecyclerViewOnItemOnclickListener;

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView huodong_img,image_sex;
        LinearLayout item_onclick;//点击事件
        TextView tv_user_name, tv_work, tv_scholl_content,tv_school_professionals,tv_educational, tv_age, tv_location, tv_day, tv_message_status;

        public ViewHolder(View view) {
            super(view);
            //视图资源加载
            huodong_img = (ImageView) view.findViewById(R.id.item_home_img);
            item_onclick = (LinearLayout) view.findViewById(R.id.item_onclick);
            image_sex = (ImageView) view.findViewById(R.id.image_sex);
            tv_user_name = (TextView) view.findViewById(R.id.tv_user_name);
            tv_work = (TextView) view.findViewById(R.id.tv_work);
            tv_scholl_content = (TextView) view.findViewById(R.id.tv_scholl_content);
            tv_school_professionals = (TextView) view.findViewById(R.id.tv_school_professionals);
            tv_educational = (TextView) view.findViewById(R.id.tv_educational);
            tv_age = (TextView) view.findViewById(R.id.tv_age);
            tv_location = (TextView) view.findViewById(R.id.tv_location);
            tv_day = (TextView) view.findViewById(R.id.tv_day);
            tv_message_status = (TextView) view.findViewById(R.id.tv_message_status);
        }
    }

    public BCollectPeopleAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * A null list is ignored and the current rows stay; an empty list clears the view.
     */
    public void onReference(List<BCollectPeopleBean> list) {
        if (list == null) {
            return;
        }
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends rows after the existing ones, then redraws the whole list.
     */
    public void addOnReference(List<BCollectPeopleBean> list) {
        if (list == null) {
            return;
        }

        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns the internal list itself. Changes made through it are not shown until a notify call
     * is made.
     */
    public List<BCollectPeopleBean> getmList() {
        return mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //实例化展示的view
        View view = LayoutInflater.from(mContext).inflate(R.layout.xml_item_collect_people_busi, parent, false);
        //实例化viewholder
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        //绑定数据
        //头像
        GlideUtils.getInstance().LoadContextCircleBitmap(mContext,mList.get(position).getUser_img(),holder.huodong_img, R.mipmap.default_img_03);
        holder.tv_user_name.setText(mList.get(position).getUser_name());//用户名
        holder.tv_work.setText(mList.get(position).getCareer_name());//工作
        holder.tv_scholl_content.setText(mList.get(position).getSchool_name());//学校
        holder.tv_school_professionals.setText(mList.get(position).getSpecialty());//专业
        holder.tv_educational.setText(mList.get(position).getEducation());//学历
        // The empty-string prefix turns the age into text. Passing an int to setText would be read
        // as a resource id instead.
        holder.tv_age.setText(""+mList.get(position).getUser_age());//年龄
        holder.tv_location.setText(mList.get(position).getAddress());//位置
        holder.tv_day.setText(mList.get(position).getAdd_time());//时间

        //判断是否已沟通过
        if (TextUtils.equals("0",mList.get(position).getStatus())){
            holder.tv_message_status.setVisibility(View.VISIBLE);//未查看
        }else{
            // INVISIBLE, not GONE, keeps the marker's space, so the row layout does not shift
            // between states.
            holder.tv_message_status.setVisibility(View.INVISIBLE);//已查看
        }

        // Sex 1 and 2 pick the icon; other values clear it, so a recycled row shows no
        // previous icon.
        if(mList.get(position).getUser_sex()==1){
            holder.image_sex.setImageResource(R.mipmap.icon_boy);
        }else if(mList.get(position).getUser_sex()==2){
            holder.image_sex.setImageResource(R.mipmap.icon_girl);
        }else{
            holder.image_sex.setImageDrawable(null);
        }




        holder.item_onclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The resume id is turned into a String for the listener. Position is the value
                // captured at bind time.
                mRecyclerViewOnItemOnclickListener.clickItem(holder.item_onclick, position, 1, mList.get(position).getResume_id()+"");
            }
        });
    }

    @Override
    public int getItemCount() {
        //返回item个数
        return mList.size();
    }

    //获取列表数据
    public List<BCollectPeopleBean> getList(){
        // Returns the same live list as getmList.
        return mList;
    }

    public void setOnItemOnclickListener(RecyclerViewOnItemOnclickListener recyclerViewOnItemOnclickListener) {
        this.mRecyclerViewOnItemOnclickListener = recyclerViewOnItemOnclickListener;
    }
}
