/*
 * Lets the user pick a job type from a three-level list and returns the choice to the caller.
 * fromNetGetData parses careerlist.json with Gson into mList and fills the first level, which is
 * shown in the activity layout. Tapping a row fills the second and third levels, which live in the
 * separately inflated pickpic view and are shown in a PopupWindow under the title bar. Tapping a
 * third-level row returns its id and name as a RESULT_OK intent and finishes. setListener must run
 * before fromNetGetData because it creates mAdapter, and titleBarSet needs the title bar found in
 * onCreateViewContent.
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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.base.BaseCompatActivity;
import com.ralrovo.service.fristjob.business.adapter.BusiChangeCareerTypeOneAdapter;
import com.ralrovo.service.fristjob.business.adapter.BusiChangeCareerTypeThreeAdapter;
import com.ralrovo.service.fristjob.business.adapter.BusiChangeCareerTypeTwoAdapter;
import com.ralrovo.service.fristjob.mode.bean.CareerChangeBaen;
import com.ralrovo.service.fristjob.sector.interfaces.RecyclerViewOnItemOnclickListener;
import com.ralrovo.service.fristjob.utils.common.AppMethod;
import com.ralrovo.service.fristjob.utils.widget.ActivityAnim;
import com.ralrovo.service.fristjob.utils.widget.RecycleViewDivider;
import com.ralrovo.service.fristjob.utils.widget.TitleBar;

import java.util.ArrayList;

/**
 * 描述：职位选择类型
 */
public class BCareerTypeChangeActivity extends BaseCompatActivity {
    private TitleBar base_fragment_title_bar_change;
    /**
     * recyclerView sits in the activity layout, while recyclerViewTwo and recyclerViewThree belong
     * to pickpic and are only visible while the popup is showing.
     */
    private RecyclerView recyclerView,recyclerViewTwo,recyclerViewThree;
    /**
     * Parsed first-level entries, each with a nested sub list; null until fromNetGetData runs.
     */
    private ArrayList<CareerChangeBaen> mList;
    private BusiChangeCareerTypeOneAdapter mAdapter;
    private BusiChangeCareerTypeTwoAdapter mAdapterTwo;
    private BusiChangeCareerTypeThreeAdapter mAdapterThree;
    /**
     * Inflated once in onCreateViewContent and reused as the content of every popup built by
     * initPop.
     */
    private View pickpic;
    /**
     * Holds the most recently built popup so onDestroy can dismiss it.
     */
    private PopupWindow popupWindow;
    @Override
    protected void titleBarSet(TitleBar titleBar) {
        // The base title bar is hidden and this layout's own TitleBar is used, so the title and
        // back handling go to base_fragment_title_bar_change.
        viewTitleBar.setVisibility(View.GONE);
        base_fragment_title_bar_change.setTitleName("选择职位类型");
        base_fragment_title_bar_change.setTitleBarClickImpl(new TitleBar.TitleBarClick() {
            @Override
            public void titleOnClick(int titleType) {
                switch (titleType) {
                    case 1:
                        ActivityAnim.endActivity(BCareerTypeChangeActivity.this);
                        break;
                }
            }
        });
    }

    @Override
    protected int onCreateViewId() {
        return R.layout.activity_change_career_type;
    }

    @Override
    protected void onCreateViewContent(View view) {
        base_fragment_title_bar_change= (TitleBar)view.findViewById(R.id.base_fragment_title_bar_change);
        // Inflated with no parent because it becomes the popup's content view rather than part of
        // this layout.
        pickpic=getLayoutInflater().inflate(R.layout.xml_change_career_type_list, null);
        recyclerView= (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerViewTwo= (RecyclerView) pickpic.findViewById(R.id.recyclerViewTwo);
        recyclerViewThree= (RecyclerView) pickpic.findViewById(R.id.recyclerViewThree);
    }

    @Override
    protected void getExras() {

    }

    @Override
    protected void setListener() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Each of the three lists gets a vertical layout manager and a divider in the content
        // background color.
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.content_view_bg)));
        LinearLayoutManager layoutManagerTwo = new LinearLayoutManager(this);
        layoutManagerTwo.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewTwo.setLayoutManager(layoutManagerTwo);
        recyclerViewTwo.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.content_view_bg)));
        mAdapterTwo=new  BusiChangeCareerTypeTwoAdapter(this);

        LinearLayoutManager layoutManagerThree = new LinearLayoutManager(this);
        layoutManagerThree.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewThree.setLayoutManager(layoutManagerThree);
        recyclerViewThree.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.content_view_bg)));
        mAdapterThree=new BusiChangeCareerTypeThreeAdapter(this);
        mAdapter=new BusiChangeCareerTypeOneAdapter(this);
        mAdapter.setOnItemOnclickListener(new RecyclerViewOnItemOnclickListener() {
            @Override
            public void clickItem(View view, int position, int ClickType,String resume_id) {
                // Level two is loaded only when the clicked row has a non-empty sub list. Level
                // three is preloaded from the first level-two row's sub list. If that row has no
                // subs, level three is emptied.
                mAdapter.changeState(position);
                if(mList.get(position).getSub()!=null&&mList.get(position).getSub().size()>0) {
                    mAdapterTwo.onReference(mList.get(position).getSub());
                    if(mAdapterTwo.getList().size()>0) {
                        if(mAdapterTwo.getList().get(0).getSub()!=null&&mAdapterTwo.getList().get(0).getSub().size()>0) {
                            mAdapterThree.onReference(mAdapterTwo.getList().get(0).getSub());
                        }else{
                            mAdapterThree.onReference(new ArrayList<>());
                        }
                        // The popup opens only in this branch, so a first-level row without sub
                        // entries changes the selection but shows nothing more.
                        initPop();
                    }
                }
            }
        });
        mAdapterTwo.setOnItemOnclickListener(new RecyclerViewOnItemOnclickListener() {
            @Override
            public void clickItem(View view, int position, int ClickType,String resume_id) {
                mAdapterTwo.changeState(position);
                // When the tapped second-level row has no sub entries, the third level keeps the
                // list it showed before.
                if(mAdapterTwo.getList().get(position).getSub()!=null&&mAdapterTwo.getList().get(position).getSub().size()>0) {
                    mAdapterThree.onReference(mAdapterTwo.getList().get(position).getSub());
                }
            }
        });
        mAdapterThree.setOnItemOnclickListener(new RecyclerViewOnItemOnclickListener() {
            @Override
            public void clickItem(View view, int position, int ClickType,String resume_id) {
                mAdapterThree.changeState(position);
                Intent intent=new Intent();
                // The id comes from the adapter's click callback and the name from the tapped
                // row's career_list_name; the caller receives both under the resume_id and
                // resume_name keys.
                intent.putExtra("resume_id",resume_id);
                intent.putExtra("resume_name",mAdapterThree.getList().get(position).getCareer_list_name());
                setResult(RESULT_OK, intent);
                // Finishing also leads to onDestroy, which dismisses the popup.
                finish();
            }
        });
        recyclerView.setAdapter(mAdapter);
        recyclerViewTwo.setAdapter(mAdapterTwo);
        recyclerViewThree.setAdapter(mAdapterThree);


    }

    @Override
    protected void fromNetGetData() {
        String json = AppMethod.initJsonData(this,"careerlist.json");
        Gson gson = new Gson();
        // The TypeToken keeps the element type at runtime so that Gson builds CareerChangeBaen
        // objects instead of generic maps.
        mList = gson.fromJson(json, new TypeToken<ArrayList<CareerChangeBaen>>(){}.getType());
        mAdapter.onReference(mList);
    }

    @Override
    protected void fromNotMsgReference() {

    }
    public void initPop(){
        // A new popup is built on every first-level tap that has sub entries. It wraps its
        // content's width, fills the height, takes focus, and is dismissed by a touch outside it.
        popupWindow = new PopupWindow(pickpic,ActionBar.LayoutParams.WRAP_CONTENT ,ActionBar.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new poponDismissListener());
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Dims the activity window to half opacity while the popup is open; poponDismissListener
        // sets it back to 1 when the popup closes.
        backgroundAlpha(0.5f);
        popupWindow.setAnimationStyle(R.style.Animations_RightPush);
        // The gravity overload of showAsDropDown is not used below API 19.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT) {
            popupWindow.showAsDropDown(base_fragment_title_bar_change, 0, 0);
        }else{
            popupWindow.showAsDropDown(base_fragment_title_bar_change,0,0, Gravity.RIGHT);
        }
    }
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window, from 0 (transparent) to 1 (opaque).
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
        // Dismissing the popup here keeps it from outliving the activity's window.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        super.onDestroy();
    }
}
