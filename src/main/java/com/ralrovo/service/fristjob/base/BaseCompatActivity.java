package com.ralrovo.service.fristjob.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.utils.widget.TitleBar;

/**
 * Base of the app's screens. The screen's layout (onCreateViewId) is shown under a TitleBar, then
 * the hooks run in this order: onCreateViewContent(root, which also holds the TitleBar) →
 * getExras → titleBarSet (which may read the extras) → setListener → fromNetGetData. fromNotMsgReference runs when the screen
 * comes back (onRestart), not the first time.
 * <p>
 * A local broadcast "exitApp" with int extra goWhere finishes every screen whose whereId equals
 * it: 1 (the default) is every ordinary screen, so login's back leaves the app; 2 marks the
 * intermediate screens of a multi-step form, closed by its last step after a submit.
 */
public abstract class BaseCompatActivity extends AppCompatActivity {
    protected Context mContext;
    /** The whole content: TitleBar and the screen's layout. */
    protected View rootView;
    protected TitleBar viewTitleBar;
    protected int whereId = 1;
    private View emptyView;

    private final BroadcastReceiver exitReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getIntExtra("goWhere", 0) == whereId) {
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        rootView = getLayoutInflater().inflate(R.layout.base_activity, null);
        viewTitleBar = (TitleBar) rootView.findViewById(R.id.base_title_bar);
        emptyView = rootView.findViewById(R.id.base_empty_view);
        ViewGroup content = (ViewGroup) rootView.findViewById(R.id.base_content);
        content.addView(getLayoutInflater().inflate(onCreateViewId(), content, false), 0);
        setContentView(rootView);
        LocalBroadcastManager.getInstance(this).registerReceiver(exitReceiver, new IntentFilter("exitApp"));

        onCreateViewContent(rootView);
        getExras();
        titleBarSet(viewTitleBar);
        setListener();
        fromNetGetData();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        fromNotMsgReference();
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(exitReceiver);
        super.onDestroy();
    }

    /** Shows or hides the empty-state text over the content. */
    public void showEmptyView(boolean show) {
        emptyView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** Layout of the screen, shown under the TitleBar. */
    protected abstract int onCreateViewId();

    /** Finds the views; view is the root that holds the TitleBar and the screen's layout. */
    protected abstract void onCreateViewContent(View view);

    protected abstract void titleBarSet(TitleBar titleBar);

    /** Reads the intent extras. */
    protected abstract void getExras();

    protected abstract void setListener();

    /** First load of the screen's data. */
    protected abstract void fromNetGetData();

    /** Refresh when the screen is shown again. */
    protected abstract void fromNotMsgReference();
}
