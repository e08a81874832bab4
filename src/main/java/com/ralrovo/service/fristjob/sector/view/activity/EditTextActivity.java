/*
 * Lets a caller edit one text and get it back as an activity result. getExras applies the hint,
 * the optional length limit and the starting text, then sets the counter. From then on a text
 * watcher keeps the "n/max" counter in step with every edit. Title bar type 2 packs the trimmed
 * text into the result, and type 1 closes without one.
 */
package com.ralrovo.service.fristjob.sector.view.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.base.BaseCompatActivity;
import com.ralrovo.service.fristjob.utils.widget.ActivityAnim;
import com.ralrovo.service.fristjob.utils.widget.TitleBar;

/**
 * Edits one text field for the caller. Extras: "titleName" (title), "titleEditText" (current
 * text), "titleContent" (the hint with guidance), "titleContentNumber" (int, the most characters,
 * shown as a counter; none means no limit). "保存" returns RESULT_OK with "editTextContent"; back
 * returns nothing.
 */
public class EditTextActivity extends BaseCompatActivity {

    private EditText et_content;
    private TextView tv_number;
    /**
     * Zero means no limit: no filter is set and the counter is hidden.
     */
    private int maxNumber;

    @Override
    protected void titleBarSet(TitleBar titleBar) {
        titleBar.setShowIcon(true, true, false);
        titleBar.setRightEditBlue(0, "保存", true);
        titleBar.setTitleName(getIntent().getStringExtra("titleName"));
        titleBar.setTitleBarClickImpl(new TitleBar.TitleBarClick() {
            @Override
            public void titleOnClick(int titleType) {
                switch (titleType) {
                    case 1:
                        ActivityAnim.endActivity(EditTextActivity.this);
                        break;
                    case 2:
                        Intent intent = new Intent();
                        // Trimmed, so leading and trailing spaces are dropped from the saved
                        // value; an emptied field returns "".
                        intent.putExtra("editTextContent", et_content.getText().toString().trim());
                        setResult(RESULT_OK, intent);
                        ActivityAnim.endActivity(EditTextActivity.this);
                        break;
                }
            }
        });
    }

    @Override
    protected int onCreateViewId() {
        return R.layout.activity_edit_text;
    }

    @Override
    protected void onCreateViewContent(View view) {
        et_content = (EditText) view.findViewById(R.id.et_content);
        tv_number = (TextView) view.findViewById(R.id.tv_number);
    }

    @Override
    protected void getExras() {
        // A missing extra reads as 0, which is the no-limit case.
        maxNumber = getIntent().getIntExtra("titleContentNumber", 0);
        et_content.setHint(getIntent().getStringExtra("titleContent"));
        if (maxNumber > 0) {
            // LengthFilter stops typing and pasting past maxNumber. setText below also goes
            // through the filter, so a longer starting text is cut to maxNumber.
            et_content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxNumber)});
        } else {
            // Otherwise the counter would read "n/0".
            tv_number.setVisibility(View.GONE);
        }
        String text = getIntent().getStringExtra("titleEditText");
        et_content.setText(text);
        // Moves the cursor to the end of the starting text so typing continues after it.
        et_content.setSelection(et_content.getText().length());
        // Counts the starting text; the watcher in setListener handles later edits.
        showNumber();
    }

    @Override
    protected void setListener() {
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, filtered input included, so 12 characters with a limit of
                // 50 read "12/50".
                showNumber();
            }
        });
    }

    private void showNumber() {
        // Length is in UTF-16 units, the same measure LengthFilter uses.
        tv_number.setText(et_content.getText().length() + "/" + maxNumber);
    }

    @Override
    protected void fromNetGetData() {
    }

    @Override
    protected void fromNotMsgReference() {
    }
}
