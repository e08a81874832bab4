/*
 * Renders a resume as a RecyclerView of sections, one row per UserCareerInfoBean, using one of
 * five row layouts chosen from each bean's view type. getItemViewType folds the bean's type into 1
 * to 5, and onCreateViewHolder inflates the matching layout and holder for it. onBindViewHolder
 * then picks what to fill by checking the holder's class. Two section kinds nest a child list
 * adapter built from the bean's children, and the attachment row opens a web preview when tapped.
 */
package com.ralrovo.service.fristjob.business.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.business.view.activity.BWorkInfoActivity;
import com.ralrovo.service.fristjob.mode.bean.UserCareerInfoBean;
import com.ralrovo.service.fristjob.sector.view.activity.WebviewActivity;
import com.ralrovo.service.fristjob.utils.common.AppMethod;
import com.ralrovo.service.fristjob.utils.common.MD5Utils;
import com.ralrovo.service.fristjob.utils.common.SharePreferenceUtil;
import com.ralrovo.service.fristjob.utils.widget.ActivityAnim;
import com.ralrovo.service.fristjob.utils.widget.ItemListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BusiResumeInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * The adapter owns this list object, and only onReference refills it; the beans inside are the
     * caller's own objects, not copies.
     */
    private List<UserCareerInfoBean> mList = new ArrayList<>();

    public BusiResumeInfoAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Replaces every row with the contents of list and redraws the whole list. A null list is
     * ignored and keeps the current rows, while an empty list clears them.
     */
    public void onReference(List<UserCareerInfoBean> list) {
        if (null != list) {
            mList.clear();
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view;
        RecyclerView.ViewHolder holder;
        // viewType comes from getItemViewType, so it is always 1 to 5. Each case pairs a layout
        // with the holder whose constructor looks up views by id in that layout, so the two must
        // stay matched.
        switch (viewType) {
            case 1:
                view = LayoutInflater.from(mContext).inflate(R.layout.xml_item_info_resume, viewGroup, false);
                holder = new ViewHolderResume(view);
                break;
            case 2:
                view = LayoutInflater.from(mContext).inflate(R.layout.xml_item_info_dream, viewGroup, false);
                holder = new ViewHolderDream(view);
                break;
            case 3:
                view = LayoutInflater.from(mContext).inflate(R.layout.xml_item_info_edu, viewGroup, false);
                holder = new ViewHolderEdu(view);
                break;
            case 4:
                view = LayoutInflater.from(mContext).inflate(R.layout.xml_item_info_jn, viewGroup, false);
                holder = new ViewHolderJN(view);
                break;
            case 5:
                  view = LayoutInflater.from(mContext).inflate(R.layout.xml_item_info_file_resume,viewGroup,false);
                holder = new ViewHolderFileResume(view);
                break;
            default:
                view = LayoutInflater.from(mContext).inflate(R.layout.xml_item_info_jn, viewGroup, false);
                holder = new ViewHolderJN(view);
                break;
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Types 1, 2, 3 and 5 pass through, and every other value becomes 4. For example, a bean
        // with view type 7 returns 4 and is shown with the xml_item_info_jn layout and a
        // ViewHolderJN.
        return mList.get(position).getViewType() == 1 ? 1 : mList.get(position).getViewType() == 5 ?
                 5: mList.get(position).getViewType() == 2 ? 2 : mList.get(position).getViewType() == 3 ? 3 : 4;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        // Branches on the holder's class rather than on the view type, so each branch touches only
        // the views its holder found; each branch reads the bean at index i.
        if (viewHolder instanceof ViewHolderResume) {
            ((ViewHolderResume) viewHolder).tv_info_title.setText(mList.get(i).getTitleName());
            ((ViewHolderResume) viewHolder).tv_info_content.setText(mList.get(i).getInfoContent());
        } else if (viewHolder instanceof ViewHolderFileResume){
                ((ViewHolderFileResume) viewHolder).tv_info_title.setText(mList.get(i).getTitleName());
                ((ViewHolderFileResume) viewHolder).resume_name.setText(mList.get(i).getInfoContent());
                ((ViewHolderFileResume) viewHolder).resume_time.setText(mList.get(i).getInfoTime());
                ((ViewHolderFileResume) viewHolder).info_resume.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener captures the bind-time index i and reads that bean again on
                        // tap. The map carries the page title and the address for WebviewActivity
                        // to load.
                        Map<String, String> mapWeb = new HashMap<String, String>();
                        mapWeb.put("title","附件简历");
                        // The address carries the device IMEI and a key made by MD5-hashing,
                        // twice, the stored user_account followed by the stored user_key. It also
                        // carries the stored user_id, the stored user_type (0 when unset) and this
                        // row's accessory id; stored strings default to empty.
                        mapWeb.put("loadUrl",
                                "https://app.recruit-demo.example/user/resume/accessory/preview?device_id="+
								AppMethod.getDeviceIMEI(mContext)+ "&key=" + MD5Utils.Md5(MD5Utils
								.Md5(SharePreferenceUtil.getString(mContext, "user_account", "") +
										SharePreferenceUtil.getString(mContext, "user_key", "")))
								+ "&user_id=" + SharePreferenceUtil.getString(mContext, "user_id", "")+"&user_type="+
								SharePreferenceUtil.getInt(mContext,"user_type",0)+
								"&accessory_id="+mList.get(i).getAccessory_id());
                        // Casts the adapter's context, so an attachment row can only be opened
                        // when the adapter was built with a BWorkInfoActivity; any other context
                        // throws ClassCastException on tap.
                        ActivityAnim.intentActivity((BWorkInfoActivity)mContext,WebviewActivity.class,mapWeb);
                    }
                });
        } else if (viewHolder instanceof ViewHolderDream) {
            ((ViewHolderDream) viewHolder).tv_info_title.setText(mList.get(i).getTitleName());
            ((ViewHolderDream) viewHolder).tv_info_work_name.setText(mList.get(i).getCareer_name());
            ((ViewHolderDream) viewHolder).tv_user_dream_money.setText(mList.get(i).getSalary_range());
            ((ViewHolderDream) viewHolder).tv_user_career.setText(mList.get(i).getIndustry());
            ((ViewHolderDream) viewHolder).tv_user_address.setText(mList.get(i).getAddress());
        } else if (viewHolder instanceof ViewHolderEdu) {
            ((ViewHolderEdu) viewHolder).tv_info_title.setText(mList.get(i).getTitleName());
            // A new child adapter is built on every bind from the bean's career children, so a
            // recycled holder shows the current row's entries rather than those of its last row.
            BusiResumeChildAdapter adapter = new BusiResumeChildAdapter(mList.get(i).getCareerInfoBeanChildren
                    (), mContext);
            ((ViewHolderEdu) viewHolder).item_list.setAdapter(adapter);
        } else if (viewHolder instanceof ViewHolderJN) {
            ((ViewHolderJN) viewHolder).tv_info_title.setText(mList.get(i).getTitleName());
            // Rebuilt on each bind, like the education section, but from the bean's skill
            // children.
            BusiSkillsChildAdapter adapter = new BusiSkillsChildAdapter(mList.get(i).getSkillsBeanChildren(),
                    mContext);
            ((ViewHolderJN) viewHolder).item_list.setAdapter(adapter);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ViewHolderResume extends RecyclerView.ViewHolder {
        TextView tv_info_title, tv_info_content;

        public ViewHolderResume(View itemView) {
            super(itemView);
            tv_info_title = (TextView) itemView.findViewById(R.id.tv_info_title);
            tv_info_content = (TextView) itemView.findViewById(R.id.tv_info_content);
        }
    }

    /**
     * Holder for type 5, the attachment row; info_resume is the tappable area that opens the
     * preview.
     */
    public class ViewHolderFileResume extends RecyclerView.ViewHolder {
        TextView tv_info_title, resume_name,resume_time;
        RelativeLayout info_resume;
        public ViewHolderFileResume(View itemView) {
            super(itemView);
            info_resume = (RelativeLayout)itemView.findViewById(R.id.info_resume);
            tv_info_title = (TextView) itemView.findViewById(R.id.tv_info_title);
            resume_name = (TextView) itemView.findViewById(R.id.resume_name);
            resume_time = (TextView)itemView.findViewById(R.id.resume_time);
        }
    }

    public class ViewHolderDream extends RecyclerView.ViewHolder {
        TextView tv_info_title, tv_info_work_name, tv_user_dream_money, tv_user_career, tv_user_address;

        public ViewHolderDream(View itemView) {
            super(itemView);
            tv_info_title = (TextView) itemView.findViewById(R.id.tv_info_title);
            tv_info_work_name = (TextView) itemView.findViewById(R.id.tv_info_work_name);
            tv_user_dream_money = (TextView) itemView.findViewById(R.id.tv_user_dream_money);
            tv_user_career = (TextView) itemView.findViewById(R.id.tv_user_career);
            tv_user_address = (TextView) itemView.findViewById(R.id.tv_user_address);
        }
    }

    /**
     * Holder for type 3; item_list receives a fresh BusiResumeChildAdapter on each bind.
     */
    public class ViewHolderEdu extends RecyclerView.ViewHolder {
        TextView tv_info_title;
        ItemListView item_list;

        public ViewHolderEdu(View itemView) {
            super(itemView);
            tv_info_title = (TextView) itemView.findViewById(R.id.tv_info_title);
            item_list = (ItemListView) itemView.findViewById(R.id.item_list);
        }
    }

    /**
     * Holder for type 4 and for every unrecognised type; item_list receives a fresh
     * BusiSkillsChildAdapter on each bind.
     */
    public class ViewHolderJN extends RecyclerView.ViewHolder {
        TextView tv_info_title;
        ItemListView item_list;

        public ViewHolderJN(View itemView) {
            super(itemView);
            tv_info_title = (TextView) itemView.findViewById(R.id.tv_info_title);
            item_list = (ItemListView) itemView.findViewById(R.id.item_list);
        }
    }
}
