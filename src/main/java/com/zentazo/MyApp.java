package com.zentazo;

import android.app.Application;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.zentazo.listener.MyLocationListener;

import java.util.Arrays;
import java.util.List;

/**
 * The application: one instance, the shared location client and the last good fix, and the face
 * liveness settings the real-name check hands to the face SDK.
 */
public class MyApp extends Application {

    private static MyApp instance;
    /**
     * Liveness actions and whether their order is random, read by NewAuthActivity.
     */
    public static List<LivenessTypeEnum> livenessList = Arrays.asList(LivenessTypeEnum.Eye, LivenessTypeEnum.Mouth,
            LivenessTypeEnum.HeadLeftOrRight);
    public static boolean isLivenessRandom = false;

    private AMapLocationClient locationClient;
    /**
     * The last fix a screen accepted (error code 0), null until then or after a failed one.
     */
    private AMapLocation location;
    private MyLocationListener locationListener;

    public static MyApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * Builds the location client: one high-accuracy fix with its address per start.
     */
    public void initLocation() {
        locationClient = new AMapLocationClient(getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setOnceLocation(true);
        option.setNeedAddress(true);
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // Goes to the screen that started the last request; the screen decides whether
                // the fix is kept through setLocation.
                if (locationListener != null) {
                    locationListener.getLocation(aMapLocation);
                }
            }
        });
    }

    /**
     * Asks for a fix for listener. initLocation must have run once before. When no fix comes,
     * listener is simply never called.
     */
    public void startLocation(MyLocationListener listener) {
        locationListener = listener;
        locationClient.startLocation();
    }

    public AMapLocation getLocation() {
        return location;
    }

    public void setLocation(AMapLocation location) {
        this.location = location;
    }
}
