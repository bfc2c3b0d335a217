/*
 * Shows one business-license image: onCreate reads the image address from the "image" intent extra
 * and hands it to HttpLoad.getImage along with the bound NetworkImageView.
 */
package com.zentazo.ui.home;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.toolbox.NetworkImageView;
import com.zentazo.BaseActivity;
import com.zentazo.R;
import com.zentazo.net.HttpLoad;

/**
 * 营业执照
 */

public class BusinessLicenseActivity extends BaseActivity {


    @BindView(R.id.image)
    NetworkImageView imageView;

    private String imageString;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_license);
        ButterKnife.bind(this);
        setTitle("营业执照");
        imageString=getIntent().getStringExtra("image");
        HttpLoad.getImage(mContext,imageString,imageView);

    }

    /**
     * Left empty because the only content, the license image, is already requested in onCreate.
     */
    @Override
    protected void getData() {

    }

}
