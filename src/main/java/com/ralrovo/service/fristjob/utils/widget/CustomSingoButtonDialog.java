/*
 * Inflates dialog_custom_singo_button with a title, an explanation text and one button, and shows
 * it at the end of the constructor. The setters therefore update a dialog that is already on
 * screen. The button calls onLeftButtonClick when a listener is set, and otherwise cancels the
 * dialog. Touches outside do not close it.
 */
package com.ralrovo.service.fristjob.utils.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ralrovo.service.fristjob.R;

/**
 * Explanation dialog: a title, a text and one button. Like CustomButtonDialog it shows itself when
 * constructed; without a listener the button just cancels it.
 */
public class CustomSingoButtonDialog {

    public interface OnButtonListener {
        void onLeftButtonClick(CustomSingoButtonDialog dialog);

        void onRightButtonClick(CustomSingoButtonDialog dialog);
    }

    private final Context context;
    private final Dialog mDialog;
    private final TextView mTitle;
    private final TextView mContent;
    private final TextView leftButton;
    private OnButtonListener buttonListener;

    public CustomSingoButtonDialog(Context context) {
        this.context = context;
        mDialog = new Dialog(context, R.style.dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_custom_singo_button, null);
        mTitle = (TextView) view.findViewById(R.id.custom_dialog_text);
        mContent = (TextView) view.findViewById(R.id.custom_dialog_content);
        leftButton = (TextView) view.findViewById(R.id.custom_dialog_left);
        // With a listener set, the button no longer closes the dialog by itself; the listener has
        // to call cancel().
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonListener != null) {
                    buttonListener.onLeftButtonClick(CustomSingoButtonDialog.this);
                } else {
                    cancel();
                }
            }
        });
        // Only the button, or the back key, which a Dialog allows by default, can close it.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setContentView(view);
        mDialog.show();
    }

    /** The title. */
    public void setText(String text) {
        mTitle.setText(text);
    }

    /** The explanation under the title. */
    public void setTextContext(String text) {
        mContent.setText(text);
    }

    public void setLeftButtonText(String text) {
        leftButton.setText(text);
    }

    /** colorRes is a color resource id, e.g. R.color.colorAccent. */
    public void setLeftButtonTextColor(int colorRes) {
        // The id is resolved to a color int through the stored context; passing a raw color value
        // instead of an id makes the lookup fail.
        leftButton.setTextColor(ContextCompat.getColor(context, colorRes));
    }

    public void setButtonListener(OnButtonListener listener) {
        this.buttonListener = listener;
    }

    public void cancel() {
        // Dismisses the shown dialog; this class has no method to show it again.
        mDialog.cancel();
    }
}
