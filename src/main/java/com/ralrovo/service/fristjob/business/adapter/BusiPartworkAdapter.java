/*
 * Lists part-time candidate cards, or a full-size placeholder for items whose view type is 101.
 * onReference swaps in new items and addOnReference appends, and both refresh the whole list. Each
 * card shows photo, sex icon, name, time, salary range and resume info, plus a button whose label
 * and enabled state follow the invitation value. Pressing an enabled button forwards the user's id
 * to the registered listener.
 */
package com.ralrovo.service.fristjob.business.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.mode.bean.BPartCompanyIndexBean;
import com.ralrovo.service.fristjob.sector.interfaces.RecyclerViewOnItemOnclickListener;
import com.ralrovo.service.fristjob.utils.common.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 兼职首页的适配器
 */
public class BusiPartworkAdapter extends RecyclerView.Adapter<BusiPartworkAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Items in display order, read by onBindViewHolder by position.
     */
    private List<BPartCompanyIndexBean.CareerBean> mList = new ArrayList<>();
    /**
     * Must be registered before a button is pressed, because onClick calls it directly.
     */
    private RecyclerViewOnItemOnclickListener recyclerViewOnItemOnclickListener;
    /**
     * Fragment given to GlideUtils when loading each avatar.
     */
    private Fragment mFragment;

    public BusiPartworkAdapter(Context context,Fragment fragment) {
        mContext = context;
        mFragment = fragment;
    }

    /**
     * Clears and refills the items. A null argument is ignored.
     */
    public void onReference(List<BPartCompanyIndexBean.CareerBean> list) {
        if (list!=null) {
            mList.clear();
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Adds to the end of the current items. A null argument is ignored.
     */
    public void addOnReference(List<BPartCompanyIndexBean.CareerBean> list) {
        if (list!=null) {
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.xml_item_part_career_busienes, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // View type 101 swaps the card for a placeholder sized to match its parent.
        if (mList.get(position).getViewType() == 101) {
            holder.base_fragment_empty.setVisibility(View.VISIBLE);
            holder.ry_cardview.setVisibility(View.GONE);
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            holder.base_fragment_empty.setLayoutParams(linearParams); //使设置好的布局参数应用到控件
        }else {
            // A reused holder may still show the placeholder, so both views' visibility is set
            // again here.
            holder.base_fragment_empty.setVisibility(View.GONE);
            holder.ry_cardview.setVisibility(View.VISIBLE);
            GlideUtils.getInstance().LoadfragmentCircleBitmap(mFragment,mList.get(position).getUser_img(),holder.item_home_img,R.mipmap.default_img_03);

            // Sex 1 shows the boy icon and 2 shows the girl icon. Other values clear the icon.
            if (mList.get(position).getUser_sex()==1) {
                holder.image_sex.setImageResource(R.mipmap.icon_boy);
            } else if (mList.get(position).getUser_sex()==2){
                holder.image_sex.setImageResource(R.mipmap.icon_girl);
            } else {
                holder.image_sex.setImageDrawable(null);
            }
            // An invitation value of 0 keeps the button enabled with its first label. Any other
            // value sets the second label and disables the button, and a disabled button does not
            // deliver clicks to the listener below.
            if (mList.get(position).getIs_invitation()==0)
            {
                holder.btn_commit.setText("发邀请");
                holder.btn_commit.setEnabled(true);
            }else {
                holder.btn_commit.setText("已邀请");
                holder.btn_commit.setEnabled(false);
            }
            holder.tv_user_name.setText(mList.get(position).getUser_name());
            holder.tv_day.setText(mList.get(position).getAdd_time());
            holder.tv_work.setText(mList.get(position).getSalary_range());
            holder.tv_user_content.setText(mList.get(position).getResume_info());
            // The listener receives the button, the bound position, type 1 and the user id as a
            // String.
            holder.btn_commit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    recyclerViewOnItemOnclickListener.clickItem(holder.btn_commit,position,1,mList.get(position).getUser_id()+"");
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnItemOnclickListener(RecyclerViewOnItemOnclickListener onItemOnclickListener) {
        recyclerViewOnItemOnclickListener = onItemOnclickListener;
    }

    /**
     * Exposes the backing list itself, so changes made through it need a notify call to show.
     */
    public List<BPartCompanyIndexBean.CareerBean> getList() {
        return mList;
    }

    /**
     * Finds each card view once when the row is inflated, so binding does no lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView item_home_img;
        RelativeLayout ry_cardview;
        LinearLayout base_fragment_empty;
        ImageView image_sex;
        Button btn_commit;
        TextView tv_user_name;
        TextView tv_day;
        TextView tv_work;
        TextView tv_user_content;

        public ViewHolder(View itemView) {
            super(itemView);
            item_home_img = (ImageView) itemView.findViewById(R.id.item_home_img);
            ry_cardview = (RelativeLayout) itemView.findViewById(R.id.ry_cardview);
            base_fragment_empty = (LinearLayout) itemView.findViewById(R.id.base_fragment_empty);
            image_sex = (ImageView) itemView.findViewById(R.id.image_sex);
            btn_commit = (Button) itemView.findViewById(R.id.btn_commit);
            tv_user_content = (TextView) itemView.findViewById(R.id.tv_user_content);
            tv_user_name = (TextView) itemView.findViewById(R.id.tv_user_name);
            tv_day = (TextView) itemView.findViewById(R.id.tv_day);
            tv_work = (TextView) itemView.findViewById(R.id.tv_work);
        }
    }
}
