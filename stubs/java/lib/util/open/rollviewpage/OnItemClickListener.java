// Stand-in for RollViewPager (a copy of Jude95's RollViewPager, not served): a tap on the current page.
package lib.util.open.rollviewpage;

public interface OnItemClickListener {
    void onItemClick(int position);
}
