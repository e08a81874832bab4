// Stand-in for the UMeng share SDK (it needs the WeChat app and UMeng's cloud): builds the share as the code asks;
// opening the share board keeps this action as `opened` (its platforms and board listener: a test plays the user
// picking a platform), and sharing keeps it as `shared`; nothing leaves the device.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.ShareBoardlistener;

public class ShareAction {
    /** Stand-in only: the share board last opened and the share last sent. */
    public static ShareAction opened, shared;

    public SHARE_MEDIA[] displayList;
    public ShareBoardlistener boardListener;
    public UMWeb media;
    public SHARE_MEDIA platform;
    public UMShareListener callback;

    public ShareAction(Activity activity) {
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList = list;
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        boardListener = listener;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        media = web;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        callback = listener;
        return this;
    }

    public void open() {
        opened = this;
    }

    public void share() {
        shared = this;
    }
}
