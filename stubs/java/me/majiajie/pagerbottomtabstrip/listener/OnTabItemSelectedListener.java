// Stand-in for PagerBottomTabStrip (majiajie; not served): tab selection callback.
package me.majiajie.pagerbottomtabstrip.listener;

public interface OnTabItemSelectedListener {
    void onSelected(int index, int old);

    void onRepeat(int index);
}
