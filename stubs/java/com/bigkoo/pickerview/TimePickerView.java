// Stand-in for Android-PickerView's TimePickerView (bigkoo; not served): shows the caller's custom layout with one
// NumberPicker wheel per enabled field (year, month, day, hour, minute, second) over the activity's content, and
// returnData() hands the picked date, kept inside the range, to OnTimeSelectListener.
package com.bigkoo.pickerview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.CustomListener;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {
    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final Context context;
    private final OnTimeSelectListener listener;
    private final Calendar start;
    private final Calendar end;
    private final FrameLayout rootView;
    private final NumberPicker[] wheels = new NumberPicker[6];
    private final Calendar date = Calendar.getInstance();
    private View clickView;

    private TimePickerView(Builder b) {
        context = b.context;
        listener = b.listener;
        start = b.start;
        end = b.end;
        rootView = new FrameLayout(context);
        rootView.setBackgroundColor(0x60000000);
        rootView.setClickable(true);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        content.setClickable(true);
        rootView.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        if (b.layoutRes != 0) {
            LayoutInflater.from(context).inflate(b.layoutRes, content);
            if (b.customListener != null) b.customListener.customLayout(content.getChildAt(0));
        }
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        content.addView(row);
        for (int i = 0; i < 6; i++) {
            NumberPicker wheel = new NumberPicker(context);
            wheel.setMinValue(i == 0 ? start.get(Calendar.YEAR) : i == 1 || i == 2 ? 1 : 0);
            // The day wheel always runs 1 to 31 here, whatever the month, while the library
            // narrows it to the chosen month's length; returnData() clamps the day instead.
            wheel.setMaxValue(new int[]{end.get(Calendar.YEAR), 12, 31, 23, 59, 59}[i]);
            wheels[i] = wheel;
            if (b.type[i]) {
                row.addView(wheel);
                TextView label = new TextView(context);
                label.setText(b.label[i]);
                row.addView(label);
            }
        }
        setDate(b.date != null ? b.date : Calendar.getInstance());
    }

    /** Turns the wheels to this date. */
    public void setDate(Calendar calendar) {
        for (int i = 0; i < 6; i++) {
            wheels[i].setValue(calendar.get(FIELDS[i]) + (i == 1 ? 1 : 0));
        }
    }

    public void show() {
        show(null);
    }

    public void show(View v) {
        clickView = v;
        if (rootView.getParent() == null) {
            ((ViewGroup) ((Activity) context).findViewById(android.R.id.content)).addView(rootView,
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public boolean isShowing() {
        return rootView.getParent() != null;
    }

    public void dismiss() {
        if (rootView.getParent() != null) ((ViewGroup) rootView.getParent()).removeView(rootView);
    }

    /** Passes the wheels' date to OnTimeSelectListener. */
    public void returnData() {
        date.clear();
        date.set(wheels[0].getValue(), wheels[1].getValue() - 1, 1,
                wheels[3].getValue(), wheels[4].getValue(), wheels[5].getValue());
        date.set(Calendar.DAY_OF_MONTH, Math.min(wheels[2].getValue(), date.getActualMaximum(Calendar.DAY_OF_MONTH)));
        if (date.before(start)) date.setTimeInMillis(start.getTimeInMillis());
        if (date.after(end)) date.setTimeInMillis(end.getTimeInMillis());
        if (listener != null) listener.onTimeSelect(date.getTime(), clickView);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private Calendar date;
        private Calendar start;
        private Calendar end;
        private int layoutRes;
        private CustomListener customListener;
        private boolean[] type = {true, true, true, true, true, true};
        private String[] label = {"", "", "", "", "", ""};

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
            start = Calendar.getInstance();
            start.clear();
            start.set(1900, 0, 1);
            end = Calendar.getInstance();
            end.clear();
            end.set(2100, 11, 31, 23, 59, 59);
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            if (startDate != null) start = startDate;
            if (endDate != null) end = endDate;
            return this;
        }

        public Builder setLayoutRes(int res, CustomListener customListener) {
            this.layoutRes = res;
            this.customListener = customListener;
            return this;
        }

        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            label = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        /**
         * Ignored here: every label sits beside its wheel, while the library can show labels on
         * the centre item only.
         */
        public Builder isCenterLabel(boolean isCenterLabel) {
            return this;
        }

        /**
         * Ignored here, while the library draws its selection dividers in this colour.
         */
        public Builder setDividerColor(int dividerColor) {
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
