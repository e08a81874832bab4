/*
 * Lets the user edit a contact name and phone number passed in as extras and hands them back as
 * the activity result. getExras loads the two strings. setListener fills the fields and attaches
 * watchers that keep mEditTextName and mEditTextPhone in step with the text, and the title bar
 * click handler reads those same fields when confirming. setListener reads mTitleBar and the
 * extras, so titleBarSet and getExras must run before it. On confirm the values are also saved to
 * shared preferences under keys suffixed with the stored user_id.
 */
package com.ralrovo.service.fristjob.business.view.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.base.BaseCompatActivity;
import com.ralrovo.service.fristjob.utils.common.SharePreferenceUtil;
import com.ralrovo.service.fristjob.utils.widget.ActivityAnim;
import com.ralrovo.service.fristjob.utils.widget.TitleBar;

/**
 * Description:联系人
 */

public class BPeopleActivity extends BaseCompatActivity {

    private TitleBar mTitleBar;
    private EditText name;
    private EditText phone;
    /**
     * These hold the latest name and phone. They start as the untrimmed extras and become trimmed
     * text only after a field changes, so confirming without edits returns the extras as given.
     */
    private String mEditTextName;
    private String mEditTextPhone;

    @Override
    protected void titleBarSet(TitleBar titleBar) {
        mTitleBar = titleBar;
        titleBar.setTitleName("联系人");
        titleBar.setShowIcon(true, true, false);
        // The confirm flag starts false and is set again in setListener once the extras are known.
        titleBar.setRightEditBlue(0, "确定", false);
        titleBar.setTitleBarClickImpl(new TitleBar.TitleBarClick() {

            @Override
            public void titleOnClick(int titleType) {
                switch (titleType) {
                    // Type 1 closes without setting a result, while type 2 returns both values
                    // with RESULT_OK before finishing.
                    case 1:
                        ActivityAnim.endActivity(BPeopleActivity.this);
                        break;
                    case 2:
                        Intent intent = new Intent();
                        intent.putExtra("mEditTextName", mEditTextName);
                        intent.putExtra("mEditTextPhone", mEditTextPhone);
                        setResult(RESULT_OK, intent);
                        // Keys are per user: with user_id 42 the name is stored under
                        // edit_name_company_42, and a missing user_id leaves just the bare prefix.
                        SharePreferenceUtil.setValue(BPeopleActivity.this, "edit_name_company_" + SharePreferenceUtil.getString(BPeopleActivity.this, "user_id", ""), mEditTextName);
                        SharePreferenceUtil.setValue(BPeopleActivity.this, "edit_phone_company_" + SharePreferenceUtil.getString(BPeopleActivity.this, "user_id", ""), mEditTextPhone);
                        finish();
                        break;
                }
            }
        });
    }

    @Override
    protected int onCreateViewId() {
        return R.layout.activity_company_people;
    }

    @Override
    protected void onCreateViewContent(View mContentView) {
        name = (EditText) mContentView.findViewById(R.id.name);
        phone = (EditText) mContentView.findViewById(R.id.phone);
    }

    @Override
    protected void getExras() {
        mEditTextName = getIntent().getStringExtra("mEditTextName");
        mEditTextPhone = getIntent().getStringExtra("mEditTextPhone");
    }

    @Override
    protected void setListener() {

        name.setText(mEditTextName);
        phone.setText(mEditTextPhone);

        // TextUtils.isEmpty treats null as empty, so a missing extra keeps the confirm flag false.
        if (TextUtils.isEmpty(mEditTextName) || TextUtils.isEmpty(mEditTextPhone)) {
            mTitleBar.setRightEditBlue(0, "确定", false);
        } else
            mTitleBar.setRightEditBlue(0, "确定", true);

        name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both fields are re-read when either one changes, because the flag depends on the
                // pair. For example, a name of "  Li " becomes "Li", and with an empty phone the
                // flag goes false.
                mEditTextName = name.getText().toString().trim();
                mEditTextPhone = phone.getText().toString().trim();
                if (TextUtils.isEmpty(mEditTextName) || TextUtils.isEmpty(mEditTextPhone)) {
                    mTitleBar.setRightEditBlue(0, "确定", false);
                } else
                    mTitleBar.setRightEditBlue(0, "确定", true);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This repeats the name watcher's logic, so editing either field keeps the stored
                // values and the flag current.
                mEditTextName = name.getText().toString().trim();
                mEditTextPhone = phone.getText().toString().trim();
                if (TextUtils.isEmpty(mEditTextName) || TextUtils.isEmpty(mEditTextPhone)) {
                    mTitleBar.setRightEditBlue(0, "确定", false);
                } else
                    mTitleBar.setRightEditBlue(0, "确定", true);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void fromNetGetData() {

    }

    @Override
    protected void fromNotMsgReference() {

    }
}
