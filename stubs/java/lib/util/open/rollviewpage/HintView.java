// Stand-in for RollViewPager (not served): the page indicator a RollPagerView shows.
package lib.util.open.rollviewpage;

public interface HintView {
    void initView(int length, int gravity);

    void setCurrent(int current);
}
