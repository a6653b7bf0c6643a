// Stand-in for the Baidu map SDK's GeoCoder: no map server, so a point's address is made from its coordinates (addressOf) and answered on the main thread, with one place of that name at the point.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.Collections;
import java.util.Locale;

public class GeoCoder {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener mListener;
    private boolean mDestroyed;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public static String addressOf(double latitude, double longitude) {
        return String.format(Locale.US, "北纬%.6f,东经%.6f", latitude, longitude);
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        mListener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (mDestroyed || option.location == null) {
            return false;
        }
        LatLng point = option.location;
        PoiInfo poi = new PoiInfo();
        poi.name = poi.address = addressOf(point.latitude, point.longitude);
        poi.area = "";
        ReverseGeoCodeResult result = new ReverseGeoCodeResult(point, poi.address, Collections.singletonList(poi));
        MAIN.post(() -> {
            if (!mDestroyed && mListener != null) {
                mListener.onGetReverseGeoCodeResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        mDestroyed = true;
    }
}
