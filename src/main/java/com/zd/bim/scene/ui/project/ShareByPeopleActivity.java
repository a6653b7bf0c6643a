/*
 * Lets a user grant or revoke permissions on a project's cameras and vehicles for one or more
 * accounts passed in the launching intent. bindView reads the intent, builds the account list and
 * calls getPower, which posts it to the server and, on success, fills the car and camera lists and
 * sends message 0 to the handler so initData wires the adapters and the assign button is enabled.
 * Tapping assign collects the checked rows from the adapters' static isSelected maps and posts
 * them through assignPower, while cancel posts through cancelPower. Both successes go back through
 * the handler, which posts a cancelUnshared event and closes the screen.
 */
package com.zd.bim.scene.ui.project;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.zd.bim.scene.R;
import com.zd.bim.scene.adapter.CameraListAdapter;
import com.zd.bim.scene.adapter.CarListAdapter;
import com.zd.bim.scene.bean.BaseResponse;
import com.zd.bim.scene.bean.ErrorInfo;
import com.zd.bim.scene.bean.EventMsg;
import com.zd.bim.scene.bean.ProjectCarCamera;
import com.zd.bim.scene.db.ZCache;
import com.zd.bim.scene.http.BimURL;
import com.zd.bim.scene.http.ZHttp;
import com.zd.bim.scene.ui.base.BaseActivity;
import com.zd.bim.scene.utils.StringUtils;
import com.zd.bim.scene.utils.UIUtils;
import com.zd.bim.scene.view.FontIconView;
import com.zd.bim.scene.view.MyListViewScrollView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class ShareByPeopleActivity extends BaseActivity {

    @BindView(R.id.camera)
    MyListViewScrollView cameraList;

    @BindView(R.id.tip)
    TextView tvTip;

    @BindView(R.id.car_number)
    MyListViewScrollView car_number;

    @BindView(R.id.btn_cancle)
    Button btnCancle;
    @BindView(R.id.tv_sure)
    TextView tv_sure;
    @BindView(R.id.re1)
    RelativeLayout re1;


    private String projcrctName;

    /**
     * Accounts receiving the permissions; its size picks single mode (request type 1, manage
     * checkbox usable) or multi mode (type 2, manage checkbox disabled).
     */
    private List<String> dataList;
    /**
     * Used only in the tip text, where List.toString renders it as, for example, "[A, B]".
     */
    private List<String> orderPro;
    private String projectid;

    private CameraListAdapter cameraListAdapter;//摄像头显示
    private CarListAdapter carListAdapter;//车辆显示

    /**
     * True while the camera list is collapsed; each tap on the camera header flips it, so the
     * first tap shows the list. isTure plays the same role for the vehicle list.
     */
    private boolean isOnClik = true;
    private boolean isTure = true;
    @BindView(R.id.camera_rl)
    RelativeLayout camera_rl;
    @BindView(R.id.car_rl)
    RelativeLayout car;
    @BindView(R.id.iv_back)
    FontIconView iv_back;
    @BindView(R.id.iv_del)
    CheckBox iv_del;

    /**
     * One {"account": id} map per entry of dataList, sent as "user" in all three requests.
     */
    private List<Map<String, String>> listMap;

    /**
     * Raw string from the server: "0" leaves the manage checkbox unchecked and shows both device
     * sections, and any other value checks it and hides them.
     */
    private String manage;
    /**
     * Records whether the last tap on camera row 0 selected everything, so the next tap on row 0
     * clears everything instead. isCarAllSelect does the same for vehicles.
     */
    private boolean isAllSelect = false;
    private boolean isCarAllSelect = false;

    /**
     * Server lists with a select-all row at index 0 when non-empty, so adapter positions index
     * straight into them.
     */
    List<ProjectCarCamera.CarBean> projectCar;
    List<ProjectCarCamera.CameraBean> projectCamera;

    ProjectCarCamera projectCarCamera;


    @Override
    public int getLayoutId() {
        return R.layout.activity_share_by_people;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {


        Intent intent = getIntent();


        // When the cached project admin equals the logged-in telephone, re1 is hidden.
        String project_admin = (String) ZCache.getInstance().get("project_admin", "");
        String now_user = (String) ZCache.getInstance().get("telephone", "");

        if (project_admin.equals(now_user)) {
            re1.setVisibility(View.GONE);
        }
        projcrctName = intent.getStringExtra("projectName");


        dataList = intent.getStringArrayListExtra("fenpeiOrderList");
        orderPro = intent.getStringArrayListExtra("orderPro");
        projectid = intent.getStringExtra("projectid");


        // Example: orderPro ["A","B"] and project name "P" give "为[A, B]分配P的权限".
        tvTip.setText("为" + orderPro.toString() + "分配" + projcrctName + "的权限");

        listMap = new ArrayList<>();
//        选择多个单位时不可更改管理权限。
        if (dataList.size() > 1) {
            {
                iv_del.setEnabled(false);
            }
        }
        // Example: dataList ["a","b"] becomes listMap [{account:a},{account:b}].
        for (int i = 0; i < dataList.size(); i++) {
            Map<String, String> map = new HashMap<>();
            map.put("account", dataList.get(i));
            listMap.add(map);
        }

        // Assigning waits until the current permissions have loaded.
        tv_sure.setEnabled(false);
        // The only load of current permissions; everything below depends on its reply reaching the
        // handler.
        getPower();


    }

    /**
     * Runs only from handler message 0, after getPower has set projectCar and projectCamera;
     * selection state lives in the adapters' static isSelected maps keyed by row position.
     */
    private void initData() {
        try {

            carListAdapter = new CarListAdapter(projectCar, this);
            car_number.setAdapter(carListAdapter);
            car_number.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // Row 0 is the select-all row. Example: with 3 vehicles there are 4 rows, and
                    // a first tap on row 0 sets keys 0 to 3 true; the next tap sets them all
                    // false.
                    if (position == 0) {
                        if (isCarAllSelect) {
                            for (int i = 0; i < projectCar.size(); i++) {
                                //点击后取反
                                CarListAdapter.isSelected.put(i, false);
                            }
                        } else {
                            for (int i = 0; i < projectCar.size(); i++) {
                                //点击后取反
                                CarListAdapter.isSelected.put(i, true);
                            }
                        }
                        isCarAllSelect = !isCarAllSelect;//布尔值也取反
                        carListAdapter.type = "fenpei";
                        // Row 0's own checkbox is toggled and its new state stored, so the header
                        // row reflects the bulk action.
                        CarListAdapter.ViewHolder holder = (CarListAdapter.ViewHolder) view.getTag();
                        holder.check_box.toggle();
                        CarListAdapter.isSelected.put(position, holder.check_box.isChecked());
                        carListAdapter.notifyDataSetChanged();
                    } else {

                        // The true written here is overwritten with the toggled checkbox state
                        // just below, so a tap flips the row rather than always selecting it.
                        CarListAdapter.isSelected.put(position, true);
                        CarListAdapter.ViewHolder holder = (CarListAdapter.ViewHolder) view.getTag();
                        holder.check_box.toggle();
                        CarListAdapter.isSelected.put(position, holder.check_box.isChecked());

                    }
                }
            });

            cameraListAdapter = new CameraListAdapter(projectCamera, this);
            cameraList.setAdapter(cameraListAdapter);
            cameraListAdapter.notifyDataSetChanged();
            cameraList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (position == 0) {
                        if (isAllSelect) {
                            for (int i = 0; i < projectCamera.size(); i++) {
                                //点击后取反
                                CameraListAdapter.isSelected.put(i, false);
                            }
                        } else {
                            for (int i = 0; i < projectCamera.size(); i++) {
                                //点击后取反
                                CameraListAdapter.isSelected.put(i, true);
                            }
                        }
                        // Unlike the vehicle list, the camera list is refreshed before row 0's
                        // checkbox is toggled and stored.
                        cameraListAdapter.notifyDataSetChanged();
                        isAllSelect = !isAllSelect;//布尔值也取反
                        cameraListAdapter.type = "fenpei";
                        CameraListAdapter.ViewHolder holder = (CameraListAdapter.ViewHolder) view.getTag();
                        holder.check_box.toggle();
                        CameraListAdapter.isSelected.put(position, holder.check_box.isChecked());
                    } else {
                        CameraListAdapter.isSelected.put(position, true);
                        CameraListAdapter.ViewHolder holder = (CameraListAdapter.ViewHolder) view.getTag();
                        holder.check_box.toggle();
                        CameraListAdapter.isSelected.put(position, holder.check_box.isChecked());
                    }
                }
            });

        } catch (Exception e) {
            // A setup failure is only printed, which leaves the lists without adapters or click
            // handling.
            e.printStackTrace();
        }


    }


    @OnClick({R.id.tv_sure, R.id.btn_cancle, R.id.car_rl, R.id.camera_rl, R.id.iv_back, R.id.iv_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sure://分配
                List<String> cameraId = new ArrayList<>();
                List<String> carId = new ArrayList<>();
                try {
                    // Positions whose stored flag is true, in the map's key order.
                    List<Integer> cameraList = getKeyList(CameraListAdapter.isSelected, true);
                    List<Integer> carList = getKeyList(CarListAdapter.isSelected, true);

                    for (int i = 0; i < cameraList.size(); i++) {
                        // Rows without a device id are skipped, which includes the prepended
                        // select-all row because it is never given one here.
                        if (!StringUtils.isEmpty(projectCamera.get(cameraList.get(i)).getDeviceid())) {
                            cameraId.add(projectCamera.get(cameraList.get(i)).getDeviceid());
                        }
                    }
                    for (int j = 0; j < carList.size(); j++) {
                        if (!StringUtils.isEmpty(projectCar.get(carList.get(j)).getDeviceid())) {
                            carId.add(projectCar.get(carList.get(j)).getDeviceid());
                        }
                    }
                } catch (Exception e) {
                    // On an exception the ids gathered so far are still sent below.
                    e.printStackTrace();
                }

                int i;
                // Checked manage box sends flag 1, otherwise 0.
                if (iv_del.isChecked()) {
                    i = 1;
                } else {
                    i = 0;
                }
                assignPower(cameraId, carId, i);

                break;
            case R.id.btn_cancle://取消
                cancelPower();
                break;
            case R.id.camera_rl://摄像头
                // Show the camera list if collapsed, otherwise collapse it.
                if (isOnClik) {
                    cameraList.setVisibility(View.VISIBLE);
                    isOnClik = false;
                } else {
                    cameraList.setVisibility(View.GONE);
                    isOnClik = true;
                }
                break;
            case R.id.car_rl://车辆
                if (isTure) {
                    car_number.setVisibility(View.VISIBLE);
                    isTure = false;
                } else {
                    car_number.setVisibility(View.GONE);
                    isTure = true;
                }

                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_del:
                // Granting manage hides both device sections, and unchecking shows them again.
                if (iv_del.isChecked()) {
                    car.setVisibility(View.GONE);
                    camera_rl.setVisibility(View.GONE);

                } else {
                    car.setVisibility(View.VISIBLE);
                    camera_rl.setVisibility(View.VISIBLE);
                }
                break;
        }
    }


    //    获取权限
    private void getPower() {
        // listMap is round-tripped through JSON and then stored as a string, so "user" travels as
        // a JSON string rather than a nested array.
        JSONArray jsonArray = JSONArray.parseArray(JSONObject.toJSONString(listMap));
        JSONObject json = new JSONObject();
        // Example: two accounts send type 2, one account sends type 1.
        if (dataList.size() > 1) {
            json.put("type", 2);
        } else {
            json.put("type", 1);
        }
        json.put("projectid", projectid);
        json.put("user", jsonArray.toJSONString());

        this.showLoadingDialog("加载中...");
        ZHttp.AsyncPost(BimURL.URL_HTTP_PROPLE_GETPOWER, json.toJSONString(), new ZHttp.OnPostResultCallBack() {

            @Override
            public void onFailure(Call call, IOException e) {
                hideLoadingDialog();
                UIUtils.showToast("网络繁忙,请稍后重试!");
            }

            @Override
            public void onSuccess(String result) {
                hideLoadingDialog();

                JSONObject object = JSONObject.parseObject(result);
                String ret = object.getString("ret");
                projectCarCamera = new ProjectCarCamera();
                // Only ret "1" is treated as success; anything else is read as an error envelope.
                if ("1".equals(ret)) {
                    JSONObject json = object.getJSONObject("info");

                    String car = json.getString("car");
                    // An empty list gets no select-all row, so it shows no rows at all.
                    if ("[]".equals(car)) {
                        projectCar = new ArrayList<>();
                        projectCar = JSONObject.parseArray(car.toString(), ProjectCarCamera.CarBean.class);
                    } else {
                        projectCar = new ArrayList<>();
                        projectCar = JSONObject.parseArray(car.toString(), ProjectCarCamera.CarBean.class);
                        // The select-all row is inserted at index 0, shifting server items down by
                        // one: 3 vehicles end up at positions 1 to 3.
                        ProjectCarCamera.CarBean bean = new ProjectCarCamera.CarBean();
                        bean.setName("全选");
                        bean.setCar_num("全选");
                        bean.setPower(0);
                        projectCar.add(0, bean);
                    }


                    String camera = json.getString("camera");

                    if ("[]".equals(camera)) {
                        projectCamera = new ArrayList<>();
                        projectCamera = JSONObject.parseArray(camera.toString(), ProjectCarCamera.CameraBean.class);
                    } else {
                        projectCamera = new ArrayList<>();
                        projectCamera = JSONObject.parseArray(camera.toString(), ProjectCarCamera.CameraBean.class);
                        ProjectCarCamera.CameraBean cameraBean = new ProjectCarCamera.CameraBean();
                        cameraBean.setPos("全选");
                        cameraBean.setPower(0);
                        projectCamera.add(0, cameraBean);


                        projectCarCamera.setCar(projectCar);
                        projectCarCamera.setCamera(projectCamera);
                    }
                    manage = json.getString("manage");
                    // manage must be integer text here, since Integer.parseInt throws otherwise.
                    projectCarCamera.setManage(Integer.parseInt(manage));
                    // Hands control to the handler, which builds the adapters and enables
                    // assigning.
                    handler.sendEmptyMessage(0);
                } else {
                    // The error message from the envelope is shown via runOnUiThread.
                    BaseResponse base = JSON.parseObject(result, new TypeReference<BaseResponse<ErrorInfo>>() {
                    });
                    final String msg = base.getErrinfo().getErrmsg();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            UIUtils.showToast(msg);
                        }
                    });

                }
            }

            @Override
            public void onError(Response response) {
                hideLoadingDialog();
                UIUtils.showToast("网络繁忙,请稍后重试!");
            }
        });

    }

    //分配权限
    private void assignPower(List<String> cameraId, List<String> carId, final int flag) {

        // Builds the assign request from the same account list plus the chosen device ids and
        // manage flag.
        JSONArray jsonArray = JSONArray.parseArray(JSONObject.toJSONString(listMap));

        JSONObject json = new JSONObject();
        // Unlike getPower and cancelPower, projectid is sent as a number here, so it must be
        // numeric text or parseInt throws.
        json.put("projectid", Integer.parseInt(projectid));

        json.put("manage", flag);
        // String arrays serialise as JSON arrays; an empty selection sends an empty array.
        json.put("camera", cameraId.toArray(new String[cameraId.size()]));
        json.put("car", carId.toArray(new String[carId.size()]));
        json.put("user", jsonArray.toJSONString());

        ZHttp.AsyncPost(BimURL.URL_HTTP_PROPLE_ASSIGN, json.toJSONString(), new ZHttp.OnPostResultCallBack() {
            @Override
            public void onFailure(Call call, IOException e) {
                hideLoadingDialog();
            }

            @Override
            public void onSuccess(String result) {
                JSONObject object = JSONObject.parseObject(result);
                String ret = object.getString("ret");


                if ("1".equals(ret)) {
                    // Success is finished on the handler with a toast, an event and closing the
                    // screen.
                    handler.sendEmptyMessage(1);
                } else {
                    BaseResponse base = JSON.parseObject(result, new TypeReference<BaseResponse<ErrorInfo>>() {
                    });
                    final String msg = base.getErrinfo().getErrmsg();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            UIUtils.showToast(msg);
                        }
                    });
                }
            }

            @Override
            public void onError(Response response) {
                hideLoadingDialog();

            }
        });
    }

    //取消权限
    private void cancelPower() {
        // Revokes the listed accounts' permissions on the project, sending the project name and
        // the cached user name along with them.
        JSONArray jsonArray = JSONArray.parseArray(JSONObject.toJSONString(listMap));

        JSONObject json = new JSONObject();

        String uname = (String) ZCache.getInstance().get("name", "");
        json.put("projectid", projectid);
        json.put("pname", projcrctName);
        json.put("uname", uname);
        // Here the JSONArray itself is stored, so "user" is a nested array, unlike the string form
        // used by getPower and assignPower.
        json.put("user", jsonArray);
        String params = json.toJSONString();
        this.showLoadingDialog("分配中...");
        ZHttp.AsyncPost(BimURL.URL_HTTP_PROPLE_CANCELPOWER, params, new ZHttp.OnPostResultCallBack() {
            @Override
            public void onFailure(Call call, IOException e) {
                hideLoadingDialog();
            }

            @Override
            public void onSuccess(String result) {
                hideLoadingDialog();
                JSONObject obj = JSONObject.parseObject(result);
                String ret = obj.getString("ret");

                if ("1".equals(ret)) {
                    // Success closes the screen through handler message 2.
                    handler.sendEmptyMessage(2);
                } else {
                    BaseResponse base = JSON.parseObject(result, new TypeReference<BaseResponse<ErrorInfo>>() {
                    });
                    final String msg = base.getErrinfo().getErrmsg();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            UIUtils.showToast(msg);
                        }
                    });

                }

            }

            @Override
            public void onError(Response response) {
                hideLoadingDialog();
            }
        });
    }

    /**
     * Created during field initialisation, this Handler binds to the looper of the thread
     * constructing the activity, so network callbacks use it to reach that thread. What 0 loads
     * the lists, 1 finishes an assignment, and 2 finishes a cancellation.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    initData();
                    // Assigning is enabled only after the device lists exist, since tv_sure
                    // indexes into them.
                    tv_sure.setEnabled(true);
                    // Example: manage "0" leaves the box unchecked with both sections visible,
                    // while "1" checks it and hides them.
                    if ("0".equals(manage)) {
                        iv_del.setChecked(false);
                        car.setVisibility(View.VISIBLE);
                        camera_rl.setVisibility(View.VISIBLE);
                    } else {
                        iv_del.setChecked(true);
                        car.setVisibility(View.GONE);
                        camera_rl.setVisibility(View.GONE);
                    }


                    break;
                case 1:
                    UIUtils.showToast("分配成功");
                    // Both success paths post the same cancelUnshared event before closing.
                    EventBus.getDefault().post(new EventMsg("cancelUnshared", ""));
                    finish();

                    break;
                case 2:
                    UIUtils.showToast("已取消");
                    EventBus.getDefault().post(new EventMsg("cancelUnshared", ""));
                    finish();
                    break;
            }

        }
    };

    /**
     * Returns every key whose value equals the given one. Example: {0:false, 2:true, 3:true} with
     * true gives [2, 3], in the map's iteration order.
     */
    public static List<Integer> getKeyList(Map<Integer, Boolean> map, Boolean value) {
        List<Integer> keyList = new ArrayList<Integer>();
        for (Integer key : map.keySet()) {
            // Uses equals on the stored Boolean, so the comparison is by value.
            if (map.get(key).equals(value)) {
                keyList.add(key);
            }
        }
        return keyList;
    }
}
