/*
 * Pages a list of image URLs in a ViewPager. Each page is a centre-cropped, full-size ImageView
 * whose image is loaded through GlideUtils with a mipmap resource and a load mode. setImgs copies
 * new URLs and notifies the pager. Because getItemPosition returns POSITION_NONE, the pager then
 * drops and recreates every live page instead of keeping the old images.
 */
package com.ralrovo.service.fristjob.student.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.utils.common.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图适配器：每页一张网络图片。
 */
public class HomeViewpagerAdapter extends PagerAdapter {

    private Context mContext;
    private List<String> imgs = new ArrayList<>();

    public HomeViewpagerAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Copies the image urls, so the caller may reuse its list. A null list is ignored.
     */
    public void setImgs(List<String> list) {
        if (list != null) {
            imgs.clear();
            imgs.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return imgs.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Pages are built in code rather than inflated. The ImageView itself is the page key that
        // isViewFromObject compares.
        ImageView view = new ImageView(mContext);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Loading starts before the view is attached; the view is added to the container on the
        // next line and returned.
        GlideUtils.getInstance().LoadContextBitmap(mContext, imgs.get(position), view, R.mipmap.company_iamge, GlideUtils.LOAD_BITMAP);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view added in instantiateItem must be removed here, or pages would pile up in the
        // container.
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Pages are rebuilt after setImgs.
        return POSITION_NONE;
    }
}
