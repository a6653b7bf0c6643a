/*
 * Edits an existing car passed in the intent. It fills the form from that car, lets the user pick
 * a type from a popup list, a tank number and a tank shape from two tag rows, and a photo from the
 * gallery, then validates everything and hands it to the presenter. The chosen type, tank number,
 * tank shape and photo path live in fields that the listeners update and the send button reads.
 * When the saved car comes back, showResult swaps it into the shared car list, notifies other
 * screens and closes the page.
 */
package com.zd.bim.scene.ui.car;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zd.bim.scene.R;
import com.zd.bim.scene.bean.Car;
import com.zd.bim.scene.bean.EventMsg;
import com.zd.bim.scene.di.component.ApplicationComponent;
import com.zd.bim.scene.ui.base.BaseActivity;
import com.zd.bim.scene.ui.car.adapter.TypesListAdapter;
import com.zd.bim.scene.ui.car.bean.CarTypeHolder;
import com.zd.bim.scene.ui.car.contract.CarEditContract;
import com.zd.bim.scene.ui.car.map.ZDataValue;
import com.zd.bim.scene.ui.car.presenter.CarEditPresenter;
import com.zd.bim.scene.utils.DialogHelper;
import com.zd.bim.scene.utils.StringUtils;
import com.zd.bim.scene.utils.UIUtils;
import com.zd.bim.scene.view.FontIconView;
import com.zd.bim.scene.view.flowlayout.FlowLayout;
import com.zd.bim.scene.view.flowlayout.TagAdapter;
import com.zd.bim.scene.view.flowlayout.TagFlowLayout;
import com.zd.bim.scene.view.popwindow.PopDownWindow;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * Describe: 车辆编辑页
 */

public class CarEditActivity extends BaseActivity<CarEditPresenter> implements CarEditContract.View {

    @BindView(R.id.fl_oil_type)
    TagFlowLayout flOilType;
    TagAdapter<String> tagAdapter;
    @BindView(R.id.fl_oil_shape)
    TagFlowLayout flOilShape;
    TagAdapter<String> tagAdapterT;
    @BindView(R.id.iv_pic)
    ImageView ivPic;               //车的图片
    @BindView(R.id.rl_iv)
    RelativeLayout rl_iv;
    @BindView(R.id.fiv_edit_pic)
    FontIconView fivEditPic;
    @BindView(R.id.fiv_del_pic)
    FontIconView fivDelPic;
    @BindView(R.id.ll_addPic)
    LinearLayout llAddPic;
    @BindView(R.id.et_car_name)
    EditText etName;        //车的名字
    @BindView(R.id.ll_car_status)
    LinearLayout llCarType;
    @BindView(R.id.tv_status)
    TextView tvType;            //车的类型
    @BindView(R.id.et_car_number)
    EditText etNumber;      //车牌号
    @BindView(R.id.et_car_bimID)
    EditText etBimId;       //车的BimId
    @BindView(R.id.et_oil_volume)
    EditText etVolume;      //油量
    @BindView(R.id.et_oil_height)
    EditText etHeight;
    @BindView(R.id.btn_send)
    Button btSend;

    /**
     * Tag labels. The selected index in each row becomes OilNum or OilShape.
     */
    String[] mVals = new String[]{"油箱一", "油箱二", "其他"};
    String[] mValsT = new String[]{"方形", "圆柱形", "其他"};
    PopDownWindow popDownWindow;
    /**
     * Filled in setData. initData and the popup list both index it by position.
     */
    private List<CarTypeHolder> types = new ArrayList<>();
    private Car srcCar;//自己传过来的车
    private String projectid;
    /**
     * Photo source: "" for none, the car's stored image URL after initData, or a local file path
     * after picking. The send step tells these apart.
     */
    private String path = "";
    /**
     * The chosen car type. It stays null until a type is set, and a null type blocks sending.
     */
    private CarTypeHolder carTypeHolder = null;
    /**
     * Tank number and tank shape as tag positions, where -1 means none is selected.
     */
    private int OilNum = -1;
    private int OilShape = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_car;
    }

    @Override
    public void bindView(View mContentView, Bundle savedInstanceState) {
        Bundle data = getIntent().getBundleExtra("data");
        projectid = data.getString("projectId");
        srcCar = (Car) data.getSerializable("car");

        // Order matters: setData builds the tag adapters and the type list that initData reads.
        setData();
        initData();
    }

    private void initData() {
        // With no car, a toast is shown and the form stays empty.
        if (srcCar == null) {
            UIUtils.showToast("数据为空");
            return;
        }

        //绘制视图
        String type = CarStatusUtil.getType(srcCar.getSub_type());
        if (!StringUtils.isEmpty(type)) {
            tvType.setText(type);
            tvType.setTextColor(UIUtils.getColor(R.color.colorPrimary));
            // sub_type starts at 1, the list index at 0
            int index = srcCar.getSub_type() - 1;
            // The bounds check keeps an out-of-range sub_type from throwing. Example: sub_type 2
            // gives index 1, the second type in the list.
            if (index >= 0 && index < types.size()) {
                carTypeHolder = types.get(index);
            }

            // Marks the holder whose id equals this index. Ids run 0 to 3 in list order.
            setSelectItem(srcCar.getSub_type() - 1);
        }

        String name = srcCar.getName();
        if (!StringUtils.isEmpty(name)) {
            etName.setText(name);
        }

        String carNums = srcCar.getCar_num();
        if (!StringUtils.isEmpty(carNums)) {
            etNumber.setText(carNums);
        }
        String carBimId = srcCar.getDeviceid();
        if (!StringUtils.isEmpty(carBimId)) {
            etBimId.setText(carBimId);
        }
        int capacity = srcCar.getCapacity();
        int height = srcCar.getHeight();
        // Capacity and height are always written as numbers, even when zero.
        etVolume.setText(capacity + "");
        etHeight.setText(height + "");

        // The car's stored tank number and shape are used directly as tag positions to preselect.
        Set<Integer> set = new HashSet<>();
        set.add(srcCar.getOil_num());
        tagAdapter.setSelectedList(set);
        OilNum = srcCar.getOil_num();
        Set<Integer> setT = new HashSet<>();
        setT.add(srcCar.getOil_shape());
        tagAdapterT.setSelectedList(setT);
        OilShape = srcCar.getOil_shape();

        // With a stored image, the picture frame is shown and path keeps the URL, so sending
        // without a new pick does not mark the image as edited.
        String img = srcCar.getImg();

        if (!StringUtils.isEmpty(img)) {
            llAddPic.setVisibility(View.GONE);
            rl_iv.setVisibility(View.VISIBLE);

            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.loading_xz)
                    .error(R.mipmap.test_head)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

            Glide.with(this).load(img).apply(options)
                    .into(ivPic); /*显示返回图片*/
            path = img;
        } else {
            llAddPic.setVisibility(View.VISIBLE);
            rl_iv.setVisibility(View.GONE);
        }

    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        super.initInjector(appComponent);
        httpComponent.inject(this);
    }

    private void setData() {
        LayoutInflater mInflater = LayoutInflater.from(this);
        tagAdapter = new TagAdapter<String>(mVals) {
            @Override
            public View getView(FlowLayout parent, int position, String coin) {
                TextView tv = (TextView) mInflater.inflate(R.layout.tv, flOilType, false);
                tv.setBackgroundResource(R.drawable.tag_bg);
                tv.setText(coin);
                return tv;
            }
        };
        flOilType.setAdapter(tagAdapter); //显示油箱一或油箱二的选择

        // The row reports its selected positions. The first one, if any, becomes OilNum, and an
        // empty set resets it to -1.
        flOilType.setOnSelectListener( selectPosSet -> {
            Iterator<Integer> iterator = selectPosSet.iterator();
            if (iterator.hasNext()) {
                OilNum = iterator.next();
            } else OilNum = -1;
        });

        tagAdapterT = new TagAdapter<String>(mValsT) { //显示形状的选择
            @Override
            public View getView(FlowLayout parent, int position, String coin) {
                TextView tv = (TextView) mInflater.inflate(R.layout.tv, flOilShape, false);
                tv.setBackgroundResource(R.drawable.tag_bg);
                tv.setText(coin);
                return tv;
            }
        };
        flOilShape.setAdapter(tagAdapterT);

        flOilShape.setOnSelectListener( selectPosSet -> {
            Iterator<Integer> iterator = selectPosSet.iterator();
            if (iterator.hasNext()) {
                OilShape = iterator.next();
            } else OilShape = -1;
        });

        // initData picks a type by sub_type - 1 and the popup maps clicks by position, so this
        // order of adds must stay as it is.
        CarTypeHolder carTypeHolder = new CarTypeHolder(0, "重型机械设备", 1);
        CarTypeHolder carTypeHolder1 = new CarTypeHolder(1, "运输车", 2);
        CarTypeHolder carTypeHolder2 = new CarTypeHolder(2, "小轿车", 3);
        CarTypeHolder carTypeHolder3 = new CarTypeHolder(3, "其他", 4);
        types.add(carTypeHolder);
        types.add(carTypeHolder1);
        types.add(carTypeHolder2);
        types.add(carTypeHolder3);
    }

    @OnClick({R.id.ll_car_status, R.id.fiv_back, R.id.btn_send,R.id.iv_pic,R.id.ll_addPic})
    public void onClickView(View view) {
        if (view.getId() == R.id.ll_car_status) {//车辆类型
            View contentView = View.inflate(this, R.layout.pop_menu_list, null);
            RecyclerView rc = (RecyclerView) contentView.findViewById(R.id.rc);


            rc.setLayoutManager(new LinearLayoutManager(this));
            rc.setHasFixedSize(true);
            TypesListAdapter adapter = new TypesListAdapter(types);
            rc.setAdapter(adapter);
            // On a pick: mark the holder, refresh the list, close the popup, show the name and
            // keep the holder for sending.
            adapter.setOnItemClickListener((adapter1, view1, position) -> {
                setSelectItem(position);
                adapter.replaceData(types);
                popDownWindow.dismiss();
                tvType.setText(types.get(position).getName());
                tvType.setTextColor(UIUtils.getColor(R.color.colorPrimary));
                carTypeHolder = types.get(position);
            });

            // The popup is created once and reused. Tapping while it is open only closes it, and
            // the list just built is discarded.
            if (popDownWindow != null) {
                if (popDownWindow.isShowing()) {
                    popDownWindow.dismiss();
                    return;
                }
            } else {
                popDownWindow = new PopDownWindow(this);
            }

            popDownWindow.setView(contentView);
            popDownWindow.show(llCarType);
        } else if (view.getId() == R.id.ll_addPic || view.getId() == R.id.iv_pic ){//添加图片
            // Exactly one image is allowed, so the result handler reads only the first entry.
            PictureSelector.create(CarEditActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(1)// 最大图片选择数量 int
                    .minSelectNum(1)// 最小选择数量 int
                    .imageSpanCount(3)// 每行显示个数 int
                    .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        } else if (view.getId() == R.id.btn_send){//发送数据
            // projectid must be a numeric string, or parseInt throws NumberFormatException.
            int projectId = Integer.parseInt(projectid);
            int carType = -1;
            if (carTypeHolder != null){
                carType = carTypeHolder.getSub_type();

            }
            int carTankType = OilNum;
            int carTankShape = OilShape;
            String carName = etName.getText().toString();
            String carCode = etNumber.getText().toString();
            String carBimId = etBimId.getText().toString();


            // An empty volume or height field maps to -1, the same "not filled" value the tank
            // selections use.
            int carVolume = -1;
            String volume = etVolume.getText().toString();
            if (!StringUtils.isEmpty(volume)){
                carVolume = Integer.parseInt(volume);
            }

            int carHeight = -1;
            String height = etHeight.getText().toString();
            if (!StringUtils.isEmpty(height)){
                carHeight = Integer.parseInt(height);
            }

            // Checks run in order, and only the first failing one is shown. The plate is checked
            // only when it is filled in. Example: tank number chosen, shape unselected, volume 60
            // and height 40 breaks the all-or-none tank rule.
            if (carType == -1){//车辆类型
                DialogHelper.getInstance().showTipDialog(this, "车辆类型未选择", null);
            }else if (StringUtils.isEmpty(carName)){//车辆名称
                DialogHelper.getInstance().showTipDialog(this, "车辆名称为空", null);
            }else if (!StringUtils.isEmpty(carCode) && !StringUtils.checkPlateNumberFormat(carCode)){//车牌号格式校验
                DialogHelper.getInstance().showTipDialog(this, "车牌号格式不正确", null);
            }else if (!((carTankType == -1 && carTankShape == -1 && carVolume == -1 && carHeight == -1)
                    || (carTankType != -1 && carTankShape != -1 && carVolume != -1 && carHeight != -1))){//油箱数据要么全填要么全不填
                DialogHelper.getInstance().showTipDialog(this, "油箱数据不完整", null);
            }else if (StringUtils.isEmpty(carBimId)){//车载序列号
                DialogHelper.getInstance().showTipDialog(this, "车载序列号不能为空", null);
            }else {
                //校验通过 请求接口
                boolean image = path.startsWith("http");
                // A local file path from the picker does not start with "http", so the picture is
                // sent as edited; with no picture and none picked, path is "" and none is sent.
                boolean editeImage = !image && !StringUtils.isEmpty(path);
                // The saved car comes back through showResult.
                mPresenter.editCar(projectId, srcCar.getId(),carType, carName,carCode,carTankType,carTankShape,carVolume,carHeight,carBimId,path,editeImage);
            }
        }else if (view.getId() == R.id.fiv_back){
            onBackPressed();
        }
    }


    @Override
    public void showResult(Car car) {
        if ( car!= null){
            //将原来的车信息移除  更换新的车信息
            for (int i = 0; i < ZDataValue.carList.size(); i++) {
                Car car1 = ZDataValue.carList.get(i);
                if (car.getId() == car1.getId()){
                    ZDataValue.carList.set(i, car);
                    ZDataValue.sendBroadCast(this);
                    onBackPressed();
                    break;
                }
            }

            //发送数据到详情页
            EventMsg eventMsg = new EventMsg("editCarInfo","editCar");
            eventMsg.setObj(car);
            EventBus.getDefault().post(eventMsg);
        }else {
            UIUtils.showToast("空数据");
        }
    }

    /**
     * Selection goes by holder id, not list index. With ids 0 to 3 in list order, the two agree.
     */
    private void setSelectItem(int position){
        for (CarTypeHolder holder : types) {
            if (holder.getId() == position){
                holder.setSelected(true);
            }else {
                holder.setSelected(false);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A canceled pick leaves path and the picture unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:

                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    LocalMedia media = images.get(0);         /*LocalMedia 里面返回三种path
                                                             1.media.getPath(); 为原图path
                                                             2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                                                             3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true

                                                             ps:如果同时开启裁剪和压缩，则取压缩路径为准*/
                    if (media != null) {
                        String pictureType = media.getMimeType();
                        // The compressed path wins whenever compression is on. The cut path is
                        // used only for a crop without compression, and otherwise the original
                        // path is used.
                        if (media.isCut() && !media.isCompressed()) {
                            path = media.getCutPath();
                        } else if (media.isCompressed() || media.isCut() && media.isCompressed()) {
                            path = media.getCompressPath();
                        } else {
                            // 原图
                            path = media.getPath();
                        }
                        // The chosen file is decoded and shown directly, and its local path makes
                        // the send step mark the image as edited.
                        Bitmap bm = BitmapFactory.decodeFile(path);
                        ivPic.setImageBitmap(bm);
                        ivPic.setVisibility(View.VISIBLE);
                        rl_iv.setVisibility(View.VISIBLE);
                        llAddPic.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }
}
