/*
 * Shows a car's live track on a Baidu map. The presenter fetches track info by car id, first from
 * onViewCreated and then from a Timer every 3 s. Each result reaches showResult, which fills the
 * status, fuel, mileage, driver and avatar views, then rebuilds latlngs as Baidu coordinates. init
 * then redraws the polyline and markers and starts a LocationThread that reverse-geocodes the last
 * point. The geocoder callback shows the address only while that point is still the newest one.
 * onDestroyView sets isDestory, cancels the timer and detaches the presenter, which stops further
 * geocoding and fetches.
 */
package com.zd.bim.scene.ui.car.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.LogoPosition;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.zd.bim.scene.R;
import com.zd.bim.scene.bean.Car;
import com.zd.bim.scene.ui.car.CarStatusUtil;
import com.zd.bim.scene.ui.car.bean.CarHistoryTrackInfo;
import com.zd.bim.scene.ui.car.bean.CarRTrackInfo;
import com.zd.bim.scene.ui.car.contract.CarRTrackContract;
import com.zd.bim.scene.ui.car.presenter.CarRTrackPresenter;
import com.zd.bim.scene.utils.LogUtils;
import com.zd.bim.scene.utils.RGlideUtil;
import com.zd.bim.scene.utils.StringUtils;
import com.zd.bim.scene.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class RealPositionFragment extends Fragment implements CarRTrackContract.View {
    /**
     * Step length in degrees of one animation move in moveLooper; getXMoveDistance converts it
     * into a latitude step for each segment's slope.
     */
    private static final double DISTANCE = 0.002;

    private static RealPositionFragment instance;
    private CarRTrackPresenter mPresent;
    private TextView tvStatue;
    private TextView tvPosition;
    private TextView tvOil;
    private TextView tvMile;
    private TextView tvName;

    private ImageView ivHead;

    private Car srcCar;
    /**
     * Read by LocationThread and its geocoder callback to stop work once the view is destroyed;
     * onCreateView resets it to false.
     */
    private boolean isDestory = false;
    /**
     * Set once polling has started, so setUserVisibleHint does not start a second fetch and timer.
     */
    private boolean isInited = false;

    /**
     * 初始化轨迹相关
     */
    MapView mMapView = null;
    private BaiduMap mBaiduMap;
    /**
     * Holds the most recently added marker; drawLines adds the start marker first and then
     * addMarker replaces it, so afterwards it refers to the car marker that moveLooper moves.
     */
    private Marker mMoveMarker0;
    private GeoCoder mSearch;                   //逆地理编码
    private Polyline mPolyline;
    /**
     * One list reused across results: showResult clears and refills it, and the geocoding code
     * reads its last element as the car's current position.
     */
    private List<LatLng> latlngs;               //经纬度列表，途中的各个关键点，一般点比较多可以适当遍历获取
    /**
     * Main-looper handler created in init; moveLooper posts its marker rotations and moves through
     * it.
     */
    private Handler mHandler;
    private List<LatLng> samplePoints;          //根据一定原则选取5个点作为标本
    /**
     * True until the first track is drawn, so the map recenters only once and later refreshes keep
     * the user's pan and zoom.
     */
    private boolean isReZoom = true;
    private Timer timer;

    /**
     * The bundle is expected to carry a Serializable Car under the key "car", which onViewCreated
     * reads.
     */
    public static Fragment newInstance(Bundle data) {
        RealPositionFragment fragment = new RealPositionFragment();
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtils.e("isVisibleToUser:" + isVisibleToUser);
        // Starts polling here only when the car is already known and polling has not yet been
        // started by onViewCreated.
        if (isVisibleToUser && !isInited) {
            if (srcCar != null) {
                int carId = srcCar.getId();
                mPresent.getTrackInfo(carId);
                startTimer();
                isInited = true;
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_real_position, container, false);
        // A new presenter is made for each view; onDestroyView detaches it.
        mPresent = new CarRTrackPresenter(this);
        isDestory = false;
        initView(view);
        return view;

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a "car" argument no fetch or timer starts, and the map stays at the default
        // center from initView.
        srcCar = (Car) getArguments().getSerializable("car");
        if (srcCar != null) {
            int carId = srcCar.getId();
            mPresent.getTrackInfo(carId);
            startTimer();
            isInited = true;
        }
    }

    /**
     * Each call makes a new Timer and overwrites the field, so onDestroyView can cancel only the
     * latest one.
     */
    private void startTimer() {
        timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                mPresent.getTrackInfo(srcCar.getId());
            }
        };
        // First refresh after 2000 ms, then every 3000 ms, run on the Timer's background thread
        // rather than the UI thread.
        timer.schedule(timerTask, 2000, 3000);
    }

    private void initView(View view) {
        mMapView = view.findViewById(R.id.mapView);
        mMapView.setLogoPosition(LogoPosition.logoPostionleftTop);
        mBaiduMap = mMapView.getMap();
        // Fixed default center at zoom 17, shown until the first track arrives and init recenters.
        LatLng cenpt = new LatLng(34.265135, 108.953349);
        MapStatus mMapStatus = new MapStatus.Builder()
                .target(cenpt)
                .zoom(17)
                .build();
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        mBaiduMap.setMapStatus(mMapStatusUpdate);

        tvStatue = view.findViewById(R.id.tv_status);
        tvPosition = view.findViewById(R.id.tv_position);
        tvOil = view.findViewById(R.id.tv_oil);
        tvMile = view.findViewById(R.id.tv_mile);
        tvName = view.findViewById(R.id.tv_name);
        ivHead = view.findViewById(R.id.iv_head);

    }

    /**
     * CarRTrackContract.View接口实现方法，根据接口回调获取到数据，更新UI
     *
     * @param carRTrackInfo
     */
    @Override
    public void showResult(CarRTrackInfo carRTrackInfo) {
        String statue;
        int oil;
        float mile;
        // A null result or a fragment no longer attached to an activity leaves the whole view
        // untouched.
        if (carRTrackInfo != null && getActivity() != null) {
            statue = CarStatusUtil.getStatus(carRTrackInfo.getCar_state());

            // Fuel used is the start reading minus the end reading; for example, 50 and 42 display
            // as "8L/".
            oil = carRTrackInfo.getOil_str() - carRTrackInfo.getOil_end();
            tvOil.setText(oil + "L/");

            float mileStr = carRTrackInfo.getMileage_str();
            float mileEnd = carRTrackInfo.getMileage_end();
            // Distance driven is the end odometer minus the start; StringUtils.roundOff formats it
            // before "Km" is appended.
            mile = mileEnd - mileStr;
            tvMile.setText(StringUtils.roundOff(mile) + "Km");

            String name = carRTrackInfo.getDriver_name();

            if (!StringUtils.isEmpty(name)) {
                tvName.setText(name);
            }

            if (!StringUtils.isEmpty(statue)) {
                tvStatue.setText(statue);
                // State 1 is drawn in gray; every other state takes its color from CarStatusUtil.
                if (carRTrackInfo.getCar_state() == 1) {
                    tvStatue.setTextColor(UIUtils.getColor(R.color.font_gray));
                } else {
                    tvStatue.setTextColor(CarStatusUtil.getStatusColor(carRTrackInfo.getCar_state()));
                }
            }
            if (!StringUtils.isEmpty(carRTrackInfo.getDriver_img())) {
                RGlideUtil.setImage(getActivity(), carRTrackInfo.getDriver_img(), ivHead);
            }

            //解析经纬度列表并绘制轨迹
            ArrayList<String> longitudes = carRTrackInfo.getLongitude();
            ArrayList<String> latitudes = carRTrackInfo.getLatitude();
            // A result without longitudes keeps the previous latlngs and map overlays as they are.
            if (longitudes != null && longitudes.size() > 0) {
                if (latlngs != null) {
                    latlngs.clear();
                } else {
                    latlngs = new ArrayList<>();
                }
                LatLng p;
                LatLng desLatlng;
                Double la;//纬度
                Double lo;//经度
                // The loop count comes from longitudes, so latitudes needs at least as many
                // entries, and every entry must parse as a double or parseDouble throws.
                for (int i = 0; i < longitudes.size(); i++) {
                    //坐标转换
                    la = Double.parseDouble(latitudes.get(i));
                    lo = Double.parseDouble(longitudes.get(i));
                    p = new LatLng(la, lo);
                    desLatlng = converToDB09(p);
                    latlngs.add(desLatlng);
                }
                init();
                LogUtils.e("getData success");
            }
        }
    }


    @Override
    public void showResult(CarHistoryTrackInfo carHistoryTrackInfo) {
    }

    /**
     * Recenters on the middle point at zoom 13, only on the first draw; with 7 points the center
     * is index 3. It then clears every overlay before redrawing, so old lines and markers do not
     * pile up.
     */
    private void init() {
        if (latlngs != null && latlngs.size() > 0) {
            if (isReZoom) {
                int locationIndex = latlngs.size() / 2;//地图中心点
                mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(latlngs.get(locationIndex), 13));
            }
        }
        mHandler = new Handler(Looper.getMainLooper());
        mBaiduMap.clear();
        drawLines();
        startLocation();
        isReZoom = false;
    }

    /**
     * Each call starts a fresh thread that issues one reverse-geocode request.
     */
    private void startLocation() {
        new Thread(new LocationThread()).start();
    }

    private void getSamplePoints() {
        samplePoints = new ArrayList<>();
        int startFlag;
        int dis;
        int one;
        int two;
        int three;
        int four;
        int five;
        if (latlngs.size() < 15) {//数据量小于15个则标本还是轨迹点
            for (int i = latlngs.size(); i >= 0 && samplePoints.size() < 5; i--) {
                if (samplePoints.size() == 0) {//第一个标本点为轨迹的最后一个点
                    samplePoints.add(0, latlngs.get(i));
                } else {
                    samplePoints.add(samplePoints.size(), latlngs.get(i - 1));
                }
            }
        } else {
            // With 15 or more points the samples come from the last third of the track. For 30
            // points, startFlag is 20 and dis is 10/5 = 2, so the indices are 22, 24, 26, 28 and
            // 29.
            startFlag = latlngs.size() - latlngs.size() / 3;
            dis = latlngs.size() / 3 / 5;
            one = startFlag + dis;
            two = startFlag + dis * 2;
            three = startFlag + dis * 3;
            four = startFlag + dis * 4;
            five = latlngs.size() - 1;
            samplePoints.add(latlngs.get(one));
            samplePoints.add(latlngs.get(two));
            samplePoints.add(latlngs.get(three));
            samplePoints.add(latlngs.get(four));
            samplePoints.add(latlngs.get(five));
        }
    }

    /**
     * 根据经纬度绘制轨迹线条
     */
    private void drawLines() {
        /*画轨迹线*/
        List<LatLng> polylines = new ArrayList<>();
        LatLng p;
        // Copies latlngs so the overlay gets its own list.
        for (int index = 0; index < latlngs.size(); index++) {
            p = latlngs.get(index);
            polylines.add(p);
        }

        PolylineOptions polylineOptions = new PolylineOptions().points(polylines).width(10).color(Color.RED);
        // A polyline needs at least two points; with one point no line is added and mPolyline
        // keeps its old reference.
        if (polylines.size() > 1) mPolyline = (Polyline) mBaiduMap.addOverlay(polylineOptions);
        OverlayOptions markerOptions = new MarkerOptions().flat(true).anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_car_start))
                .position(polylines.get(0));
        mMoveMarker0 = (Marker) mBaiduMap.addOverlay(markerOptions);
        if (polylines != null && polylines.size() > 0) {
            int last = polylines.size() - 1;
            // The car icon is rotated by the heading of the first segment; a single point has no
            // line and no heading.
            addMarker(polylines.get(last), R.mipmap.taxi_car, last > 0 ? (float) getAngle(0) : 0);
        }
    }

    /**
     * Adds a flat marker centered on the point and rotated by angle degrees, and makes it the
     * marker that mMoveMarker0 refers to.
     */
    private void addMarker(LatLng point, int res, float angle) {
        OverlayOptions markerOptions = new MarkerOptions().flat(true).anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(res)).position(point).rotate(angle);
        mMoveMarker0 = (Marker) mBaiduMap.addOverlay(markerOptions);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtils.e("RealPosition:onDestroyView");
        // Pending geocoder callbacks and later LocationThread runs check this flag and stop once
        // the view is gone. Polling and its socket stop with the view; onViewCreated starts them
        // again for a new view.
        isDestory = true;
        if (timer != null) {
            timer.cancel();
        }
        mPresent.detachView();
        // Together with onResume and onPause, this passes the fragment's lifecycle on to the
        // MapView.
        mMapView.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.e("RealPosition:onResume");
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.e("RealPosition:onPause");
        mMapView.onPause();
    }

    /**
     * 坐标转换
     */
    private LatLng converToDB09(LatLng sourceLatLng) {
        // 将GPS设备采集的原始GPS坐标转换成百度坐标
        CoordinateConverter converter = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.COMMON);
        // sourceLatLng待转换坐标
        converter.coord(sourceLatLng);
        LatLng desLatLng = converter.convert();
        return desLatLng;
    }

    /**
     * 获取两点的角度
     */
    private double getAngle(int startIndex) {
        if ((startIndex + 1) >= mPolyline.getPoints().size()) {
            throw new RuntimeException("index out of bonds");
        }
        LatLng startPoint = mPolyline.getPoints().get(startIndex);
        LatLng endPoint = mPolyline.getPoints().get(startIndex + 1);
        return getAngle(startPoint, endPoint);
    }

    /**
     * 根据点获取图标转的角度
     */
    private double getAngle(LatLng fromPoint, LatLng toPoint) {
        double slope = getSlope(fromPoint, toPoint);
        if (slope == Double.MAX_VALUE) {
            if (toPoint.latitude > fromPoint.latitude) {
                return 0;
            } else {
                return 180;
            }
        }
        float deltaAngle = 0;
        if ((toPoint.latitude - fromPoint.latitude) * slope < 0) {
            deltaAngle = 180;
        }
        double radio = Math.atan(slope);
        double angle = 180 * (radio / Math.PI) + deltaAngle - 90;
        return angle;
    }

    /**
     * 根据点和斜率算取截距
     */
    private double getInterception(double slope, LatLng point) {

        double interception = point.latitude - slope * point.longitude;
        return interception;
    }

    /**
     * 算取斜率
     */
    private double getSlope(LatLng fromPoint, LatLng toPoint) {
        if (toPoint.longitude == fromPoint.longitude) {
            return Double.MAX_VALUE;
        }
        double slope = ((toPoint.latitude - fromPoint.latitude) / (toPoint.longitude - fromPoint.longitude));
        return slope;

    }

    /**
     * 计算每次移动的距离
     */
    private double getXMoveDistance(double slope) {
        if (slope == Double.MAX_VALUE) {
            return DISTANCE;
        }
        return Math.abs((DISTANCE * slope) / Math.sqrt(1 + slope * slope));
    }

    /**
     * Animates mMoveMarker0 along consecutive samplePoints on a background thread; samplePoints
     * and mHandler must already be set by getSamplePoints and init.
     */
    public void moveLooper() {
        new Thread() {

            public void run() {

                for (int i = 0; i < samplePoints.size() - 1; i++) {

                    final LatLng startPoint = samplePoints.get(i);
                    final LatLng endPoint = samplePoints.get(i + 1);
                    mMoveMarker0.setPosition(startPoint);
                    //旋转
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mMapView == null) {
                                return;
                            }
                            mMoveMarker0.setRotate((float) getAngle(startPoint, endPoint));
                        }
                    });
                    double slope = getSlope(startPoint, endPoint);

                    //判断是否为正序
                    boolean isReverse = (startPoint.latitude > endPoint.latitude);

                    double intercept = getInterception(slope, startPoint);
                    double xMoveDistance = isReverse ? getXMoveDistance(slope) :
                            -1 * getXMoveDistance(slope);

                    // Northward the loop runs while j <= end latitude, and southward while j > end
                    // latitude; the XOR with isReverse flips the test.
                    for (double j = startPoint.latitude; !((j > endPoint.latitude) ^ isReverse);
                         j = j - xMoveDistance) {
                        LatLng latLng = null;
                        if (slope == Double.MAX_VALUE) {
                            latLng = new LatLng(j, startPoint.longitude);
                        } else {
                            // Longitude comes from the segment's line equation, (latitude - b) /
                            // slope.
                            latLng = new LatLng(j, (j - intercept) / slope);
                        }
                        final LatLng finalLatLng = latLng;
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mMapView == null) {
                                    return;
                                }
                                mMoveMarker0.setPosition(finalLatLng);
                            }
                        });

                        try {
                            // Pause per step shrinks as samples grow; 5 samples give 300 ms.
                            Thread.sleep(1500 / samplePoints.size());
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }.start();
    }

    /**
     * Runs on its own thread and requests the address of the newest track point; the reply arrives
     * later in the listener below.
     */
    class LocationThread implements Runnable {
        OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geocodeResult) {
                LogUtils.e("addr");
            }

            @Override
            public void onGetReverseGeoCodeResult(final ReverseGeoCodeResult result) {
                // A failed lookup is only logged; a non-null result still continues and is
                // filtered by the null checks that follow.
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    //详细地址获取失败
                    LogUtils.e("为找到");
                }
                if (isDestory || result == null) {
                    return;
                }
                final LatLng src = result.getLocation();//获取经纬度
                final String address = result.getAddress();//获取反向地理编码结果
                if (address == null || src == null) {
                    return;
                }
                UIUtils.RunOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        // latlngs may have been refreshed since the request, so the address is
                        // shown only when the returned location is within 0.00001 degrees of the
                        // current last point on both axes.
                        LatLng e = latlngs.get(latlngs.size() - 1);
                        double laDisE = Math.abs(e.latitude - src.latitude);
                        double loDisE = Math.abs(e.longitude - src.longitude);
                        if (laDisE < 0.00001 && loDisE < 0.00001) {//与地址点距离很小
                            tvPosition.setText(address);
                        }

                    }
                });

            }
        };

        @Override
        public void run() {
            if (isDestory) {
                return;
            }
            // One GeoCoder is created lazily and reused by every later LocationThread run.
            if (mSearch == null) {
                mSearch = GeoCoder.newInstance();
            }
            mSearch.setOnGetGeoCodeResultListener(listener);//设置异步获取监听

            try {
                mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(latlngs.get(latlngs.size() - 1)));//获取地址文字

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
