/*
 * Base class for fragments. It adds a null-safe view lookup, switches child fragments so that only
 * one is visible at a time, and passes dialog requests on to the host activity. Every dialog
 * helper casts getActivity() to MLFragmentActivity, so the host must be that type and already
 * attached. The three network callbacks are empty defaults. On destroy, a stored network worker's
 * listener is cleared before the base teardown.
 */
package com.welvatro.hm_FrameWork;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import java.util.List;

import xtom.frame.XtomFragment;
import xtom.frame.net.XtomNetTask;
import xtom.frame.net.XtomNetWorker;

public abstract class MLFragment extends XtomFragment {

	private HemaNetWorker netWorker;

	/**
	 * Returns null instead of throwing when rootView is null.
	 */
	public View findViewById(int viewId) {
		View view = null;
		if (rootView != null) {
			view = rootView.findViewById(viewId);
		}
		return view;
	}

	/**
	 * @param fragmentClass
	 *            fragment类型
	 * @param viewId
	 *            显示的布局id
	 * @param replace
	 *            是否采用replace方式，若为false则采用add方式
	 */
	public void toogleFragment(
			Class<? extends Fragment> fragmentClass, int viewId,
			boolean replace) {
		FragmentTransaction transaction;
		FragmentManager fragmentManager = getChildFragmentManager();
		// The class name is used as the tag, so a later call with the same class finds and reuses
		// that instance rather than creating another.
		String fragmentTag = fragmentClass.getName();
		transaction = fragmentManager.beginTransaction();
		Fragment fragment = fragmentManager.findFragmentByTag(fragmentTag);
		// 如果FragmentManger中不存在这个Fragment则新建一个
		if (fragment == null) {
			try {
				// newInstance needs an accessible no-argument constructor; any failure is rethrown
				// unchecked with the tag in the message.
				fragment = fragmentClass.newInstance();
				if (replace) {
					// replace removes the fragments already in the container before adding this
					// one.
					transaction.replace(viewId, fragment, fragmentTag);
				} else {
					transaction.add(viewId, fragment, fragmentTag);
				}

			} catch (Exception e) {
				throw new RuntimeException("Unable to instantiate " + fragmentTag, e);
				
			}
		}

		List<Fragment> fragments = fragmentManager.getFragments();
		// 隐藏所有的Fragment
		if (fragments != null) {
			// Every other fragment in the child manager is hidden, so after commit only the
			// requested one stays visible.
			for (Fragment fm : fragments) {
				if (!fm.equals(fragment)) {
					transaction.hide(fm);
				}
			}
		}

		// 显示当前的Fragment
		transaction.show(fragment);

		// commit schedules the transaction rather than running it at once.
		transaction.commit();
	}

	public void showProgressDialog(String message) {
		MLFragmentActivity activity = (MLFragmentActivity) getActivity();
		activity.showProgressDialog(message);
	}

	public void showProgressDialog(int messageId) {
		MLFragmentActivity activity = (MLFragmentActivity) getActivity();
		activity.showProgressDialog(messageId);
	}

	public void cancelProgressDialog() {
		MLFragmentActivity activity = (MLFragmentActivity) getActivity();
		activity.cancelProgressDialog();
	}

	public void showTextDialog(String message) {
		MLFragmentActivity activity = (MLFragmentActivity) getActivity();
		activity.showTextDialog(message);
	}

	public void showTextDialog(int messageId) {
		MLFragmentActivity activity = (MLFragmentActivity) getActivity();
		activity.showTextDialog(messageId);
	}

	public void cancelTextDialog() {
		MLFragmentActivity activity = (MLFragmentActivity) getActivity();
		activity.cancelTextDialog();
	}

	@Override
	protected void callBeforeDataBack(XtomNetTask netTask) {

	}

	@Override
	protected void callAfterDataBack(XtomNetTask netTask) {

	}

	@Override
	protected void callBackForGetDataSuccess(XtomNetTask netTask, Object result) {

	}

	public void onDestroy() {
		if (netWorker != null) {
			// Detaches the listener before the base class is torn down.
			netWorker.setOnTaskExecuteListener((XtomNetWorker.OnTaskExecuteListener) null);
		}
		super.onDestroy();
	}
}
