/*
 * Shows one job posting's details (the posting, its company and the recruiter), fetched by a
 * presenter using the career id and type from the host activity's intent, and offers a submit
 * button and a chat button. The success callback fills the views from whichever of the company,
 * career and user sections are present. It also keeps the company id, recruiter chat id, company
 * name, collect id and the whole response in fields that the button handlers and the chat callback
 * read later. Once the career section loads, the host activity is notified through
 * FragmentCallBackListener. The chat button first goes through the presenter, and ChatActivity is
 * opened only from the chat success callback.
 */
package com.ralrovo.service.fristjob.student.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.appsdk.chatsdk.ui.ChatActivity;
import com.ralrovo.service.fristjob.base.BaseFragment;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.CareerInfoBean;
import com.ralrovo.service.fristjob.sector.interfaces.FragmentCallBackListener;
import com.ralrovo.service.fristjob.student.presenter.SCareerInfoFragmentPresenter;
import com.ralrovo.service.fristjob.student.view.iactivityview.ISCareerfragmentView;
import com.ralrovo.service.fristjob.utils.common.AppMethod;
import com.ralrovo.service.fristjob.utils.common.GlideUtils;
import com.ralrovo.service.fristjob.utils.common.MD5Utils;
import com.ralrovo.service.fristjob.utils.common.SharePreferenceUtil;
import com.ralrovo.service.fristjob.utils.dialogutils.MDialog;
import com.ralrovo.service.fristjob.utils.widget.TitleBar;

import java.util.HashMap;
import java.util.Map;

public class SCareerInfoFragment extends BaseFragment implements ISCareerfragmentView,View.OnClickListener{

    private RelativeLayout relat_company_info;
    private TextView tv_work_title,tv_xueli,tv_work_type,tv_address,tv_content,tv_money,tv_time;//职位简介
    private ImageView image_business_logo,item_home_img;//公司logo，工作者头像
    private TextView tv_business_name,tv_hangye,tv_lun,tv_renshu,tv_event_work;//公司简介
    private TextView tv_work_info,tv_jn_info;//职位具体描述、要求
    private TextView tv_work_user,tv_login_time,tv_work_name,tv_work_number;//招聘者信息
    private Button btn_commit,btn_commit_chat;
    private RatingBar rating_bar;
    private String career_id;
    private SCareerInfoFragmentPresenter mSCareerInfoFragmentPresenter;
    private String career_type;
    /**
     * Intent extra "ClickType". The value "101" hides the submit button in setListener.
     */
    private String clickType;
    /**
     * Intent extra "intenttype". The value "100" hides the chat button.
     */
    private String intenttype;
    private String c_user_id;
    /**
     * The recruiter's chat id from the user section. It is null until a response with that section
     * arrives, and it is used both in getParamentersToChat and in the chat user name.
     */
    private String chatuserID;
    private String companyName;//企业名称
    /**
     * The last response that had a career section. The chat callback reads career and company
     * fields from it.
     */
    private CallBackVo<CareerInfoBean> date;
    private String mCollectId;

    /**
     * Receives the collect id, career id and company id once the career section has loaded.
     */
    private FragmentCallBackListener callBackValue;

    public SCareerInfoFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host activity that does not implement FragmentCallBackListener fails here with
        // ClassCastException.
        callBackValue = (FragmentCallBackListener) this.getActivity();
    }

    @Override
    protected void titleBarSet(TitleBar titleBar) {
        // All four values come from the host activity's intent and are null when an extra is
        // missing.
        career_id=getActivity().getIntent().getStringExtra("career_id");
        career_type=getActivity().getIntent().getStringExtra("career_type");
        clickType=getActivity().getIntent().getStringExtra("ClickType");
        intenttype=getActivity().getIntent().getStringExtra("intenttype");
        titleBar.setVisibility(View.GONE);
        mSCareerInfoFragmentPresenter=new SCareerInfoFragmentPresenter(this);
    }

    @Override
    protected int onCreateViewId() {
        return R.layout.fragment_career_info;
    }

    @Override
    protected void onCreateViewContent(View mView) {
        tv_work_title= (TextView) mView.findViewById(R.id.tv_work_title);
        tv_xueli= (TextView) mView.findViewById(R.id.tv_xueli);
        tv_work_type= (TextView) mView.findViewById(R.id.tv_work_type);
        tv_address= (TextView) mView.findViewById(R.id.tv_address);
        tv_content= (TextView) mView.findViewById(R.id.tv_content);
        tv_money= (TextView) mView.findViewById(R.id.tv_money);
        tv_time= (TextView) mView.findViewById(R.id.tv_time);
        image_business_logo= (ImageView) mView.findViewById(R.id.image_business_logo);
        item_home_img= (ImageView) mView.findViewById(R.id.item_home_img);
        tv_business_name= (TextView) mView.findViewById(R.id.tv_business_name);
        rating_bar= (RatingBar) mView.findViewById(R.id.rating_bar);
        tv_hangye= (TextView) mView.findViewById(R.id.tv_hangye);
        tv_lun= (TextView) mView.findViewById(R.id.tv_lun);
        tv_renshu= (TextView) mView.findViewById(R.id.tv_renshu);
        tv_event_work= (TextView) mView.findViewById(R.id.tv_event_work);
        relat_company_info= (RelativeLayout) mView.findViewById(R.id.relat_company_info);
        tv_work_info= (TextView) mView.findViewById(R.id.tv_work_info);
        tv_jn_info= (TextView) mView.findViewById(R.id.tv_jn_info);
        tv_work_user= (TextView) mView.findViewById(R.id.tv_work_user);
        tv_login_time= (TextView) mView.findViewById(R.id.tv_login_time);
        tv_work_name= (TextView) mView.findViewById(R.id.tv_work_name);
        tv_work_number= (TextView) mView.findViewById(R.id.tv_work_number);
        btn_commit= (Button) mView.findViewById(R.id.btn_commit);
        btn_commit_chat= (Button) mView.findViewById(R.id.btn_commit_chat);
    }

    @Override
    protected void fromNetGetData() {
        mSCareerInfoFragmentPresenter.getCareerInfoData();
    }

    @Override
    protected void fromNotMsgReference() {

    }

    @Override
    protected void setListener() {
        btn_commit.setOnClickListener(this);
        btn_commit_chat.setOnClickListener(this);

        // TextUtils.equals accepts null, so a missing extra compares as unequal and leaves the
        // button visible.
        if(TextUtils.equals(clickType,"101")){
            btn_commit.setVisibility(View.GONE);
        }else{
            btn_commit.setVisibility(View.VISIBLE);
        }

        if(TextUtils.equals(intenttype,"100")){
            btn_commit_chat.setVisibility(View.GONE);
        }else{
            btn_commit_chat.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public Map<String, String> getParamenters() {
        // Starts from the shared HTTP parameter map and adds the two intent values, either of
        // which may be null if its extra was absent.
        Map<String,String> map= AppMethod.getHttpMap(getActivity());
        map.put("career_id",career_id);
        map.put("career_type",career_type);
        return map;
    }

    @Override
    public void showProgress() {
        // This uses the same version split as the list screen: isFinishing up to API 16, and
        // isDestroyed from API 17.
        if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN){
            if(!getActivity().isFinishing()){
                MDialog.getInstance(getActivity()).showProgressDialog();
            }
        }else{
            if(!getActivity().isDestroyed()){
                MDialog.getInstance(getActivity()).showProgressDialog();
            }
        }
    }

    @Override
    public void closeProgress() {
        MDialog.getInstance(getActivity()).closeProgressDialog();
    }

    @Override
    public Map<String, String> getParamentersToChat() {
        // Parameters for the chat request: the recruiter's chat id and this career id, taken
        // earlier from the detail response.
        Map<String,String> map=AppMethod.getHttpMap(getActivity());
        map.put("chat_user_id",chatuserID);
        map.put("career_id",career_id);
        return map;
    }

    @Override
    public void excuteSuccessCallBack(CallBackVo<CareerInfoBean> mCallBackVo) {

        // The result itself is expected to be non-null. Each of its three sections is applied only
        // when present, so a partial response updates only those views.
        if(mCallBackVo.getResult().getCompany()!=null){
            // The company id is stored as a string, for example 42 becomes "42". The submit button
            // sends it as c_user_id and it is also passed to the host.
            c_user_id=""+mCallBackVo.getResult().getCompany().getCompany_id();
            tv_business_name.setText(mCallBackVo.getResult().getCompany().getCompany_name());
            companyName=mCallBackVo.getResult().getCompany().getCompany_name();
            tv_hangye.setText(mCallBackVo.getResult().getCompany().getCompany_industry());
            tv_lun.setText(mCallBackVo.getResult().getCompany().getCompany_type());
            tv_renshu.setText(mCallBackVo.getResult().getCompany().getCompany_scale());
            // Builds text of the form 已有N条企业口碑, so a total of 12 gives 已有12条企业口碑.
            tv_event_work.setText("已有"+mCallBackVo.getResult().getCompany().getDiscuss_total()+"条企业口碑");
            rating_bar.setRating(mCallBackVo.getResult().getCompany().getDiscuss_score());
            GlideUtils.getInstance().LoadContextBitmap(mContext,mCallBackVo.getResult().getCompany().getCompany_img(),image_business_logo,R.mipmap.company_logo,GlideUtils.LOAD_BITMAP);
        }

        if(mCallBackVo.getResult().getCareer()!=null){
            // The response is stored only when it has a career section, which the chat callback
            // depends on.
            date=mCallBackVo;
            tv_work_title.setText(mCallBackVo.getResult().getCareer().getCareer_name());
            tv_xueli.setText(mCallBackVo.getResult().getCareer().getEducation());
            tv_work_type.setText(mCallBackVo.getResult().getCareer().getWorking_life());
            tv_content.setText(mCallBackVo.getResult().getCareer().getInformation());
            tv_money.setText(mCallBackVo.getResult().getCareer().getSalary_range());
            tv_address.setText(mCallBackVo.getResult().getCareer().getAddress());
            tv_work_info.setText(mCallBackVo.getResult().getCareer().getJob_responsibilities());
            tv_jn_info.setText(mCallBackVo.getResult().getCareer().getQualification());
            mCollectId=mCallBackVo.getResult().getCareer().getCollect_id();
            // Notifies the host with the collect id, the career id, the company id and the value
            // 1. c_user_id is set above only when the company section came as well, otherwise it
            // keeps its previous value, which is null at first.
            callBackValue.clickItem(mCollectId,career_id,c_user_id,1);
        }

        if(mCallBackVo.getResult().getUser()!=null){
            chatuserID=mCallBackVo.getResult().getUser().getChat_user_id();
            GlideUtils.getInstance().LoadContextCircleBitmap(mContext,mCallBackVo.getResult().getUser().getUser_img(),item_home_img,R.mipmap.default_img_03);
            tv_work_user.setText(mCallBackVo.getResult().getUser().getUser_name());
            tv_work_name.setText(mCallBackVo.getResult().getUser().getCareer_name());
            // For example, a career total of 5 shows 共发布了5个职位.
            tv_work_number.setText("共发布了"+mCallBackVo.getResult().getUser().getCareer_total()+"个职位");
        }

    }

    @Override
    public void excuteSuccessCallBackDef(CallBackVo mCallBackVo) {
        // Shows the server's message as a toast and changes nothing else.
        MDialog.getInstance(getActivity()).showToast(mCallBackVo.getRtnMsg());
    }

    @Override
    public void excuteSuccessCallBackDelete(CallBackVo mCallBackVo) {

    }

    @Override
    public void excuteSuccessCallBackToChat(CallBackVo<String> mCallBackVo) {
        // The chat user name joins "first_job_", the chat id and "_2". For example, chat id abc
        // gives first_job_abc_2.
        String username="first_job_"+chatuserID+"_"+2;
        // Every career and company extra comes from the stored response, so the detail request
        // must have succeeded with both sections before this runs.
        startActivity(new Intent(getActivity(), ChatActivity.class)
                .putExtra("userId",username)
                .putExtra("title", companyName)
                .putExtra("userType", 2)
                .putExtra("career_name",date.getResult().getCareer().getCareer_name())
                .putExtra("career_id",""+date.getResult().getCareer().getCareer_id())
                .putExtra("career_money",date.getResult().getCareer().getSalary_range())
                .putExtra("career_xueli",date.getResult().getCareer().getEducation())
                .putExtra("career_jingyan",date.getResult().getCareer().getWorking_life())
                .putExtra("career_location",date.getResult().getCareer().getAddress())
                .putExtra("career_compancy_name",date.getResult().getCompany().getCompany_name())
                .putExtra("career_star",date.getResult().getCompany().getDiscuss_score())
                .putExtra("career_time",date.getResult().getCareer().getAdd_time()));
    }

    @Override
    public void excuteFailedCallBack(CallBackVo mCallBackVo) {
        MDialog.getInstance(getActivity()).showToast(mCallBackVo.getRtnMsg());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_commit:
                Map<String,String> map=new HashMap<String, String>();
                // The key is the MD5 of the MD5 of the account followed by the user key, both read
                // from shared preferences with empty-string defaults.
                map.put("key",
                        MD5Utils.Md5(
                                MD5Utils.Md5(SharePreferenceUtil
                                        .getString(getActivity(),
                                                "user_account",
                                                "")
                                        + SharePreferenceUtil.getString(getActivity(), "user_key", ""))));
                map.put("user_id",SharePreferenceUtil.getString(getActivity(), "user_id", ""));
                // user_type is stored as an int and sent as its decimal string, or "0" if unset.
                map.put("user_type", SharePreferenceUtil.getInt(getActivity(), "user_type", 0)+"");
                map.put("device_id",AppMethod.getDeviceIMEI(getActivity()));
                map.put("c_user_id",c_user_id);
                map.put("career_id",career_id);
                // This map is built here rather than through getParamenters. It adds the posting's
                // company id, taken from the last detail response, and the career id.
                mSCareerInfoFragmentPresenter.getCareerInfoPut(map);
                break;
            case R.id.btn_commit_chat:
                // Passes this path to the presenter. ChatActivity is started in
                // excuteSuccessCallBackToChat, not here.
                mSCareerInfoFragmentPresenter.getToChat("hunter/easemob/chat/handle");
                break;
        }
    }
}
