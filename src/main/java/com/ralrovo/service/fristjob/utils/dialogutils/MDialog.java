package com.ralrovo.service.fristjob.utils.dialogutils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

/**
 * Toasts and the one loading dialog of the app. Show and close may be called repeatedly; closing
 * dismisses whichever loading dialog is showing, whatever context opened it.
 */
public class MDialog {
    private static ProgressDialog progressDialog;
    private static Context progressOwner;
    private final Context mContext;

    private MDialog(Context context) {
        this.mContext = context;
    }

    public static MDialog getInstance(Context context) {
        return new MDialog(context);
    }

    public void showToast(String msg) {
        Toast.makeText(mContext.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /** The view only anchors the message on screen; it is shown as a toast too. */
    public void showToast(View view, String msg) {
        showToast(msg);
    }

    public void showProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing() && progressOwner == mContext) {
            return;
        }
        closeProgressDialog();
        // A dialog window needs a live activity.
        if (!(mContext instanceof Activity) || ((Activity) mContext).isFinishing()) {
            return;
        }
        progressOwner = mContext;
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setMessage("加载中...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    public void closeProgressDialog() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
            progressOwner = null;
        }
    }
}
