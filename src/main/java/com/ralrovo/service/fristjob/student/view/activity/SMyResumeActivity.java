/*
 * Shows a student's resume screen and is the view for two presenters. The header holds the avatar,
 * name, career intention and self-evaluation, and below it are four vertical lists for work,
 * projects, education and skills. SMyResumeFresenter loads the whole resume and asks this class
 * for its request map through getParamenters. excuteSuccessCallBack then spreads the result over
 * the header views and the four adapters. AddWorkHistoryActPresenter sends the edited
 * self-evaluation back to the server. Tapping a row opens that section's editor filled with the
 * row's fields, and the add buttons open the same editors with every field empty. resume_id from
 * the launching intent goes into every request, every editor map and the preview address.
 */
package com.ralrovo.service.fristjob.student.view.activity;

import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.base.BaseCompatActivity;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.ResumeUserBean;
import com.ralrovo.service.fristjob.sector.interfaces.RecyclerViewOnItemOnclickListener;
import com.ralrovo.service.fristjob.sector.view.activity.EditTextActivity;
import com.ralrovo.service.fristjob.sector.view.activity.WebviewActivity;
import com.ralrovo.service.fristjob.student.adapter.MyResumeEduAdapter;
import com.ralrovo.service.fristjob.student.adapter.MyResumeProjectAdapter;
import com.ralrovo.service.fristjob.student.adapter.MyResumeSkillsAdapter;
import com.ralrovo.service.fristjob.student.adapter.MyResumeWorkAdapter;
import com.ralrovo.service.fristjob.student.presenter.AddWorkHistoryActPresenter;
import com.ralrovo.service.fristjob.student.presenter.SMyResumeFresenter;
import com.ralrovo.service.fristjob.student.view.iactivityview.AddWorkHistoryActView;
import com.ralrovo.service.fristjob.student.view.iactivityview.ISMyResumeActView;
import com.ralrovo.service.fristjob.utils.common.AppMethod;
import com.ralrovo.service.fristjob.utils.common.DensityUtil;
import com.ralrovo.service.fristjob.utils.common.GlideUtils;
import com.ralrovo.service.fristjob.utils.common.MD5Utils;
import com.ralrovo.service.fristjob.utils.common.SharePreferenceUtil;
import com.ralrovo.service.fristjob.utils.dialogutils.MDialog;
import com.ralrovo.service.fristjob.utils.widget.ActivityAnim;
import com.ralrovo.service.fristjob.utils.widget.FullyLinearLayoutManager;
import com.ralrovo.service.fristjob.utils.widget.RecycleViewDivider;
import com.ralrovo.service.fristjob.utils.widget.TitleBar;

import java.util.HashMap;
import java.util.Map;

/**
 * 	我的简历
 * */

public class SMyResumeActivity extends BaseCompatActivity implements View.OnClickListener, ISMyResumeActView, AddWorkHistoryActView{

    /**
     * The four lists are bound in onCreateViewContent and set up in initAdapter, so the views must
     * be bound first or setLayoutManager is called on null.
     */
    private RecyclerView recycler_view_ability;
    private RecyclerView recycler_view_edu;
    private RecyclerView recycler_view_project;
    private RecyclerView recycler_view_work;
    /**
     * Each adapter is created once in initAdapter and refilled through onReference. Row click
     * handlers read fields back from getList() at the clicked position, so the position always
     * indexes the adapter's current list.
     */
    private MyResumeWorkAdapter mWorkAdapter;
    private MyResumeProjectAdapter mProjectAdapter;
    private MyResumeEduAdapter mEduAdapter;
    private MyResumeSkillsAdapter mSkillsAdapter;

    private ImageView image_user_header;
    private TextView tv_user_name;
    private TextView tv_career_name;
    private TextView tv_user_info;

    /**
     * Read once in getExras and copied into every request map, every editor map and the preview
     * query string.
     */
    private String resume_id;                                            // 简历id
    /**
     * Holds the text last returned by the self-evaluation editor in onActivityResult. The same
     * value is shown in tv_user_info and sent to the server.
     */
    private  String evaluate;                                            //  自我评价

    /**
     * Loads the complete resume; fromNetGetData and fromNotMsgReference both go through it.
     */
    private SMyResumeFresenter mSMyResumeFresenter;                         // 简历请求控制层
    /**
     * Sends the self-evaluation update from onActivityResult. Its replies come back through the
     * AddWorkHistoryActView methods this class implements.
     */
    private AddWorkHistoryActPresenter mAddWorkHistoryActPresenter;  // 与MyResume简历统一


    @Override
    protected void titleBarSet(TitleBar titleBar) {
        // Both presenters are created here, the first thing the title-bar hook does. Every later
        // load and the result handler use them, so this hook must run before any of those calls.
        mSMyResumeFresenter = new SMyResumeFresenter(this);
        mAddWorkHistoryActPresenter = new AddWorkHistoryActPresenter(this);
        titleBar.setTitleName("我的简历");
        titleBar.setShowIcon(true,true,false);
        titleBar.setRightEdit(0,"预览");
        titleBar.setTitleBarClickImpl(new TitleBar.TitleBarClick() {
            @Override
            public void titleOnClick(int titleType) {
                // Case 1 closes the screen with the exit animation and case 2 opens the preview.
                // Any other title type is ignored.
                switch (titleType){
                    case 1:
                        ActivityAnim.endActivity(SMyResumeActivity.this);
                        break;
                    case 2:
                        // 预览
                        Map<String,String> mapWeb = new HashMap<>();
                        mapWeb.put("title","我的简历");                                 //  title
                        // The preview address is built by plain string joining, with no encoding
                        // of the values. The key is an MD5 of the MD5 of the stored user_account
                        // joined to user_key, each defaulting to an empty string when missing.
                        // user_type defaults to 0.
                        mapWeb.put("loadUrl","https://app.resume-site.example/user/resume/preview"+
                                "?device_id="+AppMethod.getDeviceIMEI(SMyResumeActivity.this)+                 // imeil
                                "&key="+MD5Utils.Md5(MD5Utils.Md5(SharePreferenceUtil.getString(SMyResumeActivity.this,"user_account","")+SharePreferenceUtil.getString(SMyResumeActivity.this,"user_key","")))+                                   // key
                                "&user_id="+SharePreferenceUtil.getString(SMyResumeActivity.this,"user_id","")+          // id
                                "&user_type="+SharePreferenceUtil.getInt(SMyResumeActivity.this,"user_type",0)+
                                "&resume_id="+resume_id);
                        // WebviewActivity gets the page title and the address to load through the
                        // "title" and "loadUrl" entries.
                        ActivityAnim.intentActivity(SMyResumeActivity.this, WebviewActivity.class,mapWeb);
                        break;
                }
            }
        });
    }

    @Override
    protected int onCreateViewId() {
        return R.layout.activity_my_resume_student;
    }

    @Override
    protected void onCreateViewContent(View view) {
        // These header views are filled only by excuteSuccessCallBack. tv_user_info is also
        // changed by onActivityResult and read when the text editors are opened.
        image_user_header = (ImageView) view.findViewById(R.id.image_user_header);
        tv_user_name = (TextView) view.findViewById(R.id.tv_user_name);
        tv_career_name = (TextView) view.findViewById(R.id.tv_career_name);
        tv_user_info = (TextView) view.findViewById(R.id.tv_user_info);


        recycler_view_work = (RecyclerView) view.findViewById(R.id.recycler_view_work);
        recycler_view_project = (RecyclerView) view.findViewById(R.id.recycler_view_project);
        recycler_view_edu = (RecyclerView) view.findViewById(R.id.recycler_view_edu);
        recycler_view_ability = (RecyclerView) view.findViewById(R.id.recycler_view_ability);

        // 个人信息
        view.findViewById(R.id.ralati_user_info).setOnClickListener(this);

        // 简历选项
        view.findViewById(R.id.line_my_resume_word_doc).setOnClickListener(this);
        view.findViewById(R.id.line_resume_dream).setOnClickListener(this);
        view.findViewById(R.id.line_my_resume_word).setOnClickListener(this);

        // 工作经历
        view.findViewById(R.id.tv_add_work_history).setOnClickListener(this);
        // 项目经历
        view.findViewById(R.id.tv_add_project_history).setOnClickListener(this);
        // 教育背景
        view.findViewById(R.id.tv_add_edu_history).setOnClickListener(this);
        // 技能特长
        view.findViewById(R.id.tv_add_ability_history).setOnClickListener(this);

    }

    @Override
    protected void getExras() {
        // May be null if the launcher left out the extra. It is still copied as is into all maps
        // and joined into the preview string.
        resume_id = getIntent().getStringExtra("resume_id");
    }

    @Override
    protected void setListener() {
        // 初始化列表适配器
        initAdapter();
    }

    /**
     * Sets up the four lists in the same way: a vertical FullyLinearLayoutManager, a 1dp divider
     * in the content_view_bg colour, a new adapter, and a row click listener that opens that
     * section's editor.
     */
    private void initAdapter() {

        // 工作经历
        FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);// 设置 recyclerview 布局方式为竖直布局
        // 设置分割线
        recycler_view_work.setLayoutManager(layoutManager);
        recycler_view_work.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, DensityUtil.dip2px(this,1), getResources().getColor(R.color.content_view_bg)));
        mWorkAdapter = new MyResumeWorkAdapter(this);
        recycler_view_work.setAdapter(mWorkAdapter);
        // work_id comes straight from the adapter's callback, while the remaining fields are read
        // from the adapter list at position. The add button sends the same seven keys with empty
        // values, so both routes give the editor the same set of keys.
        mWorkAdapter.setOnItemOnclickListener(new RecyclerViewOnItemOnclickListener() {
            @Override
            public void clickItem(View view, int position, int ClickType, String work_id) {
                // 修改工作经历
                // 参数分别为 resume_id = ResumeId+work_id+公司名 + 职位 + 工作沿革 + 开始日期 + 结束日期
                Map<String,String> map = new HashMap<>();
                map.put("work_id",work_id);         // 工作id
                map.put("resume_id",resume_id);         // 简历id
                map.put("company_name",mWorkAdapter.getList().get(position).getCompany_name()); // 公司名字
                map.put("career_name",mWorkAdapter.getList().get(position).getCareer_name());   // 工作职位
                map.put("work_info",mWorkAdapter.getList().get(position).getWork_info());       // 工作沿革
                map.put("start_time",mWorkAdapter.getList().get(position).getStart_time());     // 开始时间
                map.put("stop_time",mWorkAdapter.getList().get(position).getStop_time());       // 结束时间
                ActivityAnim.intentActivity(SMyResumeActivity.this,AddWorkHistoryActivity.class,map);
            }
        });

        // 项目经历
        FullyLinearLayoutManager layoutManager2 = new FullyLinearLayoutManager(this);
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);// 设置 recyclerview 布局方式为竖直布局
        // 设置分割线
        recycler_view_project.setLayoutManager(layoutManager2);
        recycler_view_project.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, DensityUtil.dip2px(this,1), getResources().getColor(R.color.content_view_bg)));
        mProjectAdapter = new MyResumeProjectAdapter(this);
        recycler_view_project.setAdapter(mProjectAdapter);
        // The project row click follows the work pattern: project_id from the callback, the other
        // fields from the adapter row. The keys match the ones the add-project button sends with
        // empty values.
        mProjectAdapter.setOnItemOnclickListener(new RecyclerViewOnItemOnclickListener() {
            @Override
            public void clickItem(View view, int position, int ClickType, String project_id) {
                // 修改项目经历
                // 项目id + 项目名称 + 项目职位 + 项目沿革 + 开始时间 + 结束时间
                Map<String,String> map = new HashMap<>();
                map.put("project_id",project_id);        // 项目id
                map.put("resume_id",resume_id);         // 简历id
                map.put("project_name",mProjectAdapter.getList().get(position).getProject_name()); // 项目名称
                map.put("career_name",mProjectAdapter.getList().get(position).getCareer_name());   // 担任职务
                map.put("project_info",mProjectAdapter.getList().get(position).getProject_info());       // 项目描述
                map.put("start_time",mProjectAdapter.getList().get(position).getStart_time());     // 开始时间
                map.put("stop_time",mProjectAdapter.getList().get(position).getStop_time());       // 结束时间
                ActivityAnim.intentActivity(SMyResumeActivity.this,AddProjectHistoryActivity.class,map);
            }
        });

        // 教育背景
        FullyLinearLayoutManager layoutManager3 = new FullyLinearLayoutManager(this);
        layoutManager3.setOrientation(LinearLayoutManager.VERTICAL);// 设置 recyclerview 布局方式为竖直布局
        // 设置分割线
        recycler_view_edu.setLayoutManager(layoutManager3);
        recycler_view_edu.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, DensityUtil.dip2px(this,1), getResources().getColor(R.color.content_view_bg)));
        mEduAdapter = new MyResumeEduAdapter(this);
        recycler_view_edu.setAdapter(mEduAdapter);
        // Education rows carry more fields than the other sections. The callback id is stored
        // under "school_id", the key the add button fills with an empty string.
        mEduAdapter.setOnItemOnclickListener(new RecyclerViewOnItemOnclickListener() {
            @Override
            public void clickItem(View view, int position, int ClickType, String edu_id) {
                // 修改教育背景经历
                // 参数：ResumeId+学校id+学校名称+专业名称+教育背景id+教育背景名字+开始时间+结束时间
                Map<String,String> mapEdu = new HashMap<>();
                // "state" holds the current number of education entries as a string, for example
                // "3" when three schools are listed. The add button sends the same count, so the
                // editor gets it on both routes.
                mapEdu.put("state",mEduAdapter.getList().size()+"");           // 传入数目
                mapEdu.put("school_id",edu_id);                                 // 教育背景ID
                mapEdu.put("resume_id",resume_id);                               // 简历ID
                // Joining with "" turns the educational_id getter's value into a String so it fits
                // the String map.
                mapEdu.put("educational_id",mEduAdapter.getList().get(position).getEducational_id()+"");                   //  学校类型
                mapEdu.put("school_name",mEduAdapter.getList().get(position).getSchool_name());         //  学校名称
                mapEdu.put("specialty",mEduAdapter.getList().get(position).getSpecialty());                           //  专业
                mapEdu.put("education",mEduAdapter.getList().get(position).getEducation());                 // 学历id
                mapEdu.put("education_name",mEduAdapter.getList().get(position).getEducation_name());          // 学历名字
                mapEdu.put("experience",mEduAdapter.getList().get(position).getExperience());                    // 经历
                mapEdu.put("start_time",mEduAdapter.getList().get(position).getStart_time());              // 开始时间
                mapEdu.put("stop_time",mEduAdapter.getList().get(position).getStop_time());               // 结束时间
                ActivityAnim.intentActivity(SMyResumeActivity.this,AddEduHistoryActivity.class,mapEdu);
            }
        });

        // 技能特长
        FullyLinearLayoutManager layoutManager4 = new FullyLinearLayoutManager(this);
        layoutManager4.setOrientation(LinearLayoutManager.VERTICAL);// 设置 recyclerview 布局方式为竖直布局
        // 设置分割线
        recycler_view_ability.setLayoutManager(layoutManager4);
        recycler_view_ability.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, DensityUtil.dip2px(this,1), getResources().getColor(R.color.content_view_bg)));
        mSkillsAdapter = new MyResumeSkillsAdapter(this);
        recycler_view_ability.setAdapter(mSkillsAdapter);
        // Skills rows send only four entries. The getter is getSkills_time but the key is
        // "start_time", the same key the add-skills button uses.
        mSkillsAdapter.setOnItemOnclickListener(new RecyclerViewOnItemOnclickListener() {
            @Override
            public void clickItem(View view, int position,int ClickType, String skills_id) {
                // 修改技能特长
                // 参数分别为  resume_id = ResumeID + skills_id + 技能名称 + 开始年份
                Map<String,String> mapSkills = new HashMap<>();
                mapSkills.put("skills_id",skills_id);        // 技能id
                mapSkills.put("resume_id",resume_id);         // 简历id
                mapSkills.put("skills_name",mSkillsAdapter.getList().get(position).getSkills_name()); // 技能名称
                mapSkills.put("start_time",mSkillsAdapter.getList().get(position).getSkills_time());   // 掌握时间
                ActivityAnim.intentActivity(SMyResumeActivity.this,AddSkillsHistoryActivity.class,mapSkills);
            }
        });
    }

    @Override
    protected void fromNetGetData() {
        // Reloads the whole resume. The presenter gets its parameters from getParamenters and
        // answers through excuteSuccessCallBack or excuteFailedCallBack.
        mSMyResumeFresenter.getResumeInfoMsg();
    }

    @Override
    protected void fromNotMsgReference() {
        // Takes the same full-reload path as fromNetGetData, so any refresh replaces every section
        // at once.
        mSMyResumeFresenter.getResumeInfoMsg();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 个人信息
            case R.id.ralati_user_info:
                // A null map opens the profile screen with no extras.
                ActivityAnim.intentActivity(this,StudentUserInfoAct.class,null);
                break;
            // 我的简历求职意向
            case R.id.line_resume_dream:
                // 跳转到求职意向界面
                Map<String, String> map = new HashMap<>();
                map.put("resume_id", resume_id);
                ActivityAnim.intentActivity(this, ChangeResumeTypeActivity.class, map);
                break;
            // 我的简历word版本
            case R.id.line_my_resume_word:
                // Opens the text editor with a 500-character limit, pre-filled with the current
                // self-evaluation text. Request code 0 sends its result to case 0 in
                // onActivityResult.
                Intent intentProject = new Intent(this, EditTextActivity.class);
                intentProject.putExtra("titleName", "个人简介");
                intentProject.putExtra("titleContent", "个人简介");
                intentProject.putExtra("titleContentNumber", 500);
                intentProject.putExtra("titleEditText", tv_user_info.getText().toString().trim());
                ActivityAnim.startActivityForResult(this, intentProject, 0);
                break;
            // 我的简历Doc扫描Doc版本
            case R.id.line_my_resume_word_doc:
                // The doc-scan screen is launched with the same extras and the same request code
                // 0. If it returns RESULT_OK, its "editTextContent" is handled as a
                // self-evaluation update exactly like the editor's.
                Intent intentDoc = new Intent(this, ScanMyFileResumeActivity.class);
                intentDoc.putExtra("titleName", "个人简介");
                intentDoc.putExtra("titleContent", "个人简介");
                intentDoc.putExtra("titleContentNumber", 500);
                intentDoc.putExtra("titleEditText", tv_user_info.getText().toString().trim());
                ActivityAnim.startActivityForResult(this, intentDoc, 0);
                break;
            // 添加教育经历
            case R.id.tv_add_edu_history:
                // 请求参数 传入ResumeID
                Map<String,String> mapEdu = new HashMap<>();
                // Adding education sends the current entry count plus an empty string for every
                // field, including school_id. These are the same keys a row click sends with real
                // values.
                mapEdu.put("state",mEduAdapter.getList().size()+"");            // 传入数目
                mapEdu.put("resume_id",resume_id);          // Resume_id
                mapEdu.put("educational_id","");                    //  学校类型
                mapEdu.put("school_id","");           //  学校ID
                mapEdu.put("school_name","");                  //  学校名称
                mapEdu.put("specialty","");                 // 专业
                mapEdu.put("education","");                  // 学历ID
                mapEdu.put("education_name","");           // 学历名称
                mapEdu.put("experience","");                 // 经历内容
                mapEdu.put("start_time","");                    //  开始日期
                mapEdu.put("stop_time","");                      // 结束日期
                ActivityAnim.intentActivity(this,AddEduHistoryActivity.class,mapEdu);
                break;
            // 添加技能特长
            case R.id.tv_add_ability_history:
                // 请求参数传入ResumeID
                // 接收参数分别为  ResumeId + skills_id + 技能名字+ 开始年月
                Map<String,String> mapSkills = new HashMap<>();
                // Adding a skill sends the same four keys as a skills row click, with empty values
                // for everything except resume_id.
                mapSkills.put("resume_id",resume_id);     // 简历id
                mapSkills.put("skills_id","");               // 技能id
                mapSkills.put("skills_name","");           // 技能名称
                mapSkills.put("start_time","");               // 掌握日期
                ActivityAnim.intentActivity(this,AddSkillsHistoryActivity.class,mapSkills);
                break;
            // 添加工作经历
            case R.id.tv_add_work_history:
                // 添加工作经历
                Map<String, String> mapWork = new HashMap<>();
                // Adding work sends all seven keys that a work row click sends, with empty values
                // except resume_id.
                mapWork.put("resume_id", resume_id);        // 简历ID
                mapWork.put("work_id", "");                 // 工作ID
                mapWork.put("company_name", "");            // 公司名称
                mapWork.put("career_name", "");             // 工作职位
                mapWork.put("work_info", "");               // 工作沿革
                mapWork.put("start_time", "");              // 开始时间
                mapWork.put("stop_time", "");               // 结束时间
                ActivityAnim.intentActivity(this, AddWorkHistoryActivity.class, mapWork);
                break;
            // 添加项目经历
            case R.id.tv_add_project_history:
                // 添加项目经历
                Map<String, String> mapProject = new HashMap<>();
                // Adding a project mirrors the project row click keys, with empty values except
                // resume_id.
                mapProject.put("resume_id", resume_id);     // 简历ID
                mapProject.put("project_id", "");           // 项目ID
                mapProject.put("project_name", "");         // 项目名称
                mapProject.put("career_name", "");          // 担任职务
                mapProject.put("project_info", "");         // 项目描述内容
                mapProject.put("start_time", "");           // 开始时间
                mapProject.put("stop_time", "");            // 结束时间
                ActivityAnim.intentActivity(this, AddProjectHistoryActivity.class, mapProject);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled, and only request code 0 has a branch, so every other
        // code is dropped. For example, the editor returns "hello": the label shows it at once,
        // then a request with resume_id and evaluate="hello" goes to "user/update/userevaluate".
        // The label does not wait for the server's reply.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    evaluate = data.getStringExtra("editTextContent");
                    tv_user_info.setText(evaluate);
                    // getHttpMap supplies the base request fields, and resume_id and evaluate are
                    // added on top.
                    Map<String, String> map = AppMethod.getHttpMap(SMyResumeActivity.this);
                    map.put("resume_id", resume_id);
                    map.put("evaluate", evaluate);
                    mAddWorkHistoryActPresenter.getEditMyResumeInfo("user/update/userevaluate", map);
                    break;
            }
        }
    }

    @Override
    public Map<String, String> getParamenters() {
        // Called by SMyResumeFresenter when it builds the load request. It returns a fresh map
        // each call, holding the base fields plus resume_id.
        Map<String, String> map = AppMethod.getHttpMap(this);
        map.put("resume_id", resume_id);
        return map;
    }

    /**
     *      请求通告器，开始
     * */

    @Override
    public void showProgress() {
        // Activity.isDestroyed only exists from API 17, so API 16 and below fall back to
        // isFinishing. Either check keeps the dialog from being shown on an activity that is going
        // away.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
            if (!isFinishing()) {
                MDialog.getInstance(SMyResumeActivity.this).showProgressDialog();
            }
        } else {
            if (!isDestroyed()) {
                MDialog.getInstance(SMyResumeActivity.this).showProgressDialog();
            }
        }
    }

    @Override
    public void closeProgress() {
        // Closes the shared MDialog progress dialog with no lifecycle check, unlike showProgress.
        MDialog.getInstance(SMyResumeActivity.this).closeProgressDialog();
    }

    @Override
    public void excuteFailedCallBack(CallBackVo mCallBackVo) {
        // A failed request only shows the server's rtnMsg, and the views keep whatever they showed
        // before.
        MDialog.getInstance(SMyResumeActivity.this).showToast(mCallBackVo.getRtnMsg());
    }

    @Override
    public void excuteSuccessCallBack(CallBackVo<ResumeUserBean> mCallBackVo) {
        // A null result changes nothing. Each header field is updated only when its section is
        // present, so a missing section leaves the old text in place. Each list gets onReference
        // with the data when it is non-null and non-empty, and with null otherwise. For example,
        // an empty skills list and a missing skills list both give
        // mSkillsAdapter.onReference(null).
        if(mCallBackVo.getResult()!=null){
            if(mCallBackVo.getResult().getUser()!=null){
                // Loads the avatar as a circle into image_user_header, with
                // R.mipmap.default_img_03 passed as the default image.
                GlideUtils.getInstance().LoadContextCircleBitmap(this,mCallBackVo.getResult().getUser().getUser_img(),image_user_header,R.mipmap.default_img_03);
                tv_user_name.setText(mCallBackVo.getResult().getUser().getUser_name());
            }
            if(mCallBackVo.getResult().getEvaluate()!=null){
                tv_user_info.setText(mCallBackVo.getResult().getEvaluate().getEvaluate());
            }
            if(mCallBackVo.getResult().getIntention()!=null){
                tv_career_name.setText(mCallBackVo.getResult().getIntention().getCareer_name());
            }
            if(mCallBackVo.getResult().getWorking()!=null&&mCallBackVo.getResult().getWorking().size()>0){
                mWorkAdapter.onReference(mCallBackVo.getResult().getWorking());
            }else{
                mWorkAdapter.onReference(null);
            }
            if(mCallBackVo.getResult().getProject()!=null&&mCallBackVo.getResult().getProject().size()>0){
                mProjectAdapter.onReference(mCallBackVo.getResult().getProject());
            }else{
               mProjectAdapter.onReference(null);
            }
            if(mCallBackVo.getResult().getSkills()!=null&&mCallBackVo.getResult().getSkills().size()>0){
                mSkillsAdapter.onReference(mCallBackVo.getResult().getSkills());
            }else{
                mSkillsAdapter.onReference(null);
            }
            if(mCallBackVo.getResult().getSchool()!=null&&mCallBackVo.getResult().getSchool().size()>0){
                mEduAdapter.onReference(mCallBackVo.getResult().getSchool());
            }else{
               mEduAdapter.onReference(null);
            }
        }
    }

    @Override
    public void excuteSuccessCallBackPart(CallBackVo mCallBackVo) {
    }

    @Override
    public void excuteSuccessCallBackEdie(CallBackVo mCallBackVo) {
        // Shows the server's message after the self-evaluation edit. The text was already put on
        // screen in onActivityResult, and nothing is reloaded here.
        MDialog.getInstance(SMyResumeActivity.this).showToast(mCallBackVo.getRtnMsg());
    }

    @Override
    public void excuteSuccessCallBackDelete(CallBackVo mCallBackVo) {
        // The delete reply only shows the server's message and does not refresh any list.
        MDialog.getInstance(SMyResumeActivity.this).showToast(mCallBackVo.getRtnMsg());
    }
}
