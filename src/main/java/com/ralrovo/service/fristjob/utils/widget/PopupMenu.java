package com.ralrovo.service.fristjob.utils.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralrovo.service.fristjob.R;

/**
 * The title bar's "more" menu: collect (device_like), share (add_share) and report (add_jubao).
 * It drops down under the view it is shown at; a tap on an item closes it and reports the item.
 */
public class PopupMenu extends PopupWindow implements View.OnClickListener {

    public interface OnItemClickListener {
        void onClick(View item);
    }

    private final Activity mActivity;
    private final TextView mLike;
    private OnItemClickListener mOnItemClickListener;

    public PopupMenu(Activity activity) {
        super(activity);
        mActivity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_menu, null);
        mLike = (TextView) view.findViewById(R.id.device_like);
        mLike.setOnClickListener(this);
        view.findViewById(R.id.add_share).setOnClickListener(this);
        view.findViewById(R.id.add_jubao).setOnClickListener(this);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /** Shows the menu under the activity's view with this id. */
    public void showLocation(int resourId) {
        showAsDropDown(mActivity.findViewById(resourId));
    }

    /** Icon and text of the collect item, e.g. the full heart once collected. */
    public void setRightSet(int iconRes, String text) {
        mLike.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
        mLike.setText(text);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onClick(v);
        }
    }
}
