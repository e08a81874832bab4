package com.ralrovo.service.fristjob.student.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.mode.bean.OfferInfoBean;
import com.ralrovo.service.fristjob.sector.interfaces.RecyclerViewOnItemOnclickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Interview invitation adapter. The buttons and status label of each row depend on inter_status.
 * Button taps reach the listener as action 1–4 together with the invitation id.
 */
public class SOfferAdapter extends RecyclerView.Adapter<SOfferAdapter.ViewHolder>{

    private List<OfferInfoBean> mList = new ArrayList<>();
    private Context mContext;

    public SOfferAdapter(Context mContext){
        this.mContext = mContext;
    }

    public List<OfferInfoBean> getList(){return this.mList;}
    //刷新
    public void onReference(List<OfferInfoBean> mList){
        // Replaces all rows. A null list is ignored and an empty one clears the list.
        if (mList != null){
            this.mList.clear();
            this.mList.addAll(mList);
            notifyDataSetChanged();
        }
    }
    //添加
    public void addOnReference(List<OfferInfoBean> mList){
        // Appends the next page. A null page is ignored.
        if (mList != null){
            this.mList.addAll(mList);
            notifyDataSetChanged();
        }
    }

    @Override
    public SOfferAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.xml_item_offer_list, parent, false);
        return new SOfferAdapter.ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(SOfferAdapter.ViewHolder holder, final int position) {
        // Status 1 is a new invitation: both buttons show, as refuse and accept.
        if (mList.get(position).getInter_status() == 1){
            holder.btn_lint_status.setVisibility(View.VISIBLE);
            holder.tv_jujue.setText("拒绝");
            holder.tv_jieshou.setText("接受面试");
            holder.tv_jujue.setVisibility(View.VISIBLE);
            holder.tv_jieshou.setVisibility(View.VISIBLE);
            holder.tv_offer_status.setVisibility(View.GONE);
        }else if (mList.get(position).getInter_status() == 11){
            holder.btn_lint_status.setVisibility(View.GONE);
            holder.tv_offer_status.setText("已拒绝");
            holder.tv_offer_status.setVisibility(View.VISIBLE);
        }else if (mList.get(position).getInter_status() == 2){
            holder.btn_lint_status.setVisibility(View.VISIBLE);
            holder.tv_jujue.setText("取消面试");
            holder.tv_jujue.setVisibility(View.VISIBLE);
            holder.tv_jieshou.setVisibility(View.GONE);
            holder.tv_offer_status.setVisibility(View.GONE);
        }else if (mList.get(position).getInter_status() == 21){
            holder.btn_lint_status.setVisibility(View.GONE);
            holder.tv_offer_status.setText("未面试");
            holder.tv_offer_status.setVisibility(View.VISIBLE);
        }else if (mList.get(position).getInter_status() == 31){
            holder.btn_lint_status.setVisibility(View.VISIBLE);
            holder.tv_jieshou.setText("评价面试");
            holder.tv_jujue.setVisibility(View.GONE);
            holder.tv_jieshou.setVisibility(View.VISIBLE);
            holder.tv_offer_status.setText("通过");
            holder.tv_offer_status.setBackgroundResource(R.drawable.x_text_view_green_company_bg);
            holder.tv_offer_status.setVisibility(View.VISIBLE);
        }else if (mList.get(position).getInter_status() == 32){
            holder.btn_lint_status.setVisibility(View.VISIBLE);
            holder.tv_jieshou.setText("评价面试");
            holder.tv_jujue.setVisibility(View.GONE);
            holder.tv_jieshou.setVisibility(View.VISIBLE);
            holder.tv_offer_status.setText("未通过");
            holder.tv_offer_status.setBackgroundResource(R.drawable.x_text_view_red_dep_company_bg);
            holder.tv_offer_status.setVisibility(View.VISIBLE);
        }


        //岗位名称
        holder.tv_career_name.setText(mList.get(position).getCareer_name());
        //工资
        holder.tv_career_money.setText(mList.get(position).getSalary_range());
        //单位名称
        holder.tv_company_name.setText(mList.get(position).getCompany_name());

        //面试者
        holder.tv_user_message.setText("" + mList.get(position).getInter_name() + "\t" + mList.get(position).getInter_phone());
        //面试时间
        holder.tv_user_offer_time.setText(mList.get(position).getInter_time());
        //邀请地址
        holder.tv_user_offer_address.setText(mList.get(position).getInter_address());

        //拒绝面试 类型1 , 取消面试 类型2
        holder.tv_jujue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mString = "";
                // Empty button text becomes "", which reaches the default branch, so no callback
                // is made.
                if (TextUtils.isEmpty(holder.tv_jujue.getText().toString())){
                    mString = "";
                }else{
                    mString = holder.tv_jujue.getText().toString();
                }

                // The action is chosen from the button's current label. These case strings must
                // stay identical to the texts set in onBindViewHolder, or the tap silently does
                // nothing.
                switch (mString){
                    case "拒绝":
                        recyclerViewOnItemOnclickListener.clickItem(holder.tv_jujue, position, 1 ,"" + mList.get(position).getInvitation_id());
                        break;
                    case "取消面试":
                        recyclerViewOnItemOnclickListener.clickItem(holder.tv_jujue, position, 2 ,"" + mList.get(position).getInvitation_id());
                        break;
                    default:
                        break;
                }
            }
        });
        //接受面试 类型3 , 评价面试 类型4
        holder.tv_jieshou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mString = "";
                if (TextUtils.isEmpty(holder.tv_jieshou.getText().toString())){
                    mString = "";
                }else{
                    mString = holder.tv_jieshou.getText().toString();
                }

                // As with the refuse button, these cases must match the "接受面试" and "评价面试" texts
                // set above.
                switch (mString){
                    case "接受面试":
                        recyclerViewOnItemOnclickListener.clickItem(holder.tv_jieshou, position, 3 ,"" + mList.get(position).getInvitation_id());
                        break;
                    case "评价面试":
                        recyclerViewOnItemOnclickListener.clickItem(holder.tv_jieshou, position, 4 , "" + mList.get(position).getInvitation_id());
                        break;
                    default:
                        break;
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        //岗位名称 , 工资 , 单位名称 , 工作评价等级 , 面试者和电话 , 面试时间
        //邀请地址 , 拒绝或取消面试 , 接受或评价面试
        TextView tv_career_name ,tv_career_money ,tv_company_name , tv_offer_status,  tv_user_message , tv_user_offer_time , tv_user_offer_address;
        /**
         * The text on these buttons is both their caption and the key that decides which action a
         * tap reports.
         */
        Button tv_jujue , tv_jieshou ;
        LinearLayout btn_lint_status;
        RatingBar rating_bar;


        public ViewHolder(View itemView) {
            super(itemView);
            btn_lint_status = (LinearLayout) itemView.findViewById(R.id.btn_lint_status);
            tv_career_name = (TextView) itemView.findViewById(R.id.tv_career_name);
            tv_career_money = (TextView) itemView.findViewById(R.id.tv_career_money);
            tv_company_name = (TextView) itemView.findViewById(R.id.tv_company_name);
            tv_offer_status = (TextView) itemView.findViewById(R.id.tv_offer_status);
            rating_bar = (RatingBar) itemView.findViewById(R.id.rating_bar);
            tv_user_message = (TextView) itemView.findViewById(R.id.tv_user_message);
            tv_user_offer_time = (TextView) itemView.findViewById(R.id.tv_user_offer_time);
            tv_user_offer_address = (TextView) itemView.findViewById(R.id.tv_user_offer_address);
            tv_jujue = (Button) itemView.findViewById(R.id.tv_jujue);
            tv_jieshou = (Button) itemView.findViewById(R.id.tv_jieshou);
        }
    }

    /**********************   定义接口事件  *****************************/
    private RecyclerViewOnItemOnclickListener recyclerViewOnItemOnclickListener;

    /**
     * Must be set before any button can be tapped, because both click handlers call the listener
     * without a null check.
     */
    public void setOnItemOnclickListener(RecyclerViewOnItemOnclickListener mRecyclerViewOnItemOnclickListener) {
        this.recyclerViewOnItemOnclickListener = mRecyclerViewOnItemOnclickListener;
    }
}
