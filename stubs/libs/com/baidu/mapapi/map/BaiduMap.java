// Stand-in for the Baidu map SDK's BaiduMap: keeps the overlays, the current MapStatus and the "my location" point; draws nothing.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    private final List<Overlay> mOverlays = new ArrayList<>();
    private MapStatus mMapStatus = new MapStatus.Builder().target(new LatLng(39.914935, 116.403119)).zoom(12).build();
    private boolean mMyLocationEnabled;
    private MyLocationData mLocationData;

    BaiduMap() {
    }

    public final Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.getOverlay();
        mOverlays.add(overlay);
        return overlay;
    }

    public final List<Overlay> getOverlays() {
        return mOverlays;
    }

    public final void clear() {
        mOverlays.clear();
    }

    public final void setMapStatus(MapStatusUpdate update) {
        mMapStatus = update.applyTo(mMapStatus);
    }

    /** Nothing is drawn, so the move ends at once. */
    public final void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public final MapStatus getMapStatus() {
        return mMapStatus;
    }

    public final void setMyLocationEnabled(boolean enabled) {
        mMyLocationEnabled = enabled;
    }

    public final void setMyLocationData(MyLocationData data) {
        mLocationData = data;
    }

    public final MyLocationData getLocationData() {
        return mLocationData;
    }
}
