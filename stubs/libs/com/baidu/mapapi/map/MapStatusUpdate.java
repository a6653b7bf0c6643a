// Stand-in for the Baidu map SDK's MapStatusUpdate: a change to apply to the current MapStatus.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdate {
    private final MapStatus status;
    private final LatLng target;
    private final float zoom;

    MapStatusUpdate(MapStatus status, LatLng target, float zoom) {
        this.status = status;
        this.target = target;
        this.zoom = zoom;
    }

    /** A whole status replaces the current one except its missing center; otherwise only the given center and zoom (NaN = keep) change. */
    MapStatus applyTo(MapStatus current) {
        if (status != null) {
            return status.target != null ? status : new MapStatus.Builder(status).target(current.target).build();
        }
        return new MapStatus.Builder(current)
                .target(target != null ? target : current.target)
                .zoom(Float.isNaN(zoom) ? current.zoom : zoom)
                .build();
    }
}
