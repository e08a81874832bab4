/*
 * Feeds a cover-flow widget from a list of IconBannerBean cards. Each card view is inflated in
 * onCreateViewHolder and filled in onBindViewHolder with the bean's icon resource, title and
 * content. The list is copied once in the constructor and no method replaces it, so showing
 * different cards needs a new adapter.
 */
package com.ralrovo.service.fristjob.student.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.missmess.coverflowview.ACoverFlowAdapter;
import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.mode.bean.IconBannerBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页卡片轮播（最新资讯、职业测评、简历模板）：每张卡片是背景图、标题和简介。
 */
public class CoverFlowAdapter extends ACoverFlowAdapter<CoverFlowAdapter.ViewHolder> {

    private Context mContext;
    private List<IconBannerBean> mList = new ArrayList<>();

    public CoverFlowAdapter(Context mContext, List<IconBannerBean> list) {
        this.mContext = mContext;
        if (list != null) {
            // A null list leaves the adapter empty, and getCount then returns 0.
            mList.addAll(list);
        }
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.xml_item_cover_flow, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder vh, int position) {
        // getIcon is passed to setImageResource, so each bean must carry a drawable resource id
        // rather than an image URL.
        vh.iv_cover_icon.setImageResource(mList.get(position).getIcon());
        vh.tv_cover_title.setText(mList.get(position).getTitle());
        vh.tv_cover_content.setText(mList.get(position).getContent());
    }

    public static class ViewHolder extends ACoverFlowAdapter.ViewHolder {
        ImageView iv_cover_icon;
        TextView tv_cover_title, tv_cover_content;

        public ViewHolder(View itemView) {
            super(itemView);
            // The three views are looked up once when the holder is created, so binding only sets
            // their values.
            iv_cover_icon = (ImageView) itemView.findViewById(R.id.iv_cover_icon);
            tv_cover_title = (TextView) itemView.findViewById(R.id.tv_cover_title);
            tv_cover_content = (TextView) itemView.findViewById(R.id.tv_cover_content);
        }
    }
}
