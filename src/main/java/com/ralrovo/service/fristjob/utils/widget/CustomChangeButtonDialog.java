/*
 * Builds a dialog from dialog_custom_change_button with a title, a RecyclerView and one button,
 * and shows it as soon as it is constructed. The list stays empty until initRecyclerView supplies
 * the jobs. MyPartResumeReciveChildAdapter then renders them in a vertical list. The button calls
 * onLeftButtonClick when a listener is set, and otherwise cancels the dialog. Touches outside
 * never close it.
 */
package com.ralrovo.service.fristjob.utils.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.mode.bean.MPartReceiveBean;
import com.ralrovo.service.fristjob.student.adapter.MyPartResumeReciveChildAdapter;

import java.util.List;

/**
 * Dialog listing the part-time jobs a company published: a title, the list and one button. It
 * shows itself when constructed; without a listener the button just cancels it.
 */
public class CustomChangeButtonDialog {

    public interface OnButtonListener {
        void onLeftButtonClick(CustomChangeButtonDialog dialog);

        void onRightButtonClick(CustomChangeButtonDialog dialog);
    }

    private final Context context;
    private final Dialog mDialog;
    private final TextView mTitle;
    private final RecyclerView mRecyclerView;
    private final TextView leftButton;
    private OnButtonListener buttonListener;

    public CustomChangeButtonDialog(Context context) {
        this.context = context;
        mDialog = new Dialog(context, R.style.dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_custom_change_button, null);
        mTitle = (TextView) view.findViewById(R.id.custom_dialog_text);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.custom_dialog_recycler);
        // Only this one button is wired, so onLeftButtonClick is the only listener method this
        // class calls.
        leftButton = (TextView) view.findViewById(R.id.custom_dialog_left);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonListener != null) {
                    buttonListener.onLeftButtonClick(CustomChangeButtonDialog.this);
                } else {
                    cancel();
                }
            }
        });
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setContentView(view);
        mDialog.show();
    }

    public void setText(String text) {
        mTitle.setText(text);
    }

    /** Lists the jobs. */
    public void initRecyclerView(List<MPartReceiveBean> list) {
        // Each call installs a new layout manager and adapter, so calling it again replaces the
        // shown list rather than appending to it.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(new MyPartResumeReciveChildAdapter(list, context));
    }

    public void setLeftButtonText(String text) {
        leftButton.setText(text);
    }

    /** colorRes is a color resource id, e.g. R.color.colorAccent. */
    public void setLeftButtonTextColor(int colorRes) {
        // The id is resolved to a color int through the stored context; a raw color value is not a
        // valid id here.
        leftButton.setTextColor(ContextCompat.getColor(context, colorRes));
    }

    public void setButtonListener(OnButtonListener listener) {
        this.buttonListener = listener;
    }

    /**
     * When a listener is set, the button no longer closes the dialog itself, so the listener calls
     * this to dismiss it.
     */
    public void cancel() {
        mDialog.cancel();
    }
}
