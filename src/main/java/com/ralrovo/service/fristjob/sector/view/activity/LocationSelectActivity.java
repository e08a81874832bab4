/*
 * Builds an address from a region picked in ChangeAddressPopwindow and a typed street line.
 * Tapping the area text opens the popup, preset with the last choice. Its callback stores the
 * names and codes in fields and shows the joined region. Title bar type 2 runs returnAddress,
 * which checks both parts before building the result; type 1 closes with no result.
 */
package com.ralrovo.service.fristjob.sector.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.appsdk.other.address.ChangeAddressPopwindow;
import com.ralrovo.service.fristjob.base.BaseCompatActivity;
import com.ralrovo.service.fristjob.utils.dialogutils.MDialog;
import com.ralrovo.service.fristjob.utils.widget.ActivityAnim;
import com.ralrovo.service.fristjob.utils.widget.TitleBar;

/**
 * Picks an address: province, city and area on the address wheel, the street address typed. "确定"
 * returns RESULT_OK with the names pAddress, cAddress, aAddress, their codes pAddressCode,
 * cAddressCode, aAddressCode, the typed address as "address" and "snippet", and the whole address
 * as "LocationAddress".
 */
public class LocationSelectActivity extends BaseCompatActivity implements View.OnClickListener {

    private TextView tv_area;
    private EditText et_address;
    /**
     * Null until the popup reports a choice; returnAddress uses an empty pAddress to mean no
     * region was chosen.
     */
    private String pAddress, cAddress, aAddress;
    /**
     * Codes from the popup, passed on unchanged in the result.
     */
    private String pAddressCode, cAddressCode, aAddressCode;

    @Override
    protected void titleBarSet(TitleBar titleBar) {
        titleBar.setTitleName("选择地址");
        titleBar.setShowIcon(true, true, false);
        titleBar.setRightEditBlue(0, "确定", true);
        titleBar.setTitleBarClickImpl(new TitleBar.TitleBarClick() {
            @Override
            public void titleOnClick(int titleType) {
                switch (titleType) {
                    case 1:
                        ActivityAnim.endActivity(LocationSelectActivity.this);
                        break;
                    case 2:
                        returnAddress();
                        break;
                }
            }
        });
    }

    @Override
    protected int onCreateViewId() {
        return R.layout.activity_location_select;
    }

    @Override
    protected void onCreateViewContent(View view) {
        tv_area = (TextView) view.findViewById(R.id.tv_area);
        et_address = (EditText) view.findViewById(R.id.et_address);
    }

    @Override
    protected void getExras() {
    }

    @Override
    protected void setListener() {
        tv_area.setOnClickListener(this);
    }

    @Override
    protected void fromNetGetData() {
    }

    @Override
    protected void fromNotMsgReference() {
    }

    @Override
    public void onClick(View v) {
        // A new popup is built on each tap, so its preset comes only from what setAddress hands
        // it.
        ChangeAddressPopwindow popwindow = new ChangeAddressPopwindow(this);
        // The earlier choice is handed back only if one was made; the first open starts at the
        // popup's own default.
        if (!TextUtils.isEmpty(pAddress)) {
            popwindow.setAddress(pAddress, cAddress, aAddress);
        }
        popwindow.setAddresskListener(new ChangeAddressPopwindow.OnAddressCListener() {
            @Override
            public void onClick(String province, String city, String area, String idpPovince, String idCity, String idArea) {
                pAddress = province;
                cAddress = city;
                aAddress = area;
                pAddressCode = idpPovince;
                cAddressCode = idCity;
                aAddressCode = idArea;
                // Shows the joined region: "广东省", "深圳市" and "南山区" give "广东省深圳市南山区".
                tv_area.setText(getRegion());
            }
        });
        // rootView is inherited from the base activity; Gravity.BOTTOM with zero offsets places
        // the popup at the bottom edge.
        popwindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    /** Province, city and area as one name; a municipality's city (its own name) is not repeated. */
    private String getRegion() {
        // For a municipality the popup returns the same name as province and city, so "北京市",
        // "北京市", "朝阳区" join as "北京市朝阳区".
        return pAddress + (TextUtils.equals(pAddress, cAddress) ? "" : cAddress) + aAddress;
    }

    private void returnAddress() {
        String address = et_address.getText().toString().trim();
        // The region is checked first, so when both parts are missing the user is asked for the
        // region.
        if (TextUtils.isEmpty(pAddress)) {
            MDialog.getInstance(this).showToast("请选择所在地区");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            MDialog.getInstance(this).showToast("请填写详细地址");
            return;
        }
        Intent intent = new Intent();
        // The street text is appended right after the region with no separator: "广东省深圳市南山区" plus
        // "科技园1号".
        intent.putExtra("LocationAddress", getRegion() + address);
        intent.putExtra("pAddress", pAddress);
        intent.putExtra("cAddress", cAddress);
        intent.putExtra("aAddress", aAddress);
        intent.putExtra("pAddressCode", pAddressCode);
        intent.putExtra("cAddressCode", cAddressCode);
        intent.putExtra("aAddressCode", aAddressCode);
        // The same typed text goes out under both "snippet" and "address".
        intent.putExtra("snippet", address);
        intent.putExtra("address", address);
        setResult(RESULT_OK, intent);
        ActivityAnim.endActivity(this);
    }
}
