// Stand-in for the UMeng share SDK (needs WeChat and UMeng's cloud): one button of the share board.
package com.umeng.socialize.shareboard;

public class SnsPlatform {
    public String mShowWord;
}
