package com.zentazo.ui.mine;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentazo.BaseActivity;
import com.zentazo.R;
import com.zentazo.bean.ResponseStore;
import com.zentazo.net.ErrorBase;
import com.zentazo.net.HttpLoad;
import com.zentazo.net.ResponseCallback;

/**
 * A store's payment QR code. It encodes the store id as plain digits, which the scan on the
 * offline store page reads to open OfflinePayActivity. Extra "storeId"; without it the user's own
 * store (company/myshop) is shown.
 */
public class BusinessQrCodeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code);
        setTitle("收款二维码");
        getData();
    }

    @Override
    protected void getData() {
        int storeId = getIntent().getIntExtra("storeId", 0);
        ResponseCallback<ResponseStore> callback = new ResponseCallback<ResponseStore>(mContext) {
            @Override
            public void onRequestSuccess(ResponseStore response) {
                if (response.data != null) {
                    ((TextView) findViewById(R.id.tv_name)).setText(response.data.title);
                    ((ImageView) findViewById(R.id.iv_qr_code)).setImageBitmap(
                            QrCodeActivity.createQrCode(String.valueOf(response.data.id), 600));
                }
            }

            @Override
            public void onReuquestFailed(ErrorBase errorBase) {
            }
        };
        if (storeId != 0) {
            HttpLoad.StoreModule.getCompanyInfo(mContext, TAG, String.valueOf(storeId), callback);
        } else {
            HttpLoad.StoreModule.getMyCompanyInfo(mContext, TAG, callback);
        }
    }
}
