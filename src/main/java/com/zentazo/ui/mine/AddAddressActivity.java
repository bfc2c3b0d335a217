/*
 * Form for a delivery address. onCreate fills the fields from the address being edited, a tap on
 * the area opens a three-level region popup, and a tap on commit runs getData(). getData() checks
 * the input and sends an add or an edit request. The popup reports picks through onVillageClick,
 * but only onPopupConfirmClick copies them into province, city and region, which are the values
 * that get sent.
 */
package com.zentazo.ui.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zentazo.BaseActivity;
import com.zentazo.R;
import com.zentazo.bean.AddressBean;
import com.zentazo.bean.ResponseBase;
import com.zentazo.net.ErrorBase;
import com.zentazo.net.HttpLoad;
import com.zentazo.net.ResponseCallback;
import com.zentazo.util.SystemUtils;
import com.zentazo.util.ToastUtils;
import com.zentazo.util.Utils;

/**
 * Adds an address, or edits the "address" extra when "type" is "edit". The region comes from
 * LevelThreePopupWindow as province, city and county ids. Answers RESULT_OK on success.
 */
public class AddAddressActivity extends BaseActivity implements View.OnClickListener, LevelThreePopupWindow.OnDistrictClickListener {

    private EditText etName, etPhone, etDetail;
    private TextView tvArea;
    private LevelThreePopupWindow areaPopup;
    /**
     * Null for a new address; when set, it selects the edit request and supplies its address_id.
     */
    private AddressBean address;
    /**
     * Region ids in the form sent to the server. They stay null on a new address until a region is
     * confirmed, and getData() checks this through region.
     */
    private String province, city, region;
    // ids picked in the open popup; taken over only when a county was picked
    private int pickedProvince, pickedCity, pickedCounty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        etName = (EditText) findViewById(R.id.et_name);
        etPhone = (EditText) findViewById(R.id.et_phone);
        etDetail = (EditText) findViewById(R.id.et_detail);
        tvArea = (TextView) findViewById(R.id.tv_area);
        tvArea.setOnClickListener(this);
        findViewById(R.id.tv_commit).setOnClickListener(this);
        // Any other type, or none, leaves address null and the screen in add mode.
        if ("edit".equals(getIntent().getStringExtra("type"))) {
            address = (AddressBean) getIntent().getSerializableExtra("address");
        }
        setTitle(address == null ? "新增收货地址" : "编辑收货地址");
        if (address != null) {
            etName.setText(address.name);
            etPhone.setText(address.phone);
            etDetail.setText(address.detail);
            province = address.province_id;
            city = address.city_id;
            region = address.region_id;
            // Without Area the label stays blank, but the ids are still kept, so the saved region
            // passes validation.
            if (address.Area != null) {
                // The names are joined with no separator; for example "A", "B" and "C" give "ABC".
                tvArea.setText(address.Area.province + address.Area.city + address.Area.region);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_area) {
            SystemUtils.closeInputKeyBoard(mContext, etDetail);
            // Reset on each opening, so confirming needs a county picked during this showing
            // rather than an earlier one.
            pickedCounty = 0;
            // Built on the first tap and reused on later taps.
            if (areaPopup == null) {
                areaPopup = new LevelThreePopupWindow(mContext, this);
            }
            areaPopup.showAtLocation(tvArea, Gravity.BOTTOM, 0, 0);
        } else {
            // Only tv_area and tv_commit have this listener, so this branch is the commit.
            getData();
        }
    }

    @Override
    public void onVillageClick(int provinceId, int cityId, int countyId) {
        pickedProvince = provinceId;
        pickedCity = cityId;
        pickedCounty = countyId;
    }

    @Override
    public void onPopupConfirmClick(String selectName) {
        // Zero means no county has been chosen since the popup opened; the popup stays open and
        // the stored ids do not change.
        if (pickedCounty == 0) {
            ToastUtils.show(mContext, "请选择省市区");
            return;
        }
        province = String.valueOf(pickedProvince);
        city = String.valueOf(pickedCity);
        region = String.valueOf(pickedCounty);
        tvArea.setText(selectName);
        areaPopup.dismiss();
    }

    @Override
    public void onPopupCancelClick() {
        areaPopup.dismiss();
    }

    @Override
    protected void getData() {
        String name = etName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String detail = etDetail.getText().toString().trim();
        // The checks run in this order and only the first failure is shown. TextUtils.isEmpty also
        // treats a null region as empty.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show(mContext, "请输入收货人");
        } else if (!Utils.isPhoneNumber(phone)) {
            ToastUtils.show(mContext, "请输入正确的手机号");
        } else if (TextUtils.isEmpty(region)) {
            ToastUtils.show(mContext, "请选择所在地区");
        } else if (TextUtils.isEmpty(detail)) {
            ToastUtils.show(mContext, "请输入详细地址");
        } else {
            ResponseCallback<ResponseBase> callback = new ResponseCallback<ResponseBase>(mContext) {
                @Override
                public void onRequestSuccess(ResponseBase response) {
                    // The progress dialog from showPD() is closed on both the success and the
                    // failure path.
                    canclePD();
                    ToastUtils.show(mContext, response.msg);
                    setResult(RESULT_OK);
                    finish();
                }

                @Override
                public void onReuquestFailed(ErrorBase errorBase) {
                    canclePD();
                }
            };
            showPD();
            String token = Utils.getUserToken(mContext);
            // address decides the call: add for a new entry, otherwise edit with the stored
            // address_id.
            if (address == null) {
                HttpLoad.UserModule.addAddress(mContext, TAG, token, name, phone, province, city, region, detail, callback);
            } else {
                HttpLoad.UserModule.etitAddress(mContext, TAG, token, String.valueOf(address.address_id), name, phone,
                        province, city, region, detail, callback);
            }
        }
    }
}
