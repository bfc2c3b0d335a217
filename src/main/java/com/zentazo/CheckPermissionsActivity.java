package com.zentazo;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for screens that ask, once per screen, for the location and storage permissions the
 * location SDK and the pictures need. The answer needs no handling: each feature checks again
 * when used.
 */
public abstract class CheckPermissionsActivity extends BaseActivity {

    private static final String[] NEED_PERMISSIONS = {Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Request code of this check, apart from the codes the subclasses use.
     */
    private static final int PERMISSION_REQUEST_CODE = 0;
    private boolean isNeedCheck = true;

    @Override
    protected void onResume() {
        super.onResume();
        // Only the first resume asks; the permission dialog itself pauses and resumes the screen.
        if (isNeedCheck) {
            isNeedCheck = false;
            checkPermissions(this);
        }
    }

    public static void checkPermissions(Activity activity) {
        List<String> denied = new ArrayList<>();
        for (String permission : NEED_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (!denied.isEmpty()) {
            ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), PERMISSION_REQUEST_CODE);
        }
    }
}
