/*
 * Shows one company's introduction tab: an auto-playing image carousel plus name, address,
 * description and team-highlight text. All data comes from the arguments packed by newInstance;
 * the fragment makes no network request, so setListener is where everything is bound. Tapping a
 * carousel image opens a full-screen image viewer on the same URL list at the tapped position.
 */
package com.ralrovo.service.fristjob.student.view.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.SuperKotlin.pictureviewer.ImagePagerActivity;
import com.SuperKotlin.pictureviewer.PictureConfig;
import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.base.BaseFragment;
import com.ralrovo.service.fristjob.student.adapter.HomeViewpagerAdapter;
import com.ralrovo.service.fristjob.utils.widget.MoreTextView;
import com.ralrovo.service.fristjob.utils.widget.TitleBar;

import java.util.ArrayList;

import lib.util.open.rollviewpage.OnItemClickListener;
import lib.util.open.rollviewpage.RollPagerView;
import lib.util.open.rollviewpage.hintview.ColorPointHintView;

public class SCompanyInfoChildFragment extends BaseFragment {

    /**
     * The image URL list is shared by the carousel adapter and the image viewer config, so the
     * viewer's positions match the carousel's positions.
     */
    private ArrayList<String> items = new ArrayList<>();
    private HomeViewpagerAdapter viewpagerAdapter;
    private RollPagerView mLoopViewPager;
    private MoreTextView tv_company_content;
    private TextView tv_team_highlights_content, tv_company_names, tv_company_address;


    /**
     * The framework recreates fragments through this no-argument constructor; the data survives
     * because it lives in the arguments Bundle, not in constructor fields.
     */
    public SCompanyInfoChildFragment() {

    }

    /**
     * The five values are stored under keys that setListener reads back by the same names;
     * renaming a key on one side leaves that field blank.
     */
    public static SCompanyInfoChildFragment newInstance(ArrayList<String> imageUrl, String content, String address, String company_names, String team_highlights) {
        Bundle args = new Bundle();
        args.putStringArrayList("imageUrl", imageUrl);
        args.putString("content", content);
        args.putString("address", address);
        args.putString("company_names", company_names);
        args.putString("team_highlights", team_highlights);
        SCompanyInfoChildFragment fragment = new SCompanyInfoChildFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void titleBarSet(TitleBar titleBar) {
        titleBar.setVisibility(View.GONE);
    }

    @Override
    protected int onCreateViewId() {
        return R.layout.fragment_company_info_child;
    }

    @Override
    protected void onCreateViewContent(View view) {
        mLoopViewPager = (RollPagerView) view.findViewById(R.id.normal_view_pager);
        tv_company_content = (MoreTextView) view.findViewById(R.id.tv_company_content);
        tv_team_highlights_content = (TextView) view.findViewById(R.id.tv_team_highlights_content);
        tv_company_names = (TextView) view.findViewById(R.id.tv_company_names);
        tv_company_address = (TextView) view.findViewById(R.id.tv_company_address);
    }

    @Override
    protected void fromNetGetData() {

    }

    @Override
    protected void fromNotMsgReference() {
    }

    @Override
    protected void setListener() {
        viewpagerAdapter = new HomeViewpagerAdapter(getActivity());
        // Clearing first keeps items from doubling if setListener runs again on the same instance.
        items.clear();
        // A null or empty URL list leaves items empty, so the carousel gets an empty list instead
        // of failing.
        if (getArguments().getStringArrayList("imageUrl") != null && getArguments().getStringArrayList("imageUrl").size() > 0) {
            for (String image : getArguments().getStringArrayList("imageUrl")) {
                items.add(image);
            }
        }
        viewpagerAdapter.setImgs(items);
        // Auto-play moves to the next image every 1500 ms.
        mLoopViewPager.setPlayDelay(1500);
        mLoopViewPager.setAdapter(viewpagerAdapter);
        // Page indicator dots drawn in the teal colour #5ac5b3 and white.
        mLoopViewPager.setHintView(new ColorPointHintView(mContext, Color.parseColor("#5ac5b3"), Color.WHITE));
        mLoopViewPager.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The viewer shows an index number, lets images be downloaded into the
                // "pictureviewer" path, and shows company_iamge while an image loads.
                PictureConfig config = new PictureConfig.Builder().setListData(items)
                        .setPosition(position).setDownloadPath("pictureviewer")
                        .setIsShowNumber(true).needDownload(true)
                        .setPlacrHolder(R.mipmap.company_iamge).build();
                ImagePagerActivity.startActivity(getActivity(), config);
            }
        });

        // The texts are read straight from arguments; a key that was passed null shows an empty
        // field.
        tv_company_content.setText(getArguments().getString("content"));
        tv_company_address.setText(getArguments().getString("address"));
        tv_company_names.setText(getArguments().getString("company_names"));
        tv_team_highlights_content.setText(getArguments().getString("team_highlights"));
    }
}
