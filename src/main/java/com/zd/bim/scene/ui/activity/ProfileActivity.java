/*
 * Shows the signed-in user's profile values read from ZCache, lets the user edit them, and sends
 * the edits as one PUT whose body has an account "query" and a "data" object. On ret "1" the
 * server's copy of the user is written back to ZCache, an "updataHead" EventMsg is posted and the
 * screen closes. The avatar changes separately: a bottom popup offers album or camera, and camera
 * needs storage then camera permission, granted one after the other. Results come back through
 * onActivityResult, which uploads the image directly or via CropImageUtils. The new file_url is
 * then shown, cached as "picture_url" and announced with the same event.
 */
package com.zd.bim.scene.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zd.bim.scene.R;
import com.zd.bim.scene.bean.EventMsg;
import com.zd.bim.scene.bean.User;
import com.zd.bim.scene.db.ZCache;
import com.zd.bim.scene.http.BimURL;
import com.zd.bim.scene.http.ZHttp;
import com.zd.bim.scene.ui.base.BaseActivity;
import com.zd.bim.scene.utils.CropImageUtils;
import com.zd.bim.scene.utils.LogUtils;
import com.zd.bim.scene.utils.UIUtils;
import com.zd.bim.scene.view.NormalTopBar;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class ProfileActivity extends BaseActivity {
    @BindView(R.id.top_bar)
    NormalTopBar topBar;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_age)
    EditText etAge;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.et_lable)
    EditText etLable;
    @BindView(R.id.et_tel)
    EditText etTel;
    /**
     * Working copies of the profile values: filled from ZCache in initView, overwritten from the
     * edit fields on save, and sent by saveInfo.
     */
    private String headUrl;
    private String name;
    private String tel;
    private String age;
    /**
     * Changed only by the sex dialog, never read back from tvSex.
     */
    private String sex;
    private String label;
    /**
     * Request codes that permissinSucceed compares against to move the camera permission chain
     * forward.
     */
    private static final int REGISTER_SYS_CAMERA = 1;
    private static final int WRITE_EXTERNAL_STORAGE = 10000;
    /**
     * Passed to the picture selector, so at most one image can be chosen even though MULTIPLE mode
     * is used.
     */
    private int maxSelectNum = 1;
    /**
     * Cleared and refilled on each album result; only its first entry is used.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * The popup currently on screen; closePopupWindow sets it back to null.
     */
    private PopupWindow pop;

    @Override
    public int getLayoutId() {
        return R.layout.activity_profile;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        initView();
    }

    private void initView() {

        topBar.setTitle("个人资料");
        topBar.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Each key falls back to an empty string when absent; the casts assume the cached values
        // were stored as Strings.
        headUrl= (String) ZCache.getInstance().get("picture_url","");
        name= (String) ZCache.getInstance().get("name","");
        tel= (String) ZCache.getInstance().get("telephone","");
        label= (String) ZCache.getInstance().get("label","");
        age= (String) ZCache.getInstance().get("age","");
        sex= (String) ZCache.getInstance().get("sex","");
        // While the image loads the loading drawable shows, and test_head replaces it if loading
        // fails.
        RequestOptions options = new RequestOptions().placeholder(R.drawable.loading_xz).error(R.mipmap.test_head).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        Glide.with(this).load(headUrl).apply(options).into(ivHead);
        etName.setText(name);
        etAge.setText(age);
        tvSex.setText(sex);
        etLable.setText(label);
        etTel.setText(tel);

    }

    /**
     * One ButterKnife handler for the save button, the avatar and the sex text, told apart by view
     * id.
     */
    @OnClick({R.id.btn_save, R.id.iv_head, R.id.tv_sex})
    public void pickDoor(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                // Save takes the trimmed text of the four edit fields; sex is not read from a
                // field but from the value the dialog or the cache left.
                tel=etTel.getText().toString().trim();
                name=etName.getText().toString().trim();
                age=etAge.getText().toString().trim();
                label=etLable.getText().toString().trim();
                saveInfo();
                break;
            case R.id.iv_head:
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the soft keyboard before showing the sheet, so the keyboard does not cover
                // the bottom popup.
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                showPop();
                break;
            case R.id.tv_sex:
                change_sex();
                break;
        }
    }

    /**
     * Builds {"query":{"account":username},"data":{name,age,sex,telephone,label}} and PUTs it to
     * URL_HTTP_REALNAME, the same URL RealNameActivity uses to send the name alone.
     */
    private void saveInfo() {
        JSONObject query=new JSONObject();
        JSONObject data=new JSONObject();
        String accout= (String) ZCache.getInstance().get("username","");
        query.put("account",accout);
        data.put("name",name);
        data.put("age",age);
        data.put("sex",sex);
        data.put("telephone",tel);
        data.put("label",label);
        JSONObject json=new JSONObject();
        json.put("query",query);
        json.put("data",data);

        String params=json.toJSONString();
        ZHttp.AsyncPut(BimURL.URL_HTTP_REALNAME, params, new ZHttp.OnPostResultCallBack() {

            @Override
            public void onFailure(Call call, IOException e) {
                // Failures are only logged; the screen stays open with the edits unsaved and no
                // message to the user.
                LogUtils.e("error");
            }

            @Override
            public void onSuccess(String result) {
                LogUtils.e(result);
                JSONObject jsonObject = JSONObject.parseObject(result);
                String ret = jsonObject.getString("ret");
                String info=jsonObject.getString("info");

                // Only ret "1" counts as success; "info" then carries the updated user as a JSON
                // string.
                if (ret.equals("1")){


                    // The toast, cache writes and closing are posted to the UI thread, because the
                    // thread ZHttp calls back on is not fixed here.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            UIUtils.showToast("修改成功");

                            // The server's returned values are cached, not the typed ones;
                            // picture_url is left untouched because the avatar is saved by
                            // uploadHead.
                            User user= JSON.parseObject(info,User.class);
                            ZCache.getInstance().put("name",user.getName());
                            ZCache.getInstance().put("label",user.getLabel());
                            ZCache.getInstance().put("age",user.getAge());
                            ZCache.getInstance().put("sex",user.getSex());
                            ZCache.getInstance().put("telephone",user.getTelephone());
                            // Posts the same "updataHead" message that a finished avatar upload
                            // posts.
                            EventBus.getDefault().post(new EventMsg("updataHead",null));
                            onBackPressed();
                        }
                    });

                }else{
                    LogUtils.e("error");
                }

            }

            @Override
            public void onError(Response response) {
                LogUtils.e("error");
            }
        });





    }

    /**
     * The tapped index maps onto strarr, so index 0, 1 and 2 store the first, second and third
     * label. The choice only updates the field and the label; nothing is sent until save is
     * pressed.
     */
    public void change_sex(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final String [] strarr = new String []{"保密","男","女"};
        builder.setItems(strarr, new DialogInterface.OnClickListener () {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                sex="保密";
                if (which==0){
                    sex="保密";
                }else if (which==1){

                    sex="男";
                }else {
                    sex="女";
                }

                tvSex.setText(sex);
            }
        });
        builder.show();
    }



    /**
     * While the sheet is open the activity window is dimmed to alpha 0.5. The dismiss listener
     * puts it back to 1, so any way of closing the sheet, whether an outside tap, back or
     * closePopupWindow, undims it.
     */
    private void showPop() {
        View bottomView = View.inflate(this, R.layout.layout_bottom_dialog, null);
        TextView mAlbum =  bottomView.findViewById(R.id.tv_album);
        TextView mCamera =  bottomView.findViewById(R.id.tv_camera);
        TextView mCancel =  bottomView.findViewById(R.id.tv_cancel);

        // Full width, and the height of the sheet's content.
        pop = new PopupWindow(bottomView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is set so that outside touches dismiss the popup; focusable lets
        // it take focus and the back key.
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
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        //设置动画
        pop.setAnimationStyle(R.style.main_menu_photo_anim);
        pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // Every option, cancel included, ends in closePopupWindow. The album result arrives later
        // in onActivityResult under CHOOSE_REQUEST.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_album:
                        PictureSelector.create(ProfileActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .maxSelectNum(maxSelectNum)// 最大图片选择数量
                                .minSelectNum(1)// 最小选择数量
                                .imageSpanCount(4)// 每行显示个数
                                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
                        break;
                    case R.id.tv_camera:
                        openCarmear();
                        break;
                    case R.id.tv_cancel:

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
     * Starts the camera chain. Storage is requested first with code 10000, and permissinSucceed
     * asks for the camera only after that is granted.
     */
    private void openCarmear() {
        requestPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_EXTERNAL_STORAGE);
    }

    /**
     * For the storage code it asks for the camera with REGISTER_SYS_CAMERA. For that camera code
     * it starts the photo through CropImageUtils, so a photo is taken only once both permissions
     * have been granted in that order.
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

    /**
     * Can be called when no popup exists or it is already hidden. pop is reset only when a showing
     * popup was dismissed.
     */
    public void closePopupWindow() {
        if (null != pop) {
            if (pop.isShowing()) {
                pop.dismiss();
                pop = null;
            }
        }
    }


    //拍照裁剪返回，选择相册返回
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored entirely, including any pending crop.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    selectList.clear();
                    selectList.addAll(images);
                    LocalMedia media = selectList.get(0);
                    media.getMimeType();
                    String path;
                    // Picks the file to upload: cut but not compressed uses the cut path; any
                    // compressed image, cut or not, uses the compressed path; otherwise the
                    // original. For example, isCut true and isCompressed true gives
                    // getCompressPath().
                    if (media.isCut() && !media.isCompressed()) {
                        // 裁剪过
                        path = media.getCutPath();
                    } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                        // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                        path = media.getCompressPath();
                    } else {
                        // 原图
                        path = media.getPath();
                    }
                    uploadHead(path);

                    break;
            }
            // Every OK result, including CHOOSE_REQUEST, is also passed here. A taken or selected photo goes
            // on to cropping, and only the cropped file is uploaded.
            CropImageUtils.getInstance().onActivityResult(ProfileActivity.this, requestCode, resultCode, data, new CropImageUtils.OnResultListener() {
                @Override
                public void takePhotoFinish(String outPutPath) {
                    CropImageUtils.getInstance().cropPicture(ProfileActivity.this, outPutPath);
                }

                @Override
                public void selectPictureFinish(String outPutPath) {
                    CropImageUtils.getInstance().cropPicture(ProfileActivity.this, outPutPath);
                }

                @Override
                public void cropPictureFinish(String outPutPath) {
                    uploadHead(outPutPath);
                }
            });
        }


    }
    /**
     * Uploads the image file with the cached token. A failed call is silently dropped, leaving the
     * old avatar on screen.
     */
    private void uploadHead(String path){
        String token= (String) ZCache.getInstance().get("token","");
        ZHttp.imageUpLoad(BimURL.URL_HTTP_EDIT_HEAD, path,token,new okhttp3.Callback(){
            @Override
            public void onFailure(Call call, IOException e) {

            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body string is read in the callback, before the UI runnable, and only the
                // string is passed on; an OkHttp body can be consumed once.
                String body= response.body().string();

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.e(body);
                        JSONObject json=JSONObject.parseObject(body);
                        String result=json.getString("ret");
                        // On ret "1", "info" is itself a JSON string and is parsed a second time
                        // to get file_url.
                        if (result.equals("1")){
                            UIUtils.showToast("更换成功");
                            String info=json.getString("info");
                            JSONObject jsonObject=JSONObject.parseObject(info);
                            String file_url = jsonObject.getString("file_url");
                            RequestOptions options = new RequestOptions().placeholder(R.drawable.loading_xz).error(R.mipmap.test_head).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
                            Glide.with(ProfileActivity.this).load(file_url).apply(options).into(ivHead);
                            // Caching the URL under "picture_url" makes initView show the new
                            // avatar the next time this screen opens.
                            ZCache.getInstance().put("picture_url",file_url);
                            EventBus.getDefault().post( new EventMsg("updataHead", null));
                        }else{
                            UIUtils.showToast( "更换失败");
                        }
                    }
                });
            }
        });

    }


}
