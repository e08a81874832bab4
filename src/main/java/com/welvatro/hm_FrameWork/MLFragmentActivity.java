/*
 * Gives the fragments one progress dialog and one message dialog; each is created on first use and
 * then reused, with only its message replaced.
 */
package com.welvatro.hm_FrameWork;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.support.v4.app.FragmentActivity;

/**
 * Host of MLFragment: the progress and text dialogs its fragments show through it.
 */
public abstract class MLFragmentActivity extends FragmentActivity {
	private ProgressDialog progressDialog;
	private AlertDialog textDialog;

	public void showProgressDialog(String message) {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
			// Back can't dismiss the progress dialog; only cancelProgressDialog closes it.
			progressDialog.setCancelable(false);
		}
		progressDialog.setMessage(message);
		progressDialog.show();
	}

	public void showProgressDialog(int messageId) {
		showProgressDialog(getString(messageId));
	}

	public void cancelProgressDialog() {
		// Calling this before any dialog was shown does nothing.
		if (progressDialog != null) {
			progressDialog.cancel();
		}
	}

	public void showTextDialog(String message) {
		if (textDialog == null) {
			textDialog = new AlertDialog.Builder(this).create();
		}
		textDialog.setMessage(message);
		textDialog.show();
	}

	public void showTextDialog(int messageId) {
		showTextDialog(getString(messageId));
	}

	public void cancelTextDialog() {
		if (textDialog != null) {
			textDialog.cancel();
		}
	}
}
