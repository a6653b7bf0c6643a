/*
 * Holds one shared map-SDK GeoCoder for reverse geocoding a LatLng. getInstance must run before
 * location, because mSearch stays null until then. It creates the GeoCoder once and re-registers
 * the shared listener on every call. Results arrive asynchronously through listener, whose two
 * callbacks return early when a non-null result carries an error code.
 */
package com.zd.bim.scene.ui.car.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

public class GeoCoderVUtil {
    /**
     * Shared by all callers; created lazily in getInstance and not released anywhere in this
     * class.
     */
    private static GeoCoder mSearch;

    public static void getInstance() {
        if (mSearch == null) {
            mSearch = GeoCoder.newInstance();
        }
        mSearch.setOnGetGeoCodeResultListener(listener);
    }

    public static void location(LatLng ptCenter) {
        mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(ptCenter));
    }

    static OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
        // 地理编码查询结果回调函数
        @Override
        public void onGetGeoCodeResult(GeoCodeResult result) {
            if (result != null && result.error != SearchResult.ERRORNO.NO_ERROR) {
                return;
            }
        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
            if (reverseGeoCodeResult != null && reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                return;
            }
        }
    };
}
