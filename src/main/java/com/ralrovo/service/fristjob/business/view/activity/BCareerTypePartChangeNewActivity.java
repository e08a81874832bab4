/*
 * Shows a vertical list of part-time category entries passed in through the "changeList" extra and
 * returns the one the user taps to the caller. getExras reads the list. setListener wires the
 * title bar's back action, gives both lists a vertical layout and a one-pixel divider, and creates
 * the adapter whose click handler builds the result Intent and finishes. fromNetGetData then fills
 * that adapter. A second list, inflated from its own layout, is shown in a PopupWindow by initPop,
 * which dims this window to half opacity until poponDismissListener restores it.
 */
package com.ralrovo.service.fristjob.business.view.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.base.BaseCompatActivity;
import com.ralrovo.service.fristjob.business.adapter.BusiChangeCareerPartTypeNewAdapter;
import com.ralrovo.service.fristjob.mode.bean.GetFullCareerBean;
import com.ralrovo.service.fristjob.sector.interfaces.RecyclerViewOnItemOnclickListener;
import com.ralrovo.service.fristjob.utils.widget.ActivityAnim;
import com.ralrovo.service.fristjob.utils.widget.RecycleViewDivider;
import com.ralrovo.service.fristjob.utils.widget.TitleBar;

import java.util.ArrayList;

public class BCareerTypePartChangeNewActivity extends BaseCompatActivity{

    private TitleBar base_fragment_title_bar_change;
    private PopupWindow popupWindow;
    private View pickpic;
    private RecyclerView recyclerView;
    private RecyclerView recyclerViewThree;
    private ArrayList<GetFullCareerBean.PartCategoryBean> mList;
    private BusiChangeCareerPartTypeNewAdapter mAdapter;


    @Override
    protected void titleBarSet(TitleBar titleBar) {
        titleBar.setVisibility(View.GONE);
    }

    @Override
    protected int onCreateViewId() {
        return R.layout.activity_change_career_type_new;
    }

    @Override
    protected void onCreateViewContent(View mViewContent) {
        base_fragment_title_bar_change = (TitleBar) mViewContent.findViewById(R.id.base_fragment_title_bar_change);

        // Inflated with no parent, so this view is not part of the activity's layout; it is only
        // attached to the screen as the popup content in initPop.
        pickpic=getLayoutInflater().inflate(R.layout.xml_change_career_type_list_two,null);
        recyclerView= (RecyclerView) mViewContent.findViewById(R.id.recyclerView);
        // Looked up in pickpic rather than mViewContent, because this list lives in the popup
        // layout.
        recyclerViewThree= (RecyclerView) pickpic.findViewById(R.id.recyclerViewThree);
    }

    @Override
    protected void getExras() {
        // Null when the caller sent no "changeList"; fromNetGetData checks for that before using
        // it.
        mList=getIntent().getParcelableArrayListExtra("changeList");
    }

    @Override
    protected void setListener() {
        base_fragment_title_bar_change.setTitleName("选择职位类型");
        base_fragment_title_bar_change.setTitleBarClickImpl(new TitleBar.TitleBarClick() {
            @Override
            public void titleOnClick(int TitleType) {
                // Only type 1, the back action, is handled; any other title bar click does
                // nothing.
                switch (TitleType){
                    //返回
                    case 1:
                        ActivityAnim.endActivity(BCareerTypePartChangeNewActivity.this);
                        break;
                }
            }
        });


        LinearLayoutManager layoutManager = new LinearLayoutManager(BCareerTypePartChangeNewActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecycleViewDivider(
                BCareerTypePartChangeNewActivity.this, LinearLayoutManager.HORIZONTAL, 1, getResources()
                .getColor(R.color.content_view_bg)));


        LinearLayoutManager layoutManagerThree = new LinearLayoutManager(BCareerTypePartChangeNewActivity.this);
        layoutManagerThree.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewThree.setLayoutManager(layoutManagerThree);
        recyclerViewThree.addItemDecoration(new RecycleViewDivider(
                BCareerTypePartChangeNewActivity.this, LinearLayoutManager.HORIZONTAL, 1, getResources()
                .getColor(R.color.content_view_bg)));
        mAdapter=new BusiChangeCareerPartTypeNewAdapter(this);
        mAdapter.setOnItemOnclickListener(new RecyclerViewOnItemOnclickListener() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void clickItem(View v, int position, int ClickType,String resume_id) {
                // The result pairs the id given by the adapter with the name read from mList at
                // the same position, so adapter rows must stay in mList order; tapping row 2
                // returns mList.get(2).getCategory_name() as "resume_name".
                mAdapter.changeState(position);
                Intent mIntent=new Intent();
                mIntent.putExtra("resume_id",resume_id);
                mIntent.putExtra("resume_name",mList.get(position).getCategory_name());
                setResult(RESULT_OK,mIntent);
                finish();
            }
        });
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void fromNetGetData() {
        if(  mList!=null  ){
            mAdapter.onReference(mList);
        }
    }

    @Override
    protected void fromNotMsgReference() {

    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void initPop(){
        // Width wraps the content and height fills the screen; the last argument makes the popup
        // focusable.
        popupWindow = new PopupWindow(pickpic, WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.MATCH_PARENT, true);
        //设置点击popwindow外屏幕其它地方消失
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new poponDismissListener());
        // PopupWindow only reacts to outside touches when it has a background, so an empty
        // BitmapDrawable is set to allow dismissing by tapping outside.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());//让popwindow背景透明
        // Dims the activity window while the popup is open; onDismiss puts the alpha back to 1.
        backgroundAlpha(Float.valueOf("0.5"));
        popupWindow.setAnimationStyle(R.style.Animations_RightPush);
        // The four-argument showAsDropDown also takes a gravity; on JELLY_BEAN and earlier the
        // three-argument form is used instead.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
            popupWindow.showAsDropDown(base_fragment_title_bar_change, 0,0);
        }else{
            popupWindow.showAsDropDown(base_fragment_title_bar_change, 0,0,5);
        }
    }



    /**
     * Alpha runs from 0 (transparent) to 1 (opaque) and applies to the whole activity window, not
     * to one view.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }


    @Override
    protected void onDestroy() {
        // Dismissing here stops the popup from outliving the activity window it is attached to.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        super.onDestroy();
    }



    // 实现popupWindow 消失 的OnDismissListener 接口
    public class poponDismissListener implements PopupWindow.OnDismissListener {
        //在dismiss中恢复透明度
        @Override
        public void onDismiss() {
            // Runs on every dismiss, including taps outside the popup, so the dimming never stays
            // behind.
            backgroundAlpha(Float.valueOf("1"));

        }

    }

}
