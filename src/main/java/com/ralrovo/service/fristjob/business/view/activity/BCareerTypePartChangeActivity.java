/*
 * Lets the user pick a part-time job type from a two-level list passed in by the caller and
 * returns the choice. getExras reads the first level from the changeList extra, and fromNetGetData
 * shows it in recyclerView if it is present. Tapping a row loads that row's sub list into
 * recyclerViewThree, inside a popup built from pickpic. Tapping a second-level row returns its id
 * and industry name as a RESULT_OK intent and finishes. setListener sets up the title bar that
 * onCreateViewContent found, and it must run before fromNetGetData because it creates mAdapter.
 */
package com.ralrovo.service.fristjob.business.view.activity;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.base.BaseCompatActivity;
import com.ralrovo.service.fristjob.business.adapter.BusiChangeCareerPartTypeAdapter;
import com.ralrovo.service.fristjob.business.adapter.BusiChangeCareerPartTypeTwoAdapter;
import com.ralrovo.service.fristjob.mode.bean.GetFullCareerBean;
import com.ralrovo.service.fristjob.sector.interfaces.RecyclerViewOnItemOnclickListener;
import com.ralrovo.service.fristjob.utils.widget.ActivityAnim;
import com.ralrovo.service.fristjob.utils.widget.RecycleViewDivider;
import com.ralrovo.service.fristjob.utils.widget.TitleBar;

import java.util.ArrayList;

/**
 * 描述：职位选择类型
 */
public class BCareerTypePartChangeActivity extends BaseCompatActivity {
    private TitleBar base_fragment_title_bar_change;
    private RecyclerView recyclerView, recyclerViewThree;
    /**
     * Null when the caller passed no changeList extra; the first-level list then stays empty.
     */
    private ArrayList<GetFullCareerBean.CareerPartTypeBean> mList;
    private BusiChangeCareerPartTypeAdapter mAdapter;
    private BusiChangeCareerPartTypeTwoAdapter mAdapterThree;
    private View pickpic;
    private PopupWindow popupWindow;

    @Override
    protected void titleBarSet(TitleBar titleBar) {
        // Hides the base title bar; this screen uses base_fragment_title_bar_change from its own
        // layout instead.
        titleBar.setVisibility(View.GONE);
    }

    @Override
    protected int onCreateViewId() {
        return R.layout.activity_change_career_type;
    }

    @Override
    protected void onCreateViewContent(View view) {
        base_fragment_title_bar_change = (TitleBar) view.findViewById(R.id.base_fragment_title_bar_change);
        // Uses the two-level popup layout, which holds only recyclerViewThree.
        pickpic = getLayoutInflater().inflate(R.layout.xml_change_career_type_list_two, null);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerViewThree = (RecyclerView) pickpic.findViewById(R.id.recyclerViewThree);
    }

    @Override
    protected void getExras() {
        // Reads the list the caller stored as parcelables under the changeList key.
        mList =  getIntent().getParcelableArrayListExtra("changeList");
    }

    @Override
    protected void setListener() {
        base_fragment_title_bar_change.setTitleName("选择职位类型");
        base_fragment_title_bar_change.setTitleBarClickImpl(new TitleBar.TitleBarClick() {
            @Override
            public void titleOnClick(int titleType) {
                switch (titleType) {
                    case 1:
                        ActivityAnim.endActivity(BCareerTypePartChangeActivity.this);
                        break;
                }
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.content_view_bg)));
        LinearLayoutManager layoutManagerThree = new LinearLayoutManager(this);
        layoutManagerThree.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewThree.setLayoutManager(layoutManagerThree);
        recyclerViewThree.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.content_view_bg)));
        mAdapterThree = new BusiChangeCareerPartTypeTwoAdapter(this);
        mAdapter = new BusiChangeCareerPartTypeAdapter(this);
        mAdapter.setOnItemOnclickListener(new RecyclerViewOnItemOnclickListener() {
            @Override
            public void clickItem(View view, int position, int ClickType, String resume_id) {
                mAdapter.changeState(position);
                // The tapped row's sub list replaces the second level before the popup is shown;
                // unlike the three-level picker, the popup opens on every first-level tap.
                mAdapterThree.onReference(mList.get(position).getSub());
                initPop();

            }
        });

        mAdapterThree.setOnItemOnclickListener(new RecyclerViewOnItemOnclickListener() {
            @Override
            public void clickItem(View view, int position, int ClickType, String resume_id) {
                mAdapterThree.changeState(position);
                Intent intent = new Intent();
                intent.putExtra("resume_id", resume_id);
                // The id comes from the click callback and the name from the row's industry_name,
                // and both are returned under the same resume_id and resume_name keys as the
                // three-level picker uses.
                intent.putExtra("resume_name", mAdapterThree.getList().get(position).getIndustry_name());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        recyclerView.setAdapter(mAdapter);
        recyclerViewThree.setAdapter(mAdapterThree);
    }


    @Override
    protected void fromNetGetData() {


       // Without the extra, the first-level adapter is given no data.
       if (mList!=null){
           mAdapter.onReference(mList);
       }

    }

    @Override
    protected void fromNotMsgReference() {

    }

    public void initPop() {
        // Built anew on each first-level tap around the shared pickpic view. It wraps its
        // content's width, fills the height, and closes on a touch outside it.
        popupWindow = new PopupWindow(pickpic, ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new poponDismissListener());
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Dims the window to half opacity until poponDismissListener restores it to 1.
        backgroundAlpha(0.5f);
        popupWindow.setAnimationStyle(R.style.Animations_RightPush);
        // The gravity overload of showAsDropDown is not used on API 18 and below.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT) {
            popupWindow.showAsDropDown(base_fragment_title_bar_change, 0, 0);
        } else {
            popupWindow.showAsDropDown(base_fragment_title_bar_change, 0, 0, Gravity.RIGHT);
        }
    }

    public void backgroundAlpha(float bgAlpha) {
        // The alpha applies to the whole activity window, from 0 (transparent) to 1 (opaque).
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    public class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed here so the popup does not outlive the activity's window.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        super.onDestroy();
    }


}
