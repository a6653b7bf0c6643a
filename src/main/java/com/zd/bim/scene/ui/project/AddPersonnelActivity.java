/*
 * Collects a new project member: name, phone and post fields, plus exactly three face photos taken
 * from the gallery or the camera, which are then uploaded with ZHttp.addPerson. Chosen or cropped
 * paths build up in list. After each successful picture result, imgpath is recopied from list, the
 * grid adapter is recreated, and isImg decides whether the add button is enabled. The camera path
 * asks for storage permission and then camera permission, in that order, before CropImageUtils
 * takes the photo. A successful upload posts a "personnel" event and closes the screen.
 */
package com.zd.bim.scene.ui.project;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zd.bim.scene.R;
import com.zd.bim.scene.adapter.GridViewAdapter;
import com.zd.bim.scene.bean.EventMsg;
import com.zd.bim.scene.db.ZCache;
import com.zd.bim.scene.http.BimURL;
import com.zd.bim.scene.http.ZHttp;
import com.zd.bim.scene.listener.TextInputWatcher;
import com.zd.bim.scene.ui.base.BaseActivity;
import com.zd.bim.scene.utils.CropImageUtils;
import com.zd.bim.scene.utils.StringUtils;
import com.zd.bim.scene.utils.UIUtils;
import com.zd.bim.scene.view.FontIconView;
import com.zd.bim.scene.view.LineEditText;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class AddPersonnelActivity extends BaseActivity implements GridViewAdapter.onItemListener {

    @BindView(R.id.iv_back)
    FontIconView iv_back;
    @BindView(R.id.et_name)
    LineEditText et_name;
    @BindView(R.id.et_phoneNumber)
    LineEditText et_phoneNumber;
    @BindView(R.id.et_post)
    LineEditText et_post;
    @BindView(R.id.btn_add)
    Button btn_add;
    @BindView(R.id.iv_cover)
    ImageView iv_cover;
    @BindView(R.id.gridView)
    GridView gridView;

    /**
     * The current bottom sheet; closePopupWindow sets it to null once it is dismissed.
     */
    private PopupWindow pop;
    /**
     * Request codes for the two permission steps; permissinSucceed chains the first into the
     * second.
     */
    private static final int WRITE_EXTERNAL_STORAGE = 10000;
    private static final int REGISTER_SYS_CAMERA = 1;
    /**
     * Media from the latest gallery result only; it is replaced on every activity result.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * All chosen image paths in order, capped at three by the result handlers; it is the source
     * for imgpath and the grid.
     */
    List<String> list = new ArrayList<>();
    /**
     * Array snapshot of list, taken on each result and each delete. Submit and isImg read this
     * snapshot, not list.
     */
    private String[] imgpath;
    private GridViewAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_personnel;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // Submit starts disabled until isImg finds three photos and both fields filled.
        btn_add.setEnabled(false);
        // Typing the name or phone after the photos checks again.
        TextInputWatcher watcher = new TextInputWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The watcher calls isImg only when everything is already in place, so typing
                // never triggers the hint toasts.
                if (imgpath != null && imgpath.length == 3 && et_name.length() > 0 && et_phoneNumber.length() > 0) {
                    isImg();
                }
            }
        };
        et_name.addTextChangedListener(watcher);
        et_phoneNumber.addTextChangedListener(watcher);
    }

    @OnClick({R.id.btn_add, R.id.iv_back, R.id.iv_cover})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_add:
                Submit();
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_cover:
                showPop();
                break;
            default:
                break;
        }
    }

    /**
     * Sends imgpath as last built from list, along with the cached token and projectid
     * ("" when absent).
     */
    private void Submit() {
        String token = (String) ZCache.getInstance().get("token", "");
        String projectid = (String) ZCache.getInstance().get("projectid", "");
        showLoadingDialog("添加中...");
        // The photo array is passed as it stands; because only isImg enables the button, it holds
        // three paths when submit is reachable.
        ZHttp.addPerson(BimURL.URL_HTTP_PROPLE_ADD, imgpath, et_name.getText().toString(), projectid,
                et_phoneNumber.getText().toString(), et_post.getText().toString(), token, new ZHttp.OnPostResultCallBack() {

                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Network failures and error responses only hide the dialog and show no
                        // message.
                        hideLoadingDialog();
                    }

                    @Override
                    public void onSuccess(String result) {
                        hideLoadingDialog();
                        // Only a "ret" string of exactly "1" counts as success; any other value,
                        // or a missing field, shows the failure toast.
                        String ret = JSONObject.parseObject(result).getString("ret");
                        if ("1".equals(ret)) {
                            UIUtils.RunOnUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    UIUtils.showToast("添加成功");
                                    // The event is posted before finish so that subscribers hear
                                    // of the new member while this screen closes.
                                    EventBus.getDefault().post(new EventMsg("personnel", ""));
                                    finish();
                                }
                            });
                        } else {
                            UIUtils.RunOnUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    UIUtils.showToast("添加失败");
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

    private void openCarmear() {
        // First step of the camera flow: storage permission is requested first, and camera
        // permission only after storage is granted.
        requestPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public void permissinSucceed(int requestCode) {
        super.permissinSucceed(requestCode);
        // These are two separate if statements, but each request code matches only one of them. So
        // camera permission follows storage, and the photo is taken only after the camera grant.
        if (WRITE_EXTERNAL_STORAGE == requestCode) {
            requestPermission(new String[]{Manifest.permission.CAMERA}, REGISTER_SYS_CAMERA);
        }
        if (REGISTER_SYS_CAMERA == requestCode) {
            CropImageUtils.getInstance().takePhoto(this);
        }
    }

    private void showPop() {
        View bottomView = View.inflate(this, R.layout.layout_bottom_dialog, null);
        TextView mAlbum = (TextView) bottomView.findViewById(R.id.tv_album);
        TextView mCamera = (TextView) bottomView.findViewById(R.id.tv_camera);
        TextView mCancel = (TextView) bottomView.findViewById(R.id.tv_cancel);
        pop = new PopupWindow(bottomView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        pop.setBackgroundDrawable(dw);
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);

        // The window is dimmed to half opacity while the sheet is shown. The dismiss listener
        // restores full opacity however the sheet closes, including a tap outside it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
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

        pop.setAnimationStyle(R.style.main_menu_photo_anim);
        pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_album:
                        // A gallery pick allows one to three images; the total including images
                        // already in list is checked later in onActivityResult.
                        PictureSelector.create(AddPersonnelActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .maxSelectNum(3)
                                .minSelectNum(1)
                                .imageSpanCount(4)
                                .selectionMode(PictureConfig.MULTIPLE)
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                        break;
                    case R.id.tv_camera:
                        openCarmear();
                        break;
                    default:
                        break;
                }
                // Each of the three buttons, Cancel included, closes the sheet after starting its
                // action.
                closePopupWindow();
            }
        };
        mAlbum.setOnClickListener(clickListener);
        mCamera.setOnClickListener(clickListener);
        mCancel.setOnClickListener(clickListener);
    }

    public void closePopupWindow() {
        // pop is cleared only if the sheet was showing, so a second call does nothing.
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            pop = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reset on every result, so only this pick's images are appended to list below.
        selectList = new ArrayList<>();
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    // Two caps apply. A full list rejects any pick, and a pick that would go past
                    // three is rejected as a whole. For example, 2 stored plus 2 picked gives 4,
                    // which is more than 3, so nothing is added; 1 stored plus 2 picked adds both
                    // for a total of 3.
                    if (list.size() == 3) {
                        UIUtils.showToast("太多了");
                        // Returning here skips the crop handling and the imgpath and grid rebuild
                        // below, leaving them unchanged.
                        return;
                    }
                    if (list.size() + images.size() > 3) {
                        UIUtils.showToast("只能添加三张");
                        return;
                    } else {
                        selectList.addAll(images);
                        for (int i = 0; i < selectList.size(); i++) {
                            final String path = selectList.get(i).getPath();
                            list.add(path);
                        }
                    }
                    break;
                default:
                    break;
            }

            // Every OK result, gallery results included, is also passed to CropImageUtils. Its
            // callbacks send a taken or selected picture on to cropping, and add the cropped path
            // to list only while it holds fewer than three.
            CropImageUtils.getInstance().onActivityResult(this, requestCode, resultCode, data, new CropImageUtils.OnResultListener() {
                @Override
                public void takePhotoFinish(final String picPath) {
                    CropImageUtils.getInstance().cropPicture(AddPersonnelActivity.this, picPath);
                }

                @Override
                public void selectPictureFinish(String picPath) {
                    CropImageUtils.getInstance().cropPicture(AddPersonnelActivity.this, picPath);
                }

                @Override
                public void cropPictureFinish(String picPath) {
                    if (list.size() >= 3) {
                        UIUtils.showToast("只能添加三张");
                    } else {
                        list.add(picPath);
                    }
                }
            });
            // imgpath is copied from list only after the crop handling, so any path added there by
            // this point is part of the snapshot.
            imgpath = new String[list.size()];
            list.toArray(imgpath);
            // A new adapter over the same list is set on every result; onDeleteClick later removes
            // items through this adapter.
            adapter = new GridViewAdapter(AddPersonnelActivity.this, list);
            adapter.setOnItemClickListener(this);
            gridView.setAdapter(adapter);
            // isImg runs on every OK result, so any count other than three shows the photo hint
            // toast.
            isImg();
        }
    }


    /**
     * Enables submit only with exactly 3 image paths and a non-empty name and phone, showing only
     * the first unmet hint. It runs after a picture result, and after the name or phone is typed
     * once three photos are there.
     */
    private void isImg() {
        // The checks run in order, so with two photos and empty fields only the photo hint
        // appears. This method only enables the button; disabling it happens in onDeleteClick.
        if (imgpath == null || imgpath.length != 3) {
            UIUtils.showToast("请选择选择三张清晰的人脸照片");
        } else if (StringUtils.isEmpty(et_name.getText().toString()) || StringUtils.isEmpty(et_phoneNumber.getText().toString())) {
            UIUtils.showToast("请填写姓名或手机号");
        } else {
            // The blue background marks the enabled state, as the grey set in onDeleteClick marks
            // the disabled one.
            btn_add.setBackgroundColor(getResources().getColor(R.color.font_blue));
            btn_add.setEnabled(true);
        }
    }

    @Override
    public void onDeleteClick(int i) {
        // Removes the entry from the adapter's selectList (list itself) and rebuilds imgpath. Any
        // count other than 3 disables submit and greys the button.
        adapter.selectList.remove(i);
        adapter.notifyDataSetChanged();
        imgpath = new String[list.size()];
        list.toArray(imgpath);
        // Deleting one of three photos leaves two in the adapter, so the button turns grey and
        // disabled until a later result brings the count back to three and isImg enables it again.
        if (adapter.selectList.size() != 3) {
            btn_add.setEnabled(false);
            btn_add.setBackgroundColor(getResources().getColor(R.color.font_gray));
        }
    }
}
