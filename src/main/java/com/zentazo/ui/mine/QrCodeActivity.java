/*
 * Shows a QR code of the referral link, built from REFERRAL_URL followed by the saved user id.
 * Users who are not logged in are sent to the login screen and this screen closes before any
 * layout is set. createQrCode is static and needs no activity state: it encodes the text with
 * ZXing and copies the module matrix into an ARGB bitmap.
 */
package com.zentazo.ui.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zentazo.BaseActivity;
import com.zentazo.LoginActivity;
import com.zentazo.R;
import com.zentazo.util.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的二维码: a QR code of the user's referral link, which carries the user's id.
 */
public class QrCodeActivity extends BaseActivity {

    /**
     * The numeric user id is appended directly after referrer=.
     */
    static final String REFERRAL_URL = "http://shop.example/register.html?referrer=";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!Utils.isLoginUser(this)) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            // Without this return, the code below would set a layout and read user data after
            // finish.
            return;
        }
        setContentView(R.layout.activity_qr_code);
        setTitle("我的二维码");
        String link = REFERRAL_URL + Utils.getUserID(mContext);
        ((TextView) findViewById(R.id.tv_name)).setText("扫一扫，注册成为我的推荐会员");
        ((ImageView) findViewById(R.id.iv_qr_code)).setImageBitmap(createQrCode(link, 600));
    }

    @Override
    protected void getData() {

    }

    /**
     * Draws text as a black on white QR code of size x size pixels; null if it cannot be encoded.
     */
    public static Bitmap createQrCode(String text, int size) {
        // UTF-8 lets non-ASCII text encode. MARGIN 1 keeps a quiet zone one module wide around the
        // code.
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            // The matrix is scaled to the requested size, so the width and height are read back
            // from it rather than assumed.
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, hints);
            int w = matrix.getWidth(), h = matrix.getHeight();
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    // Row-major layout as Bitmap.createBitmap expects: the pixel at (x, y) sits at
                    // index y*w+x.
                    pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
        } catch (Exception e) {
            // Any encoding failure gives null. setImageBitmap(null) then leaves the view without a
            // picture.
            return null;
        }
    }
}
