/*
 * Hosts four searchable list pages in a ViewPager under a custom search bar, and keeps a
 * radio-button tab row, the pager and a page flag in step. setListener wires the tabs, builds the
 * four fragments in pager order, each given its own request address, and opens the page chosen by
 * the pageIndex extra. intPageFlag holds the current page as 1 to 4, which is the pager position
 * plus one, and both the tab listener and the pager listener update it. Search text is not handed
 * to the fragments directly: it goes out as a local broadcast with action sendMessage, carrying
 * the text and intPageFlag. The right-hand title text shows the current city name and opens
 * LocationActivity.
 */
package com.ralrovo.service.fristjob.student.view.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.base.BaseApplication;
import com.ralrovo.service.fristjob.base.BaseCompatActivity;
import com.ralrovo.service.fristjob.sector.view.activity.LocationActivity;
import com.ralrovo.service.fristjob.student.adapter.MyFragmentAdapter;
import com.ralrovo.service.fristjob.student.view.fragment.FragmentCareerTalk;
import com.ralrovo.service.fristjob.student.view.fragment.FragmentCompancy;
import com.ralrovo.service.fristjob.student.view.fragment.FullworkNewFragment;
import com.ralrovo.service.fristjob.student.view.fragment.PartworkNewFragment;
import com.ralrovo.service.fristjob.utils.common.AppMethod;
import com.ralrovo.service.fristjob.utils.dialogutils.MDialog;
import com.ralrovo.service.fristjob.utils.widget.ActivityAnim;
import com.ralrovo.service.fristjob.utils.widget.ClearEditText;
import com.ralrovo.service.fristjob.utils.widget.TitleBar;

import java.util.ArrayList;

/**
 * 描述       公司职位查询界面
 */

public class CompancyWorksActivity extends BaseCompatActivity implements View.OnClickListener,
        FragmentCompancy.CallBackValueCompancy, FullworkNewFragment.CallBackValueFullWork,
        PartworkNewFragment.CallBackValuePartWork, FragmentCareerTalk.CallBackValueTalk{
    private TextView title_bar1_right,title_bar1_left;
    private ClearEditText et_search;
    /**
     * Page asked for by the launching Intent. Any value other than 1, 2 or 3, including the
     * default 0 when there is no extra, opens the first page.
     */
    private int pageIndex;
    private RadioGroup radioGroup;
    private RadioButton radiobutton0, radiobutton1, radiobutton2, radiobutton3;
    private ViewPager viewPager;
    /**
     * Pager order is the order of insertion in setListener: positions 0 to 3 match radiobutton0 to
     * radiobutton3 and intPageFlag 1 to 4.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private MyFragmentAdapter myFragmentAdapter;

    @Override
    protected void titleBarSet(TitleBar titleBar) {
        titleBar.setVisibility(View.GONE);
    }

    @Override
    protected int onCreateViewId() {
        return R.layout.activity_compancy_works;
    }

    @Override
    protected void onCreateViewContent(View view) {
        et_search = (ClearEditText) view.findViewById(R.id.title_bar1_edt);
        title_bar1_left = (TextView) view.findViewById(R.id.title_bar1_left);
        title_bar1_right = (TextView) view.findViewById(R.id.title_bar1_right);
        radioGroup = (RadioGroup) view.findViewById(R.id.radiogroup_full);
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        radiobutton0 = (RadioButton) view.findViewById(R.id.radiobutton0);
        radiobutton1 = (RadioButton) view.findViewById(R.id.radiobutton1);
        radiobutton2 = (RadioButton) view.findViewById(R.id.radiobutton2);
        radiobutton3 = (RadioButton) view.findViewById(R.id.radiobutton3);
        // Default tab selection; setListener later checks the tab that matches pageIndex.
        radiobutton0.setChecked(true);
    }

    @Override
    protected void getExras() {
        pageIndex = getIntent().getIntExtra("pageIndex",0);
    }

    @Override
    protected void setListener() {
        title_bar1_left.setOnClickListener(this);
        title_bar1_right.setOnClickListener(this);
        radioGroup.setOnCheckedChangeListener(new OnTabListener());

        //ViewPager设置适配器
        myFragmentAdapter = new MyFragmentAdapter(getSupportFragmentManager());
        viewPager.setAdapter(myFragmentAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            // Keeps the tabs in step with swipes. Checking a radio button also fires
            // OnTabListener, which sets the same position and flag again, so both paths agree.
            // Example: a swipe to position 2 sets intPageFlag to 3 and checks radiobutton2.
            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        intPageFlag = 1;
                        radiobutton0.setChecked(true);
                        break;
                    case 1:
                        intPageFlag = 2;
                        radiobutton1.setChecked(true);
                        break;
                    case 2:
                        intPageFlag = 3;
                        radiobutton2.setChecked(true);
                        break;
                    case 3:
                        intPageFlag = 4;
                        radiobutton3.setChecked(true);
                        break;
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Cleared first so the list holds exactly four fragments even if this method runs again.
        fragmentList.clear();
        fragmentList.add(FragmentCompancy.newInstance("https://app.service.example/student/company/list"));
        fragmentList.add(FullworkNewFragment.newInstance("https://app.service.example/student/career/list"));
        fragmentList.add(PartworkNewFragment.newInstance("https://app.service.example/student/career/part/list"));
        fragmentList.add(FragmentCareerTalk.newInstance("https://app.service.example/student/school/list"));
        // The list reaches the adapter before the start page is chosen below, so positions 1 to 3
        // already exist when setCurrentItem is called.
        myFragmentAdapter.setList(fragmentList);

        //接收跳转界面传递值
        if(pageIndex == 1){
            // Example: pageIndex 1 checks radiobutton1, shows position 1 and sets intPageFlag to
            // 2. Checking the tab also runs OnTabListener, which has the same result.
            radiobutton1.setChecked(true);
            viewPager.setCurrentItem(1);
            intPageFlag = 2;
        }else if(pageIndex == 2){
            radiobutton2.setChecked(true);
            viewPager.setCurrentItem(2);
            intPageFlag = 3;
        }else if(pageIndex == 3){
            radiobutton3.setChecked(true);
            viewPager.setCurrentItem(3);
            intPageFlag = 4;
        }else{
            radiobutton0.setChecked(true);
            viewPager.setCurrentItem(0);
            intPageFlag = 1;
        }

        // A broadcast goes out here only when the field becomes empty: an empty message with the
        // current intPageFlag. Non-empty text is just stored in mEditTextKey until the keyboard's
        // search action sends it.
        et_search.setTextChangeAfter(new ClearEditText.OnTextChangeAfter() {
            @Override
            public void onText(String text) {
                mEditTextKey = text;
                //搜索输入字段为空
                if(TextUtils.isEmpty(mEditTextKey)){
                    // LocalBroadcastManager delivers only to receivers registered with it inside
                    // this app's process.
                    LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(BaseApplication.getContext());
                    Intent intent = new Intent();
                    intent.setAction("sendMessage");
                    intent.putExtra("message", "");
                    intent.putExtra("messageFlag", intPageFlag);
                    lbm.sendBroadcast(intent);
                }
            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is consumed, by returning true. Other actions return
                // false and get the default handling. An empty key shows a toast and sends no
                // broadcast.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if(!TextUtils.isEmpty(mEditTextKey)){
                        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(BaseApplication.getContext());
                        Intent intent = new Intent();
                        intent.setAction("sendMessage");
                        intent.putExtra("message", mEditTextKey);
                        intent.putExtra("messageFlag", intPageFlag);
                        lbm.sendBroadcast(intent);
                    }else{
                        MDialog.getInstance(CompancyWorksActivity.this).showToast("请输入搜索内容");
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void fromNetGetData() {
        // Fills the city label from AppMethod.getCityName when data loading starts;
        // fromNotMsgReference makes the same call.
        title_bar1_right.setText(AppMethod.getCityName(this));
    }

    @Override
    protected void fromNotMsgReference() {
        // Back from LocationActivity the title names the city picked there.
        title_bar1_right.setText(AppMethod.getCityName(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.title_bar1_right:
                // Opens LocationActivity with a null extras map.
                ActivityAnim.intentActivity(CompancyWorksActivity.this,LocationActivity.class,null);
                break;
            case R.id.title_bar1_left:
                ActivityAnim.endActivity(CompancyWorksActivity.this);
                break;
        }
    }



    /**
     * 修改Tab
     */
    protected class OnTabListener implements RadioGroup.OnCheckedChangeListener {
        /**
         * Moves the pager and sets the page flag for the checked tab. When setCurrentItem lands on
         * a new page, the pager listener checks the same button again, and that changes nothing
         * further.
         */
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.radiobutton0:
                    viewPager.setCurrentItem(0);
                    intPageFlag = 1;
                    break;
                case R.id.radiobutton1:
                    viewPager.setCurrentItem(1);
                    intPageFlag = 2;
                    break;
                case R.id.radiobutton2:
                    viewPager.setCurrentItem(2);
                    intPageFlag = 3;
                    break;
                case R.id.radiobutton3:
                    viewPager.setCurrentItem(3);
                    intPageFlag = 4;
                    break;
            }
        }
    }

    /**
     * mEditTextKey holds the latest search-box text and stays null until onText first runs.
     * intPageFlag is the current page number, 1 to 4, attached to every search broadcast.
     */
    private String mEditTextKey;
    private int intPageFlag;

    /**
     * 公司调用
     */
    @Override
    public void SendMessageValueCompancy(String strValue) {
    }

    /**
     * 全职调用
     */
    @Override
    public void SendMessageValueFullWork(String strValue) {
    }

    /**
     * 实习调用
     */
    @Override
    public void SendMessageValuePartWork(String strValue) {
    }

    /**
     * 校园宣讲调用
     */
    @Override
    public void SendMessageValueTalk(String strValue) {
    }
}
