/*
 * Shows one applicant's resume to an employer-side user and offers three actions on it:
 * bookmarking, sending an interview invitation, and opening a chat. The BaseCompatActivity hooks
 * set it up: titleBarSet creates the presenter, getExras reads the intent, onCreateViewContent
 * binds views, setListener wires buttons and the list, and fromNetGetData asks the presenter to
 * load. The presenter answers through the IBWorkInfoActivityView callbacks. excuteSuccessCallBack
 * fills the header views and builds the section list for BusiResumeInfoAdapter. It also stores the
 * collect id, user id, career name and profile fields that the later actions send. Those shared
 * fields hold resume data only after that callback has run.
 */
package com.ralrovo.service.fristjob.business.view.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.appsdk.chatsdk.DemoHelper;
import com.ralrovo.service.fristjob.appsdk.chatsdk.runtimepermissions.PermissionsManager;
import com.ralrovo.service.fristjob.appsdk.chatsdk.runtimepermissions.PermissionsResultAction;
import com.ralrovo.service.fristjob.appsdk.chatsdk.ui.ChatActivity;
import com.ralrovo.service.fristjob.base.BaseCompatActivity;
import com.ralrovo.service.fristjob.business.adapter.BusiResumeInfoAdapter;
import com.ralrovo.service.fristjob.business.presenter.BWorkInfoActivityPresenter;
import com.ralrovo.service.fristjob.business.view.iactivityview.IBWorkInfoActivityView;
import com.ralrovo.service.fristjob.mode.bean.AuthenBean;
import com.ralrovo.service.fristjob.mode.bean.BCareerDetailsBean;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.UserCareerInfoBean;
import com.ralrovo.service.fristjob.utils.common.AppMethod;
import com.ralrovo.service.fristjob.utils.common.DensityUtil;
import com.ralrovo.service.fristjob.utils.common.GlideUtils;
import com.ralrovo.service.fristjob.utils.common.SharePreferenceUtil;
import com.ralrovo.service.fristjob.utils.common.log.LogUtil;
import com.ralrovo.service.fristjob.utils.dialogutils.MDialog;
import com.ralrovo.service.fristjob.utils.widget.ActivityAnim;
import com.ralrovo.service.fristjob.utils.widget.RecycleViewDivider;
import com.ralrovo.service.fristjob.utils.widget.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the view half of the presenter pair. The presenter pulls request maps from
 * getParamenters and getParamentersToChat, and pushes each response into one of the excute
 * callbacks below.
 */
public class BWorkInfoActivity extends BaseCompatActivity implements View.OnClickListener, IBWorkInfoActivityView{
    private TitleBar mTitleBar;
    /**
     * This default is overwritten in titleBarSet by the "user_name" extra, which is null if the
     * extra is absent. The value becomes the title bar text and the name passed to the chat
     * screen.
     */
    private String titleName = "王小明";
    /**
     * Applicant user id copied from the resume response and sent as "ccs_id" when adding a
     * bookmark. It stays 0 until the resume has loaded.
     */
    private int ccSid;
    private String career_name;
    private RecyclerView recycleView;
    private BusiResumeInfoAdapter mAdapter;
    private BWorkInfoActivityPresenter mBWorkInfoActivityPresenter;
    private List<UserCareerInfoBean> mList = new ArrayList<>();
    /**
     * Replaced in getExras by the "resume_id" extra, so the empty default survives only until that
     * hook runs.
     */
    private   String resume_id = "";
    private String delivery_id;
    /**
     * "0", empty or null means the resume is not bookmarked. Any other value is the bookmark id
     * that a delete request needs. It is set by the resume callback and the add-bookmark callback,
     * and reset to "0" after a delete.
     */
    private String mCollectId;
    /**
     * btn_commit starts the invitation flow through an authentication check. btn_commit_mianshi
     * opens a chat once permissions are granted.
     */
    private Button btn_commit,btn_commit_mianshi;
    //简历头像
    private ImageView item_home_img;
    //简历姓名
    private TextView tv_user_name;
    //当前或者最近一份工作
    private TextView tv_work;
    //学校名字
    private TextView tv_scholl_content;
    //专业
    private TextView tv_school_professionals;
    //最高学历
    private TextView tv_educational;
    //年龄
    private TextView tv_age,tv_location;
    /**
     * Both are captured from the resume for the chat screen. user_sex is the numeric sex code
     * turned into text, for example "1".
     */
    private String user_image,user_sex;

    //聊天对方的用户ID，环信用户名为 "first_job_"+用户ID+"_1"
    private String be_user_id;

    //区分2种不同的进入方式，isShowButton为“NO”时不显示邀请按钮
    private String  isShowButton;
    //进入来源标识，为"100"时表示来自“无关简历”
    private String intenttype;
    /** 传给聊天页面的简历信息 **/
    private String user_school,user_professionals,user_educational,user_age,user_location;

    /**
     * Shows the sex icon. It is only changed for codes 1 and 2.
     */
    private ImageView image_xingbie;

    @Override
    protected void titleBarSet(TitleBar barSet) {
        mTitleBar = barSet;
        // The presenter must exist before fromNetGetData or any click handler runs, because they
        // all call it without a null check.
        mBWorkInfoActivityPresenter = new BWorkInfoActivityPresenter(this);
        titleName = getIntent().getStringExtra("user_name");
        barSet.setShowIcon(true, false, true);
        //右边的分享图标
        barSet.setRightEdit(R.mipmap.icon_share, "");
        //右边的收藏或已收藏图标
        barSet.setRightSet(R.mipmap.icon_like, "");
        barSet.setTitleName(titleName);
        // Title bar clicks arrive as an int. Type 1 is the back icon and type 3 is the bookmark
        // icon set just above; any other type is ignored.
        barSet.setTitleBarClickImpl(new TitleBar.TitleBarClick() {
            @Override
            public void titleOnClick(int titleType) {
                switch (titleType){
                    case 1:
                        //返回按钮
                        ActivityAnim.endActivity(BWorkInfoActivity.this);
                        break;
                    case 3:
                        LogUtil.i("mapCollect","mCollectId-------------"+mCollectId);
                        // A collect id of "0", "" or null means not collected, so this adds a
                        // collection keyed by ccSid. Any other value is treated as an existing
                        // collect id and deleted.
                        if (TextUtils.equals("0",mCollectId)||TextUtils.isEmpty(mCollectId)){
                            // Starts from the shared request map built by AppMethod.getHttpMap,
                            // then adds the applicant id with collect_type "1". On success
                            // excuteSuccessCallBackCollect stores the new id, so the next tap
                            // takes the delete branch.
                            Map<String,String> mapCollect = AppMethod.getHttpMap(BWorkInfoActivity.this);
                            mapCollect.put("ccs_id",ccSid+"");
                            mapCollect.put("collect_type","1");
                            mBWorkInfoActivityPresenter.getResumeCompanyAddCollect(mapCollect);
                        }else{
                            Map<String,String> mapCollectDelet = AppMethod.getHttpMap(BWorkInfoActivity.this);
                            mapCollectDelet.put("collect_id",mCollectId);
                            // On success excuteSuccessCallBackCollectDel resets mCollectId to "0",
                            // so the next tap adds the bookmark again.
                            mBWorkInfoActivityPresenter.getResumeCompanyDeletCollect(mapCollectDelet);
                        }
                        break;
                }
            }
        });
    }

    @Override
    protected int onCreateViewId() {
        return R.layout.activity_business_work_info;
    }

    @Override
    protected void onCreateViewContent(View view) {
        // Binds every view that setListener and the callbacks later use. A missing id in the
        // layout would make those later calls fail.
        recycleView = (RecyclerView)view.findViewById(R.id.refresh_view);
        //  圆角图片
        item_home_img = (ImageView)view.findViewById(R.id.item_home_img);

        image_xingbie = (ImageView)view.findViewById(R.id.image_xingbie);

        //简历姓名
        tv_user_name = (TextView)view.findViewById(R.id.tv_user_name);
        //当前或者最近一份工作
        tv_work = (TextView)view.findViewById(R.id.tv_work);
        //学校名字
        tv_scholl_content = (TextView)view.findViewById(R.id.tv_scholl_content);
        //专业
        tv_school_professionals = (TextView)view.findViewById(R.id.tv_school_professionals);
        //最高学历
        tv_educational = (TextView)view.findViewById(R.id.tv_educational);
        //年龄
        tv_age = (TextView)view.findViewById(R.id.tv_age);
        tv_location = (TextView)view.findViewById(R.id.tv_location);
        btn_commit = (Button) view.findViewById(R.id.btn_commit);
        btn_commit_mianshi =(Button) view.findViewById(R.id.btn_commit_mianshi);
    }

    @Override
    protected void getExras() {
        // getStringExtra returns null for any extra that was not supplied, so each of these four
        // fields may be null.
        resume_id = getIntent().getStringExtra("resume_id");
        delivery_id= getIntent().getStringExtra("delivery_id");
        isShowButton =getIntent().getStringExtra("isShowButton");
        intenttype = getIntent().getStringExtra("intenttype");
    }

    @Override
    protected void setListener() {
        btn_commit.setOnClickListener(this);
        btn_commit_mianshi.setOnClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(layoutManager);
        // Separates sections with a 5dp gap, converted to pixels by DensityUtil.dip2px and drawn
        // in the content_view_bg colour.
        recycleView.addItemDecoration(new RecycleViewDivider(this,LinearLayoutManager.HORIZONTAL, DensityUtil.dip2px(this,5),getResources().getColor(R.color.content_view_bg)));
        // The adapter starts empty and receives its data only when excuteSuccessCallBack calls
        // onReference.
        mAdapter = new BusiResumeInfoAdapter(this);
        recycleView.setAdapter(mAdapter);
        // Only the exact text "NO" hides the invite button; null or any other value shows it.
        // Likewise only intenttype "100" hides the chat button below.
        if (TextUtils.equals("NO",isShowButton)){
            btn_commit.setVisibility(View.GONE);
        }else{
            btn_commit.setVisibility(View.VISIBLE);
        }
        /**如果是来自“无关简历”则不用显示“发送面试邀请” */
        if (TextUtils.equals(intenttype,"100")){
            btn_commit_mianshi.setVisibility(View.GONE);
        }else{
            btn_commit_mianshi.setVisibility(View.VISIBLE);
        }

        /**设置当前聊天的用户是当前登录的企业或者个人-----------------环信-----------------start*/
        DemoHelper.getInstance().getUserProfileManager().updateCurrentUserNickName(SharePreferenceUtil.getString(this,"user_nick_name",""));
        DemoHelper.getInstance().getUserProfileManager().setCurrentUserAvatar(SharePreferenceUtil.getString(this,"user_avatar",""));
        /**设置当前聊天的用户是当前登录的企业或者个人-----------------环信-----------------end*/
    }


    @Override
    protected void fromNetGetData() {
        // 请求网络获取数据
        mBWorkInfoActivityPresenter.getResumeInfoData();
    }
    /**
     * These codes tag each UserCareerInfoBean built in excuteSuccessCallBack. The education, work
     * and project sections all carry 3, skills carries 4 and the attachment section carries 5.
     */
    public static final int VIEW_TYPE_USER_INFO_MESSAGE = 1;//个人信息
    public static final int VIEW_TYPE_USER_CAREER_DREAM = 2;//求职意向
    public static final int VIEW_TYPE_USER_EDU_HISTORY = 3;//教育经历
    public static final int VIEW_TYPE_USER_WORK_HISTORY = 4;//工作经历
    public static final int VIEW_TYPE_USER_INFO_FILE_RESUME = 5;//附件简历
    @Override
    protected void fromNotMsgReference() {

    }

    @Override
    public void onClick(View v) {
        // Only the two bottom buttons are routed here; the title bar icons use the TitleBarClick
        // callback instead.
        switch (v.getId()){
            case R.id.btn_commit:
                Map<String, String> map = AppMethod.getHttpMap(this);
                // Checks the account's authentication first. excuteSuccessCallBackAuthType then
                // decides whether the invitation screen opens.
                mBWorkInfoActivityPresenter.getUserAuthType("company/authen", map);
                break;
            case R.id.btn_commit_mianshi:
                //      发起会话前需要获取READ_CONTACT系统权限，因为ChatActivity中需要。
                requestPermissions();
                break;
        }
    }
    /**
     * Asks PermissionsManager for every manifest permission still needed. The chat request is sent
     * only from onGranted, so a denial leaves the screen as it is. The outcome reaches the manager
     * through onRequestPermissionsResult below.
     */
    @TargetApi(23) private void requestPermissions() {
        PermissionsManager.getInstance().requestAllManifestPermissionsIfNecessary(this, new PermissionsResultAction() {
            @Override
            public void onGranted() {
                // A successful response arrives in excuteSuccessCallBackToChat, which opens the
                // chat screen.
                mBWorkInfoActivityPresenter.getToChat("hunter/easemob/chat/handle");
            }

            @Override
            public void onDenied(String permission) {
            }
        });

    }

    /**
     * Used by the presenter for the resume load. delivery_id is passed through even when it is
     * null.
     */
    @Override
    public Map<String, String> getParamenters() {
        Map<String,String> map = AppMethod.getHttpMap(this);;
        map.put("resume_id",resume_id);
        map.put("delivery_id",delivery_id);
        return map;
    }

    /**
     * be_user_id is filled only by excuteSuccessCallBack, so a chat request sent before the resume
     * has loaded carries null.
     */
    @Override
    public Map<String, String> getParamentersToChat() {
        Map<String,String> map = AppMethod.getHttpMap(this);;
        map.put("chat_user_id",be_user_id);
        map.put("resume_id",resume_id);
        return map;
    }



    @Override
    public void showProgress() {
        // Activity.isDestroyed exists only from API 17. On API 16 and below the check falls back
        // to isFinishing; both avoid showing a dialog on a dead window.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
            if (!this.isFinishing()) {
                MDialog.getInstance(this).showProgressDialog();
            }
        }else{
            if (!this.isDestroyed()) {
                MDialog.getInstance(this).showProgressDialog();
            }
        }
    }

    @Override
    public void closeProgress() {
        MDialog.getInstance(this).closeProgressDialog();
    }

    @Override
    public void excuteSuccessCallBack(CallBackVo<BCareerDetailsBean> mCallBackVo) {
        // Hides the empty-state view whenever a response arrives, even one with a null result.
        showEmptyView(false);
        // When the result is null, mList is left as it was and the adapter is refreshed with the
        // unchanged list.
        if (mCallBackVo.getResult()!=null){
            // Clearing first stops a repeated load from appending a second copy of every section.
            mList.clear();
            if (mCallBackVo.getResult().getResume()!=null){
                //个人信息
                user_image = mCallBackVo.getResult().getResume().getUser_img();
                //添加性别
                user_sex =  mCallBackVo.getResult().getResume().getUser_sex()+"";
                //判断性别 ---1.男   2.女
                if (TextUtils.equals("1",mCallBackVo.getResult().getResume().getUser_sex()+"")){
                    image_xingbie.setImageResource(R.mipmap.icon_boy);
                }
                if (TextUtils.equals("2",mCallBackVo.getResult().getResume().getUser_sex()+"")){
                    image_xingbie.setImageResource(R.mipmap.icon_girl);
                }
                //简历图片头像------------------------------------------------------------
                GlideUtils.getInstance().LoadContextCircleBitmap(mContext,
                        mCallBackVo.getResult().getResume().getUser_img(),
                        item_home_img,
                        R.mipmap.default_img_03);
                //收藏后获得的收藏ID号
                mCollectId = mCallBackVo.getResult().getResume().getCollect_id();
                //收藏所需要的用户ID号
                ccSid = mCallBackVo.getResult().getResume().getUser_id();
                //获取当前或最近的工作
                career_name= mCallBackVo.getResult().getResume().getCareer_name();
                //聊天接收端的用户ID------------------------------------------
                be_user_id = mCallBackVo.getResult().getResume().getUser_id()+"";
                //收藏后获得标题的已收藏与收藏的图标
                if (TextUtils.equals("0",mCollectId)||TextUtils.isEmpty(mCollectId)){
                    mTitleBar.setRightSet(R.mipmap.icon_like,"");
                }else{
                    mTitleBar.setRightSet(R.mipmap.icon_like_full,"");
                }
                //判断邀请按钮是否可用--------is_invitation为0表示还未邀请
                if (mCallBackVo.getResult().getResume().getIs_invitation()==0){
                    btn_commit.setText("邀请面试");
                    btn_commit.setEnabled(true);
                }else{
                    btn_commit.setText("已邀请");
                    btn_commit.setEnabled(false);
                }
                tv_user_name.setText(mCallBackVo.getResult().getResume().getUser_name());
                tv_work.setText(mCallBackVo.getResult().getResume().getCareer_name());
                // Appends a full-width colon after the school name, and the specialty follows in
                // its own view.
                tv_scholl_content.setText(mCallBackVo.getResult().getResume().getSchool_name()+"：");
                //专业
                tv_school_professionals.setText(mCallBackVo.getResult().getResume().getSpecialty());
                //最高学历
                tv_educational.setText(mCallBackVo.getResult().getResume().getEducation());
                //公用字段
                //学校
                user_school = mCallBackVo.getResult().getResume().getSchool_name();
                //专业
                user_professionals = mCallBackVo.getResult().getResume().getSpecialty();
                //教育程度
                user_educational = mCallBackVo.getResult().getResume().getEducation();
                //年龄
                user_age = mCallBackVo.getResult().getResume().getUser_age()+"";
                //城市地址
                user_location = mCallBackVo.getResult().getResume().getAddress()+"";
                //年龄
                tv_age.setText(mCallBackVo.getResult().getResume().getUser_age()+"");
                tv_location.setText(mCallBackVo.getResult().getResume().getAddress());
                //个人信息
                UserCareerInfoBean infoBeanUserInfo = new UserCareerInfoBean();
                infoBeanUserInfo.setViewType(VIEW_TYPE_USER_INFO_MESSAGE);
                infoBeanUserInfo.setTitleName("个人简介");
                infoBeanUserInfo.setInfoContent("自我评价："+ mCallBackVo.getResult().getResume().getEvaluate());
                mList.add(infoBeanUserInfo);

                //附件简历类型
                if (!TextUtils.isEmpty(mCallBackVo.getResult().getResume().getAccessory_id())&&!TextUtils.equals("0",mCallBackVo.getResult().getResume().getAccessory_id())){
                    UserCareerInfoBean infoBeanUserFileResume = new UserCareerInfoBean();
                    infoBeanUserFileResume.setViewType(VIEW_TYPE_USER_INFO_FILE_RESUME);
                    infoBeanUserFileResume.setTitleName("附件简历");
                    infoBeanUserFileResume.setInfoContent("附件简历.doc");
                    infoBeanUserFileResume.setInfoTime("2017-12-1");
                    infoBeanUserFileResume.setAccessory_id(mCallBackVo.getResult().getResume().getAccessory_id());
                    mList.add(infoBeanUserFileResume);
                }



                //求职意向
                UserCareerInfoBean infoBeanWorkDream = new UserCareerInfoBean();
                infoBeanWorkDream.setViewType(VIEW_TYPE_USER_CAREER_DREAM);
                infoBeanWorkDream.setTitleName("求职意向");
                infoBeanWorkDream.setCareer_name(mCallBackVo.getResult().getResume().getCareer_name());
                infoBeanWorkDream.setIndustry(mCallBackVo.getResult().getResume().getIndustry());
                infoBeanWorkDream.setAddress(mCallBackVo.getResult().getResume().getAddress());
                infoBeanWorkDream.setSalary_range(mCallBackVo.getResult().getResume().getSalary_range());
                mList.add(infoBeanWorkDream);

            }
            //添加教育经历对象
            if (mCallBackVo.getResult().getSchool()!=null&&mCallBackVo.getResult().getSchool().size()>0){
                UserCareerInfoBean infoBeanWorkEdu = new UserCareerInfoBean();
                infoBeanWorkEdu.setViewType(VIEW_TYPE_USER_EDU_HISTORY);
                infoBeanWorkEdu.setTitleName("教育经历");
                if (mCallBackVo.getResult().getSchool()!=null&&mCallBackVo.getResult().getSchool().size()>0){
                    List<UserCareerInfoBean.CareerInfoBeanChild> eduChildInfo = new ArrayList<UserCareerInfoBean.CareerInfoBeanChild>();
                    for(int i =0;i<mCallBackVo.getResult().getSchool().size();i++){
                        UserCareerInfoBean.CareerInfoBeanChild careerInfoBeanChild = new UserCareerInfoBean.CareerInfoBeanChild();
                        careerInfoBeanChild.setChildTitle(mCallBackVo.getResult().getSchool().get(i).getSchool_name());
                        careerInfoBeanChild.setChildName(mCallBackVo.getResult().getSchool().get(i).getSpecialty());
                        careerInfoBeanChild.setChildDay(mCallBackVo.getResult().getSchool().get(i).getTime());
                        careerInfoBeanChild.setChildContent("在校经历："+mCallBackVo.getResult().getSchool().get(i).getExperience());
                        eduChildInfo.add(careerInfoBeanChild);
                    }
                    infoBeanWorkEdu.setCareerInfoBeanChildren(eduChildInfo);
                }
                mList.add(infoBeanWorkEdu);
            }
            //添加工作经历的对象
            if (mCallBackVo.getResult().getWorking()!=null&&mCallBackVo.getResult().getWorking().size()>0){
                UserCareerInfoBean infoBeanWorkWork = new UserCareerInfoBean();
                infoBeanWorkWork.setViewType(VIEW_TYPE_USER_EDU_HISTORY);
                infoBeanWorkWork.setTitleName("工作经历");
                List<UserCareerInfoBean.CareerInfoBeanChild> workChildInfo = new ArrayList<UserCareerInfoBean.CareerInfoBeanChild>();
                for(int i =0;i<mCallBackVo.getResult().getWorking().size();i++){
                    UserCareerInfoBean.CareerInfoBeanChild careerInfoBeanChild = new UserCareerInfoBean.CareerInfoBeanChild();
                    careerInfoBeanChild.setChildTitle(mCallBackVo.getResult().getWorking().get(i).getCompany_name());
                    careerInfoBeanChild.setChildName(mCallBackVo.getResult().getWorking().get(i).getCareer_name());
                    careerInfoBeanChild.setChildDay(mCallBackVo.getResult().getWorking().get(i).getTime());
                    careerInfoBeanChild.setChildContent("工作内容："+mCallBackVo.getResult().getWorking().get(i).getWork_info());
                    workChildInfo.add(careerInfoBeanChild);
                    // Setting the same list object on every pass leaves the section holding all
                    // the entries once the loop ends.
                    infoBeanWorkWork.setCareerInfoBeanChildren(workChildInfo );
                }
                mList.add(infoBeanWorkWork);
            }

            //添加项目经验的对象
            if (mCallBackVo.getResult().getProject()!=null&&mCallBackVo.getResult().getProject().size()>0){
                UserCareerInfoBean infoBeanWorkProject = new UserCareerInfoBean();
                infoBeanWorkProject.setViewType(VIEW_TYPE_USER_EDU_HISTORY);
                infoBeanWorkProject.setTitleName("项目经验");
                List<UserCareerInfoBean.CareerInfoBeanChild> projectChildInfo = new ArrayList<UserCareerInfoBean.CareerInfoBeanChild>();
                for(int i =0;i<mCallBackVo.getResult().getProject().size();i++){
                    UserCareerInfoBean.CareerInfoBeanChild careerInfoBeanChild = new UserCareerInfoBean.CareerInfoBeanChild();
                    careerInfoBeanChild.setChildTitle(mCallBackVo.getResult().getProject().get(i).getProject_name());
                    careerInfoBeanChild.setChildName(mCallBackVo.getResult().getProject().get(i).getCareer_name());
                    careerInfoBeanChild.setChildDay(mCallBackVo.getResult().getProject().get(i).getTime());
                    careerInfoBeanChild.setChildContent("项目内容："+mCallBackVo.getResult().getProject().get(i).getProject_info());
                    projectChildInfo.add(careerInfoBeanChild);
                    infoBeanWorkProject.setCareerInfoBeanChildren(projectChildInfo);
                }
                mList.add(infoBeanWorkProject);
            }

            //添加专业技能及证书的对象---------------------------------------------------------------
            if (mCallBackVo.getResult().getSkills()!=null&&mCallBackVo.getResult().getSkills().size()>0){
                UserCareerInfoBean infoBeanWorkSkills = new UserCareerInfoBean();
                infoBeanWorkSkills.setViewType(VIEW_TYPE_USER_WORK_HISTORY);
                infoBeanWorkSkills.setTitleName("专业技能及证书");
                UserCareerInfoBean.SkillsBeanChild mSkillsBeanChild;
                List<UserCareerInfoBean.SkillsBeanChild> skillsChildInfo = new ArrayList<UserCareerInfoBean.SkillsBeanChild>();
                for(int i =0;i<mCallBackVo.getResult().getSkills().size();i++){
                    mSkillsBeanChild = new UserCareerInfoBean.SkillsBeanChild();
                    mSkillsBeanChild.setSkillsNmae(mCallBackVo.getResult().getSkills().get(i).getSkills_name());
                    mSkillsBeanChild.setSkillsTime(mCallBackVo.getResult().getSkills().get(i).getSkills_time());
                    skillsChildInfo.add(mSkillsBeanChild);
                    infoBeanWorkSkills.setSkillsBeanChildren(skillsChildInfo);
                }

                mList.add(infoBeanWorkSkills);
            }
        }
        // Section order is personal, attachment, intention, education, work, project, skills. A
        // resume with no attachment, one school, no work or projects and two skills yields four
        // items.
        mAdapter.onReference(mList);
    }


    @Override
    public void excuteSuccessCallBackPut(CallBackVo mCallBackVo) {
        MDialog.getInstance(this).showToast(mCallBackVo.getRtnMsg());
    }

    /**收藏简历*/
    @Override
    public void excuteSuccessCallBackCollect(CallBackVo<String> mCallBackVo) {

        // The result string is the new bookmark id, which the next icon tap sends as "collect_id"
        // to delete it.
        mCollectId = mCallBackVo.getResult();
        mTitleBar.setRightSet(R.mipmap.icon_like_full,"");
        MDialog.getInstance(this).showToast(mCallBackVo.getRtnMsg());
    }

    /**取消收藏*/
    @Override
    public void excuteSuccessCallBackCollectDel(CallBackVo mCallBackVo) {

        // "0" matches the not-bookmarked test in the click handler and in excuteSuccessCallBack.
        mCollectId = "0";
        mTitleBar.setRightSet(R.mipmap.icon_like,"");
        MDialog.getInstance(this).showToast(mCallBackVo.getRtnMsg());
    }

    /**
     * 认证类型
     * @param mCallBackVo
     */
    @Override
    public void excuteSuccessCallBackAuthType(CallBackVo<AuthenBean> mCallBackVo) {
        // The result is read without a null check, so this path relies on the presenter delivering
        // an AuthenBean.
        showEmptyView(false);
        //authen_status 2 审核通过，1 正在审核中
        SharePreferenceUtil.setValue(this,"authen_status",mCallBackVo.getResult().getAuthen_status());
        //authen_type 1 个人认证，2 企业认证
        SharePreferenceUtil.setValue(this,"company_authen_type",mCallBackVo.getResult().getAuthen_type());
        // Status 2 means the authentication is approved. Only then can the invitation screen open.
        if (mCallBackVo.getResult().getAuthen_status()==2){


            // Type 1 accounts only get a toast. Type 2 accounts open SendCareerResumeActivity with
            // the resume id, applicant id, career name and avatar. Any other type does nothing.
            if (SharePreferenceUtil.getInt(this, "company_authen_type", 0) == 1) {
                MDialog.getInstance(this).showToast("您是个人用户不可以发送全职邀请");
            }
            if (SharePreferenceUtil.getInt(this, "company_authen_type", 0) == 2) {
                Map<String, String> map = new HashMap<>();
                map.put("resume_id", resume_id);
                map.put("be_user_id", be_user_id);
                map.put("career_name", career_name);
                map.put("user_image", user_image);
                ActivityAnim.intentActivity(this, SendCareerResumeActivity.class, map);
            }

        }else {
            // For an unapproved account, status 1 shows one dialog and every other status shows
            // the other.
            if(SharePreferenceUtil.getInt(this, "authen_status", 0)==1){
                AppMethod.authStutasTowShowDialog(this);
            }else{
                AppMethod.authStutasOneShowDialog(this);
            }
        }//身份判断结束
    }

    @Override
    public void excuteSuccessCallBackToChat(CallBackVo<String> mCallBackVo) {
        // Builds the chat user name from the applicant id; for example, id 42 gives
        // "first_job_42_1". The response body itself is not used.
        String username = "first_job_"+be_user_id+"_1";
        // The title joins career name and applicant name with tab, bar and tab. userType 1 is
        // passed along with the cached resume fields.
        startActivity(new Intent(this, ChatActivity.class).putExtra("userId",username).putExtra("title",career_name+"\t|\t"+titleName).
                 putExtra ("imageurl",user_image).putExtra("user_sex",user_sex).putExtra("user_work",career_name).
                putExtra("user_name",titleName).
                putExtra("resume_id",resume_id).
                putExtra("user_school",user_school).
                putExtra("user_professionals",user_professionals).
                putExtra("user_educational",user_educational).
                putExtra("user_age",user_age).putExtra("user_location",user_location)
                .putExtra("userType",1));

    }

    @Override
    public void excuteFailedCallBack(CallBackVo mCallBackVo) {
        // Every failed request only shows the server's return message; no view state is rolled
        // back.
        MDialog.getInstance(this).showToast(mCallBackVo.getRtnMsg());
    }
    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        // Hands the system's answer to PermissionsManager so the pending action from
        // requestPermissions gets onGranted or onDenied.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }
}
