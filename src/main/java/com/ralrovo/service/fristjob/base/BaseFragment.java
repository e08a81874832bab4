package com.ralrovo.service.fristjob.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.utils.widget.TitleBar;

/**
 * Base of the app's fragments. The fragment's layout (onCreateViewId) is shown under a TitleBar,
 * then onCreateViewContent(root) → titleBarSet → setListener → fromNetGetData run while the view
 * is made. fromNotMsgReference runs when a hidden fragment is shown again.
 */
public abstract class BaseFragment extends Fragment {
    protected Context mContext;
    /** The whole view of the fragment: TitleBar and the fragment's layout. */
    protected View mViewFragment;
    private View emptyView;
    private View netErrorView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.base_fragment, container, false);
        mViewFragment = root;
        TitleBar titleBar = (TitleBar) root.findViewById(R.id.base_title_bar);
        emptyView = root.findViewById(R.id.base_empty_view);
        netErrorView = root.findViewById(R.id.base_net_error_view);
        netErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showViewNetError(false);
                fromNetGetData();
            }
        });
        ViewGroup content = (ViewGroup) root.findViewById(R.id.base_content);
        content.addView(inflater.inflate(onCreateViewId(), content, false), 0);

        onCreateViewContent(root);
        titleBarSet(titleBar);
        setListener();
        fromNetGetData();
        return root;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            fromNotMsgReference();
        }
    }

    /** Shows or hides the empty-state text over the content. */
    public void showEmptyView(boolean show) {
        emptyView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** Shows or hides the network error view; a tap on it hides it and loads again. */
    public void showViewNetError(boolean show) {
        netErrorView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    protected abstract void titleBarSet(TitleBar titleBar);

    /** Layout of the fragment, shown under the TitleBar. */
    protected abstract int onCreateViewId();

    /** Finds the views; view is the root that holds the TitleBar and the fragment's layout. */
    protected abstract void onCreateViewContent(View view);

    protected abstract void setListener();

    /** First load of the fragment's data. */
    protected abstract void fromNetGetData();

    /** Refresh when the fragment is shown again. */
    protected abstract void fromNotMsgReference();
}
