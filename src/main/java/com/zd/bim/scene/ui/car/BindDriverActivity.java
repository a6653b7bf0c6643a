/*
 * Lets the user bind a driver to a car or edit the car's current driver, with the mode taken from
 * flag in the launching intent's "data" bundle (0 edit, 1 bind). Text watchers keep the send
 * button enabled only for acceptable input, and the click handler checks name and phone again
 * before calling editDriver or bindDriver. Both send the same bindDriver request, with type 2 or
 * 1. On success, queryCar reloads the car, writes it into ZDataValue.carList, broadcasts a
 * refresh, posts an EventMsg "bindEditDriver" carrying the car and finishes the screen.
 */
package com.zd.bim.scene.ui.car;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zd.bim.scene.R;
import com.zd.bim.scene.base.BaseObserver;
import com.zd.bim.scene.bean.BaseResponse;
import com.zd.bim.scene.bean.Car;
import com.zd.bim.scene.bean.EventMsg;
import com.zd.bim.scene.http.HttpClient;
import com.zd.bim.scene.http.RxSchedulers;
import com.zd.bim.scene.listener.TextInputWatcher;
import com.zd.bim.scene.ui.base.BaseActivity;
import com.zd.bim.scene.ui.car.map.ZDataValue;
import com.zd.bim.scene.utils.DialogHelper;
import com.zd.bim.scene.utils.LogUtils;
import com.zd.bim.scene.utils.StringUtils;
import com.zd.bim.scene.utils.UIUtils;
import com.zd.bim.scene.view.FontIconView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 绑定司机
 */

public class BindDriverActivity extends BaseActivity {
    @BindView(R.id.fiv_back)
    FontIconView fiv_back;
    @BindView(R.id.bt_cancel)
    Button btCancel;
    /**
     * 0 selects edit mode and 1 selects bind mode; any other value sets up neither mode and makes
     * the send click do nothing.
     */
    private int flag;
    private Car srcCar;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.et_driver_name)
    EditText etName;
    @BindView(R.id.et_driver_phone)
    EditText etPhone;
    @BindView(R.id.btn_send)
    Button btSend;
    /**
     * Filled from the car in edit mode, then overwritten with the field contents on each send
     * click, and read by the request methods.
     */
    private String name, phone;
    /**
     * Index of the car in ZDataValue.carList, looked up once in bindView and used by queryCar to
     * replace that entry.
     */
    private int position;

    private String originName, originPhone;//供编辑司机判断使用

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_driver;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // Requires a "data" bundle extra holding flag and car. Without the bundle this
        // line throws. Edit mode and both requests also need the car to be present.
        Bundle bundle = getIntent().getBundleExtra("data");
        flag = bundle.getInt("flag");
        srcCar = (Car) bundle.getSerializable("car");
        position = ZDataValue.indexOf(srcCar.getId());
        if (flag == 0) {//编辑司机
            name = srcCar.getDriver_name();//司机姓名
            phone = srcCar.getDriver_phone();//司机手机号
            // The fields are filled before the watchers below are added, so prefilling does not
            // trigger them.
            if (!StringUtils.isEmpty(name))
                etName.setText(name);
            if (!StringUtils.isEmpty(phone))
                etPhone.setText(phone);
            originName = name;
            originPhone = phone;
            btCancel.setText("暂不编辑");
            tvTitle.setText("编辑司机");
            // Edit-mode rule: the button is first disabled, then enabled only when both fields are
            // non-empty, at least one differs from its original, and the phone passes
            // validatePhone. With an original name Li and the phone unchanged, typing Li again
            // leaves the button disabled; changing the name to Lin enables it if the phone
            // validates.
            etPhone.addTextChangedListener(new TextInputWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {
                    btSend.setBackgroundColor(getResources().
                            getColor(R.color.bg_gray_deep));
                    btSend.setEnabled(false);
                    String n = etName.getText().toString();
                    String p = etPhone.getText().toString();
                    if (!StringUtils.isEmpty(n) && !StringUtils.isEmpty(p)) {
                        if (!n.equals(originName) || !p.equals(originPhone)) {
                            if (StringUtils.validatePhone(etPhone.getText().toString())) {
                                btSend.setBackgroundColor(getResources().
                                        getColor(R.color.colorPrimary));
                                btSend.setEnabled(true);
                            }
                        }
                    }
                }
            });
            // The same check runs on the name field, so changing either field re-evaluates the
            // button.
            etName.addTextChangedListener(new TextInputWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    btSend.setBackgroundColor(getResources().
                            getColor(R.color.bg_gray_deep));
                    btSend.setEnabled(false);
                    String n = etName.getText().toString();
                    String p = etPhone.getText().toString();
                    if (!StringUtils.isEmpty(n) && !StringUtils.isEmpty(p)) {
                        if (!n.equals(originName) || !p.equals(originPhone)) {
                            if (StringUtils.validatePhone(etPhone.getText().toString())) {
                                btSend.setBackgroundColor(getResources().
                                        getColor(R.color.colorPrimary));
                                btSend.setEnabled(true);
                            }
                        }
                    }
                }
            });
        } else if (flag == 1) {//绑定司机
            btCancel.setText("暂不绑定");
            tvTitle.setText("绑定司机");
            // Bind mode looks only at the phone; an empty name is caught on click instead.
            etPhone.addTextChangedListener(new TextInputWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {
                    if (StringUtils.validatePhone(etPhone.getText().toString())) {
                        btSend.setBackgroundColor(getResources().
                                getColor(R.color.colorPrimary));
                        btSend.setEnabled(true);
                    } else {
                        btSend.setBackgroundColor(getResources().
                                getColor(R.color.bg_gray_deep));
                        btSend.setEnabled(false);
                    }
                }
            });
        }
        // Puts the cursor after any prefilled text.
        etName.setSelection(etName.getText().length());
        etPhone.setSelection(etPhone.getText().length());
    }

    @OnClick({R.id.fiv_back, R.id.bt_cancel, R.id.btn_send})
    public void onClickView(View view) {
        if (view.getId() == R.id.fiv_back || view.getId() == R.id.bt_cancel) {
            onBackPressed();
        } else if (view.getId() == R.id.btn_send) {
            name = etName.getText().toString();//司机姓名
            phone = etPhone.getText().toString();//司机手机号
            // Checked again here because in bind mode the watcher never looks at the name.
            if (StringUtils.isEmpty(name)) {
                DialogHelper.getInstance().showTipDialog(BindDriverActivity.this,
                        "司机姓名为空", null);
            } else if (!StringUtils.validatePhone(phone)) {
                DialogHelper.getInstance().showTipDialog(BindDriverActivity.this,
                        "手机号格式错误", null);
            } else {
                if (flag == 0) {//编辑司机
                    editDriver();
                } else if (flag == 1) {//绑定司机
                    bindDriver();
                }
            }
        }
    }

    /**
     * 编辑司机
     */
    public void editDriver() {
        // The dialog stays up through the follow-up queryCar and is hidden by its callbacks or by
        // this onFail.
        showLoadingDialog();
        JSONObject jo = new JSONObject();
        jo.put("id", srcCar.getId());
        jo.put("type", 2);
        jo.put("driver_name", name);
        jo.put("driver_phone", phone);
        String j = jo.toJSONString();
        HttpClient.getInstance().bindDriver(HttpClient.createRequestBody(j))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseResponse<JSONObject>>() {
                    @Override
                    public void onSuccess(BaseResponse<JSONObject> result) {
                        queryCar(2);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        LogUtils.e("error");
                        hideLoadingDialog();
                        UIUtils.showToast("绑定失败");
                    }
                });
    }

    /**
     * @param type 1绑定司机2编辑司机
     */
    private void queryCar(final int type) {
        JSONObject data = new JSONObject();
        JSONObject query = new JSONObject();
        // The id is sent with a leading equals sign as the query value.
        query.put("id", "=" + srcCar.getId());
        data.put("query", query);
        String j = data.toJSONString();
        HttpClient.getInstance().querySingleCar(HttpClient.createRequestBody(j))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseResponse<JSONObject>>() {
                    @Override
                    public void onSuccess(BaseResponse<JSONObject> jsonResponse) {
                        JSONArray ja = jsonResponse.getData().getJSONArray("rows");
                        Gson gson = new Gson();
                        List<Car> list = gson.fromJson(ja.toJSONString(), new TypeToken<List<Car>>() {
                        }.getType());
                        // Hiding the dialog, the broadcast, the event and finish all happen only
                        // when at least one row comes back; the first row is taken as the car.
                        if (list != null && list.size() > 0) {
                            // The car's list entry, if it has one, is replaced.
                            if (position >= 0) ZDataValue.carList.set(position, list.get(0));
                            ZDataValue.sendBroadCast(BindDriverActivity.this);//刷新车辆状态
                            EventMsg msg = new EventMsg("bindEditDriver", "");
                            msg.setObj(list.get(0));
                            // type picks the event message, bind for 1 and edit for 2, so
                            // subscribers can tell the two flows apart.
                            if (type == 1) {
                                msg.setMsg("bind");
                            } else if (type == 2) {
                                msg.setMsg("edit");
                            }
                            EventBus.getDefault().post(msg);
                            hideLoadingDialog();
                            UIUtils.showToast("成功");
                            finish();
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        LogUtils.e("aa");
                        hideLoadingDialog();
                        UIUtils.showToast("失败");
                    }
                });
    }

    /**
     * 绑定司机
     */
    public void bindDriver() {
        // Same request as editDriver but with type 1; on failure it only hides the dialog and
        // shows no toast.
        showLoadingDialog();
        JSONObject jo = new JSONObject();
        jo.put("id", srcCar.getId());
        jo.put("type", 1);
        jo.put("driver_name", name);
        jo.put("driver_phone", phone);
        String j = jo.toJSONString();
        HttpClient.getInstance().bindDriver(HttpClient.createRequestBody(j))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseResponse<JSONObject>>() {
                    @Override
                    public void onSuccess(BaseResponse<JSONObject> result) {
                        queryCar(1);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        LogUtils.e("error");
                        hideLoadingDialog();
                    }
                });
    }
}
