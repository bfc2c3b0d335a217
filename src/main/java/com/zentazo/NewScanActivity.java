package com.zentazo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

/**
 * Scan screen. No camera is available here, so the code is typed in. The answer goes back the
 * way the callers read it: extras result_type (1 decoded, 2 failed) and result_string.
 */
public class NewScanActivity extends BaseActivity implements View.OnClickListener {

    private EditText etCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_scan);
        setTitle("扫一扫");
        etCode = (EditText) findViewById(R.id.et_scan_code);
        findViewById(R.id.tv_scan_confirm).setOnClickListener(this);
    }

    @Override
    protected void getData() {

    }

    @Override
    public void onClick(View v) {
        String code = etCode.getText().toString().trim();
        Bundle bundle = new Bundle();
        // An empty code counts as a failed decode.
        bundle.putInt("result_type", TextUtils.isEmpty(code) ? 2 : 1);
        bundle.putString("result_string", code);
        setResult(RESULT_OK, new Intent().putExtras(bundle));
        finish();
    }
}
