/*
 * Shows a full-time position in two tabs switched by a RadioGroup. toogleFragment keeps one
 * fragment per class in content_frame and only hides the inactive one, so each tab keeps its
 * state. The collect icon in the title bar relies on three paths: clickItem from the details
 * fragment sets mCollectId and career_id, a tap sends an add or delete request through
 * SCollectStudentPresenter, and the presenter's success callbacks update mCollectId and the icon.
 * mTitleBar and the presenter are assigned in titleBarSet, so they exist only after the base
 * activity has called it.
 */
package com.ralrovo.service.fristjob.student.view.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.base.BaseCompatActivity;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.sector.interfaces.FragmentCallBackListener;
import com.ralrovo.service.fristjob.student.presenter.SCollectStudentPresenter;
import com.ralrovo.service.fristjob.student.view.fragment.SCareerEvaluateFragment;
import com.ralrovo.service.fristjob.student.view.fragment.SCareerInfoFragment;
import com.ralrovo.service.fristjob.student.view.iactivityview.SCareerInfoActView;
import com.ralrovo.service.fristjob.utils.common.AppMethod;
import com.ralrovo.service.fristjob.utils.dialogutils.MDialog;
import com.ralrovo.service.fristjob.utils.widget.ActivityAnim;
import com.ralrovo.service.fristjob.utils.widget.TitleBar;

import java.util.List;
import java.util.Map;

/**
 * 学生端全职职位详情：两个标签页（职位详情、职位评价），切换时隐藏/显示 fragment。
 * 收藏状态由 SCareerInfoFragment 经 clickItem 传来，标题栏右侧图标收藏/取消收藏。
 * Extras (all String): career_id, career_type, ClickType ("101" hides apply), intenttype ("100" hides chat);
 * the fragments read them from this activity's intent.
 */
public class SCareerInfoActivity extends BaseCompatActivity implements SCareerInfoActView, FragmentCallBackListener {

    /**
     * Kept so clickItem and the presenter callbacks can swap the right icon after setup.
     */
    private TitleBar mTitleBar;
    private RadioGroup radioGroup;
    private RadioButton radiobutton0;
    private SCollectStudentPresenter mSCollectStudentPresenter;
    /**
     * Starts from the intent and may be replaced by the id the fragment reports through clickItem.
     */
    private String career_id;
    /**
     * Empty or "0" means the career is not collected; any other value is the collect record id.
     */
    private String mCollectId;

    @Override
    protected void titleBarSet(TitleBar titleBar) {
        mTitleBar = titleBar;
        mSCollectStudentPresenter = new SCollectStudentPresenter(this);
        titleBar.setTitleName("职位详情");
        titleBar.setShowIcon(true, false, true);
        // Starts as not collected until the fragment reports the real state through clickItem.
        titleBar.setRightSet(R.mipmap.icon_like, "");
        titleBar.setTitleBarClickImpl(new TitleBar.TitleBarClick() {
            @Override
            public void titleOnClick(int titleType) {
                // Type 1 ends the activity and type 3 toggles the collect state; other types do
                // nothing.
                switch (titleType) {
                    case 1:
                        ActivityAnim.endActivity(SCareerInfoActivity.this);
                        break;
                    case 3:
                        // Toggle: add the career (collect_type 3, career_type 1 = 全职) or delete
                        // the stored collect record.
                        if (TextUtils.isEmpty(mCollectId) || TextUtils.equals("0", mCollectId)) {
                            Map<String, String> mapCollect = AppMethod.getHttpMap(SCareerInfoActivity.this);
                            mapCollect.put("ccs_id", career_id);
                            mapCollect.put("collect_type", "3");
                            mapCollect.put("career_type", "1");
                            mSCollectStudentPresenter.getResumeAddCollect(mapCollect);
                        } else {
                            Map<String, String> mapDelete = AppMethod.getHttpMap(SCareerInfoActivity.this);
                            // The stored collect record id, not career_id, identifies what to
                            // delete.
                            mapDelete.put("collect_id", mCollectId);
                            mSCollectStudentPresenter.getResumeDeletCollect(mapDelete);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected int onCreateViewId() {
        return R.layout.activity_career_info_student;
    }

    @Override
    protected void onCreateViewContent(View view) {
        radioGroup = (RadioGroup) view.findViewById(R.id.radiogroup_full);
        radiobutton0 = (RadioButton) view.findViewById(R.id.radiobutton0);
        // Checked before setListener attaches the listener, so it triggers no switch; setListener
        // shows the first tab directly.
        radiobutton0.setChecked(true);
    }

    @Override
    protected void getExras() {
        // career_type, ClickType and intenttype are read by SCareerInfoFragment itself.
        career_id = getIntent().getStringExtra("career_id");
    }

    @Override
    protected void setListener() {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radiobutton0:
                        toogleFragment(SCareerInfoFragment.class);
                        break;
                    case R.id.radiobutton1:
                        toogleFragment(SCareerEvaluateFragment.class);
                        break;
                    default:
                        break;
                }
            }
        });
        // The details tab has to be shown explicitly, because radiobutton0 was checked before any
        // listener existed.
        toogleFragment(SCareerInfoFragment.class);
    }

    @Override
    protected void fromNetGetData() {

    }

    @Override
    protected void fromNotMsgReference() {

    }

    /**
     * From SCareerInfoFragment after the career loads: content1 is the collect id, content2 the
     * career id, content3 the company id.
     */
    @Override
    public void clickItem(String content1, String content2, String content3, int ClickType) {
        mCollectId = content1;
        // An empty or null career id from the fragment keeps the one taken from the intent.
        if (!TextUtils.isEmpty(content2)) {
            career_id = content2;
        }
        // Example: content1 "" or "0" draws the empty icon, and "57" draws the filled one.
        mTitleBar.setRightSet(TextUtils.isEmpty(mCollectId) || TextUtils.equals("0", mCollectId) ? R.mipmap.icon_like : R.mipmap.icon_like_full, "");
    }

    @Override
    public void excuteSuccessCallBackCollect(CallBackVo<String> mCallBackVo) {
        // The result is the new collect id, so the next tap deletes it.
        mCollectId = mCallBackVo.getResult();
        mTitleBar.setRightSet(R.mipmap.icon_like_full, "");
        MDialog.getInstance(this).showToast(mCallBackVo.getRtnMsg());
    }

    @Override
    public void excuteSuccessCallBackDelete(CallBackVo mCallBackVo) {
        // "0" marks the career as not collected, so the next tap sends an add request.
        mCollectId = "0";
        mTitleBar.setRightSet(R.mipmap.icon_like, "");
        MDialog.getInstance(this).showToast(mCallBackVo.getRtnMsg());
    }

    @Override
    public Map<String, String> getParamenters() {
        // The collect requests take their parameter maps as arguments, so this view supplies none.
        return null;
    }

    @Override
    public void showProgress() {
        MDialog.getInstance(this).showProgressDialog();
    }

    @Override
    public void closeProgress() {
        MDialog.getInstance(this).closeProgressDialog();
    }

    @Override
    public void excuteFailedCallBack(CallBackVo mCallBackVo) {
        // Add and delete failures both end here and only show the message; mCollectId and the icon
        // stay as they were.
        MDialog.getInstance(this).showToast(mCallBackVo.getRtnMsg());
    }

    /**
     * One instance per fragment class, tagged with the class name; the others are hidden.
     */
    public void toogleFragment(Class<? extends Fragment> fragmentClass) {
        FragmentManager manager = getSupportFragmentManager();
        String tag = fragmentClass.getName();
        FragmentTransaction transaction = manager.beginTransaction();
        // The tag is the class name, so a fragment the manager restored after recreation is found
        // again and not added twice.
        Fragment fragment = manager.findFragmentByTag(tag);
        if (fragment == null) {
            try {
                // newInstance needs a public no-argument constructor. If it fails, the method
                // returns without committing, and the current tab stays shown.
                fragment = fragmentClass.newInstance();
                transaction.add(R.id.content_frame, fragment, tag);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        // Every fragment the manager holds, except the target, is hidden. A fragment just added is
        // not yet in this list, because its add is still uncommitted.
        List<Fragment> fragments = manager.getFragments();
        if (fragments != null) {
            for (Fragment otherFragment : fragments) {
                if (!otherFragment.equals(fragment)) {
                    transaction.hide(otherFragment);
                }
            }
        }
        transaction.show(fragment);
        // commit runs the transaction later on the main thread, and it throws
        // IllegalStateException if called after the activity's state has been saved.
        transaction.commit();
    }
}
