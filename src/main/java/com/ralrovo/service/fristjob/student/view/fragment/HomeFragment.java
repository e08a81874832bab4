/*
 * Shows the student home page with an auto-playing image carousel, a vertical list of recommended
 * careers and four shortcut buttons that open CompancyWorksActivity. The presenter built in
 * titleBarSet fetches the index data on first load and on retry. excuteSuccessCallBack then copies
 * the carousel image strings into items and passes the career entries to the list adapter. items
 * is shared by the carousel adapter and the full-screen picture viewer, so a tapped page index
 * also picks the image the viewer opens.
 */
package com.ralrovo.service.fristjob.student.view.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.SuperKotlin.pictureviewer.ImagePagerActivity;
import com.SuperKotlin.pictureviewer.PictureConfig;
import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.base.BaseFragment;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.IndexStuBean;
import com.ralrovo.service.fristjob.sector.interfaces.RecyclerViewOnItemOnclickListener;
import com.ralrovo.service.fristjob.student.adapter.CoverFlowAdapter;
import com.ralrovo.service.fristjob.student.adapter.HomeViewpagerAdapter;
import com.ralrovo.service.fristjob.student.adapter.WorkListFlowAdapter;
import com.ralrovo.service.fristjob.student.presenter.HomeFragmentPresenter;
import com.ralrovo.service.fristjob.student.view.activity.CompancyWorksActivity;
import com.ralrovo.service.fristjob.student.view.iactivityview.HomeFragmentView;
import com.ralrovo.service.fristjob.utils.common.AppMethod;
import com.ralrovo.service.fristjob.utils.common.DensityUtil;
import com.ralrovo.service.fristjob.utils.widget.ActivityAnim;
import com.ralrovo.service.fristjob.utils.widget.RecycleViewDivider;
import com.ralrovo.service.fristjob.utils.widget.TitleBar;
import com.loopj.android.http.RequestParams;
import com.missmess.coverflowview.CoverFlowView;

import java.util.ArrayList;
import java.util.List;

import lib.util.open.rollviewpage.OnItemClickListener;
import lib.util.open.rollviewpage.RollPagerView;
import lib.util.open.rollviewpage.hintview.IconHintView;

public class HomeFragment extends BaseFragment implements HomeFragmentView, View.OnClickListener {

	private HomeFragmentPresenter mHomeFragmentPresenter;

	//首页企业推荐
	private CoverFlowView mRecyclerCoverFlow;
	private CoverFlowAdapter mAdapterBanner;
	/**
	 * Filled in setListener with twelve drawable ids, three rounds of the four backgrounds; each
	 * call to setListener appends another twelve.
	 */
	private List<Integer> mList = new ArrayList<>();

	private RollPagerView normal_view_pager;
	private HomeViewpagerAdapter viewpagerAdapter;
	/**
	 * Holds the carousel image strings from the last non-empty response; it is cleared and
	 * refilled before going to the pager adapter, and read again when a page is tapped.
	 */
	private ArrayList<String> items = new ArrayList<>();

	//职业推荐
	private WorkListFlowAdapter mAdapterWork;
	private RecyclerView recycler_list_career;

	@Override
	protected void titleBarSet(TitleBar titleBar) {
		// Created here because fromNetGetData and fromNotMsgReference call it without a null
		// check, so this method must run before either of them.
		mHomeFragmentPresenter = new HomeFragmentPresenter(this);
		titleBar.setVisibility(View.GONE);
	}

	@Override
	protected int onCreateViewId() {
		return R.layout.fragment_home;
	}

	@Override
	protected void onCreateViewContent(View view) {
		mRecyclerCoverFlow = (CoverFlowView) view.findViewById(R.id.coverflow_view);
		normal_view_pager = (RollPagerView) view.findViewById(R.id.normal_view_pager);
		recycler_list_career = (RecyclerView) view.findViewById(R.id.recycler_list_career);
		view.findViewById(R.id.tv_qi_ye).setOnClickListener(this);
		view.findViewById(R.id.tv_quan_zhi).setOnClickListener(this);
		view.findViewById(R.id.tv_jian_zhi).setOnClickListener(this);
		view.findViewById(R.id.tv_xuan_jiang_hui).setOnClickListener(this);

	}

	@Override
	protected void fromNetGetData() {
		mHomeFragmentPresenter.getIndexList();
	}

	@Override
	protected void fromNotMsgReference() {
		mHomeFragmentPresenter.getIndexList();
	}

	@Override
	protected void setListener() {
		LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
		layoutManager.setOrientation(OrientationHelper.VERTICAL);
		recycler_list_career.setLayoutManager(layoutManager);
		// The divider is 5 dp converted to pixels for the current screen density, drawn in the
		// content background color.
		recycler_list_career.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, DensityUtil.dip2px(getActivity(), 5), getResources().getColor(R.color.content_view_bg)));
		mAdapterWork = new WorkListFlowAdapter(getActivity());
		mAdapterWork.setOnItemOnclickListener(new RecyclerViewOnItemOnclickListener() {
			@Override
			public void clickItem(View view, int position, int ClickType, String content) {
			}
		});
		recycler_list_career.setAdapter(mAdapterWork);

		viewpagerAdapter = new HomeViewpagerAdapter(getActivity());
		// Waits 1500 ms between automatic page changes.
		normal_view_pager.setPlayDelay(1500);
		normal_view_pager.setAdapter(viewpagerAdapter);
		normal_view_pager.setHintView(new IconHintView(mContext, R.mipmap.icon_bannerpic, R.mipmap.icon_bannerpic2));
		normal_view_pager.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(int position) {
				// The viewer gets the whole items list plus the tapped position, so position must
				// index the same list the pager adapter is showing.
				PictureConfig config = new PictureConfig
						.Builder()
						.setListData(items)//图片集合
						.setPosition(position)//下标
						.setDownloadPath("pictureviewer")//图片下载地址
						.setIsShowNumber(true)//是否显示数字下标
						.needDownload(true)//是否显示下载
						.setPlacrHolder(R.mipmap.company_iamge)//默认图片
						.build();
				ImagePagerActivity.startActivity(getActivity(), config);
			}
		});
		for (int i = 0; i < 3; i++) {
			mList.add(R.mipmap.bg_blue);
			mList.add(R.mipmap.bg_green);
			mList.add(R.mipmap.bg_purple);
			mList.add(R.mipmap.bg_yellow);
		}
	}

	@Override
	public void showProgress() {

	}

	@Override
	public void closeProgress() {
	}

	@Override
	public RequestParams getParamenters() {
		RequestParams map = AppMethod.getHttpRem(getActivity());
		return map;
	}

	@Override
	public void excuteSuccessCallBack(IndexStuBean bean) {
		// A null body or null result returns early and leaves whatever carousel and career rows
		// were shown before.
		if (bean == null || bean.getResult() == null) {
			return;
		}
		// Only a non-empty carousel replaces items; a missing or empty one keeps the previous
		// images on screen.
		if (bean.getResult().getCarousel() != null && bean.getResult().getCarousel().size() > 0) {
			items.clear();
			for (int i = 0; i < bean.getResult().getCarousel().size(); i++) {
				items.add(bean.getResult().getCarousel().get(i).getImg());
			}
			viewpagerAdapter.setImgs(items);
		}
		if (bean.getResult().getCareer() != null && bean.getResult().getCareer().size() > 0) {
			// Careers are pushed only when the list is non-empty, so an empty response keeps the
			// earlier rows.
			mAdapterWork.onReference(bean.getResult().getCareer());
		}
	}

	@Override
	public void excuteFailedCallBack(CallBackVo mCallBackVo) {
	}

	@Override
	public void onClick(View v) {
		// Every handled id opens CompancyWorksActivity through ActivityAnim with no extras, so
		// these buttons all reach the same screen.
		switch (v.getId()) {
			case R.id.tv_qi_ye:
				Intent intentQY = new Intent(getActivity(), CompancyWorksActivity.class);
				ActivityAnim.intentActivity(getActivity(), intentQY);
				break;
			case R.id.tv_quan_zhi:
			case R.id.tv_work_all:
				Intent intentQZ = new Intent(getActivity(), CompancyWorksActivity.class);
				ActivityAnim.intentActivity(getActivity(), intentQZ);
				break;
			case R.id.tv_jian_zhi:
				Intent intentJZ = new Intent(getActivity(), CompancyWorksActivity.class);
				ActivityAnim.intentActivity(getActivity(), intentJZ);
				break;
			case R.id.tv_xuan_jiang_hui:
				Intent intentXJH = new Intent(getActivity(), CompancyWorksActivity.class);
				ActivityAnim.intentActivity(getActivity(), intentXJH);
				break;
		}
	}
}
