/*
 * Lets the user edit an existing project's name, description, location and cover image, then sends
 * the changes to the server. bindView fills the form from a ProjectBean passed in the intent. The
 * update button checks field lengths, compares the cached username with the project's manager and
 * creator, and then picks one of two paths: a JSON-only update when no new image was chosen, or
 * ZHttp.updateProject carrying the image path. The cover comes from the gallery through
 * PictureSelector, or from the camera through CropImageUtils after two permission requests made in
 * turn. Both sources set imgpath, the state that the submit path reads; im_delete clears imgpath
 * and sets del. On success it posts a "prjAddNew" EventMsg and finishes.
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zd.bim.scene.R;
import com.zd.bim.scene.bean.BaseResponse;
import com.zd.bim.scene.bean.ErrorInfo;
import com.zd.bim.scene.bean.EventMsg;
import com.zd.bim.scene.bean.ProjectBean;
import com.zd.bim.scene.db.ZCache;
import com.zd.bim.scene.http.BimURL;
import com.zd.bim.scene.http.ZHttp;
import com.zd.bim.scene.ui.base.BaseActivity;
import com.zd.bim.scene.utils.CropImageUtils;
import com.zd.bim.scene.utils.LogUtils;
import com.zd.bim.scene.utils.StringUtils;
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

public class EditProjectActivity extends BaseActivity {

    /**
     * Request code for the storage permission, the first of the two requests the camera path
     * makes.
     */
    private static final int WRITE_EXTERNAL_STORAGE = 10000;
    /**
     * Request code for the camera permission, which is asked for only after storage has been
     * granted.
     */
    private static final int REGISTER_SYS_CAMERA = 1;
    @BindView(R.id.iv_back)
    FontIconView iv_back;
    @BindView(R.id.btn_update)
    Button btn_update;
    @BindView(R.id.iv_cover)
    ImageView iv_cover;
    @BindView(R.id.im_delete)
    ImageView im_delete;
    @BindView(R.id.et_name)
    LineEditText et_name;
    @BindView(R.id.et_des)
    EditText et_des;
    @BindView(R.id.et_pos)
    LineEditText et_pos;
    private PopupWindow pop;
    /**
     * Selection cap for the gallery; onActivityResult reads only the first item anyway.
     */
    private int maxSelectNum = 1;
    /**
     * Local path of a newly chosen cover. When it is empty, submit goes through updateProject
     * instead of projectUpdate.
     */
    private String imgpath="";
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Set to 1 when the user removes the cover; updateProject then sends an empty img value.
     */
    private int del=0;
    /**
     * Project being edited, read from the "mData" extra; it also supplies the id, manager and
     * creator used by the permission check.
     */
    public ProjectBean bean;
    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_project;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        bean = getIntent().getParcelableExtra("mData");
        et_name.setText(bean.getName());
        // Puts the cursor after the prefilled name.
        et_name.setSelection(et_name.getText().length());
        et_des.setText(bean.getContent());
        et_pos.setText(bean.getPos());
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.loading_xz)
                .error(R.mipmap.bg_project_detail)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        // Glide shows loading_xz while the image loads and bg_project_detail if it fails. Using
        // the application context ties the load to the app rather than to this activity.
        Glide.with(getApplicationContext()).load(bean.getImg()).apply(options).into(iv_cover);
    }

    @OnClick({R.id.iv_back, R.id.btn_update, R.id.iv_cover,R.id.im_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.btn_update:
                 // Values are trimmed, so a name made only of spaces counts as empty.
                 String strName = et_name.getText().toString().trim();
                 String strDes = et_des.getText().toString().trim();
                 String strPos= et_pos.getText().toString().trim();

                // Limits are a name of 1 to 20 characters, a description of at most 100 and a
                // location of at most 30. For example, a 21-character name stops here with a toast
                // and nothing is sent.
                if (TextUtils.isEmpty(strName)) {
                    UIUtils.showToast("请输入项目名称");
                    return;
                }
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
                // Username from the local cache, or "" if none is stored.
                String name = (String) ZCache.getInstance().get("username", "");
                String ifManager = bean.getIfmanager();
               String create_user= bean.getCreate_user();
                // If ifManager is "0", only the creator may edit. Otherwise the user may edit when
                // the cached name equals ifManager or create_user; for example, ifManager "u1"
                // with cached name "u1" is allowed.
                if (!"0".equals(ifManager)) {
                    // 管理员修改
                    if (name.equals(ifManager)||name.equals(create_user)) {
                        // With no new image, send the JSON update; otherwise pass imgpath along
                        // through projectUpdate.
                        if (StringUtils.isEmpty(imgpath)){
                            updateProject(bean.getProjectid(),strName,strDes,strPos);
                        }else {
                            projectUpdate(bean.getProjectid(),strName,strDes,strPos);
                        }
                    } else {
                        UIUtils.showToast("没有编辑权限");
                    }
                }else {
                    // 创建者修改
                    if (name.equals(create_user)) {
                        if (StringUtils.isEmpty(imgpath)){
                            updateProject(bean.getProjectid(),strName,strDes,strPos);
                        }else {
                            projectUpdate(bean.getProjectid(),strName,strDes,strPos);
                        }
                    } else {
                        UIUtils.showToast("没有编辑权限");
                    }
                }

                break;
            case R.id.iv_cover:
                showPop();
                break;
            case R.id.im_delete:
                // Shows the placeholder cover and clears imgpath, so the next submit takes
                // updateProject with del set to 1.
                iv_cover.setImageResource(R.mipmap.icon_cover);
                del=1;
                imgpath = "";
                break;
        }
    }
    /**
     * Builds {"query":{"id":"=<id>"},"file_obj":{"save":"img"},"data":{...}}, putting "=" before
     * the id (id 42 becomes "=42"). The img key is added only when del is 1.
     */
    private void updateProject( String id, String strName, String strDes, String strPos){
        JSONObject param = new JSONObject();
        JSONObject query = new JSONObject();
        query.put("id", "=" + id);
        JSONObject file_obj = new JSONObject();
        file_obj.put("save", "img");
        JSONObject data = new JSONObject();
        if (del==1){
            data.put("img", "");
        }
        data.put("name", strName);
        data.put("content", strDes);
        data.put("pos", strPos);
        param.put("query", query);
        param.put("file_obj", file_obj);
        param.put("data", data);
        showLoadingDialog("正在修改中...");
        ZHttp.AsyncPost(BimURL.URL_HTTP_UPDATE_PROJECT, param.toJSONString(), new ZHttp.OnPostResultCallBack() {
            @Override
            public void onFailure(Call call, IOException e) {
                hideLoadingDialog();
            }
            @Override
            public void onSuccess(String result) {
                // A ret of "1" means success; any other value is parsed as BaseResponse<ErrorInfo>
                // so its errmsg can be shown.
                String ret = JSONObject.parseObject(result).getString("ret");
                if ("1".equals(ret)) {
                    // The dialog, toast and finish are posted with runOnUiThread so they run on
                    // the main thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoadingDialog();
                            // Posts an EventMsg tagged "prjAddNew" on the default EventBus before
                            // closing this screen.
                            EventBus.getDefault().post(new EventMsg("prjAddNew",""));
                            UIUtils.showToast("项目编辑成功！");
                            finish();
                        }
                    });
                } else {
                    BaseResponse base = JSON.parseObject(result, new TypeReference<BaseResponse<ErrorInfo>>() {
                    });
                    String msg = base.getErrinfo().getErrmsg();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            UIUtils.showToast(msg);
                            hideLoadingDialog();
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
     * Sends the new image path, the form fields and the cached token through ZHttp.updateProject
     * with an OkHttp Callback, then handles ret the same way updateProject does.
     */
    private void projectUpdate(String id,String strName,String strDes,String strPos) {
        String token = (String) ZCache.getInstance().get("token", "");
        showLoadingDialog("正在修改中...");
        ZHttp.updateProject(BimURL.URL_HTTP_UPDATE_PROJECT, imgpath, id, strName,strDes,strPos, token,new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                hideLoadingDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                hideLoadingDialog();
                // An OkHttp response body can be read only once, so it is read into result and
                // everything after uses that string.
                String result = response.body().string();
                LogUtils.e(result);
                String ret = JSONObject.parseObject(result).getString("ret");
                if ("1".equals(ret)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getDefault().post(new EventMsg("prjAddNew",""));
                            UIUtils.showToast("项目编辑成功！");
                            finish();
                        }
                    });
                } else {
                    BaseResponse base = JSON.parseObject(result, new TypeReference<BaseResponse<ErrorInfo>>() {
                    });
                    String msg = base.getErrinfo().getErrmsg();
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
     * Opens a bottom popup with album, camera and cancel options. The window is dimmed to alpha
     * 0.5 while it is open and set back to 1.0 on dismiss.
     */
    private void showPop() {
        View bottomView = View.inflate(this, R.layout.layout_bottom_dialog, null);
        TextView mAlbum = (TextView) bottomView.findViewById(R.id.tv_album);
        TextView mCamera = (TextView) bottomView.findViewById(R.id.tv_camera);
        TextView mCancel = (TextView) bottomView.findViewById(R.id.tv_cancel);

        pop = new PopupWindow(bottomView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // The transparent background together with outside touch lets a tap outside the popup
        // dismiss it.
        pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });
        pop.setAnimationStyle(R.style.main_menu_photo_anim);
        pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        View.OnClickListener clickListener = new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_camera:
                        openCarmear();
                        break;
                    case R.id.tv_album:
                        // Gallery picker for images only, with at least 1 and at most maxSelectNum
                        // items; the result comes back under CHOOSE_REQUEST.
                        PictureSelector.create(EditProjectActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .maxSelectNum(maxSelectNum)
                                .minSelectNum(1)
                                .imageSpanCount(4)
                                .selectionMode(PictureConfig.MULTIPLE)
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                        break;
                    default:
                        break;
                }
                // Every option, cancel included, closes the popup after acting, which fires the
                // dismiss listener that restores the alpha.
                closePopupWindow();
            }
        };
        mAlbum.setOnClickListener(clickListener);
        mCamera.setOnClickListener(clickListener);
        mCancel.setOnClickListener(clickListener);
    }

    /**
     * Starts the camera chain: storage permission first, then permissinSucceed continues.
     */
    private void openCarmear() {
        requestPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Called with the code of a granted request. A storage grant leads to the camera request, and
     * a camera grant leads to takePhoto, so the order is storage, then camera, then photo.
     */
    @Override
    public void permissinSucceed(int code) {
        super.permissinSucceed(code);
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
        // Reset on every result, including cancelled ones.
        selectList = new ArrayList<>();
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    selectList.addAll(images);
                    // Only the first picked item is used.
                    LocalMedia media = selectList.get(0);
                    String mimeType = media.getMimeType();
                    // Path choice: cropped and not compressed uses the cut path; not compressed
                    // and not cropped uses the original path; compressed uses the compressed path.
                    // For example, isCut true with isCompressed false gives getCutPath.
                    if (media.isCut() && !media.isCompressed()) imgpath = media.getCutPath();
                    else if (!media.isCompressed() && (!media.isCut() || !media.isCompressed()))
                        imgpath = media.getPath();
                    else imgpath = media.getCompressPath();
                    // Decodes the whole file into a bitmap for the preview.
                    Bitmap bmp = BitmapFactory.decodeFile(imgpath);
                    iv_cover.setImageBitmap(bmp);
                    break;
            }
            // Every OK result, gallery ones included, is also handed to CropImageUtils. Through
            // its listener, a taken or selected picture goes on to cropping, and the cropped file
            // becomes imgpath and the preview.
            CropImageUtils.getInstance().onActivityResult(this, requestCode, resultCode, data, new CropImageUtils.OnResultListener() {

                @Override
                public void takePhotoFinish(String path) {
                    CropImageUtils.getInstance().cropPicture(EditProjectActivity.this, path);
                }
                @Override
                public void selectPictureFinish(String path) {
                    CropImageUtils.getInstance().cropPicture(EditProjectActivity.this, path);
                }
                @Override
                public void cropPictureFinish(String path) {
                    imgpath = path;
                    Bitmap bmp = BitmapFactory.decodeFile(imgpath);
                    iv_cover.setImageBitmap(bmp);
                }
            });
        }
    }

    /**
     * Guarded so it can be called when no popup is open; pop is set to null so the next showPop
     * builds a new one.
     */
    public void closePopupWindow() {
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            pop = null;
        }
    }
    /**
     * Kept in a field so the tv_exit listener can dismiss the dialog it belongs to.
     */
    private AlertDialog mAlertDialog;

    /**
     * Success dialog whose exit button dismisses it and then goes back. Touching outside does not
     * close it, but the back key does because it is cancelable.
     */
    public void showTip() {
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_tip, null, false);
        TextView textView = v.findViewById(R.id.tv_title);
        textView.setText("项目编辑成功！");
        TextView cancle = v.findViewById(R.id.tv_exit);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
                EditProjectActivity.this.onBackPressed();

            }
        });
        AlertDialog.Builder mDialog = new AlertDialog.Builder(this);
        mDialog.setView(v);
        mAlertDialog = mDialog.create();
        mAlertDialog.setCanceledOnTouchOutside(false);
        mAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mAlertDialog.setCancelable(true);
        mAlertDialog.getWindow().setWindowAnimations(R.style.alert_dialog_animation);
        mAlertDialog.show();
        // Width is set after show(), because the dialog's window sets its size when it is shown;
        // 300dp is turned into pixels by UIUtils.dip2px.
        mAlertDialog.getWindow().setLayout(UIUtils.dip2px(300), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

}
