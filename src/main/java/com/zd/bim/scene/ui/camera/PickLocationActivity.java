/*
 * Location picker. bindView turns on the map's my-location layer and asks for coarse and fine
 * location; once both are granted, permissinSucceed starts a LocationClient that reports a fix
 * every second. Each fix overwrites the stored address, la and lo, updates the label and centres
 * the map on it at zoom 18, so the latest fix wins. The confirm tap returns those three strings as
 * an OK result, and teardown stops the client before the map and views are released.
 */
package com.zd.bim.scene.ui.camera;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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

/**
 * Map page that locates the device and returns its address, la and lo in the "data" bundle.
 */
public class PickLocationActivity extends BaseActivity {

    /**
     * Request code passed through requestPermission and echoed back to permissinSucceed.
     */
    private static final int REQUEST_LOCATION = 1;

    @BindView(R.id.mapview)
    MapView mMapView;
    @BindView(R.id.tv_address)
    TextView tv_address;

    private BaiduMap mBaiduMap;
    private LocationClient mLocClient;
    /**
     * Filled by the location callback; all three remain null if confirm is tapped before the first
     * fix.
     */
    private String address, la, lo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pick_location;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMyLocationEnabled(true);
        // If both permissions are already granted, this calls permissinSucceed straight away;
        // otherwise that happens after the user grants them.
        requestPermission(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
    }

    @Override
    public void permissinSucceed(int requestCode) {
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // No fix yet: the SDK reports Double.MIN_VALUE.
                if (location == null || location.getLatitude() == Double.MIN_VALUE) {
                    return;
                }
                // The numbers become strings by concatenation, so a latitude of 31.2304 becomes
                // "31.2304".
                la = location.getLatitude() + "";
                lo = location.getLongitude() + "";
                address = location.getAddrStr();
                tv_address.setText(address);
                LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                mBaiduMap.setMyLocationData(new MyLocationData.Builder()
                        .latitude(latLng.latitude).longitude(latLng.longitude).build());
                // Re-centres at zoom 18 on every update, following the device as it moves.
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(latLng, 18));
            }
        });
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // bd09ll is the Baidu map's own coordinate system, so the fix lines up with what the map
        // draws.
        option.setCoorType("bd09ll");
        // Repeats every 1000 ms, so the callback keeps firing until stop().
        option.setScanSpan(1000);
        // Address lookup must be requested for getAddrStr to return an address.
        option.setIsNeedAddress(true);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    @OnClick({R.id.iv_back, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_sure:
                // The result is one "data" Bundle extra holding "address", "la" and "lo", all as
                // strings.
                Bundle bundle = new Bundle();
                bundle.putString("address", address);
                bundle.putString("la", la);
                bundle.putString("lo", lo);
                Intent intent = new Intent();
                intent.putExtra("data", bundle);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map SDK's MapView has to be told about resume and pause by hand.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // Null when permission was never granted, because the client is only created in
        // permissinSucceed.
        if (mLocClient != null) {
            mLocClient.stop();
        }
        // Must come before super.onDestroy, which unbinds the views and sets mMapView to null; the
        // client is stopped first so no callback reaches tv_address after unbinding.
        mMapView.onDestroy();
        super.onDestroy();
    }
}
