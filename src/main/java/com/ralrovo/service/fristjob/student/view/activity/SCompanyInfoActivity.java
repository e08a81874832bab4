/*
 * Shows a company's details in two tabs, switching between an info fragment and an evaluation
 * fragment inside one container, and offers a title-bar popup to bookmark the company, open a web
 * page or show a report toast. The radio group drives toogleFragment, which keeps one fragment
 * instance per class and only hides or shows them. A hosted fragment reports the company id and
 * the current bookmark id through clickItem. Those two fields then feed the ask button and the
 * bookmark toggle. The presenter's add and delete callbacks write the bookmark id back, so the
 * next tap sends the opposite request.
 */
package com.ralrovo.service.fristjob.student.view.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.base.BaseCompatActivity;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.sector.interfaces.FragmentCallBackListener;
import com.ralrovo.service.fristjob.sector.view.activity.WebviewActivity;
import com.ralrovo.service.fristjob.student.presenter.SCollectStudentPresenter;
import com.ralrovo.service.fristjob.student.view.fragment.SCompanyEvaluateFragment;
import com.ralrovo.service.fristjob.student.view.fragment.SCompanyInfoFragment;
import com.ralrovo.service.fristjob.student.view.iactivityview.SCareerInfoActView;
import com.ralrovo.service.fristjob.utils.common.AppMethod;
import com.ralrovo.service.fristjob.utils.dialogutils.MDialog;
import com.ralrovo.service.fristjob.utils.widget.ActivityAnim;
import com.ralrovo.service.fristjob.utils.widget.PopupMenu;
import com.ralrovo.service.fristjob.utils.widget.TitleBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SCompanyInfoActivity extends BaseCompatActivity implements View.OnClickListener, SCareerInfoActView,FragmentCallBackListener{

    private RadioGroup radioGroup;
    private RadioButton radiobutton0;
    private RadioButton radiobutton1;
    private TextView title_bar_back;
    private TextView title_bar_ask;
    private TextView title_bar_set;
    private TextView title_bar_edt;
    private PopupMenu popupMenu;

    /**
     * Sends the add and remove bookmark requests; the results come back through the
     * excuteSuccessCallBack methods of this activity.
     */
    private SCollectStudentPresenter mSCollectStudentPresenter;
    /**
     * Bookmark id for the current company. "0" or an empty string means not bookmarked; any other
     * value is the id that the delete request needs.
     */
    private String mCollectId = "0";
    /**
     * Filled only by clickItem, so it stays null until a fragment reports the company.
     */
    private String mCompanyId;

    @Override
    protected void titleBarSet(TitleBar titleBar) {
        // The presenter is created here because the popup handlers and the callbacks below use it.
        // The shared title bar is hidden because the layout has its own back, ask, set and edit
        // views.
        mSCollectStudentPresenter = new SCollectStudentPresenter(this);
        titleBar.setVisibility(View.GONE);
        toogleFragment(SCompanyInfoFragment.class);
    }

    @Override
    protected int onCreateViewId() {
        return R.layout.activity_company_activity;
    }

    @Override
    protected void onCreateViewContent(View view) {
        popupMenu = new PopupMenu(this);
        radioGroup = (RadioGroup) view.findViewById(R.id.radiogroup_full);
        radiobutton0 = (RadioButton) view.findViewById(R.id.radiobutton0);
        radiobutton1 = (RadioButton) view.findViewById(R.id.radiobutton1);
        title_bar_back = (TextView) view.findViewById(R.id.title_bar_back);
        title_bar_ask = (TextView) view.findViewById(R.id.title_bar_ask);
        title_bar_set = (TextView) view.findViewById(R.id.title_bar_set);
        title_bar_edt = (TextView) view.findViewById(R.id.title_bar_edt_company);
        // Marks the info tab as selected, matching the info fragment that titleBarSet shows.
        radiobutton0.setChecked(true);
    }

    @Override
    protected void getExras() {

    }

    @Override
    protected void setListener() {
        radioGroup.setOnCheckedChangeListener(new OnTabListener());
        title_bar_edt.setOnClickListener(this);
        title_bar_set.setOnClickListener(this);
        title_bar_ask.setOnClickListener(this);
        title_bar_back.setOnClickListener(this);
    }

    @Override
    protected void fromNetGetData() {

    }

    @Override
    protected void fromNotMsgReference() {

    }

    /**
     * Maps the checked radio button to its fragment; any other id is ignored.
     */
    protected class OnTabListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.radiobutton0:
                    toogleFragment(SCompanyInfoFragment.class);
                    break;
                case R.id.radiobutton1:
                    toogleFragment(SCompanyEvaluateFragment.class);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_back:
                ActivityAnim.endActivity(this);
                break;
            case R.id.title_bar_ask:
                // The question screen receives the company id under c_user_id, which is whatever
                // clickItem last stored.
                Map<String,String> map = new HashMap<>();
                map.put("c_user_id",mCompanyId);
                ActivityAnim.intentActivity(this, SPutQuestionsActivity.class,map);
                break;
            case R.id.title_bar_set:
                ActivityAnim.intentActivity(this, WebviewActivity.class, null);
                break;
            case R.id.title_bar_edt_company:
                popupMenu.showLocation(R.id.title_bar_edt_company);
                // The item listener is attached each time the menu is opened. The bookmark case
                // reads mCollectId at click time, not when the listener was made.
                popupMenu.setOnItemClickListener(new PopupMenu.OnItemClickListener() {
                    @Override
                    public void onClick(View item) {
                        switch (item.getId()) {
                            case R.id.device_like:
                                // With no bookmark yet, this adds one with collect_type 2 for this
                                // company, and the reply id reaches mCollectId through
                                // excuteSuccessCallBackCollect. Example: mCollectId "0" sends an
                                // add, while "37" sends a delete of id 37.
                                if (TextUtils.equals("0",mCollectId) || TextUtils.equals("",mCollectId)) {
                                    Map<String,String> mapCollect = AppMethod.getHttpMap(SCompanyInfoActivity.this);
                                    mapCollect.put("ccs_id",mCompanyId);
                                    mapCollect.put("collect_type","2");
                                    mSCollectStudentPresenter.getResumeAddCollect(mapCollect);
                                }else {
                                    Map<String,String> mapDelete = AppMethod.getHttpMap(SCompanyInfoActivity.this);
                                    mapDelete.put("collect_id",mCollectId);
                                    mSCollectStudentPresenter.getResumeDeletCollect(mapDelete);

                                }
                                break;
                            case R.id.add_share:
                                ActivityAnim.intentActivity(SCompanyInfoActivity.this, WebviewActivity.class, null);
                                break;
                            case R.id.add_jubao:
                                MDialog.getInstance(mContext).showToast("举报成功");
                                break;
                            default:
                                break;
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public void excuteSuccessCallBackCollect(CallBackVo<String> mCallBackVo) {
        // The result is the new bookmark id, so a later tap on the same item sends a delete
        // instead of another add.
        mCollectId = mCallBackVo.getResult();
        popupMenu.setRightSet(R.mipmap.icon_like_full,"收藏");
        MDialog.getInstance(this).showToast(mCallBackVo.getRtnMsg());
    }

    @Override
    public void excuteSuccessCallBackDelete(CallBackVo mCallBackVo) {
        // Resets to the not-bookmarked marker so that the next tap adds again.
        mCollectId= "0";
        popupMenu.setRightSet(R.mipmap.icon_like,"收藏");
        MDialog.getInstance(this).showToast(mCallBackVo.getRtnMsg());
    }

    @Override
    public Map<String, String> getParamenters() {
        return null;
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void closeProgress() {

    }

    @Override
    public void excuteFailedCallBack(CallBackVo mCallBackVo) {

    }

    @Override
    public void clickItem(String content1, String content2, String content3, int ClickType) {
        // content1 carries the bookmark id and content3 the company id; content2 and ClickType are
        // not used. The icon follows the same empty-or-"0" rule as the toggle in onClick: "0"
        // gives the outline icon and any other id gives the filled one.
        mCollectId = content1;
        mCompanyId = content3;
        if (TextUtils.equals("0",content1) || TextUtils.equals("",content1)) {
            popupMenu.setRightSet(R.mipmap.icon_like,"收藏");
        }else {
            popupMenu.setRightSet(R.mipmap.icon_like_full,"收藏");
        }
    }

    /**
     * Shows the fragment of the given class and hides every other fragment the manager holds, all
     * in one transaction. On first use it creates the fragment and adds it to content_frame under
     * a tag equal to its class name. Example: the first switch to the evaluation tab adds a new
     * SCompanyEvaluateFragment and hides the info fragment. Switching back finds the info fragment
     * by tag and shows it without recreating it.
     */
    public void toogleFragment(Class<? extends Fragment> fragmentClass) {
        FragmentManager manager = getSupportFragmentManager();
        String tag = fragmentClass.getName();
        FragmentTransaction transaction = manager.beginTransaction();
        Fragment fragment = manager.findFragmentByTag(tag);
        if (fragment == null) {
            try {
                fragment = fragmentClass.newInstance();
                transaction.add(R.id.content_frame, fragment, tag);
            } catch (Exception e) {

            }
        }
        List<Fragment> fragments = manager.getFragments();
        if (fragments != null) {
            for (Fragment otherFragment : fragments) {
                // The target itself is skipped so it is not hidden and shown in the same
                // transaction.
                if (!otherFragment.equals(fragment)) {
                    transaction.hide(otherFragment);
                }
            }
        }
        transaction.show(fragment);
        transaction.commit();
    }
}
