/*
 * Collects a new vehicle's details from a form and submits them through the injected presenter. On
 * success it adds the returned car to a shared list and closes. setData fills the two tag rows for
 * tank data and the list of four vehicle types. The tag listeners and the popup clicks store the
 * choices in fields that onClickView reads on submit. A picture is picked through PictureSelector,
 * whose result arrives in onActivityResult, sets path and swaps the add-picture area for the
 * preview via changeViewState. showResult is the presenter's callback and closes the loading
 * dialog opened on submit.
 */
package com.zd.bim.scene.ui.car;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zd.bim.scene.R;
import com.zd.bim.scene.bean.Car;
import com.zd.bim.scene.di.component.ApplicationComponent;
import com.zd.bim.scene.ui.base.BaseActivity;
import com.zd.bim.scene.ui.car.adapter.TypesListAdapter;
import com.zd.bim.scene.ui.car.bean.CarTypeHolder;
import com.zd.bim.scene.ui.car.contract.CarAddContract;
import com.zd.bim.scene.ui.car.map.ZDataValue;
import com.zd.bim.scene.ui.car.presenter.CarAddPresenter;
import com.zd.bim.scene.utils.DialogHelper;
import com.zd.bim.scene.utils.StringUtils;
import com.zd.bim.scene.utils.UIUtils;
import com.zd.bim.scene.utils.UpperCaseTransform;
import com.zd.bim.scene.view.FontIconView;
import com.zd.bim.scene.view.flowlayout.FlowLayout;
import com.zd.bim.scene.view.flowlayout.TagAdapter;
import com.zd.bim.scene.view.flowlayout.TagFlowLayout;
import com.zd.bim.scene.view.popwindow.PopDownWindow;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CarAddActivity extends BaseActivity<CarAddPresenter> implements CarAddContract.View {
    @BindView(R.id.fl_oil_type)
    TagFlowLayout flOilType;
    @BindView(R.id.fl_oil_shape)
    TagFlowLayout flOilShape;
    @BindView(R.id.ll_car_status)
    LinearLayout llCarType;
    @BindView(R.id.ll_addPic)
    LinearLayout llAddPic;
    @BindView(R.id.tv_status)
    TextView tvType;
    @BindView(R.id.rl_iv)
    RelativeLayout rl_iv;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.fiv_edit_pic)
    FontIconView fivEditPic;
    @BindView(R.id.fiv_del_pic)
    FontIconView fivDelPic;
    @BindView(R.id.btn_send)
    Button btSend;
    @BindView(R.id.et_car_name)
    EditText etName;
    @BindView(R.id.et_car_number)
    EditText etNumber;
    @BindView(R.id.et_car_bimID)
    EditText etBimId;
    @BindView(R.id.et_oil_volume)
    EditText etVolume;
    @BindView(R.id.et_oil_height)
    EditText etHeight;

    /**
     * Labels for the tank-number tags; the picked index, 0 to 2, is stored in OilNum and sent as
     * oil_num.
     */
    String[] mVals = new String[]{"油箱一", "油箱二", "其他"};
    /**
     * Labels for the tank-shape tags; the picked index, 0 to 2, is stored in OilShape and sent as
     * oil_shape.
     */
    String[] mValsT = new String[]{"方形", "圆柱形", "其他"};
    PopDownWindow popDownWindow;
    /**
     * Vehicle type options, filled once in setData; each holder's id equals its list position,
     * which setSelectItem relies on.
     */
    private List<CarTypeHolder> types = new ArrayList<>();
    private String projectid;
    /**
     * Local file of the chosen picture; empty means no picture, and it goes back to empty when the
     * picture is deleted.
     */
    private String path = "";
    /**
     * Type picked in the popup; it stays null until an item is tapped, and while null a submit
     * stops with a tip.
     */
    private CarTypeHolder carTypeHolder = null;
    /**
     * Selected tag indexes, -1 while nothing is selected; submit needs both of them and the volume
     * and height fields to be either all given or all left out.
     */
    private int OilNum = -1, OilShape = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_car;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // The key is "projectId"; the value is parsed as an int only when the form is submitted.
        projectid = getIntent().getStringExtra("projectId");
        setData();
        // A transformation method changes only how the text is drawn; getText() still returns the
        // characters as typed, and that is what the plate check and addCar receive.
        etNumber.setTransformationMethod(new UpperCaseTransform());
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        super.initInjector(appComponent);
        // Fills this activity's injected members, among them mPresenter, which is used on submit.
        httpComponent.inject(this);
    }

    private void setData() {
        LayoutInflater mInflater = LayoutInflater.from(this);
        TagAdapter<String> tagAdapter = new TagAdapter<String>(mVals) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Inflating with the flow layout as parent but without attaching gives the tag
                // view proper layout params while the flow layout decides where it is added.
                TextView tv = (TextView) mInflater.inflate(R.layout.tv, flOilType, false);
                tv.setBackgroundResource(R.drawable.tag_bg);
                tv.setText(s);
                return tv;
            }
        };
        flOilType.setAdapter(tagAdapter);
        // Only the first position from the selected set is kept; an empty set, after the user
        // deselects, resets the value to -1.
        flOilType.setOnSelectListener(selectPosSet -> {
            Iterator<Integer> iterator = selectPosSet.iterator();
            if (iterator.hasNext()) {
                OilNum = iterator.next();
            } else OilNum = -1;
        });

        TagAdapter<String> tagAdapterT = new TagAdapter<String>(mValsT) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.tv, flOilShape, false);
                tv.setBackgroundResource(R.drawable.tag_bg);
                tv.setText(s);
                return tv;
            }
        };
        flOilShape.setAdapter(tagAdapterT);
        flOilShape.setOnSelectListener(selectPosSet -> {
            Iterator<Integer> iterator = selectPosSet.iterator();
            if (iterator.hasNext()) {
                OilShape = iterator.next();
            } else OilShape = -1;
        });

        // Ids 0 to 3 match the order in which these are added, so a popup position can be compared
        // with getId().
        CarTypeHolder type1 = new CarTypeHolder(0, "重型机械设备", 1);
        CarTypeHolder type2 = new CarTypeHolder(1, "运输车", 2);
        CarTypeHolder type3 = new CarTypeHolder(2, "小轿车", 3);
        CarTypeHolder type4 = new CarTypeHolder(3, "其他", 4);
        types.add(type1);
        types.add(type2);
        types.add(type3);
        types.add(type4);
    }

    @OnClick({R.id.ll_car_status, R.id.ll_addPic, R.id.btn_send, R.id.fiv_back, R.id.fiv_del_pic, R.id.fiv_edit_pic})
    public void onClickView(View view) {
        if (view.getId() == R.id.ll_car_status) {
            // The popup content and its adapter are rebuilt on every tap, so they read the current
            // selected flags from types.
            View customView = View.inflate(this, R.layout.pop_menu_list, null);
            RecyclerView recyclerView = (RecyclerView) customView.findViewById(R.id.rc);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setHasFixedSize(true);
            TypesListAdapter adapter = new TypesListAdapter(types);
            recyclerView.setAdapter(adapter);
            // Marks the tapped holder as selected, refreshes the list, closes the popup, shows the
            // name in the header and keeps the holder for submit.
            adapter.setOnItemClickListener((quickAdapter, itemView, position) -> {
                setSelectItem(position);
                adapter.replaceData(types);
                popDownWindow.dismiss();
                tvType.setText(types.get(position).getName());
                tvType.setTextColor(UIUtils.getColor(R.color.colorPrimary));
                carTypeHolder = types.get(position);
            });
            // Tapping the header while the popup is open closes it and returns, so the header
            // works as a toggle; the window object is made once and reused.
            if (popDownWindow != null) {
                if (popDownWindow.isShowing()) {
                    popDownWindow.dismiss();
                    return;
                }
            } else {
                popDownWindow = new PopDownWindow(this);
            }
            popDownWindow.setView(customView);
            popDownWindow.show(llCarType);
        } else if (view.getId() == R.id.ll_addPic || view.getId() == R.id.fiv_edit_pic) {
            // Opens the gallery for exactly one image; the result comes back to onActivityResult
            // under CHOOSE_REQUEST.
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(1)
                    .minSelectNum(1)
                    .imageSpanCount(3)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        } else if (view.getId() == R.id.btn_send) {
            // Checks run in this order: type, name, plate format when a plate is given, tank data
            // all or nothing, serial number. The first failure shows a tip and stops before the
            // loading dialog opens.
            int prjId = Integer.parseInt(projectid);
            int sub_type = -1;
            if (carTypeHolder != null)
                sub_type = carTypeHolder.getSub_type();
            int oil_num = OilNum, oil_shape = OilShape;
            String name = etName.getText().toString();
            String number = etNumber.getText().toString();
            String bimId = etBimId.getText().toString();

            // An empty field stays -1, the same marker the tank check uses for a value that was
            // not given.
            int capacity = -1;
            String volume = etVolume.getText().toString();
            if (!StringUtils.isEmpty(volume))
                capacity = Integer.parseInt(volume);

            int height = -1;
            String h = etHeight.getText().toString();
            if (!StringUtils.isEmpty(h))
                height = Integer.parseInt(h);
            if (sub_type == -1) {
                DialogHelper.getInstance().showTipDialog(this, "车辆类型未选择", null);
                return;
            }
            if (StringUtils.isEmpty(name)) {
                DialogHelper.getInstance().showTipDialog(this, "车辆名称为空", null);
                return;
            }
            if (!StringUtils.isEmpty(number) && !StringUtils.checkPlateNumberFormat(number)) {
                DialogHelper.getInstance().showTipDialog(this, "车牌号格式不正确", null);
                return;
            }
            // Tank data must be either all filled in or all left empty
            if (!((oil_num == -1 && oil_shape == -1 && capacity == -1 && height == -1)
                    || (oil_num != -1 && oil_shape != -1 && capacity != -1 && height != -1))) {
                // Example: tank number 0, shape 1, an empty volume and height 5 mix set values
                // with -1, so the code lands here.
                DialogHelper.getInstance().showTipDialog(this, "油箱数据不完整", null);
                return;
            }

            if (StringUtils.isEmpty(bimId)) {
                DialogHelper.getInstance().showTipDialog(this, "车载序列号不能为空", null);
                return;
            }
            if (StringUtils.isEmpty(path)) {

            }
            // Opened before the request; showResult hides it when the presenter answers.
            showLoadingDialog();

            // path is passed even when empty, which is its state when no picture was picked or
            // after a delete.
            mPresenter.addCar(prjId, sub_type, name, number, oil_num, oil_shape, capacity, height, bimId, path);
        } else if (view.getId() == R.id.fiv_back)
            onBackPressed();
        else if (view.getId() == R.id.fiv_del_pic) {
            // Clearing path before the swap animation means a later submit sends no picture.
            path = "";
            changeViewState(1);
        }

    }

    /**
     * Presenter callback after addCar. A null car only closes the loading dialog and leaves the
     * form open for another try. Otherwise the car is appended to ZDataValue.carList, a broadcast
     * is sent from this context and the screen closes.
     */
    @Override
    public void showResult(Car car) {
        hideLoadingDialog();
        if (car != null) {
            ZDataValue.carList.add(car);
            ZDataValue.sendBroadCast(this);
            onBackPressed();
        }
    }

    /**
     * Sets selected on the holder whose id equals position and clears it on all others; for
     * example, position 2 selects the third holder and unselects the other three.
     */
    private void setSelectItem(int position) {
        for (CarTypeHolder holder : types) {
            if (holder.getId() == position)
                holder.setSelected(true);
            else
                holder.setSelected(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves path and the preview unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    // Only the first item is used, because the selector was limited to one image.
                    LocalMedia media = images.get(0);
                    if (media != null) {
                        media.getMimeType();
                        // Choice of file: an image that was cut but not compressed uses the cut
                        // path, any compressed result uses the compressed path, and an untouched
                        // image uses the original path.
                        if (media.isCut() && !media.isCompressed()) {
                            // 裁剪过
                            path = media.getCutPath();
                        } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                            // 压缩过,或者裁剪同时压缩过,以取压缩路径为准
                            path = media.getCompressPath();
                        } else if (!media.isCompressed() && !media.isCut()) {
                            // 原图
                            path = media.getPath();
                        }
                        // The bitmap is decoded from the chosen path and put in the preview before
                        // the swap animation.
                        Bitmap bmp = BitmapFactory.decodeFile(path);
                        ivPic.setImageBitmap(bmp);
                        changeViewState(0);
                    }
                    break;
            }
        }
    }

    /**
     * type 0 swaps the add-picture area for the preview and type 1 swaps back; any other value
     * does nothing.
     */
    private void changeViewState(int type) {
        if (type == 0) {
            // The add area shrinks to zero over 260 ms while the preview grows to full size over
            // 180 ms. Both end listeners leave the preview visible and the add area gone, so the
            // result is the same whichever animation ends last.
            llAddPic.animate()
                    .scaleX(0f)
                    .scaleY(0f)
                    .setDuration(260)
                    .setInterpolator(new LinearInterpolator())
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            rl_iv.setVisibility(View.VISIBLE);
                            llAddPic.setVisibility(View.GONE);
                        }
                    });
            rl_iv.animate()
                    .scaleX(1f)
                    .scaleY(1f)
                    .setDuration(180)
                    .setInterpolator(new LinearInterpolator())
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            rl_iv.setVisibility(View.VISIBLE);
                            llAddPic.setVisibility(View.GONE);
                        }
                    });
        } else if (type == 1) {
            // Reverse swap: the preview shrinks over 260 ms and, when that ends, is hidden while
            // the add area is shown; meanwhile the add area scales back to full size over 180 ms.
            rl_iv.animate()
                    .scaleX(0f)
                    .scaleY(0f)
                    .setDuration(260)
                    .setInterpolator(new LinearInterpolator())
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            rl_iv.setVisibility(View.GONE);
                            llAddPic.setVisibility(View.VISIBLE);
                        }
                    });
            llAddPic.animate()
                    .scaleX(1f)
                    .scaleY(1f)
                    .setDuration(180)
                    .setInterpolator(new LinearInterpolator())
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            rl_iv.setVisibility(View.VISIBLE);
                            llAddPic.setVisibility(View.GONE);
                        }
                    });
        }
    }
}
