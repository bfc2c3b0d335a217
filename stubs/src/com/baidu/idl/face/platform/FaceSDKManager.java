// Stand-in for the face liveness SDK's manager: initialize() checks the licence and always refuses, so the SDK never becomes ready.
package com.baidu.idl.face.platform;

import android.content.Context;
import android.util.Log;

public class FaceSDKManager {
    private static final FaceSDKManager INSTANCE = new FaceSDKManager();
    private FaceConfig config = new FaceConfig();

    public static FaceSDKManager getInstance() {
        return INSTANCE;
    }

    /** No licence can be verified here: the check refuses every id and file. */
    public void initialize(Context context, String licenseId, String licenseFileName) {
        Log.e("FaceSDKManager", "licence check refused for " + licenseId + " (" + licenseFileName + ")");
    }

    /** Always false: the licence check has refused. */
    public boolean isInitialized() {
        return false;
    }

    public FaceConfig getFaceConfig() {
        return config;
    }

    public void setFaceConfig(FaceConfig config) {
        this.config = config;
    }
}
