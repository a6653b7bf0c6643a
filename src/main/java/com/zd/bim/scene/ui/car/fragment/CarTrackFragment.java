/*
 * Shows one car's track for a single day on a Baidu map, along with that day's oil use, mileage,
 * work time and stop count. The car comes from the arguments. The first time the page becomes
 * visible it asks the presenter for today's track, and any day picked in the date window sends the
 * same query. Results arrive in showResult(CarHistoryTrackInfo), which fills the figures and
 * redraws the map with a red route, start and end markers, one marker per stop, and a view centred
 * on the middle point. The MapView's lifecycle follows the fragment's resume, pause and view
 * destruction.
 */
package com.zd.bim.scene.ui.car.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.LogoPosition;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.zd.bim.scene.R;
import com.zd.bim.scene.bean.Car;
import com.zd.bim.scene.ui.car.bean.CarHistoryTrackInfo;
import com.zd.bim.scene.ui.car.bean.CarRTrackInfo;
import com.zd.bim.scene.ui.car.contract.CarRTrackContract;
import com.zd.bim.scene.ui.car.presenter.CarRTrackPresenter;
import com.zd.bim.scene.utils.StringUtils;
import com.zd.bim.scene.utils.UIUtils;
import com.zd.bim.scene.view.calendar.DateSelectWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * History track of one car for one day (today first, other days from the date picker): route,
 * start/end and stop markers on the map, and the day's oil, mileage, work time and stop count.
 */
public class CarTrackFragment extends Fragment implements CarRTrackContract.View {

    private CarRTrackPresenter mPresent;
    private Car srcCar;
    /**
     * Set once, so today's track is only fetched on the first visible hint, not each time the page
     * comes back into view.
     */
    private boolean isInited = false;

    private MapView mMapView;
    private BaiduMap mBaiduMap;
    private TextView tvDate;
    private TextView tvOil;
    private TextView tvMile;
    private TextView tvWorkTime;
    private TextView tvStop;

    /**
     * The bundle carries the serializable Car under "car".
     */
    public static Fragment newInstance(Bundle data) {
        // The bundle is attached as-is; onCreateView reads the Car from it.
        CarTrackFragment fragment = new CarTrackFragment();
        fragment.setArguments(data);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_car_track, container, false);
        mPresent = new CarRTrackPresenter(this);
        // A missing bundle throws here. A missing "car" entry leaves srcCar null, and
        // setUserVisibleHint then never starts a query.
        srcCar = (Car) getArguments().getSerializable("car");
        mMapView = view.findViewById(R.id.mapView);
        // The map logo is moved to the top left.
        mMapView.setLogoPosition(LogoPosition.logoPostionleftTop);
        mBaiduMap = mMapView.getMap();
        tvDate = view.findViewById(R.id.tv_date);
        tvOil = view.findViewById(R.id.tv_oil);
        tvMile = view.findViewById(R.id.tv_mile);
        tvWorkTime = view.findViewById(R.id.tv_work_time);
        tvStop = view.findViewById(R.id.tv_stop);
        view.findViewById(R.id.ll_date).setOnClickListener(v -> {
            DateSelectWindow window = new DateSelectWindow(getActivity());
            // Month and day are zero-padded to two digits, so month 3 becomes "03" in the query
            // key.
            window.setSelectListener(calendar -> query(String.format("%d-%02d-%02d",
                    calendar.getYear(), calendar.getMonth(), calendar.getDay())));
            window.show();
        });
        return view;
    }

    /**
     * Today's track is asked for the first time the page is shown.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // In a ViewPager this hint can arrive before onCreateView, when srcCar and tvDate are
        // still null. The srcCar check skips that call and leaves isInited false, so a later
        // visible hint still loads today.
        if (isVisibleToUser && !isInited && srcCar != null) {
            isInited = true;
            query(StringUtils.getDateStr("yyyy-MM-dd"));
        }
    }

    private void query(String day) {
        // The day label changes at once; the figures and map only change when showResult arrives.
        tvDate.setText(day);
        mPresent.getHistoryTrackInfo(srcCar.getId(), day);
    }

    /**
     * Real-time track results are not used by this page.
     */
    @Override
    public void showResult(CarRTrackInfo carRTrackInfo) {
    }

    @Override
    public void showResult(CarHistoryTrackInfo info) {
        // With no activity the fragment is detached, so a late reply does not touch its views.
        if (info == null || getActivity() == null) {
            return;
        }
        // Oil used is the start reading minus the end reading; for example, 80 at start and 72 at
        // end shows "8L". Mileage is end minus start, passed through roundOff.
        tvOil.setText((info.getOil_str() - info.getOil_end()) + "L");
        tvMile.setText(StringUtils.roundOff(info.getMileage_end() - info.getMileage_str()) + "Km");
        // An empty work time shows as "0".
        tvWorkTime.setText(StringUtils.isEmpty(info.getWorktime()) ? "0" : info.getWorktime());
        List<CarHistoryTrackInfo.OutageInfo> stops = info.getOutageInfo();
        // A missing stop list counts as 0 stops.
        tvStop.setText((stops == null ? 0 : stops.size()) + "次");

        // The previous day's overlays are removed before drawing, so a day with no points leaves
        // an empty map.
        mBaiduMap.clear();
        List<LatLng> points = new ArrayList<>();
        if (info.getLatitude() != null && info.getLongitude() != null) {
            // Latitude and longitude are paired by index up to the shorter list; for example, 10
            // latitudes and 9 longitudes give 9 points.
            for (int i = 0; i < info.getLatitude().size() && i < info.getLongitude().size(); i++) {
                points.add(toBD09(info.getLatitude().get(i), info.getLongitude().get(i)));
            }
        }
        // With no points, only the figures and a toast are shown; the camera stays where it was.
        if (points.isEmpty()) {
            UIUtils.showToast("当天暂无轨迹");
            return;
        }
        // A polyline needs at least two points, so a single point gets only markers.
        if (points.size() > 1) {
            mBaiduMap.addOverlay(new PolylineOptions().points(points).width(10).color(Color.RED));
        }
        // The start marker goes on the first point and the car icon on the last; with one point,
        // both sit on the same spot.
        addMarker(points.get(0), R.mipmap.icon_car_start);
        addMarker(points.get(points.size() - 1), R.mipmap.taxi_car);
        // Stop coordinates go through the same conversion as the route, so they line up with it on
        // the map.
        if (stops != null) {
            for (CarHistoryTrackInfo.OutageInfo stop : stops) {
                addMarker(toBD09(stop.getLatitude(), stop.getLongitude()), R.mipmap.msg_red);
            }
        }
        // Centres on the middle point by index at zoom 13; for example, 9 points gives index 4.
        // This is not the geometric centre of the route.
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(points.get(points.size() / 2), 13));
    }

    private void addMarker(LatLng point, int res) {
        // An anchor of 0.5,0.5 centres the icon on its point instead of standing it on the point.
        mBaiduMap.addOverlay(new MarkerOptions().anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(res)).position(point));
    }

    /**
     * Device coordinates are converted to the map's BD09 ones.
     */
    private LatLng toBD09(String latitude, String longitude) {
        // Double.parseDouble throws on null or non-numeric text, which would stop showResult part
        // way through drawing.
        CoordinateConverter converter = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.COMMON);
        converter.coord(new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude)));
        return converter.convert();
    }

    @Override
    public void onResume() {
        super.onResume();
        // MapView must be told of the fragment's resume, pause and view destruction to manage its
        // rendering.
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The map is destroyed with the view, not in onDestroy, so a recreated view gets a fresh
        // MapView from onCreateView.
        mMapView.onDestroy();
    }
}
