/*
 * Builds a two-button message dialog from the dialog_custom_button layout and shows it at the end
 * of the constructor. Text, labels and colors set afterwards therefore change a dialog that is
 * already visible. Each button calls the matching OnButtonListener method when a listener is set,
 * and otherwise cancels the dialog. With a listener set, closing is left to the listener calling
 * cancel(). Touches outside the dialog do not close it.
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
 * Message dialog with a left and a right button. It shows itself when constructed (the callers
 * then fill it in); show() only shows it again after a cancel. Without a listener a button just
 * cancels it.
 */
public class CustomButtonDialog {

    public interface OnButtonListener {
        void onLeftButtonClick(CustomButtonDialog dialog);

        void onRightButtonClick(CustomButtonDialog dialog);
    }

    /**
     * Kept to resolve color resource ids for the button color setters.
     */
    private final Context context;
    private final Dialog mDialog;
    private final TextView mText;
    private final TextView leftButton;
    private final TextView rightButton;
    private OnButtonListener buttonListener;

    public CustomButtonDialog(Context context) {
        this.context = context;
        mDialog = new Dialog(context, R.style.dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_custom_button, null);
        mText = (TextView) view.findViewById(R.id.custom_dialog_text);
        leftButton = (TextView) view.findViewById(R.id.custom_dialog_left);
        rightButton = (TextView) view.findViewById(R.id.custom_dialog_right);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonListener != null) {
                    buttonListener.onLeftButtonClick(CustomButtonDialog.this);
                } else {
                    cancel();
                }
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonListener != null) {
                    buttonListener.onRightButtonClick(CustomButtonDialog.this);
                } else {
                    cancel();
                }
            }
        });
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setContentView(view);
        // Shown last, after the content view is set, so the first frame already has the inflated
        // layout.
        mDialog.show();
    }

    public void setText(String text) {
        mText.setText(text);
    }

    public void setLeftButtonText(String text) {
        leftButton.setText(text);
    }

    public void setRightButtonText(String text) {
        rightButton.setText(text);
    }

    /** colorRes is a color resource id, e.g. R.color.colorAccent. */
    public void setLeftButtonTextColor(int colorRes) {
        // ContextCompat.getColor turns the resource id into a color int, so a raw color value
        // passed here is not a valid id and the lookup fails.
        leftButton.setTextColor(ContextCompat.getColor(context, colorRes));
    }

    public void setRightButtonTextColor(int colorRes) {
        rightButton.setTextColor(ContextCompat.getColor(context, colorRes));
    }

    public void setButtonListener(OnButtonListener listener) {
        this.buttonListener = listener;
    }

    public void show() {
        // Does nothing while the dialog is visible; after cancel() it shows the same dialog again
        // with its current texts and listener.
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void cancel() {
        // The object stays usable after this, so show() can bring the dialog back.
        mDialog.cancel();
    }
}
