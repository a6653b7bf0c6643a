/*
 * Shows one car's details and its driver, and lets a manager bind, edit or unbind the driver, edit
 * the car or delete it. bindView finds the views, takes the car from the arguments into srcCar,
 * draws it through setData, then registers on the default EventBus; handMessage swaps srcCar when
 * another screen posts a driver or car edit, and onDetach unregisters. clickView checks the cached
 * "isManager" flag before each action. Unbind and delete go to the server through HttpClient, and
 * on success they change the shared ZDataValue.carList and call ZDataValue.sendBroadCast. A
 * successful unbind is followed by queryCar, which fetches the car again and replaces its list
 * entry.
 */
package com.zd.bim.scene.ui.car.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zd.bim.scene.R;
import com.zd.bim.scene.base.BaseObserver;
import com.zd.bim.scene.bean.BaseResponse;
import com.zd.bim.scene.bean.Car;
import com.zd.bim.scene.bean.EventMsg;
import com.zd.bim.scene.db.ZCache;
import com.zd.bim.scene.http.HttpClient;
import com.zd.bim.scene.http.RxSchedulers;
import com.zd.bim.scene.ui.base.BaseFragment;
import com.zd.bim.scene.ui.car.BindDriverActivity;
import com.zd.bim.scene.ui.car.CarEditActivity;
import com.zd.bim.scene.ui.car.CarStatusUtil;
import com.zd.bim.scene.ui.car.map.ZDataValue;
import com.zd.bim.scene.utils.DialogHelper;
import com.zd.bim.scene.utils.LogUtils;
import com.zd.bim.scene.utils.StringUtils;
import com.zd.bim.scene.utils.UIUtils;
import com.zd.bim.scene.view.FontIconView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 车辆详情
 */
public class CarInfoFragment extends BaseFragment {

    /**
     * Views are found by id in initView and filled by setData and handMessage; handMessage checks
     * some of them for null before use.
     */
    FontIconView editCar, deleteCar;
    TextView tvCarName, tvCarNumber, tvCarType, tvCarDeviceId, tvTime;
    ImageView ivPic;
    TextView tvBindDriver;
    FontIconView editDriver, deleteDriver;
    TextView tvDriverName, tvDriverPhone;
    CardView carViewBind, carViewDriver;

    /**
     * The fragment's arguments, kept so clickView can read "position" and "projectId" on every
     * click.
     */
    private Bundle data;
    /**
     * The car now shown. It starts from the "car" argument and is replaced by handMessage; every
     * click action and server request takes its id or driver from here.
     */
    private Car srcCar;

    /**
     * The system recreates fragments through this empty constructor, so data must come in through
     * newInstance's arguments.
     */
    public CarInfoFragment() {
    }

    /**
     * The arguments must hold "car" (a serializable Car); its entry in ZDataValue.carList is
     * found by id. The car-edit button also reads "projectId" from them.
     */
    public static CarInfoFragment newInstance(Bundle data) {
        CarInfoFragment fragment = new CarInfoFragment();
        fragment.setArguments(data);
        return fragment;
    }


    /**
     * Runs on the main thread because it changes views. A null flag would throw at equals. Both
     * events make their car srcCar, so bind, edit, unbind and delete use the car shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handMessage(EventMsg msg) {
        if (msg.getFlag().equals("bindEditDriver")) {
            String str = msg.getMsg();
            // A "bindEditDriver" event whose message text is empty changes nothing, not even
            // srcCar.
            if (!StringUtils.isEmpty(str)) {
                if (carViewBind != null&&carViewDriver!=null) {
                    carViewBind.setVisibility(View.GONE);
                    carViewDriver.setVisibility(View.VISIBLE);
                }
                // The event object is cast to Car. Name and phone are written only when non-empty,
                // so an empty value keeps the text already shown.
                Car car = (Car) msg.getObj();
                if (car != null) {
                    srcCar = car;
                    String driverName = car.getDriver_name();
                    String driverPhone = car.getDriver_phone();
                    if (!StringUtils.isEmpty(driverName) && tvDriverName != null) {
                        tvDriverName.setText(driverName);
                    }
                    if (!StringUtils.isEmpty(driverPhone) && tvDriverPhone != null) {
                        tvDriverPhone.setText(driverPhone);
                    }
                }
            }
        } else if (msg.getFlag().equals("editCarInfo")) {
            Car car = (Car) msg.getObj();
            if (car != null) {
                srcCar = car;
                setData(car);
            }
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_car_info;
    }

    /**
     * Order matters: setData writes views that initView must find first, and registering last
     * means no event arrives before the first car is drawn. The isRegistered check stops a second
     * bindView from registering twice, which EventBus rejects with an exception.
     */
    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        initView(view);
        data = getArguments();
        // The argument's car is drawn as given; it is not looked up in ZDataValue.carList here.
        srcCar = (Car) getArguments().getSerializable("car");
        setData(srcCar);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Looks up each view by id in the inflated layout; setData needs this to have run, since it
     * writes the views without null checks.
     */
    private void initView(View view) {
        editCar = (FontIconView) view.findViewById(R.id.fiv_edit_car);
        deleteCar = (FontIconView) view.findViewById(R.id.fiv_delete_car);
        tvCarName = (TextView) view.findViewById(R.id.tv_car_name);
        tvCarNumber = (TextView) view.findViewById(R.id.tv_car_number);
        tvCarType = (TextView) view.findViewById(R.id.tv_car_type);
        tvCarDeviceId = (TextView) view.findViewById(R.id.tv_device_id);
        tvTime = (TextView) view.findViewById(R.id.tv_time);
        ivPic = (ImageView) view.findViewById(R.id.iv_pic);

        tvBindDriver = (TextView) view.findViewById(R.id.tv_bind_driver);
        editDriver = (FontIconView) view.findViewById(R.id.fiv_edit_driver);
        deleteDriver = (FontIconView) view.findViewById(R.id.fiv_delete_driver);
        tvDriverName = (TextView) view.findViewById(R.id.tv_driver_name);
        tvDriverPhone = (TextView) view.findViewById(R.id.tv_driver_phone);

        carViewBind = (CardView) view.findViewById(R.id.cardview_bang);
        carViewDriver = (CardView) view.findViewById(R.id.cardview_driver);

    }

    /**
     * A null car does nothing. Each text gets its label only when the value exists, else empty
     * text: car_num "A123" shows "车牌号：A123" and null shows "". The type text comes from
     * CarStatusUtil.getType(sub_type) and is tested with isEmpty, not for null.
     */
    private void setData(Car car) {
        if (car != null) {
            String name = car.getName();
            String number = car.getCar_num();
            String type = CarStatusUtil.getType(car.getSub_type());
            String deviceId = car.getDeviceid();
            String time = car.getTime();
            String path = car.getImg();
            tvCarName.setText(name == null ? "" : name);
            tvCarNumber.setText(number == null ? "" : "车牌号：" + number);
            tvCarType.setText(StringUtils.isEmpty(type) ? "" : "车辆类型：" + type);
            tvCarDeviceId.setText(deviceId == null ? "" : "序列号：" + deviceId);
            tvTime.setText(time == null ? "" : "添加时间：" + time);

            String driverName = car.getDriver_name();
            String phone = car.getDriver_phone();

            // An empty driver name counts as no driver: the bind card shows and the driver card
            // hides. Otherwise it is the reverse, with a null phone shown as empty text.
            if (StringUtils.isEmpty(driverName)) {
                carViewDriver.setVisibility(View.GONE);
                carViewBind.setVisibility(View.VISIBLE);

            } else {
                carViewBind.setVisibility(View.GONE);
                carViewDriver.setVisibility(View.VISIBLE);
                tvDriverName.setText(driverName);
                tvDriverPhone.setText(phone == null ? "" : phone);
            }
            // With no image path, ivPic keeps what it had. Glide shows loading_xz while loading
            // and test_head on error; the load uses the application context, so it follows the
            // application's lifecycle, not this fragment's.
            if (path != null) {
                RequestOptions options = new RequestOptions().placeholder(R.drawable.loading_xz)
                        .error(R.mipmap.test_head)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
                Glide.with(UIUtils.getContext()).load(path).apply(options).into(ivPic);
            }

        }
    }


    /**
     * 按钮点击
     */
    @OnClick({R.id.tv_bind_driver, R.id.fiv_edit_car, R.id.fiv_delete_car, R.id.fiv_edit_driver, R.id.fiv_delete_driver})
    public void clickView(View view) {
        // Read once per click from ZCache with default false, so if the flag is missing every
        // action stops at the permission toast.
        boolean isManager = (boolean) ZCache.getInstance().get("isManager", false);
        if (view.getId() == R.id.tv_bind_driver) {
            if (!isManager) {
                UIUtils.showToast("需要管理员权限");
                return;
            }
            // Binding sends flag 1 with srcCar and the "position" argument; Bundle.getInt gives 0
            // when "position" is absent.
            Intent intent = new Intent(_mActivity, BindDriverActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("flag", 1);
            bundle.putSerializable("car", srcCar);
            int position = data.getInt("position");
            bundle.putInt("position", position);
            intent.putExtra("data", bundle);
            startActivity(intent);
        } else if (view.getId() == R.id.fiv_edit_car) {
            if (!isManager) {
                UIUtils.showToast("需要管理员权限");
                return;
            }
            Intent intent = new Intent(_mActivity, CarEditActivity.class);
            Bundle bundle = new Bundle();
            // Unlike the driver actions, the position here is looked up by the car's id in
            // ZDataValue, not read from the arguments.
            int position = ZDataValue.indexOf(srcCar.getId());
            String projectId = data.getString("projectId");
            // Edits start from this car's list entry, if it has one, so they pick up what
            // queryCar stored.
            Car car = position < 0 ? srcCar : ZDataValue.carList.get(position);
            bundle.putString("projectId", projectId);
            bundle.putSerializable("car", car);
            intent.putExtra("data", bundle);
            startActivity(intent);
        } else if (view.getId() == R.id.fiv_delete_car) {
            if (!isManager) {
                UIUtils.showToast("需要管理员权限");
                return;
            }
            // deleteCar runs only from the dialog's confirm callback.
            DialogHelper.getInstance().showAlertDialog(_mActivity, "确定要删除该辆车?", new DialogHelper.OnConfirmClickedListener() {
                @Override
                public void doNext() {
                    deleteCar();
                }
            }, null);

        } else if (view.getId() == R.id.fiv_edit_driver) {
            if (!isManager) {
                UIUtils.showToast("需要管理员权限");
                return;
            }
            // Opens the same screen as binding, with flag 0 instead of 1 and the same car and
            // position.
            Intent intent = new Intent(_mActivity, BindDriverActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("flag", 0);
            bundle.putSerializable("car", srcCar);
            int position = data.getInt("position");
            bundle.putInt("position", position);
            intent.putExtra("data", bundle);
            startActivity(intent);
        } else if (view.getId() == R.id.fiv_delete_driver) {
            if (!isManager) {
                UIUtils.showToast("需要管理员权限");
                return;
            }
            // Unbinding also waits for the user to confirm in a dialog.
            DialogHelper.getInstance().showAlertDialog(_mActivity, "确定要解绑该司机?", new DialogHelper.OnConfirmClickedListener() {
                @Override
                public void doNext() {
                    unbindDriver();
                }
            }, null);
        }
    }

    /**
     * 解绑司机
     */
    private void unbindDriver() {
        // The body carries the id, type 3 and the current driver name and phone, e.g.
        // {"id":7,"type":3,"driver_name":...,"driver_phone":...}.
        JSONObject data = new JSONObject();
        data.put("id", srcCar.getId());
        data.put("type", 3);
        data.put("driver_name", srcCar.getDriver_name());
        data.put("driver_phone", srcCar.getDriver_phone());
        String json = data.toJSONString();
        HttpClient.getInstance().bindDriver(HttpClient.createRequestBody(json)).compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseResponse<JSONObject>>() {
                    @Override
                    public void onSuccess(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                        //重新查询车辆以更新本地数据
                        queryCar();
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // A failed unbind is only logged, so the driver card stays on screen.
                        LogUtils.e("error");
                    }
                });

    }


    /**
     * 删除车
     */
    private void deleteCar() {
        // The id goes inside a "query" object, e.g. {"query":{"id":7}}.
        JSONObject da = new JSONObject();
        JSONObject query = new JSONObject();
        query.put("id", srcCar.getId());
        da.put("query", query);
        String json = da.toJSONString();
        HttpClient.getInstance().deleteCar(HttpClient.createRequestBody(json)).compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseResponse<JSONObject>>() {
                    @Override
                    public void onSuccess(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                        // Finds the list entry with srcCar's id, removes it, notifies through
                        // sendBroadCast and closes the host activity. If no entry matches, the
                        // activity stays open.
                        int length = ZDataValue.carList.size();
                        for (int i = 0; i < ZDataValue.carList.size(); i++) {
                            Car car = ZDataValue.carList.get(i);
                            if (car.getId() == srcCar.getId()) {
                                ZDataValue.carList.remove(i);
                                i--;
                                ZDataValue.sendBroadCast(_mActivity);
                                getActivity().finish();
                                break;
                            }
                        }

                    }

                    @Override
                    public void onFail(Throwable e) {
                        // A failed delete is only logged and the screen stays open.
                        LogUtils.e("error");
                    }
                });

    }


    /**
     * 查询车辆信息
     */
    private void queryCar() {
        // Here the id is sent as text with a leading "=", e.g. {"query":{"id":"=7"}}, unlike the
        // plain number deleteCar sends.
        JSONObject data = new JSONObject();
        JSONObject query = new JSONObject();
        query.put("id", "=" + srcCar.getId());
        data.put("query", query);
        String json = data.toJSONString();
        HttpClient.getInstance().
                querySingleCar(HttpClient.createRequestBody(json)).compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseResponse<JSONObject>>() {
                    @Override
                    public void onSuccess(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                        // The fastjson "rows" array is turned back into JSON text so Gson can map
                        // it to List<Car>.
                        JSONObject jsonObject = jsonObjectBaseResponse.getData();
                        JSONArray array = jsonObject.getJSONArray("rows");
                        Gson gson = new Gson();
                        List<Car> cars = gson.fromJson(array.toJSONString(), new TypeToken<List<Car>>() {
                        }.getType());
                        // Only the first row is kept. It replaces this car's list entry, if
                        // any. The bind card is shown because this query runs only
                        // after an unbind.
                        if (cars != null && cars.size() > 0) {
                            int position = ZDataValue.indexOf(srcCar.getId());
                            if (position >= 0) ZDataValue.carList.set(position, cars.get(0));
                            ZDataValue.sendBroadCast(_mActivity);
                            if (carViewBind != null && carViewDriver != null) {
                                carViewBind.setVisibility(View.VISIBLE);
                                carViewDriver.setVisibility(View.GONE);
                            }
                        }

                    }

                    @Override
                    public void onFail(Throwable e) {
                        // A failed query is only logged, so the list entry and the cards stay as
                        // they were.
                        LogUtils.e("aa");
                    }
                });

    }

    /**
     * Pairs with the register in bindView; after this, posted events no longer reach handMessage.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Adds nothing to the base class's behaviour.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
