/*
 * Edits a company's list of environment photos shown in a grid and saves it as one comma-joined
 * string. The list starts from the "images" intent extra and grows by one server path each time a
 * picture picked through putImageHuanJing is uploaded with image type "3" and the upload callback
 * appends the returned path. The commit button joins all paths into company_ambient and sends them
 * through BBusinessInfoPresenter.getIndexEditData; the edit success callback returns RESULT_OK
 * with the server message and closes. The presenter is created in titleBarSet and the adapter in
 * setListener, so both must exist before any click, upload or fromNetGetData.
 */
package com.ralrovo.service.fristjob.business.view.activity;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.base.BaseCompatActivity;
import com.ralrovo.service.fristjob.business.adapter.SendEvaAdapter;
import com.ralrovo.service.fristjob.business.presenter.BBusinessInfoPresenter;
import com.ralrovo.service.fristjob.business.view.iactivityview.IBusinessInfoActivityView;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.CompanyInfoBeanMsg;
import com.ralrovo.service.fristjob.mode.bean.UserHeadBean;
import com.ralrovo.service.fristjob.utils.common.AppMethod;
import com.ralrovo.service.fristjob.utils.common.SharePreferenceUtil;
import com.ralrovo.service.fristjob.utils.dialogutils.MDialog;
import com.ralrovo.service.fristjob.utils.widget.ActivityAnim;
import com.ralrovo.service.fristjob.utils.widget.TitleBar;
import com.loopj.android.http.RequestParams;
import com.pizidea.imagepicker.AndroidImagePicker;
import com.pizidea.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @Title:环境图片
 */
public class CompanyImageListActivity extends BaseCompatActivity  implements IBusinessInfoActivityView,View.OnClickListener {

    private GridView gridview_image;

    private Button button_commit;

    private SendEvaAdapter imageAdapter;

    private BBusinessInfoPresenter bBusinessInfoPresenter;

    /**
     * Paths in display and submit order; the adapter receives this list at construction, and the
     * upload callback appends to it.
     */
    private List<String> imagpaths = new ArrayList<>();

    /**
     * Local path of the most recent pick, passed straight to commitImage.
     */
    private String savePathHuan;

    /**标题栏设置*/
    @Override
    protected void titleBarSet(TitleBar titleBar) {
        bBusinessInfoPresenter = new BBusinessInfoPresenter(this);
        //设置标题
        titleBar.setTitleName("上传环境照片");
        titleBar.setTitleBarClickImpl(new TitleBar.TitleBarClick() {
            @Override
            public void titleOnClick(int titleType) {
                switch (titleType){
                    case 1://返回

                        ActivityAnim.endActivity(CompanyImageListActivity.this);

                        break;
                }
            }
        });
    }

    @Override
    protected int onCreateViewId() {
        return R.layout.activity_company_image_list;
    }

    @Override
    protected void onCreateViewContent(View view) {

        gridview_image = (GridView) view.findViewById(R.id.gridview_image);
        button_commit = (Button) view.findViewById(R.id.button_commit);
    }
    /**获取界面跳转过来所有数据*/
    protected void getExras() {

        // Only a non-empty list is copied; a missing or empty extra leaves imagpaths empty.
        if(getIntent().getStringArrayListExtra("images")!=null&&getIntent().getStringArrayListExtra("images").size()>0){
            imagpaths.addAll(getIntent().getStringArrayListExtra("images"));
        }

    }
    /**界面数据Adapter监听*/
    @Override
    protected void setListener() {

        button_commit.setOnClickListener(this);

        imageAdapter = new SendEvaAdapter(mContext,rootView,imagpaths,0,6);
        gridview_image.setAdapter(imageAdapter);
    }
    /**网络请求之前操作*/
    @Override
    protected void fromNetGetData() {
        // Needs imageAdapter from setListener; if this ran before setListener, it would throw
        // NullPointerException.
        imageAdapter.notifyDataSetChanged();
    }
    /**没有数据操作*/
    @Override
    protected void fromNotMsgReference() {

    }

    /**
     * 添加照片
     * */
    public void putImageHuanJing(){

        AndroidImagePicker.getInstance().pickSingle(this, true, new AndroidImagePicker.OnImagePickCompleteListener() {
            @Override
            public void onImagePickComplete(List<ImageItem> items) {
                //这里是返回处理
                if(items!=null&&items.size()>0){

                    Log.i("devtag","=====选择了："+items.get(0).path);

                    savePathHuan = items.get(0).path;
                    // Every picture picked here is uploaded as image type "3".
                    commitImage(savePathHuan,"3");
                }
            }
        });
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.button_commit:
                //拼接图片地址后提交
                String commitImages = "";
                // Each path is followed by a comma, so two paths a and b give "a,b," before
                // trimming; an empty list leaves the string empty, and an empty company_ambient is
                // sent.
                for(int i = 0;i<imagpaths.size();i++){
                    commitImages = commitImages + imagpaths.get(i)+ ",";
                }

                // The guard keeps substring from running on an empty string; one path p gives
                // "p,", of length 2, which becomes "p".
                if(!TextUtils.isEmpty(commitImages)&&commitImages.length()>1) {
                    commitImages = commitImages.substring(0, commitImages.length() - 1);
                }

                Map<String, String> mapImage = AppMethod.getHttpMap(this);
                mapImage.put("company_ambient",commitImages);
                bBusinessInfoPresenter.getIndexEditData(mapImage);

                break;
        }
    }

    @Override
    public void excuteSuccessCallBack(CallBackVo<CompanyInfoBeanMsg> mCallBackVo) {

    }

    @Override
    public void excuteSuccessCallBackEdit(CallBackVo mCallBackVo) {
        // The caller gets back only the server message under "editTextContent" with RESULT_OK, not
        // the path list.
        Intent intent=new Intent();
        //把返回数据存入Intent
        intent.putExtra("editTextContent",mCallBackVo.getRtnMsg());
        //设置返回数据
        CompanyImageListActivity.this.setResult(RESULT_OK, intent);
        //关闭Activity
        finish();
    }

    @Override
    public void excuteFailedCallBack(CallBackVo mCallBackVo) {
        MDialog.getInstance(this).showToast(mCallBackVo.getRtnMsg());
    }

    @Override
    public Map<String, String> getParamenters() {
        return null;
    }

    @Override
    public void showProgress() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
            if (!CompanyImageListActivity.this.isFinishing()) {
                MDialog.getInstance(this).showProgressDialog();
            }
        } else {
            if (!CompanyImageListActivity.this.isDestroyed()) {
                MDialog.getInstance(this).showProgressDialog();
            }
        }
    }

    @Override
    public void closeProgress() {
        MDialog.getInstance(this).closeProgressDialog();
    }

    @Override
    public void excuteSuccessCallBack(UserHeadBean.ResultBean result,String type) {
        Log.e("---------", "excuteSuccessCallBack: "+result.getPath());
        // Appends the path the server returned, not the local file path, so later commits send
        // server paths.
        imagpaths.add(result.getPath());
        imageAdapter.notifyDataSetChanged();
    }

    /**
     * 上传图片
     * */
    private void  commitImage(String path,String image_type){
        // Multipart body with img_type and the file under "img"; a missing file is only printed,
        // and the upload call still goes ahead without it.
        RequestParams params = AppMethod.getHttpRem(this);
        params.put("img_type", image_type);

        File file = new File(path);

        try {
            params.put("img", file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // The upload address comes from the "upload_img" preference, which is empty when unset.
        bBusinessInfoPresenter.getUserUpload(SharePreferenceUtil.getString(this, "upload_img", ""), params, image_type);
    }
}
