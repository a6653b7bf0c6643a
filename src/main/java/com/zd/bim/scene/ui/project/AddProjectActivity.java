/*
 * Collects a new project's name, description, location and an optional cover image, checks their
 * lengths, and posts them with the cached token through ZHttp.addProject. On success it posts a
 * "prjAddNew" EventBus message, shows a toast and finishes. The cover comes from a bottom popup
 * that opens either the gallery (PictureSelector) or the camera. The camera path first requests
 * storage permission and then camera permission. Results from either source arrive in
 * onActivityResult, which stores the file path in imgpath and shows a preview; the delete icon
 * clears it again.
 */
package com.zd.bim.scene.ui.project;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zd.bim.scene.R;
import com.zd.bim.scene.bean.BaseResponse;
import com.zd.bim.scene.bean.ErrorInfo;
import com.zd.bim.scene.bean.EventMsg;
import com.zd.bim.scene.db.ZCache;
import com.zd.bim.scene.http.BimURL;
import com.zd.bim.scene.http.ZHttp;
import com.zd.bim.scene.ui.base.BaseActivity;
import com.zd.bim.scene.utils.CropImageUtils;
import com.zd.bim.scene.utils.LogUtils;
import com.zd.bim.scene.utils.UIUtils;
import com.zd.bim.scene.view.FontIconView;
import com.zd.bim.scene.view.LineEditText;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加项目
 */
public class AddProjectActivity extends BaseActivity {

    /**
     * Request code for the camera permission, the second step of the chain handled in
     * permissinSucceed.
     */
    private static final int REGISTER_SYS_CAMERA = 1;
    /**
     * Request code for the storage permission, the first step asked for by openCarmear.
     */
    private static final int WRITE_EXTERNAL_STORAGE = 10000;

    @BindView(R.id.btn_add)
    Button btn_add;
    @BindView(R.id.et_name)
    LineEditText et_name;
    @BindView(R.id.et_pos)
    LineEditText et_pos;
    @BindView(R.id.et_des)
    EditText et_des;
    @BindView(R.id.iv_back)
    FontIconView iv_back;
    @BindView(R.id.iv_cover)
    ImageView iv_cover;
    @BindView(R.id.im_delete)
    ImageView im_delete;

    /**
     * Passed to PictureSelector as the most images that can be picked, so onActivityResult reads
     * only the first element.
     */
    private int maxSelectNum = 1;
    /**
     * Path of the chosen cover file, sent unchanged by add; the delete icon resets it to empty.
     */
    private String imgpath = "";
    /**
     * Replaced with a new list on every onActivityResult call.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    /**
     * The popup currently showing; closePopupWindow sets it to null, and showPop always builds a
     * new one.
     */
    private PopupWindow pop;
    /**
     * Set only by showTip and dismissed by that dialog's exit button.
     */
    private AlertDialog mAlertDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_project;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
    }

    @OnClick({R.id.btn_add, R.id.iv_back, R.id.iv_cover, R.id.im_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_add:
                // Values are trimmed, so a name of only spaces counts as empty and is rejected.
                String strName = et_name.getText().toString().trim();
                String strDes = et_des.getText().toString().trim();
                String strPos = et_pos.getText().toString().trim();
                if (TextUtils.isEmpty(strName)) {
                    UIUtils.showToast("请输入项目名称");
                    return;
                }
                // Limits are 20 characters for the name, 100 for the description and 30 for the
                // location, checked in that order; the first failure shows a toast and returns.
                // For example, a 21-character name stops here and no request is sent.
                if (strName.length() > 20) {
                    UIUtils.showToast("项目名称超出字数限制");
                    return;
                }
                if (strDes.length() > 100) {
                    UIUtils.showToast("项目描述出字数限制");
                    return;
                }
                if (strPos.length() > 30) {
                    UIUtils.showToast("项目位置超出字数限制");
                    return;
                }
                // Reached only when every check has passed.
                add(strName,strDes,strPos);
                break;
            case R.id.im_delete:
                // Returns the cover to its default state: no path, delete icon hidden and the
                // placeholder image shown.
                imgpath = "";
                im_delete.setVisibility(View.GONE);
                iv_cover.setImageResource(R.mipmap.icon_cover);
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_cover://封面选择器
                // Hides the soft keyboard of the focused window before the cover popup is shown.
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                showPop();

                break;
        }
    }

    /**
     * 进行添加项目操作
     */
    private void add(String strName,String strDes,String strPos) {
        // The loading dialog is hidden in both the failure and the response callback.
        showLoadingDialog("正在加载...");
        // Token read from ZCache, with an empty string as the default.
        String token = (String) ZCache.getInstance().get("token","");
        // UI work inside this callback, such as toasts and finish, is wrapped in runOnUiThread.
        ZHttp.addProject(BimURL.URL_HTTP_ADD_PROJECT, imgpath, strName, strDes, strPos, token, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                        UIUtils.showToast("网络繁忙,请稍后重试!");
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                hideLoadingDialog();
                // The body can be read only once, so it is kept as a string, logged, and then
                // parsed.
                final String result = response.body().string();
                LogUtils.e(result);
                JSONObject json = JSONObject.parseObject(result);
                // ret "1" takes the success path. Any other value is parsed as
                // BaseResponse<ErrorInfo>, and its errmsg is shown as a toast.
                if (json.getString("ret").equals("1")) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Tells any EventBus subscribers that a project was added before this
                            // screen closes.
                            EventBus.getDefault().post(new EventMsg("prjAddNew",""));
                            UIUtils.showToast("创建成功!");
                            finish();
                        }
                    });
                } else {
                    BaseResponse<ErrorInfo> base = JSON.parseObject(result, new TypeReference<BaseResponse<ErrorInfo>>() {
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
        });

    }

    /**
     * pop弹窗
     */
    private void showPop() {
        // Builds the source chooser from layout_bottom_dialog with album, camera and cancel rows.
        View bottomView = View.inflate(this, R.layout.layout_bottom_dialog, null);
        TextView mAlbum = bottomView.findViewById(R.id.tv_album);//相册
        TextView mCamera = bottomView.findViewById(R.id.tv_camera);//相机
        TextView mCancel = bottomView.findViewById(R.id.tv_cancel);//取消

        // Full screen width and content height, placed at the bottom of the decor view below.
        pop = new PopupWindow(bottomView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//使其聚集
        pop.setOutsideTouchable(true);//设置点击popu以外关闭popu
        pop.setFocusable(true);//设置可获取焦点
        //  产生背景变暗效果
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims this window to half opacity while the popup is showing; the dismiss listener sets
        // it back to 1.
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        //设置动画
        pop.setAnimationStyle(R.style.main_menu_photo_anim);
        //从底部弹出
        pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        // One listener serves all three rows. Every branch then reaches closePopupWindow, so the
        // popup closes after any choice, and cancel does nothing else.
        View.OnClickListener clickListener = new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_camera://相机
                        // The camera is not opened here directly; it starts only after both
                        // permissions are granted.
                        openCarmear();
                        break;
                    case R.id.tv_album://相册
                        // The request code must match the album case in onActivityResult.
                        PictureSelector.create(AddProjectActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .maxSelectNum(maxSelectNum)// 最大图片选择数量
                                .minSelectNum(1)
                                .imageSpanCount(4)// 每行显示个数
                                .selectionMode(PictureConfig.MULTIPLE)
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                        break;
                    case R.id.tv_cancel://取消
                        break;
                }
                closePopupWindow();
            }
        };
        mAlbum.setOnClickListener(clickListener);
        mCamera.setOnClickListener(clickListener);
        mCancel.setOnClickListener(clickListener);
    }

    /**
     * 打开相机
     */
    private void openCarmear() {
        // Only storage permission is requested here; camera permission is requested in
        // permissinSucceed after storage is granted.
        requestPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Chains the permissions: when storage is granted it requests the camera, and when the camera
     * is granted it starts CropImageUtils.takePhoto. The two codes differ, so only one branch runs
     * per call.
     */
    @Override
    public void permissinSucceed(int code) {
        super.permissinSucceed(code);
        if (WRITE_EXTERNAL_STORAGE == code) {
            requestPermission(new String[]{Manifest.permission.CAMERA},
                    REGISTER_SYS_CAMERA);
        }
        if (REGISTER_SYS_CAMERA == code) {
            CropImageUtils.getInstance().takePhoto(this);
        }
    }

    /**
     * 关闭popu
     */
    public void closePopupWindow() {
        // Dismisses only when the popup is showing, then drops the reference so a later call does
        // nothing.
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            pop = null;
        }
    }

    /**
     * Handles only RESULT_OK. The gallery request sets the cover directly, and every OK result is
     * also passed to CropImageUtils, whose listener crops camera or picked photos and sets the
     * cover when cropping finishes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list is new on each call, so an earlier pick is never mixed in.
        selectList = new ArrayList<>();
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST://相册
                    // 图片选择结果回调
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    // 例如 LocalMedia 里面返回四种path
                    // 1.media.getPath(); 为原图path
                    // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                    // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                    // 4.media.getOriginalPath()); media.isOriginal());为true时此字段才有值
                    selectList.addAll(images);
                    LocalMedia media = selectList.get(0);
                    media.getMimeType();

                    // Picks the path from the media flags. Cut and not compressed uses the cut
                    // path. Compressed, with or without cut, uses the compress path; for example,
                    // isCut true and isCompressed true takes the second branch. Anything else uses
                    // the original path.
                    if (media.isCut() && !media.isCompressed()) {
                        // 裁剪过
                        imgpath = media.getCutPath();
                    } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                        // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                        imgpath = media.getCompressPath();
                    } else {
                        // 原图
                        imgpath = media.getPath();
                    }
                    // Decodes the whole file into a bitmap for the preview and shows the delete
                    // icon.
                    Bitmap bmp = BitmapFactory.decodeFile(imgpath);
                    iv_cover.setImageBitmap(bmp);
                    im_delete.setVisibility(View.VISIBLE);
                    break;
            }
            CropImageUtils.getInstance().onActivityResult(this, requestCode, resultCode, data, new CropImageUtils.OnResultListener() {
                @Override
                public void takePhotoFinish(String path) {
                    // A finished photo or pick is sent on to cropping, and cropPictureFinish
                    // receives the result.
                    CropImageUtils.getInstance().cropPicture(AddProjectActivity.this, path);
                }

                @Override
                public void selectPictureFinish(String path) {
                    CropImageUtils.getInstance().cropPicture(AddProjectActivity.this, path);
                }

                @Override
                public void cropPictureFinish(String path) {
                    // The cropped file becomes the cover path and preview.
                    imgpath = path;
                    Bitmap bmp = BitmapFactory.decodeFile(path);
                    iv_cover.setImageBitmap(bmp);
                }
            });

        }

    }

    /**
     * Shows a 300dp-wide "project created" dialog whose exit button dismisses it and goes back.
     */
    public void showTip() {
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_tip, null, false);
        TextView title = v.findViewById(R.id.tv_title);
        title.setText("项目创建成功！");
        TextView cancle = v.findViewById(R.id.tv_exit);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
                onBackPressed();   // 取消
            }
        });

        AlertDialog.Builder mDialog = new AlertDialog.Builder(this);
        mDialog.setView(v);
        mAlertDialog = mDialog.create();
        // Touches outside the dialog don't close it, but setCancelable(true) still lets the back
        // key close it.
        mAlertDialog.setCanceledOnTouchOutside(false);
        mAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mAlertDialog.setCancelable(true);
        mAlertDialog.getWindow().setWindowAnimations(R.style.alert_dialog_animation);
        mAlertDialog.show();
        // The width is set after show(), converted from 300dp with UIUtils.dip2px.
        mAlertDialog.getWindow().setLayout(UIUtils.dip2px(300), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

}
