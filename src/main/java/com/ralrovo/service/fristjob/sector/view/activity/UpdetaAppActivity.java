/*
 * Shows upgrade details from the Beta upgrade SDK and controls the download. setListener calls
 * loadUpgradeInfo. That method either shows the current version with no upgrade, or fills the info
 * labels, wires the start and cancel buttons and registers a download listener. Button clicks and
 * listener callbacks both pass the current DownloadTask to updateBtn, which sets the start
 * button's label from the task status. onDestroy unregisters the listener.
 */
package com.ralrovo.service.fristjob.sector.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.base.BaseCompatActivity;
import com.ralrovo.service.fristjob.utils.common.AppMethod;
import com.ralrovo.service.fristjob.utils.common.log.LogUtil;
import com.ralrovo.service.fristjob.utils.widget.ActivityAnim;
import com.ralrovo.service.fristjob.utils.widget.TitleBar;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;
import com.tencent.bugly.beta.download.DownloadListener;
import com.tencent.bugly.beta.download.DownloadTask;

/**
 * ================================================
 * 检查更新页面
 *
 * ================================================
 */
public class UpdetaAppActivity extends BaseCompatActivity {

    private TextView tv, title, version, size, time, content, tv_version_name;
    private LinearLayout line_info, line_button;
    private Button start, cancel;
    private ImageView image_logo;

    @Override
    protected void titleBarSet(TitleBar titleBar) {
        titleBar.setTitleName("版本升级");
        titleBar.setTitleBarClickImpl(new TitleBar.TitleBarClick() {
            @Override
            public void titleOnClick(int titleType) {
                switch (titleType) {
                    case 1:
                        ActivityAnim.endActivity(UpdetaAppActivity.this);
                        break;
                }
            }
        });
    }

    @Override
    protected int onCreateViewId() {
        return R.layout.activity_update;
    }

    @Override
    protected void onCreateViewContent(View view) {
        //获取控件并初始化
        this.tv = getView(R.id.tv);
        this.title = getView(R.id.title);
        this.version = getView(R.id.version);
        this.size = getView(R.id.size);
        this.time = getView(R.id.time);
        this.content = getView(R.id.content);
        this.cancel = getView(R.id.cancel);
        this.start = getView(R.id.start);
        image_logo = (ImageView) view.findViewById(R.id.image_logo);
        tv_version_name = (TextView) view.findViewById(R.id.tv_version_name);
        line_button = (LinearLayout) view.findViewById(R.id.line_button);
        line_info = (LinearLayout) view.findViewById(R.id.line_info);
    }

    @Override
    protected void getExras() {

    }

    @Override
    protected void setListener() {
        loadUpgradeInfo();
    }

    @Override
    protected void fromNetGetData() {

    }

    @Override
    protected void fromNotMsgReference() {

    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops download callbacks from reaching this
        // activity's views after it is torn down.
        Beta.unregisterDownloadListener();
        super.onDestroy();
    }

    //加载升级信息
    private void loadUpgradeInfo() {
        // Returns early if the views were not bound.
        if (tv_version_name == null) return;
        final UpgradeInfo upgradeInfo = Beta.getUpgradeInfo();
        if (upgradeInfo == null) {
            // With no upgrade info, only the version line is visible, showing the app's current
            // version name.
            tv_version_name.setVisibility(View.VISIBLE);
            line_info.setVisibility(View.GONE);
            line_button.setVisibility(View.GONE);
            tv_version_name.setText("当前版本 " + AppMethod.getVersionName(this) + "\t（无升级信息）");
        } else {
            LogUtil.i("do", upgradeInfo.apkUrl);
            tv_version_name.setVisibility(View.GONE);
            line_info.setVisibility(View.VISIBLE);
            line_button.setVisibility(View.VISIBLE);
            //更新进度文本框
            tv.setText(tv.getText().toString() + Beta.getStrategyTask().getSavedLength());
            title.setText(title.getText().toString() + Beta.getUpgradeInfo().title);
            version.setText(version.getText().toString() + Beta.getUpgradeInfo().versionName);
            size.setText(size.getText().toString() + Beta.getUpgradeInfo().fileSize);
            time.setText(time.getText().toString() + Beta.getUpgradeInfo().publishTime);
            content.setText(Beta.getUpgradeInfo().newFeature);
            //去下载
            start.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // startDownload returns the task whose status drives the label. When that
                    // status is 2, which updateBtn labels 暂停, the screen closes.
                    DownloadTask task = Beta.startDownload();
                    updateBtn(task);
                    if (task.getStatus() == 2) {
                        finish();
                    }
                }
            });
            //取消下载
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancels the download and closes the screen.
                    Beta.cancelDownload();
                    finish();
                }
            });
            //注册下载监听器
            Beta.registerDownloadListener(new DownloadListener() {
                @Override
                public void onReceive(DownloadTask downloadTask) {
                    updateBtn(downloadTask);
                    tv.setText("" + downloadTask.getSavedLength());
                }

                @Override
                public void onCompleted(DownloadTask downloadTask) {
                    updateBtn(downloadTask);
                    tv.setText("" + downloadTask.getSavedLength());
                }

                @Override
                public void onFailed(DownloadTask downloadTask, int i, String s) {
                    updateBtn(downloadTask);
                    tv.setText("failed");
                }
            });
        }
    }

    /**
     * Looks up a view in the activity window. The cast is unchecked, so a mismatched type fails
     * with ClassCastException where the result is assigned.
     */
    public <T extends View> T getView(int id) {
        return (T) findViewById(id);
    }

    // 按下载任务状态更新按钮文字
    public void updateBtn(DownloadTask task) {
        switch (task.getStatus()) {
            case 1:
                start.setText("安装");
                break;
            case 2:
                start.setText("暂停");
                break;
            case 3:
                start.setText("继续下载");
                break;
            case 4:
            case 0:
            case 5:
                start.setText("开始下载");
                break;
        }
    }
}
