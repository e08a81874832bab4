/*
 * Shows a list of BCollectPeopleBean records in a RecyclerView, one swipeable row per record with
 * avatar, name, career, school, specialty, education, age, address, time, a status marker and a
 * sex icon. Callers load data with onReference, which replaces the list, or addOnReference, which
 * appends to it, and both redraw every row. onBindViewHolder fills a row and wires three click
 * handlers that forward to the one listener given to setOnItemOnclickListener. They pass action
 * code 1 for a row tap, 2 and 3 for the two swipe-menu buttons, plus the record's resume id as a
 * string. Until a listener is set, clicks are ignored.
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

import com.jinlzx.lib.swipe.SwipeHorizontalMenuLayout;
import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.mode.bean.BCollectPeopleBean;
import com.ralrovo.service.fristjob.sector.interfaces.RecyclerViewOnItemOnclickListener;
import com.ralrovo.service.fristjob.utils.common.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class BCollectPeopleSmipAdapter extends RecyclerView.Adapter<BCollectPeopleSmipAdapter.ViewHolder> {
    /**
     * Used both to inflate rows and as the image-loading context for avatars.
     */
    private Context mContext;

    /**
     * Owned by the adapter; incoming lists are copied into it, so later changes to a caller's list
     * do not reach the rows.
     */
    private List<BCollectPeopleBean> mList = new ArrayList<>();

    public BCollectPeopleSmipAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * A null argument is ignored, leaving the rows and the list untouched; an empty list clears
     * every row.
     */
    public void onReference(List<BCollectPeopleBean> mList) {
        if (mList != null) {
            this.mList.clear();
            this.mList.addAll(mList);
            this.notifyDataSetChanged();
        }

    }

    /**
     * Appends after the current rows, for example 10 rows plus 5 gives 15, then redraws the whole
     * list rather than only the new range.
     */
    public void addOnReference(List<BCollectPeopleBean> mList) {
        if (mList != null) {
            this.mList.addAll(mList);
            this.notifyDataSetChanged();
        }

    }

    /**
     * Returns the live backing list, the same object as getList; changes made through it are not
     * shown until a notify call runs.
     */
    public List<BCollectPeopleBean> getmList() {
        return mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        View item = LayoutInflater.from(mContext).inflate(R.layout.item_b_people_swipe, parent, false);
        return new ViewHolder(item);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Loads the avatar as a circle, showing default_img_03 while loading or when no image is
        // available.
        GlideUtils.getInstance().LoadContextCircleBitmap(mContext, mList.get(position).getUser_img(), holder.huodong_img, R.mipmap.default_img_03);

        holder.tv_user_name.setText(mList.get(position).getUser_name());
        holder.tv_work.setText(mList.get(position).getCareer_name());
        holder.tv_scholl_content.setText(mList.get(position).getSchool_name());
        holder.tv_school_professionals.setText(mList.get(position).getSpecialty());
        holder.tv_educational.setText(mList.get(position).getEducation());
        // Concatenating with an empty string turns the age into text, so the CharSequence overload
        // of setText is used.
        holder.tv_age.setText(mList.get(position).getUser_age() + "");
        holder.tv_location.setText(mList.get(position).getAddress());
        holder.tv_day.setText(mList.get(position).getAdd_time());


        // TextUtils.equals compares without throwing on a null status. INVISIBLE, not GONE, keeps
        // the marker's space so the row layout does not shift.
        if (TextUtils.equals("0", mList.get(position).getStatus())) {
            holder.tv_message_status.setVisibility(View.VISIBLE);
        } else {
            holder.tv_message_status.setVisibility(View.INVISIBLE);
        }

        // Only sex values 1 and 2 set an icon. Any other value clears the image.
        if (mList.get(position).getUser_sex() == 1) {
            holder.image_sex.setImageResource(R.mipmap.icon_boy);
        } else if (mList.get(position).getUser_sex() == 2) {
            holder.image_sex.setImageResource(R.mipmap.icon_girl);
        } else {
            holder.image_sex.setImageDrawable(null);
        }


        // A tap anywhere on the row sends code 1, passing item_onclick as the view rather than the
        // view that was tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRecyclerViewOnItemOnclickListener != null) {
                    mRecyclerViewOnItemOnclickListener.clickItem(holder.item_onclick, position, 1, mList.get(position).getResume_id() + "");
                }

            }
        });


        // Closes the swipe menu before forwarding, so the row is not left open. Sends code 2,
        // passing mSwipeDel as the view even though mSwipeCol was tapped.
        holder.mSwipeCol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.mMenuSwipe.smoothCloseMenu();
                if (mRecyclerViewOnItemOnclickListener != null) {
                    mRecyclerViewOnItemOnclickListener.clickItem(holder.mSwipeDel, position, 2, mList.get(position).getResume_id() + "");
                }
            }
        });


        holder.mSwipeDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Closes the menu first, as the other swipe button does, then sends code 3.
                holder.mMenuSwipe.smoothCloseMenu();

                if (mRecyclerViewOnItemOnclickListener != null) {
                    mRecyclerViewOnItemOnclickListener.clickItem(holder.mSwipeDel, position, 3, mList.get(position).getResume_id() + "");

                }


            }
        });



    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    public List<BCollectPeopleBean> getList() {
        return mList;
    }

    /**
     * Looks up every child view once per inflated row, so binding only sets values.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView huodong_img;
        TextView tv_user_name;
        TextView tv_work;
        TextView tv_age;
        TextView tv_scholl_content;
        TextView tv_school_professionals;
        TextView tv_educational;
        TextView tv_location;
        TextView tv_day;
        TextView tv_message_status;
        ImageView image_sex;

        LinearLayout item_onclick;

        /**
         * The two buttons inside the swipe menu; these are found through itemView.
         */
        View mSwipeCol, mSwipeDel;

        SwipeHorizontalMenuLayout mMenuSwipe;
        public ViewHolder(View view) {
            super(view);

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

            mSwipeCol = itemView.findViewById(R.id.cart_swipe_col);
            mSwipeDel = itemView.findViewById(R.id.cart_swipe_del);
            mMenuSwipe = (SwipeHorizontalMenuLayout) itemView.findViewById(R.id.sml);
        }

    }


    /**
     * Null until setOnItemOnclickListener runs; each click handler checks it before calling.
     */
    private RecyclerViewOnItemOnclickListener mRecyclerViewOnItemOnclickListener;

    public void setOnItemOnclickListener(RecyclerViewOnItemOnclickListener mRecyclerViewOnItemOnclickListener) {
        this.mRecyclerViewOnItemOnclickListener = mRecyclerViewOnItemOnclickListener;
    }
}
