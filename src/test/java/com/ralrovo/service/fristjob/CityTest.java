/*
 * Drives the city picker against the stub server. A logged-in student opens LocationActivity,
 * waits for the hot cities, jumps with the letter bar, and taps a city. A second picker then
 * searches by pinyin and taps a result. A local broadcast receiver records which list-refresh
 * action each pick sends, and the test checks that it follows the stored user_type. The second
 * picker relies on the first pick having been saved to preferences, so the steps only hold in this
 * order.
 */
package com.ralrovo.service.fristjob;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ralrovo.service.fristjob.sector.view.activity.LocationActivity;
import com.ralrovo.service.fristjob.utils.common.AppMethod;
import com.ralrovo.service.fristjob.utils.common.SharePreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Pick a city (LocationActivity); with no location fix the picked city is the current one. */
public class CityTest extends AppTest {

    @Test
    public void pickACityFromTheListOrBySearch() {
        // User type 1 is what makes the first pick broadcast sendLocationStus, as checked below.
        loggedIn("13800000101", 1);
        // Filled from the receiver callback; local broadcasts arrive through the main looper, so
        // the test polls its size with waitFor instead of reading it right after a click.
        final List<String> heard = new ArrayList<>();
        BroadcastReceiver lists = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.add(intent.getAction());
            }
        };
        IntentFilter filter = new IntentFilter("sendLocationStus");
        filter.addAction("sendLocationBusi");
        LocalBroadcastManager.getInstance(ctx()).registerReceiver(lists, filter);

        // hot/city answers once the list is on screen, as over a real network
        CountDownLatch shown = new CountDownLatch(1);
        // The route blocks until the list has laid out more than two rows, so the test sees the
        // list before the hot cities arrive; if the latch is not released within 5 s the route
        // answers null.
        server.route("hot/city", r -> shown.await(5, TimeUnit.SECONDS) ? r.store.hotCities : null);
        LocationActivity first = Robolectric.buildActivity(LocationActivity.class).setup().get();
        final ListView lvCity = (ListView) first.findViewById(R.id.lv_city);
        // More than two children means the located, recent and hot rows exist, and row 2 is the
        // one the hot-city answer fills.
        waitFor(() -> lvCity.getChildCount() > 2);
        shown.countDown();
        waitFor(() -> texts(lvCity.getChildAt(2)).contains("深圳"));
        assertTrue(texts(lvCity.getChildAt(0)).contains("未能定位到城市"));

        // the letter bar jumps to the first city of H
        View bar = first.findViewById(R.id.my_letterview);
        // Treats the bar as 30 equal rows: four headers plus A to G take 11 rows, so 11.5 rows
        // down is the middle of H, e.g. 345 px on a 900 px bar.
        float y = bar.getHeight() / 30f * 11.5f; // 定位 最近 热门 全部 A … G, then H
        bar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, y, 0));
        // The position is checked against the adapter's own index for H, so the check holds
        // whatever the city list holds.
        waitFor(() -> lvCity.getFirstVisiblePosition() == first.cityListAdapter.alphaIndexer.get("H"));
        assertEquals("H", ((TextView) first.findViewById(R.id.tv_dialog)).getText().toString());

        // One tap must store change_city, finish the picker and send exactly one broadcast.
        withText(lvCity, "杭州").performClick();
        assertEquals("杭州", SharePreferenceUtil.getString(ctx(), "change_city", ""));
        assertTrue(first.isFinishing());
        waitFor(() -> heard.size() == 1);
        assertEquals("sendLocationStus", heard.get(0));

        // the pick is now the current city and the first recent one; search by pinyin
        LocationActivity second = Robolectric.buildActivity(LocationActivity.class).setup().get();
        assertEquals("当前：杭州", ((TextView) second.findViewById(R.id.tv_new_location)).getText().toString());
        ListView lv2 = (ListView) second.findViewById(R.id.lv_city);
        // Row 1 is where the recent cities show, so the earlier pick must appear there.
        waitFor(() -> lv2.getChildCount() > 1 && texts(lv2.getChildAt(1)).contains("杭州"));
        EditText search = (EditText) second.findViewById(R.id.et_search);
        final ListView result = (ListView) second.findViewById(R.id.lv_result);
        // The one-letter query already lists 上海; the longer query shen must narrow the result to
        // exactly two cities.
        search.setText("s");
        waitFor(() -> texts(result).contains("上海"));
        search.setText("shen");
        waitFor(() -> texts(result).size() == 2 && texts(result).containsAll(Arrays.asList("沈阳", "深圳")));
        // Set before the tap, so the pick reads type 2 when it chooses which action to send.
        SharePreferenceUtil.setValue(ctx(), "user_type", 2); // an employer's lists hear sendLocationBusi
        ((View) withText(result, "深圳").getParent()).performClick();
        assertEquals("深圳", AppMethod.getCityName(ctx()));
        waitFor(() -> heard.size() == 2);
        assertEquals("sendLocationBusi", heard.get(1));
    }
}
