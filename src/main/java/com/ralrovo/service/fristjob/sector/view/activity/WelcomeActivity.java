/*
 * Shows a first-run guide as swipeable pages built from two parallel resource arrays, and shows
 * the start button only on the last page. The base activity's hooks set it up in two steps:
 * onCreateViewContent finds the pager and button, then setListener attaches the page adapter, the
 * page listener and the button action. setListener therefore relies on those views already
 * existing. The button stores the seen flag, opens the next screen and finishes this one.
 */
package com.ralrovo.service.fristjob.sector.view.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.base.BaseCompatActivity;
import com.ralrovo.service.fristjob.utils.common.SharePreferenceUtil;
import com.ralrovo.service.fristjob.utils.widget.ActivityAnim;
import com.ralrovo.service.fristjob.utils.widget.TitleBar;

/**
 * First-run guide: a few pages to swipe through; the last one's button marks the guide as seen
 * (SP "is_first_in" = true, read by StartActivity and MyReceiver) and opens the role choice.
 */
public class WelcomeActivity extends BaseCompatActivity {

    /**
     * PAGE_TEXTS and PAGE_COLORS are read at the same index, so they must stay the same length.
     * The page count comes from PAGE_TEXTS alone.
     */
    private static final int[] PAGE_TEXTS = {R.string.common_guide_1, R.string.common_guide_2, R.string.common_guide_3};
    private static final int[] PAGE_COLORS = {R.color.common_guide_1, R.color.common_guide_2, R.color.common_guide_3};

    private ViewPager view_pager;
    private View btn_start;

    @Override
    protected void titleBarSet(TitleBar titleBar) {
        // Hides the shared title bar so the pages fill the screen.
        titleBar.setVisibility(View.GONE);
    }

    @Override
    protected int onCreateViewId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void onCreateViewContent(View view) {
        view_pager = (ViewPager) view.findViewById(R.id.view_pager);
        btn_start = view.findViewById(R.id.btn_start);
    }

    @Override
    protected void getExras() {
    }

    @Override
    protected void setListener() {
        view_pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PAGE_TEXTS.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page is a single TextView inflated without being attached. It is added to
                // the container below and returned as its own page key, which isViewFromObject
                // compares by identity.
                TextView page = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_welcome_page, container, false);
                page.setText(PAGE_TEXTS[position]);
                page.setBackgroundResource(PAGE_COLORS[position]);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        view_pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // With three texts the button is visible only at position 2. Swiping back to 0 or
                // 1 hides it again.
                btn_start.setVisibility(position == PAGE_TEXTS.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
        btn_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is written before the next screen starts, so it is stored even if the
                // user never comes back here.
                SharePreferenceUtil.setValue(mContext, "is_first_in", true);
                ActivityAnim.intentActivity(WelcomeActivity.this, ChangeUserTypeActivity.class, null);
                // Finishing removes the guide from the back stack, so Back from the role choice
                // does not return to it.
                finish();
            }
        });
    }

    @Override
    protected void fromNetGetData() {
    }

    @Override
    protected void fromNotMsgReference() {
    }
}
