/*
 * Handles push broadcasts from the JPush SDK by logging each one by its action string. When the
 * user taps a notification, it opens a screen chosen from saved preferences. onReceive dispatches
 * on the action. printBundle walks the extras for the log text and returns the parsed EXTRA JSON.
 * jumpAty picks the target screen. The student and company jumps first tag the bundle with a push
 * marker and that JSON, so the home screen can tell it was opened from a push.
 * processCustomMessage relays a custom message to SIndexActivity through a local broadcast, but
 * only while that activity is in the foreground.
 */
package com.ralrovo.service.fristjob.appsdk.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.ralrovo.service.fristjob.sector.view.activity.ChangeUserTypeActivity;
import com.ralrovo.service.fristjob.sector.view.activity.WelcomeActivity;
import com.ralrovo.service.fristjob.student.view.activity.SIndexActivity;
import com.ralrovo.service.fristjob.utils.Navigation;
import com.ralrovo.service.fristjob.utils.common.SharePreferenceUtil;
import com.ralrovo.service.fristjob.utils.common.log.LogUtil;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
	private static final String TAG = "JIGUANG-Example";

	@Override
	public void onReceive(Context context, Intent intent) {
		// All handling sits in one try block, so a null extras bundle or a bad value is logged
		// rather than thrown out of the receiver.
		try {
			Bundle bundle = intent.getExtras();
			// printBundle is run twice here. A null result, meaning no usable EXTRA JSON, is
			// logged as an empty string.
			LogUtil.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + (printBundle(bundle) == null ? "" : printBundle(bundle).toString()));

			if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
				String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
				LogUtil.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

			} else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
				LogUtil.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));

			} else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
				LogUtil.d(TAG, "[MyReceiver] 接收到推送下来的通知");
				int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
				LogUtil.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

			}else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
				LogUtil.d(TAG, "[MyReceiver] 用户点击打开了通知");
				// Of all the handled actions, only a notification tap leads to navigation; the
				// other branches just log.
				jumpAty(context, bundle);

			}else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
				LogUtil.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

			} else if("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
				// The connection flag comes from the intent itself and defaults to false when it
				// is missing.
				boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
				LogUtil.w(TAG, "[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
			} else {
				LogUtil.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
			}
		} catch (Exception e){
			LogUtil.e(TAG, "[MyReceiver] onReceive failed: " + e);
		}

	}

	// 遍历 intent extra 数据，返回解析出的 EXTRA JSON（没有则为 null）
	private static JSONObject printBundle(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		JSONObject json = null;
		// Notification ID and connection change are read with their typed getters. Every other key
		// except EXTRA is read as a String.
		for (String key : bundle.keySet()) {
			if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			}else if(key.equals("cn.jpush.android.CONNECTION_CHANGE")){
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			} else if (key.equals("cn.jpush.android.EXTRA")) {
				// An empty or missing EXTRA string is skipped, so the method returns null for it.
				if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
					LogUtil.i(TAG, "This message has no Extra data");
					continue;
				}

				try {
					// If parsing throws, json is never assigned and stays null.
					json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
					Iterator<String> it =  json.keys();

					while (it.hasNext()) {
						String myKey = it.next();
						sb.append("\nkey:" + key + ", value: [" +
								myKey + " - " +json.optString(myKey) + "]");
					}
				} catch (JSONException e) {
					LogUtil.e(TAG, "Get message extra JSON error!");
				}

			} else {
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		// Returns the parsed EXTRA object, not the text built in sb.
		return json;
	}

	//send msg to SIndexActivity
	private void processCustomMessage(Context context, Bundle bundle) {
		// When SIndexActivity is not in the foreground, nothing is sent.
		if (SIndexActivity.isForeground) {
			String message = bundle.getString("cn.jpush.android.MESSAGE");
			String extras = bundle.getString("cn.jpush.android.EXTRA");
			Intent msgIntent = new Intent("com.ralrovo.service.fristjob.MESSAGE_RECEIVED_ACTION");
			msgIntent.putExtra("message", message);
			if (!ExampleUtil.isEmpty(extras)) {
				try {
					JSONObject extraJson = new JSONObject(extras);
					// Extras are attached only when they parse to a non-empty JSON object. For
					// example, "{}" is dropped. On a parse failure the message is still broadcast,
					// just without extras.
					if (extraJson.length() > 0) {
						msgIntent.putExtra("extras", extras);
					}
				} catch (JSONException e) {

				}

			}
			LocalBroadcastManager.getInstance(context).sendBroadcast(msgIntent);
		}
	}

	//判断启动登录完成后进入哪个模块
	private void jumpAty(Context mContext, Bundle bundle) {
		// When is_first_in is false, WelcomeActivity opens. Otherwise a logged-in user goes to the
		// company home for user_type 2 or the student home for user_type 1. Any other case goes to
		// ChangeUserTypeActivity. For example, isLoginUser true with user_type 0 falls through to
		// ChangeUserTypeActivity.
		if (SharePreferenceUtil.getBoolean(mContext, "is_first_in", false)) {
			if (SharePreferenceUtil.getBoolean(mContext, "isLoginUser", false) && SharePreferenceUtil.getInt(mContext, "user_type", 0) == 2) {
				jumpActyCompany(mContext,bundle);
			} else if (SharePreferenceUtil.getBoolean(mContext, "isLoginUser", false) && SharePreferenceUtil.getInt(mContext, "user_type", 0) == 1) {
				jumpActyStudent(mContext,bundle);
			} else {
				Intent i = new Intent(mContext, ChangeUserTypeActivity.class);
				i.putExtras(bundle);
				// NEW_TASK is needed because the start comes from a receiver context, not an
				// activity. The original push extras travel along in the bundle.
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				mContext.startActivity(i);
			}
		} else {
			Intent i = new Intent(mContext, WelcomeActivity.class);
			i.putExtras(bundle);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			mContext.startActivity(i);
		}

	}


	/*学生模块:学生端首页 */
	private void jumpActyStudent(Context mContext, Bundle bundle) {
		Intent i = new Intent(mContext, SIndexActivity.class);
		// The bundle is changed in place. The marker 101 and the EXTRA JSON string (empty when
		// absent) are added before it is passed on. The new keys do not change the JSON, which
		// comes from EXTRA alone.
		bundle.putInt("comeFromPushIntent", 101);
		bundle.putString("comeFromPushIntentJSON", printBundle(bundle) == null ? "" : printBundle(bundle).toString());
		i.putExtras(bundle);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		mContext.startActivity(i);
	}

	/*企业模块:企业端首页 */
	private void jumpActyCompany(Context mContext, Bundle bundle) {
		// Adds the same push marker and JSON as the student path, then hands navigation to
		// Navigation.
		bundle.putInt("comeFromPushIntent", 101);
		bundle.putString("comeFromPushIntentJSON", printBundle(bundle) == null ? "" : printBundle(bundle).toString());
		Navigation.getInstance().startBIndexActivity(mContext, bundle);
	}


}
