// Stand-in for the UMeng share SDK (needs WeChat and UMeng's cloud): the share platforms the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE
}
