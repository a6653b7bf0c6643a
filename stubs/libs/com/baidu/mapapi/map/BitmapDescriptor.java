// Stand-in for the Baidu map SDK's BitmapDescriptor: the image resource a marker is drawn with.
package com.baidu.mapapi.map;

public final class BitmapDescriptor {
    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
