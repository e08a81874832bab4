package com.ralrovo.service.fristjob.utils.common;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.business.view.activity.CompanyAuthChangeActivity;
import com.ralrovo.service.fristjob.utils.widget.ActivityAnim;
import com.ralrovo.service.fristjob.utils.widget.CustomButtonDialog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * Shared helpers: the login parameters every request carries, the device id, the current city,
 * push alias and tags, month/second conversion of resume dates, and the employer verification
 * prompts.
 */
public class AppMethod {

    /**
     * A new map on each call, read from the stored login at call time: device_id,
     * key = MD5(MD5(user_account + user_key)), user_id and user_type.
     */
    public static Map<String, String> getHttpMap(Context context) {
        Map<String, String> map = new HashMap<>();
        map.put("device_id", getDeviceIMEI(context));
        map.put("key", getKey(context));
        map.put("user_id", SharePreferenceUtil.getString(context, "user_id", ""));
        map.put("user_type", SharePreferenceUtil.getInt(context, "user_type", 0) + "");
        return map;
    }

    /** The same login parameters as getHttpMap, for HttpUtil. */
    public static RequestParams getHttpRem(Context context) {
        RequestParams params = new RequestParams();
        for (Map.Entry<String, String> entry : getHttpMap(context).entrySet()) {
            params.put(entry.getKey(), entry.getValue());
        }
        return params;
    }

    /** The login parameters plus the current city (city_id, by name) for the campus recruiting feed. */
    public static Map<String, String> getHttpMapSchool(Context context) {
        Map<String, String> map = getHttpMap(context);
        map.put("city_id", getCityName(context));
        return map;
    }

    private static String getKey(Context context) {
        return MD5Utils.Md5(MD5Utils.Md5(SharePreferenceUtil.getString(context, "user_account", "")
                + SharePreferenceUtil.getString(context, "user_key", "")));
    }

    /**
     * A stable id of this device: ANDROID_ID, or when there is none, a random id made once and
     * kept in the preferences.
     */
    public static String getDeviceIMEI(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(id)) {
            id = SharePreferenceUtil.getString(context, "device_uuid", "");
            if (TextUtils.isEmpty(id)) {
                id = UUID.randomUUID().toString().replace("-", "");
                SharePreferenceUtil.setValue(context, "device_uuid", id);
            }
        }
        return id;
    }

    /** The device id stored by the splash as user_device_imei. */
    public static String getDeviceIMEIOnley(Context context) {
        return getDeviceIMEI(context);
    }

    public static boolean isMobileNO(String mobiles) {
        return !TextUtils.isEmpty(mobiles) && Pattern.matches("^1[3-9]\\d{9}$", mobiles);
    }

    /** JPush alias of the logged-in user, named like the chat account: first_job_<user_id>_<user_type>. */
    public static String setAlias(Context context) {
        return "first_job_" + SharePreferenceUtil.getString(context, "user_id", "")
                + "_" + SharePreferenceUtil.getInt(context, "user_type", 0);
    }

    public static Set<String> setStudentTags() {
        Set<String> tags = new HashSet<>();
        tags.add("student");
        return tags;
    }

    public static Set<String> setCompanyTags() {
        Set<String> tags = new HashSet<>();
        tags.add("company");
        return tags;
    }

    /** 13812345678 → 138****5678. */
    public static String starPhone(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The city picked in LocationActivity (change_city), else the located one (location). */
    public static String getCityName(Context context) {
        String city = SharePreferenceUtil.getString(context, "change_city", "");
        if (TextUtils.isEmpty(city)) {
            city = SharePreferenceUtil.getString(context, "location", "");
        }
        return city;
    }

    /** The current city for the title bar and searches; the same value as getCityName. */
    public static String getCityNameTitle(Context context) {
        return getCityName(context);
    }

    /**
     * A resume date as epoch seconds: "yyyy-MM" (a longer date is read from its start), or a
     * value that already is seconds.
     */
    public static long mGetTime(String time) {
        if (TextUtils.isDigitsOnly(time)) {
            return Long.parseLong(time);
        }
        try {
            return new SimpleDateFormat("yyyy-MM", Locale.CHINA).parse(time).getTime() / 1000;
        } catch (ParseException e) {
            return 0;
        }
    }

    /** Epoch seconds as "yyyy-MM", as the date pickers show them. */
    public static String getStrNewTime(long time) {
        return new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(new Date(time * 1000));
    }

    /** Verification not started (status 0): offer to verify the company before publishing jobs. */
    public static void authStutasOneShowDialog(Activity activity) {
        showAuthDialog(activity, "您的企业尚未认证，认证通过后才能发布职位", true);
    }

    /** Verification under review (status 1). */
    public static void authStutasTowShowDialog(Activity activity) {
        showAuthDialog(activity, "您的企业认证正在审核中，审核通过后才能发布职位", false);
    }

    /** Verification not started (status 0), when inviting a candidate. */
    public static void authStutasOneShowDialogPeople(Activity activity) {
        showAuthDialog(activity, "您的企业尚未认证，认证通过后才能邀请人才", true);
    }

    /** Verification under review (status 1), when inviting a candidate. */
    public static void authStutasTowShowDialogPeople(Activity activity) {
        showAuthDialog(activity, "您的企业认证正在审核中，审核通过后才能邀请人才", false);
    }

    private static void showAuthDialog(final Activity activity, String text, final boolean goAuth) {
        final CustomButtonDialog dialog = new CustomButtonDialog(activity);
        dialog.setText(text);
        dialog.setLeftButtonText(goAuth ? "取消" : "知道了");
        dialog.setLeftButtonTextColor(R.color.colorAccent);
        dialog.setRightButtonText(goAuth ? "去认证" : "确定");
        dialog.setRightButtonTextColor(R.color.colorAccent);
        dialog.setButtonListener(new CustomButtonDialog.OnButtonListener() {
            @Override
            public void onLeftButtonClick(CustomButtonDialog customDialog) {
                dialog.cancel();
            }

            @Override
            public void onRightButtonClick(CustomButtonDialog customDialog) {
                dialog.cancel();
                if (goAuth) {
                    ActivityAnim.intentActivity(activity, CompanyAuthChangeActivity.class, null);
                }
            }
        });
    }

    /** The text of an asset file, e.g. careerlist.json. */
    public static String initJsonData(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return "";
        }
    }
}
