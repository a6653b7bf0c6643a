/*
 * Screen for writing a new log. The user types a description, picks a log type with three radio
 * buttons, attaches up to nine images from the gallery or the camera, and submits everything in
 * one HTTP request. The list of image paths is the shared state: onActivityResult fills it,
 * onDeleteClick shrinks it, the grid adapter displays it and addLog turns it into an array for
 * upload, while onListChanged keeps the grid and the counter in step with it. The camera path asks
 * for two runtime permissions in turn before taking a photo, and every photo is cropped before its
 * path is added. On success the screen posts an "addlog" event and closes.
 */
package com.zd.bim.scene.ui.journal;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.zd.bim.scene.adapter.LogGridViewAdapter;
import com.zd.bim.scene.bean.BaseResponse;
import com.zd.bim.scene.bean.ErrorInfo;
import com.zd.bim.scene.bean.EventMsg;
import com.zd.bim.scene.db.ZCache;
import com.zd.bim.scene.http.BimURL;
import com.zd.bim.scene.http.ZHttp;
import com.zd.bim.scene.ui.base.BaseActivity;
import com.zd.bim.scene.utils.CropImageUtils;
import com.zd.bim.scene.utils.UIUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 写日志（与 EditLog 同一布局，无日志 id）
 */
public class LogAddAct extends BaseActivity implements LogGridViewAdapter.onItemListener, RadioGroup.OnCheckedChangeListener {
    /**
     * Request code for the storage permission. When it is granted, permissinSucceed goes on to
     * request the camera permission.
     */
    private static final int WRITE_EXTERNAL_STORAGE = 10000;
    /**
     * Request code for the camera permission. When it is granted, permissinSucceed opens the
     * camera.
     */
    private static final int REGISTER_SYS_CAMERA = 1;
    /**
     * Upper bound on attached images. It is enforced when the gallery picker is configured and
     * again when picker or crop results come back.
     */
    private static final int MAX_NUM = 9;

    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.btn1)
    RadioButton btn1;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.tv_img_num)
    TextView tv_img_num;
    @BindView(R.id.gridView)
    GridView gridView;
    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Sent as the log type on submit. onCheckedChanged maps btn1, btn2 and btn3 to 1, 2 and 3, and
     * the initial 1 agrees with btn1 being checked in bindView.
     */
    private int type = 1;//日志类型
    private PopupWindow pop;
    private LogGridViewAdapter adapter;
    /**
     * Local file paths of the attached images, in the order they were added. Uploads, the grid and
     * the counter all read from this list.
     */
    private List<String> list = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_log;
    }

    @Override
    public void bindView(View v, Bundle savedInstanceState) {
        tv_title.setText("写日志");
        // Delete clicks from grid items come back to onDeleteClick on this activity.
        adapter = new LogGridViewAdapter(this, list);
        adapter.setOnItemClickListener(this);
        gridView.setAdapter(adapter);
        gridView.setNumColumns(3);
        // The listener is registered before btn1 is checked, so the initial check also passes
        // through onCheckedChanged.
        radioGroup.setOnCheckedChangeListener(this);
        btn1.setChecked(true);
        // The counter starts at 0 to match the empty list.
        tv_img_num.setText("0");
    }

    @OnClick({R.id.iv_back, R.id.tv_submit, R.id.iv_cover})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_submit:
                // Only the trimmed description is required. Images are optional, so a log with
                // text and no images can be submitted.
                String content = et_content.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    UIUtils.showToast("日志描述未填!");
                } else {
                    addLog(content);
                }
                break;
            case R.id.iv_cover:
                // Closes the soft keyboard so it does not stay open over the bottom-anchored
                // picker popup.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(et_content.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                showPop();
                break;
        }
    }

    //新增日志
    private void addLog(String content) {
        // The dialog is hidden in both network callbacks: on failure and on any response, whatever
        // its content.
        showLoadingDialog("正在提交...");
        // Project id and token come from the cache with "" as the fallback, so a missing value is
        // sent as an empty string.
        String projectid = (String) ZCache.getInstance().get("projectid", "");
        // Copies the paths as they stand at submit time into the array handed to the upload.
        String[] img_path = list.toArray(new String[list.size()]);
        String token = (String) ZCache.getInstance().get("token", "");
        ZHttp.addLog(BimURL.URL_HTTP_ADD_LOG, img_path, type, content, projectid, token, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a network failure only the dialog is closed. The screen stays open with the
                // user's input intact, and no message is shown.
                hideLoadingDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                hideLoadingDialog();
                // The body is read on the OkHttp callback thread. The toast, the event and finish
                // then move to the main thread through runOnUiThread, because OkHttp callbacks do
                // not run on it.
                final String result = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A ret of "1" means success. Any other value is parsed as an error
                        // envelope, and its errmsg is shown as a toast.
                        if ("1".equals(JSONObject.parseObject(result).getString("ret"))) {
                            UIUtils.showToast("添加成功");
                            // Notifies EventBus subscribers with the "addlog" tag and an empty
                            // payload, before the screen closes.
                            EventBus.getDefault().post(new EventMsg("addlog", ""));
                            finish();
                        } else {
                            BaseResponse<ErrorInfo> base = JSON.parseObject(result, new TypeReference<BaseResponse<ErrorInfo>>() {
                            });
                            UIUtils.showToast(base.getErrinfo().getErrmsg());
                        }
                    }
                });
            }
        });
    }

    /**
     * 弹出相册/相机选择窗口
     */
    private void showPop() {
        // A new popup is built on every tap of the cover image, and pop always refers to the
        // latest one.
        View bottomView = View.inflate(this, R.layout.layout_bottom_dialog, null);
        pop = new PopupWindow(bottomView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        // Dims the activity window to half opacity while the popup is open. The dismiss listener
        // restores it to 1, so any way of closing (outside tap, back, or one of the buttons)
        // removes the dim.
        setWindowAlpha(0.5f);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
        pop.setAnimationStyle(R.style.main_menu_photo_anim);
        // Shown full width along the bottom of the window's decor view.
        pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_album:
                        // The picker's maximum is the room left: with 3 images attached it allows
                        // 6 more. The selection comes back in onActivityResult under
                        // CHOOSE_REQUEST.
                        PictureSelector.create(LogAddAct.this)
                                .openGallery(PictureMimeType.ofImage())
                                .maxSelectNum(MAX_NUM - list.size())
                                .minSelectNum(1)
                                .imageSpanCount(4)
                                .selectionMode(PictureConfig.MULTIPLE)
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                        break;
                    case R.id.tv_camera:
                        // The camera path begins with the storage permission. permissinSucceed
                        // then requests the camera permission, and after that the photo is taken.
                        requestPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_EXTERNAL_STORAGE);
                        break;
                }
                // Runs for all three buttons, so cancel does nothing except close the popup.
                pop.dismiss();
            }
        };
        bottomView.findViewById(R.id.tv_album).setOnClickListener(clickListener);
        bottomView.findViewById(R.id.tv_camera).setOnClickListener(clickListener);
        bottomView.findViewById(R.id.tv_cancel).setOnClickListener(clickListener);
    }

    /**
     * Changes the alpha of the activity window, not of the popup.
     */
    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    @Override
    public void permissinSucceed(int code) {
        super.permissinSucceed(code);
        // The permission requests are chained: the storage grant (code 10000) triggers the camera
        // request (code 1), and the camera grant starts the photo capture.
        if (WRITE_EXTERNAL_STORAGE == code) {
            requestPermission(new String[]{Manifest.permission.CAMERA}, REGISTER_SYS_CAMERA);
        }
        if (REGISTER_SYS_CAMERA == code) {
            CropImageUtils.getInstance().takePhoto(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result that is not OK returns early, leaving the list and the grid untouched.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
            // The check is all-or-nothing. With 7 images attached and 3 picked, 10 > 9, so none of
            // the 3 is added.
            if (list.size() + images.size() > MAX_NUM) {
                UIUtils.showToast("只能添加九张");
            } else {
                for (LocalMedia media : images) {
                    list.add(media.getPath());
                }
            }
        }
        // Every OK result is also passed to CropImageUtils. Finished photos and picks it reports
        // are sent on to cropping, and only the cropped file's path is added to the list.
        CropImageUtils.getInstance().onActivityResult(this, requestCode, resultCode, data, new CropImageUtils.OnResultListener() {
            @Override
            public void takePhotoFinish(String photoSrc) {
                CropImageUtils.getInstance().cropPicture(LogAddAct.this, photoSrc);
            }

            @Override
            public void selectPictureFinish(String photoSrc) {
                CropImageUtils.getInstance().cropPicture(LogAddAct.this, photoSrc);
            }

            @Override
            public void cropPictureFinish(String cropSrc) {
                // A cropped image is added only while fewer than nine are attached. With 9 already
                // attached, the toast is shown instead.
                if (list.size() >= MAX_NUM) {
                    UIUtils.showToast("只能添加九张");
                } else {
                    list.add(cropSrc);
                }
            }
        });
        // The grid and counter are refreshed after every OK result, even when nothing was added.
        onListChanged();
    }

    /**
     * Call this after every change to list so the grid and the count shown stay equal to its
     * contents.
     */
    private void onListChanged() {
        adapter.notifyDataSetChanged();
        tv_img_num.setText(list.size() + "");
    }

    @Override
    public void onDeleteClick(int position) {
        // position is the grid index, which is also the index in list. Removing an item shifts the
        // later paths down by one.
        list.remove(position);
        onListChanged();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Ids other than the three buttons leave type unchanged.
        if (checkedId == R.id.btn1) {
            type = 1;
        } else if (checkedId == R.id.btn2) {
            type = 2;
        } else if (checkedId == R.id.btn3) {
            type = 3;
        }
    }
}
