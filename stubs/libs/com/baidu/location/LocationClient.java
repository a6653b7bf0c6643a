// Stand-in for the Baidu location SDK's LocationClient: start() reads the device's newest last known location from android.location.LocationManager (any provider) and hands a BDLocation to the listeners on the main thread.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.geocode.GeoCoder;

import java.util.ArrayList;
import java.util.List;

public final class LocationClient {
    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> mListeners = new ArrayList<>();
    private LocationClientOption mOption = new LocationClientOption();
    private boolean mStarted;
    private final Runnable mLocate = this::locate;

    public LocationClient(Context context) {
        mContext = context.getApplicationContext();
    }

    public void registerLocationListener(BDLocationListener listener) {
        mListeners.add(listener);
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        mListeners.add(listener::onReceiveLocation);
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option;
    }

    public void start() {
        if (!mStarted) {
            mStarted = true;
            mHandler.post(mLocate);
        }
    }

    public void stop() {
        mStarted = false;
        mHandler.removeCallbacks(mLocate);
    }

    private void locate() {
        if (!mStarted) {
            return;
        }
        BDLocation bd = new BDLocation();
        Location fix = lastKnownLocation();
        if (fix != null) {
            bd.latitude = fix.getLatitude();
            bd.longitude = fix.getLongitude();
            bd.radius = fix.getAccuracy();
            // Only the GPS and network types are set here, chosen by the provider name; the Baidu
            // SDK also reports other types, such as offline and cached fixes.
            bd.locType = LocationManager.GPS_PROVIDER.equals(fix.getProvider()) ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
            if (mOption.isNeedAddress) {
                bd.addrStr = GeoCoder.addressOf(bd.latitude, bd.longitude);
            }
        }
        for (BDLocationListener listener : new ArrayList<>(mListeners)) {
            listener.onReceiveLocation(bd);
        }
        if (mStarted && mOption.scanSpan >= 1000) {
            mHandler.postDelayed(mLocate, mOption.scanSpan);
        }
    }

    private Location lastKnownLocation() {
        LocationManager lm = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        for (String provider : lm.getAllProviders()) {
            try {
                Location l = lm.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) {
                    best = l;
                }
            } catch (SecurityException e) {
                // no permission for this provider
            }
        }
        return best;
    }
}
