package com.ralrovo.service.fristjob.utils.common;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.ralrovo.service.fristjob.utils.common.log.LogUtil;

/**
 * One-shot city location through the AMap location client. The caller's listener gets the fix
 * (or null) and stores the city in SP "location".
 */
public class FirstJobLocation {
    private static FirstJobLocation instance;
    private final Context mContext;
    private AMapLocationClient mLocationClient;
    private AMapLocationListener mListener;

    private FirstJobLocation(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized FirstJobLocation getInstance(Context context) {
        if (instance == null) {
            instance = new FirstJobLocation(context);
        }
        return instance;
    }

    /** Starts one location request; the result goes to listener. */
    public void InitLocation(AMapLocationListener listener) {
        try {
            if (mLocationClient == null) {
                // the SDK refuses to start before the privacy notice is shown and agreed to
                AMapLocationClient.updatePrivacyShow(mContext, true, true);
                AMapLocationClient.updatePrivacyAgree(mContext, true);
                mLocationClient = new AMapLocationClient(mContext);
                AMapLocationClientOption option = new AMapLocationClientOption();
                option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                option.setOnceLocation(true);
                option.setNeedAddress(true);
                mLocationClient.setLocationOption(option);
            }
            // only the latest caller hears the result
            if (mListener != null) {
                mLocationClient.unRegisterLocationListener(mListener);
            }
            mListener = listener;
            mLocationClient.setLocationListener(listener);
            mLocationClient.startLocation();
        } catch (Exception e) {
            LogUtil.e("FirstJobLocation", "location client: " + e.getMessage());
        }
    }
}
