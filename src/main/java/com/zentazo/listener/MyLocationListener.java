package com.zentazo.listener;

import com.amap.api.location.AMapLocation;

/**
 * Receives the result of MyApp.startLocation.
 */
public interface MyLocationListener {
    void getLocation(AMapLocation aMapLocation);
}
