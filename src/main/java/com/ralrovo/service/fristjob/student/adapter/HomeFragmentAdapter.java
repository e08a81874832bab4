/*
 * Builds a home screen as one RecyclerView of mixed rows, where each ViewBean's view type picks
 * both the layout made in onCreateViewHolder and the branch that binds it: 1 an auto-playing image
 * pager, 2 four entry buttons, 3 a cover-flow carousel with three radio indicators, 4 a list
 * header and 5 a career posting. The caller replaces all rows at once through onReference. Every
 * tap, from any row kind, goes to the single listener as view, row position, child index, group
 * number and id string, and the listener tells sources apart by the child index and group number
 * pair.
 */
package com.ralrovo.service.fristjob.student.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.mode.bean.IconBannerBean;
import com.ralrovo.service.fristjob.mode.bean.IndexStuBean;
import com.ralrovo.service.fristjob.mode.bean.ViewBean;
import com.ralrovo.service.fristjob.sector.interfaces.RecyclerViewGroupOnItemOnclickListener;
import com.missmess.coverflowview.CoverFlowView;

import java.util.ArrayList;
import java.util.List;

import lib.util.open.rollviewpage.OnItemClickListener;
import lib.util.open.rollviewpage.RollPagerView;
import lib.util.open.rollviewpage.hintview.ShapeHintView;

public class HomeFragmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Rows to show; getItemViewType reads each bean's type from here, so this list drives both the
     * layout choice and the binding branch.
     */
    private List<ViewBean> mList = new ArrayList<>();
    /**
     * Image values for the banner row, shared across binds and rebuilt from scratch each time a
     * banner row is bound.
     */
    private ArrayList<String> items = new ArrayList<>();
    private List<IndexStuBean.ResultBean.CareerBean> mListitem = new ArrayList<>();

    public HomeFragmentAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Replaces all rows and redraws; a null list is ignored and leaves the current rows on screen,
     * while an empty list clears them.
     */
    public void onReference(List<ViewBean> list) {
        if (list != null) {
            mList.clear();
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        // Inflating with a null root drops the XML root's layout params, so only the icon row
        // below gets explicit MATCH_PARENT width and WRAP_CONTENT height; the other rows take
        // whatever params the layout manager supplies.
        if (viewType == 1) {
            view = LayoutInflater.from(mContext).inflate(R.layout.xml_item_home_banner, null);
            holder = new ViewHolderBanner(view);
        } else if (viewType == 2) {
            view = LayoutInflater.from(mContext).inflate(R.layout.xml_item_home_icon, null);
            LinearLayout.LayoutParams wLp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(wLp);
            holder = new ViewHolderIcon(view);
        } else if (viewType == 3) {
            view = LayoutInflater.from(mContext).inflate(R.layout.xml_item_home_icon_banner, null);
            holder = new ViewHolderBannerIcon(view);
        } else if (viewType == 4) {
            view = LayoutInflater.from(mContext).inflate(R.layout.xml_item_home_list, null);
            holder = new ViewHolderListTitle(view);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.xml_item_home_list_item, null);
            holder = new ViewHolderList(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {


        // Switches on the same type value used in onCreateViewHolder, so each cast below matches
        // the holder created for that type; types outside 1 to 5 are left unbound.
        switch (getItemViewType(position)) {
            case 1:
                // A new pager adapter is made on every bind, so rebinding the banner row rebuilds
                // its pages.
                HomeViewpagerAdapter viewpagerAdapter = new HomeViewpagerAdapter(mContext);
                ((ViewHolderBanner) holder).normal_view_pager.setPlayDelay(5000);
                ((ViewHolderBanner) holder).normal_view_pager.setAdapter(viewpagerAdapter);
                ((ViewHolderBanner) holder).normal_view_pager.setHintView(new ShapeHintView(mContext) {
                    @Override
                    public Drawable makeFocusDrawable() {
                        Drawable d = getResources().getDrawable(R.mipmap.icon_bannerpic);
                        return d;
                    }

                    @Override
                    public Drawable makeNormalDrawable() {
                        Drawable d = getResources().getDrawable(R.mipmap.icon_bannerpic2);
                        return d;
                    }
                });

                ((ViewHolderBanner) holder).normal_view_pager.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int positionChild) {
                        // positionChild is the tapped page and picks which carousel entry's id is
                        // sent; group number 1 marks a banner tap.
                        recyclerViewOnItemOnclickListener.clickItem(null, position, positionChild, 1, ""+mList.get(position).getCarousel().get(positionChild).getId());
                    }
                });

                // Images are passed only when the carousel is non-null and non-empty, otherwise
                // the fresh adapter gets none. With three carousel entries, items is cleared and
                // refilled with their three image values in order.
                if (mList.get(position).getCarousel() != null && mList.get(position).getCarousel().size() > 0) {
                    items.clear();
                    for (int i = 0; i < mList.get(position).getCarousel().size(); i++) {
                        items.add(mList.get(position).getCarousel().get(i).getImg());
                    }
                    viewpagerAdapter.setImgs(items);
                }
                break;
            case 2:
                ((ViewHolderIcon) holder).tv_qi_ye.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The four buttons report child indexes 0, 1, 2 and 3 in this order, all
                        // with group number 2 and an empty id.
                        recyclerViewOnItemOnclickListener.clickItem(null, position, 0, 2, "");
                    }
                });
                ((ViewHolderIcon) holder).tv_quan_zhi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        recyclerViewOnItemOnclickListener.clickItem(null, position, 1, 2, "");
                    }
                });
                ((ViewHolderIcon) holder).tv_jian_zhi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        recyclerViewOnItemOnclickListener.clickItem(null, position, 2, 2, "");
                    }
                });
                ((ViewHolderIcon) holder).tv_xuan_jiang_hui.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        recyclerViewOnItemOnclickListener.clickItem(null, position, 3, 2, "");
                    }
                });
                break;
            case 3:
                // The cover-flow adapter is built from this row's icon-banner list, the same list
                // the tap handler below reads ids from.
                CoverFlowAdapter mAdapterBanner = new CoverFlowAdapter(mContext, mList.get(position).getIconbanner());
                ((ViewHolderBannerIcon) holder).coverflow_view.setAdapter(mAdapterBanner);
                ((ViewHolderBannerIcon) holder).coverflow_view.setOnViewOnTopListener(new CoverFlowView.OnViewOnTopListener() {
                    @Override
                    public void viewOnTop(int positionChild, View itemView) {
                        // Keeps the three radio indicators in step with the item on top; only
                        // indexes 0, 1 and 2 have a button, so any later index leaves the previous
                        // check in place.
                        if (positionChild == 0) {
                            ((ViewHolderBannerIcon) holder).radio_1.setChecked(true);
                        } else if (positionChild == 1) {
                            ((ViewHolderBannerIcon) holder).radio_2.setChecked(true);
                        } else if (positionChild == 2) {
                            ((ViewHolderBannerIcon) holder).radio_3.setChecked(true);
                        }
                    }
                });

                ((ViewHolderBannerIcon) holder).coverflow_view.setOnTopViewClickListener(new CoverFlowView.OnTopViewClickListener() {
                    @Override
                    public void onClick(int positionChild, View itemView) {
                        // Reports the top item's index with group number 3 and that icon-banner
                        // entry's icon id.
                        recyclerViewOnItemOnclickListener.clickItem(null, position,
                                positionChild, 3,"" + mList.get(position).getIconbanner().get(positionChild).getIconId());
                    }
                });

                break;
            case 4:
                ((ViewHolderListTitle) holder).tv_work_all.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The header's tv_work_all sends child 1 with group 2, the same arguments
                        // as the second entry button, so the listener cannot tell these two taps
                        // apart.
                        recyclerViewOnItemOnclickListener.clickItem(null, position, 1, 2, "");
                    }
                });
                break;
            case 5:
                ((ViewHolderList) holder).tv_career_name.setText(mList.get(position).getCareer_name());
                ((ViewHolderList) holder).tv_xueli.setText(mList.get(position).getEducation());
                ((ViewHolderList) holder).tv_jingyan.setText(mList.get(position).getWorking_life());
                ((ViewHolderList) holder).tv_location.setText(mList.get(position).getAddress());
                ((ViewHolderList) holder).tv_time.setText(mList.get(position).getAdd_time());
                ((ViewHolderList) holder).tv_career_money.setText(mList.get(position).getSalary_range());
                ((ViewHolderList) holder).tv_compancy_name.setText(mList.get(position).getCompany_name());

                ((ViewHolderList) holder).rating_bar.setRating(mList.get(position).getCompany_score());

                ((ViewHolderList) holder).itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Career rows report child 0, group 5 and the career id as a string.
                        recyclerViewOnItemOnclickListener.clickItem(null, position, 0, 5, "" + mList.get(position).getCareer_id());
                    }
                });
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The bean's own type becomes the RecyclerView view type, so only rows of equal type share
        // recycled holders.
        return mList.get(position).getViewType();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    private RecyclerViewGroupOnItemOnclickListener recyclerViewOnItemOnclickListener;

    /**
     * Must be set before any row is tapped, because every click handler above calls it directly.
     */
    public void setOnItemOnclickListener(RecyclerViewGroupOnItemOnclickListener mRecyclerViewOnItemOnclickListener) {
        this.recyclerViewOnItemOnclickListener = mRecyclerViewOnItemOnclickListener;
    }


    /**
     * Holder for type 1, wrapping the auto-playing pager.
     */
    public class ViewHolderBanner extends RecyclerView.ViewHolder {

        RollPagerView normal_view_pager;

        public ViewHolderBanner(View itemView) {
            super(itemView);
            this.normal_view_pager = (RollPagerView) itemView.findViewById(R.id.normal_view_pager);
        }
    }

    /**
     * Holder for type 2, with the four entry buttons.
     */
    public class ViewHolderIcon extends RecyclerView.ViewHolder {
        TextView tv_qi_ye, tv_quan_zhi, tv_jian_zhi, tv_xuan_jiang_hui;

        public ViewHolderIcon(View itemView) {
            super(itemView);
            this.tv_qi_ye = (TextView) itemView.findViewById(R.id.tv_qi_ye);
            this.tv_quan_zhi = (TextView) itemView.findViewById(R.id.tv_quan_zhi);
            this.tv_jian_zhi = (TextView) itemView.findViewById(R.id.tv_jian_zhi);
            this.tv_xuan_jiang_hui = (TextView) itemView.findViewById(R.id.tv_xuan_jiang_hui);
        }
    }


    /**
     * Holder for type 3; the three radio buttons act only as indicators driven by viewOnTop.
     */
    public class ViewHolderBannerIcon extends RecyclerView.ViewHolder {

        CoverFlowView coverflow_view;
        RadioButton radio_1, radio_2, radio_3;

        public ViewHolderBannerIcon(View itemView) {
            super(itemView);
            this.coverflow_view = (CoverFlowView) itemView.findViewById(R.id.coverflow_view);
            this.radio_1 = (RadioButton) itemView.findViewById(R.id.radio_1);
            this.radio_2 = (RadioButton) itemView.findViewById(R.id.radio_2);
            this.radio_3 = (RadioButton) itemView.findViewById(R.id.radio_3);
        }
    }

    /**
     * Holder for type 4, whose one button leads to the full job list handler.
     */
    public class ViewHolderListTitle extends RecyclerView.ViewHolder {
        TextView tv_work_all;

        public ViewHolderListTitle(View itemView) {
            super(itemView);
            this.tv_work_all = (TextView) itemView.findViewById(R.id.tv_work_all);
        }
    }

    /**
     * Holder for type 5, the same career fields as the list rows elsewhere but without the
     * placeholder block.
     */
    public class ViewHolderList extends RecyclerView.ViewHolder {

        TextView tv_career_name, tv_career_money, tv_xueli, tv_jingyan, tv_location, tv_compancy_name, tv_time;
        RatingBar rating_bar;

        public ViewHolderList(View itemView) {
            super(itemView);
            this.tv_career_name = (TextView) itemView.findViewById(R.id.tv_career_name);
            this.tv_career_money = (TextView) itemView.findViewById(R.id.tv_career_money);
            this.tv_xueli = (TextView) itemView.findViewById(R.id.tv_xueli);
            this.tv_jingyan = (TextView) itemView.findViewById(R.id.tv_jingyan);
            this.tv_location = (TextView) itemView.findViewById(R.id.tv_location);
            this.tv_compancy_name = (TextView) itemView.findViewById(R.id.tv_compancy_name);
            this.rating_bar = (RatingBar) itemView.findViewById(R.id.rating_bar);
            this.tv_time = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }
}
