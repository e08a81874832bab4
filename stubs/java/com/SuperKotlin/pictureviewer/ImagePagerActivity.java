// Stand-in for the SuperKotlin PictureViewer library (not served): a full-screen pager over the image URLs, opened at
// the given position, loaded with Glide, with "n/total" on top when asked. (No download button.)
package com.SuperKotlin.pictureviewer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * startActivity copies the config's list, position, showNumber and placeHolder into intent extras,
 * and onCreate reads them back under the same keys to build the pager and its counter, so a key
 * renamed on one side alone falls back to the defaults.
 */
public class ImagePagerActivity extends Activity {

    public static void startActivity(Context context, PictureConfig config) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putStringArrayListExtra("list", config.list);
        intent.putExtra("position", config.position);
        intent.putExtra("showNumber", config.showNumber);
        intent.putExtra("placeHolder", config.placeHolder);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ArrayList<String> list = getIntent().getStringArrayListExtra("list");
        final int placeHolder = getIntent().getIntExtra("placeHolder", 0);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(this);
        final TextView number = new TextView(this);
        number.setTextColor(Color.WHITE);
        number.setVisibility(getIntent().getBooleanExtra("showNumber", false) ? View.VISIBLE : View.GONE);
        root.addView(pager);
        root.addView(number, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        setContentView(root);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return list == null ? 0 : list.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(ImagePagerActivity.this);
                Glide.with(ImagePagerActivity.this).load(list.get(position)).placeholder(placeHolder).into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                number.setText((position + 1) + "/" + list.size());
            }
        });
        int position = getIntent().getIntExtra("position", 0);
        pager.setCurrentItem(position);
        number.setText((position + 1) + "/" + (list == null ? 0 : list.size()));
    }
}
