/*
 * Shows interview invitations (OfferBeanBusiness) as RecyclerView rows whose layout depends on
 * getInter_status. Statuses 1, 2 and 3 show a two-button bar with labels chosen per status, while
 * 11, 21, 31 and 32 hide the bar and show a status badge with a coloured background. Each button's
 * click handler reads its own current label to pick an action code from 1 to 6. It sends that code
 * with the invitation id to the listener given to setOnItemOnclickListener, so the labels set
 * during binding and the switch cases must stay identical. Callers supply data through
 * onReference, which replaces the list, or addOnReference, which appends to it, and each redraws
 * all rows.
 */
package com.ralrovo.service.fristjob.business.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.mode.bean.OfferBeanBusiness;
import com.ralrovo.service.fristjob.sector.interfaces.RecyclerViewOnItemOnclickListener;
import com.ralrovo.service.fristjob.utils.common.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class BOfferManagerAdapter extends RecyclerView.Adapter<BOfferManagerAdapter.ViewHolder> {
    /**
     * Used to inflate rows, load avatars and look up the accent colour.
     */
    private Context mContext;

    /**
     * Owned by the adapter; incoming lists are copied in, not kept by reference.
     */
    private List<OfferBeanBusiness> mList = new ArrayList<>();

    public BOfferManagerAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * A null argument is ignored with no redraw; an empty list clears every row.
     */
    public void onReference(List<OfferBeanBusiness> mList) {
        if (mList != null) {
            this.mList.clear();
            this.mList.addAll(mList);
            this.notifyDataSetChanged();
        }

    }

    /**
     * Appends after the existing rows and redraws them all; a null argument is ignored.
     */
    public void addOnReference(List<OfferBeanBusiness> mList) {
        if (mList != null) {
            this.mList.addAll(mList);
            this.notifyDataSetChanged();
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View item = LayoutInflater.from(mContext).inflate(R.layout.xml_item_offer_list_business, parent, false);
        return new ViewHolder(item);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Statuses 1, 2 and 3 show the button bar and hide the badge, each with its own pair of
        // labels. The label text set here is what the click handlers below match on.
        if (mList.get(position).getInter_status() == 1) {

            holder.btn_lint_status.setVisibility(View.VISIBLE);
            holder.tv_jujue.setText("接受中");
            holder.tv_jieshou.setText("提醒查看");

            holder.tv_jujue.setVisibility(View.VISIBLE);
            holder.tv_jieshou.setVisibility(View.VISIBLE);

            holder.tv_offer_status.setVisibility(View.GONE);

        } else if (mList.get(position).getInter_status() == 11) {
            holder.btn_lint_status.setVisibility(View.GONE);
            holder.tv_offer_status.setText("已拒绝");
            holder.tv_offer_status.setVisibility(View.VISIBLE);
            holder.tv_offer_status.setBackgroundResource(R.drawable.x_text_view_red_dep_company_bg);
        } else if (mList.get(position).getInter_status() == 2) {
            holder.btn_lint_status.setVisibility(View.VISIBLE);
            holder.tv_jujue.setText("没来面试");
            holder.tv_jieshou.setText("完成面试");

            holder.tv_jujue.setVisibility(View.VISIBLE);
            holder.tv_jieshou.setVisibility(View.VISIBLE);

            holder.tv_offer_status.setVisibility(View.GONE);
        } else if (mList.get(position).getInter_status() == 21) {
            holder.btn_lint_status.setVisibility(View.GONE);
            holder.tv_offer_status.setText("未面试");
            holder.tv_offer_status.setVisibility(View.VISIBLE);
            holder.tv_offer_status.setBackgroundResource(R.drawable.x_text_view_red_dep_company_bg);
        } else if (mList.get(position).getInter_status() == 3) {
            holder.btn_lint_status.setVisibility(View.VISIBLE);
            holder.tv_jujue.setText("不太合适");
            holder.tv_jieshou.setText("通过面试");
            holder.tv_jujue.setVisibility(View.VISIBLE);
            holder.tv_jieshou.setVisibility(View.VISIBLE);
            holder.tv_offer_status.setVisibility(View.GONE);
        } else if (mList.get(position).getInter_status() == 31) {

            holder.btn_lint_status.setVisibility(View.GONE);
            holder.tv_offer_status.setText("通过面试");
            holder.tv_offer_status.setVisibility(View.VISIBLE);
            holder.tv_offer_status.setBackgroundResource(R.drawable.x_text_view_green_company_bg);

        } else if (mList.get(position).getInter_status() == 32) {
            holder.btn_lint_status.setVisibility(View.GONE);
            holder.tv_offer_status.setText("未通过");
            holder.tv_offer_status.setVisibility(View.VISIBLE);
            holder.tv_offer_status.setBackgroundResource(R.drawable.x_text_view_brown_company_bg);
        }

        // Statuses 1 and 11 show the interview position and address under their captions. Every
        // other status shows the phone number and position, so for status 2 the second caption
        // introduces getUser_phone and the third introduces getCareer_name.
        if (mList.get(position).getInter_status() == 1 || mList.get(position).getInter_status() == 11) {
            holder.tv_company_name.setText(mList.get(position).getSchool_name());
            holder.tv_user_resume.setText(mList.get(position).getSpecialty());
            holder.tv_user_content.setText("面试职位：");
            holder.tv_user_message.setText(mList.get(position).getCareer_name());
            holder.tv_user_offer_address_content.setText("面试地址：");
            holder.tv_user_offer_address.setText(mList.get(position).getInter_address());
            // Restores the colour saved when the holder was built; without this, a recycled row
            // last bound in the else branch would keep the accent colour.
            holder.tv_user_message.setTextColor(holder.defaultMessageColors);

        } else {
            holder.tv_company_name.setText(mList.get(position).getSchool_name());
            holder.tv_user_resume.setText(mList.get(position).getSpecialty());
            holder.tv_user_content.setText("联系电话：");
            holder.tv_user_message.setText(mList.get(position).getUser_phone());
            holder.tv_user_offer_address_content.setText("面试职位：");
            holder.tv_user_offer_address.setText(mList.get(position).getCareer_name());
            // The accent colour is set only in this branch; the branch above restores the
            // layout's text colour.
            holder.tv_user_message.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
        }

        // Loads the avatar as a circle, with default_img_03 as the placeholder.
        GlideUtils.getInstance().LoadContextCircleBitmap(mContext, mList.get(position).getUser_img(), holder.item_home_img, R.mipmap.default_img_03);

        // The interview-time caption and value are set the same way for every status.
        holder.tv_user_offer_content.setText("面试时间：");
        holder.tv_user_offer_time.setText(mList.get(position).getInter_time());
        holder.tv_career_name.setText(mList.get(position).getUser_name());

        // Status 0 hides the message marker and 1 shows it; no other value changes it.
        if (mList.get(position).getStatus() == 0) {
            holder.tv_message_status.setVisibility(View.GONE);
        } else if (mList.get(position).getStatus() == 1) {
            holder.tv_message_status.setVisibility(View.VISIBLE);
        }

        // Only sex values 1 and 2 set an icon; other values clear the image.
        if (mList.get(position).getUser_sex() == 1) {
            holder.image_sex.setImageResource(R.mipmap.icon_boy);
        } else if (mList.get(position).getUser_sex() == 2) {
            holder.image_sex.setImageResource(R.mipmap.icon_girl);
        } else {
            holder.image_sex.setImageDrawable(null);
        }


        // Decides the action from the button's current label. The label for status 1 sends code 1,
        // the one for status 2 sends code 2 and the one for status 3 sends code 3, each with the
        // invitation id as a string. The listener is called without a null check, so it must be
        // set before rows can be clicked.
        holder.tv_jujue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String status;

                // An empty label becomes "", which matches no case, so the click does nothing.
                if (TextUtils.isEmpty(holder.tv_jujue.getText().toString())) {
                    status = "";
                } else {
                    status = holder.tv_jujue.getText().toString();
                }

                // Each case string must equal, character for character, the label assigned in
                // onBindViewHolder, or that action is never sent.
                switch (status) {
                    case "接受中":
                        recyclerViewOnItemOnclickListener.clickItem(holder.tv_jujue, position,
                                1, mList.get(position).getInvitation_id() + "");

                        break;

                    case "没来面试":
                        recyclerViewOnItemOnclickListener.clickItem(holder.tv_jujue, position,
                                2, mList.get(position).getInvitation_id() + "");

                        break;

                    case "不太合适":
                        recyclerViewOnItemOnclickListener.clickItem(holder.tv_jujue, position,
                                3, mList.get(position).getInvitation_id() + "");
                        break;


                }
            }
        });

        // Works like the first button. The label for status 1 sends code 4, the one for status 2
        // sends code 5 and the one for status 3 sends code 6.
        holder.tv_jieshou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String status;
                if (TextUtils.isEmpty(holder.tv_jieshou.getText().toString())) {
                    status = "";
                } else {
                    status = holder.tv_jieshou.getText().toString();
                }
                switch (status) {

                    case "提醒查看":
                        recyclerViewOnItemOnclickListener.clickItem(holder.tv_jieshou, position,
                                4, mList.get(position).getInvitation_id() + "");


                        break;
                    case "完成面试":
                        recyclerViewOnItemOnclickListener.clickItem(holder.tv_jieshou, position,
                                5, mList.get(position).getInvitation_id() + "");

                        break;
                    case "通过面试":
                        recyclerViewOnItemOnclickListener.clickItem(holder.tv_jieshou, position,
                                6, mList.get(position).getInvitation_id() + "");

                        break;

                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Looks up every child view once per inflated row and keeps the layout's original message
     * colour.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView item_home_img;
        TextView tv_career_name;
        TextView tv_company_name;
        TextView tv_message_status;
        TextView tv_user_resume;
        TextView tv_user_content;
        TextView tv_user_offer_content;
        TextView tv_user_offer_address_content;
        TextView tv_offer_status;
        TextView tv_user_message;
        TextView tv_user_offer_time;
        /**
         * Both action views are cast to Button, so the layout must declare them as Buttons or a
         * subclass.
         */
        Button tv_jujue;

        Button tv_jieshou;

        TextView tv_user_offer_address;

        LinearLayout btn_lint_status;
        ImageView image_sex;
        /**
         * The message view's colours as defined by the layout; onBindViewHolder uses them to undo
         * the accent colour.
         */
        ColorStateList defaultMessageColors;

        public ViewHolder(View itemView) {
            super(itemView);
            image_sex = (ImageView) itemView.findViewById(R.id.image_sex);
            item_home_img = (ImageView) itemView.findViewById(R.id.item_home_img);
            btn_lint_status = (LinearLayout) itemView.findViewById(R.id.btn_lint_status);
            tv_career_name = (TextView) itemView.findViewById(R.id.tv_career_name);
            tv_company_name = (TextView) itemView.findViewById(R.id.tv_company_name);
            tv_message_status = (TextView) itemView.findViewById(R.id.tv_message_status);
            tv_user_resume = (TextView) itemView.findViewById(R.id.tv_user_resume);
            tv_user_content = (TextView) itemView.findViewById(R.id.tv_user_content);
            tv_user_offer_content = (TextView) itemView.findViewById(R.id.tv_user_offer_content);
            tv_user_offer_address_content = (TextView) itemView.findViewById(R.id.tv_user_offer_address_content);
            tv_offer_status = (TextView) itemView.findViewById(R.id.tv_offer_status);
            tv_user_message = (TextView) itemView.findViewById(R.id.tv_user_message);
            // Read straight after lookup, before any bind has changed the colour, so it reflects
            // the layout's own value.
            defaultMessageColors = tv_user_message.getTextColors();
            tv_user_offer_time = (TextView) itemView.findViewById(R.id.tv_user_offer_time);
            tv_user_offer_address = (TextView) itemView.findViewById(R.id.tv_user_offer_address);

            tv_jujue = (Button) itemView.findViewById(R.id.tv_jujue);

            tv_jieshou = (Button) itemView.findViewById(R.id.tv_jieshou);


        }
    }

    //监听
    private RecyclerViewOnItemOnclickListener recyclerViewOnItemOnclickListener;

    /**
     * Replaces any earlier listener; both buttons of every row forward their action codes to it.
     */
    public void setOnItemOnclickListener(RecyclerViewOnItemOnclickListener mRecyclerViewOnItemOnclickListener) {
        this.recyclerViewOnItemOnclickListener = mRecyclerViewOnItemOnclickListener;

    }


}
