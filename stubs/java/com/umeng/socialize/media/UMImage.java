// Stand-in for the UMeng share SDK (needs WeChat and UMeng's cloud): a share thumbnail from a resource.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public UMImage(Context context, int resId) {
    }
}
