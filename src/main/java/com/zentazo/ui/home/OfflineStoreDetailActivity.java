/*
 * Shows one offline store, passed in as a serialized OfflineStore under "bean", and offers three
 * actions: open its license image, pay it, or scan a QR code. Scanning first obtains camera
 * permission, then starts NewScanActivity for a result. A scan of result type 1 whose text parses
 * as an integer opens OfflinePayActivity for that store id. Both payment paths give
 * OfflinePayActivity an "id" extra, and the license path gives BusinessLicenseActivity an "image"
 * extra.
 */
package com.zentazo.ui.home;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.toolbox.NetworkImageView;
import com.zentazo.CheckPermissionsActivity;
import com.zentazo.NewScanActivity;
import com.zentazo.R;
import com.zentazo.bean.OfflineStore;
import com.zentazo.net.HttpLoad;

/**
 * 线下商家详情
 */
public class OfflineStoreDetailActivity extends CheckPermissionsActivity {

    @BindView(R.id.networkImageview)
    NetworkImageView networkImageview;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_business_zz)
    TextView tvBusinessZz;
    @BindView(R.id.tv_scan)
    TextView tvScan;

    private OfflineStore bean;

    /**
     * Separate codes route the permission answer to onRequestPermissionsResult and the scanner's
     * reply to onActivityResult.
     */
    private int REQUEST_CODE_ASK_PERMISSIONS = 1211;
    private int REQUEST_CODE = 1332;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_store_detail);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Every view below reads from this object, so the activity needs the "bean" extra to be
        // present.
        bean = (OfflineStore) getIntent().getSerializableExtra("bean");
        HttpLoad.getImage(mContext, bean.image, networkImageview);
        tvTitle.setText(bean.title);
        tvName.setText(bean.title);
        // Address and phone are written only when non-empty; otherwise the layout's own text
        // stays.
        if (!TextUtils.isEmpty(bean.address)) {
            tvAddress.setText(bean.address);
        }
        if (!TextUtils.isEmpty(bean.mobile)) {
            tvPhone.setText(bean.mobile);
        }
        // The distance is shown as received, after a fixed prefix.
        tvDistance.setText("距离您：" + bean.distance);
        tvContent.setText(bean.detail);
    }

    @Override
    protected void getData() {

    }

    @OnClick({R.id.tv_business_zz, R.id.tv_scan, R.id.tv_commit, 2131296936})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_scan:
                // Without camera permission, the scan waits for the permission dialog; with it,
                // the scanner opens at once.
                if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_ASK_PERMISSIONS);
                } else {
                    onScanCode();
                }
                break;
            case R.id.tv_commit:
                Intent intent = new Intent(mContext,OfflinePayActivity.class);
                intent.putExtra("id",bean.id);
                mContext.startActivity(intent);
                break;
            case R.id.tv_business_zz:
                Intent intent2 = new Intent(mContext,BusinessLicenseActivity.class);
                intent2.putExtra("image",bean.license);
                mContext.startActivity(intent2);
                break;
        }
    }

    private void onScanCode() {
        startActivityForResult(new Intent(mContext, NewScanActivity.class), REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only answers to the camera request are handled; a grant opens the scanner, and anything
        // else shows a denial toast.
        if (requestCode == REQUEST_CODE_ASK_PERMISSIONS) {
            // an interrupted request delivers empty results
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                onScanCode();
            } else {
                Toast.makeText(mContext, "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Replies to other requests, or replies without data or extras, are ignored.
        if (requestCode == REQUEST_CODE && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            // Type 1 carries the decoded text, type 2 shows the same toast as a parse failure, and
            // any other type is ignored; e.g. text "57" opens payment for store 57, while "abc" or
            // a missing string fails to parse and shows the toast.
            if (bundle.getInt("result_type") == 1) {
                String result = bundle.getString("result_string");
                Log.v(TAG, result);
                int storeId;
                try {
                    storeId = Integer.parseInt(result);
                } catch (NumberFormatException e) {
                    // the scanned code is not a store id
                    Toast.makeText(mContext, "解析二维码失败", Toast.LENGTH_LONG).show();
                    return;
                }
                // The scanned id is used instead of this screen's own store, so payment goes to
                // whichever store the code names.
                Intent intent = new Intent(mContext,OfflinePayActivity.class);
                intent.putExtra("id",storeId);
                mContext.startActivity(intent);
            } else if (bundle.getInt("result_type") == 2) {
                Toast.makeText(mContext, "解析二维码失败", Toast.LENGTH_LONG).show();
            }
        }
    }
}
