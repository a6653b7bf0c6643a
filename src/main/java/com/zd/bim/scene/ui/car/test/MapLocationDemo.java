/*
 * Test activity that shows a Baidu map and, on a button press, asks for fine-location permission.
 * When that permission is reported granted, it restarts a location client set up for a single fix.
 * The listener stops the client, puts the my-location marker at the fix and centres the map on it.
 * The map view's resume, pause and destroy calls follow the activity's lifecycle.
 */
package com.zd.bim.scene.ui.car.test;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.zd.bim.scene.R;
import com.zd.bim.scene.ui.base.BaseActivity;
import com.zd.bim.scene.utils.UIUtils;

import butterknife.BindView;

/**
 * Map test page: the button asks for one location fix and shows it on the map.
 */
public class MapLocationDemo extends BaseActivity implements BDLocationListener {

    @BindView(R.id.button2)
    Button button;

    private MapView mMapView;
    private BaiduMap mBaiduMap;
    private LocationClient mLocationClient;

    @Override
    public int getLayoutId() {
        return R.layout.activity_map_location;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        mMapView = view.findViewById(R.id.mapView);
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMyLocationEnabled(true);
        mLocationClient = new LocationClient(this);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // bd09ll is the coordinate system the Baidu map draws in, so the fix can be placed on the
        // map without converting it.
        option.setCoorType("bd09ll");
        // A scan span of 0 asks for one fix rather than periodic updates.
        option.setScanSpan(0);
        mLocationClient.setLocOption(option);
        mLocationClient.registerLocationListener(this);
        // Request code 1 is passed to the base class's permission flow; permissinSucceed ignores
        // the code it gets back.
        button.setOnClickListener(v -> requestPermission(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1));
    }

    @Override
    public void permissinSucceed(int requestCode) {
        // Stopping first lets repeated presses restart a client that may still be running.
        mLocationClient.stop();
        mLocationClient.start();
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // The client is stopped on every result, so each button press yields at most one fix.
        mLocationClient.stop();
        // Only this location type is treated as a failure; any other result, including other error
        // types, is drawn on the map.
        if (location.getLocType() == BDLocation.TypeCriteriaException) {
            UIUtils.showToast("定位失败");
            return;
        }
        mBaiduMap.setMyLocationData(new MyLocationData.Builder()
                .latitude(location.getLatitude())
                .longitude(location.getLongitude())
                .accuracy(location.getRadius())
                .build());
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 17));
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // The client is stopped before the map is destroyed, so no late fix reaches a destroyed
        // map.
        mLocationClient.stop();
        mMapView.onDestroy();
        super.onDestroy();
    }
}
