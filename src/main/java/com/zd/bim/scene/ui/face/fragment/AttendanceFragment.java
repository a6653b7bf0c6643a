/*
 * Runs photo sign-in. The confirm button asks for storage permission, then camera permission, then
 * takes a photo, crops it, shows it and uploads it with the project id and token. permissinSucceed
 * drives the chain: the storage grant leads to a camera request, and the camera grant starts the
 * capture. Results come back through onActivityResult, which the host activity forwards, and go to
 * CropImageUtils. imgpath is the state shared between the crop result and signIn. A successful
 * upload posts an "attendance" EventMsg, which makes PandectFragment reload its counts.
 */
package com.zd.bim.scene.ui.face.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.luck.picture.lib.entity.LocalMedia;
import com.zd.bim.scene.R;
import com.zd.bim.scene.bean.BaseResponse;
import com.zd.bim.scene.bean.ErrorInfo;
import com.zd.bim.scene.bean.EventMsg;
import com.zd.bim.scene.db.ZCache;
import com.zd.bim.scene.http.BimURL;
import com.zd.bim.scene.http.ZHttp;
import com.zd.bim.scene.ui.base.BaseFragment;
import com.zd.bim.scene.utils.CropImageUtils;
import com.zd.bim.scene.utils.UIUtils;
import com.zd.bim.scene.view.FontIconView;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class AttendanceFragment extends BaseFragment {
    @BindView(R.id.btn_sure)
    Button btn_sure;
    @BindView(R.id.iv_back)
    FontIconView iv_back;
    @BindView(R.id.iv_paizhao)ImageView iv_paizhao;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_attendance;
    }

    private ArrayList<LocalMedia> selectList = new ArrayList<>();
    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        btn_sure.setEnabled(true);
        btn_sure.setBackgroundColor(getResources().getColor(R.color.button));
    }

    @OnClick({R.id.btn_sure,R.id.iv_back,R.id.iv_paizhao})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.btn_sure:
                openCarmear();
                break;
            case R.id.iv_back:
                _mActivity.onBackPressed();
                break;
            default:
                break;
        }
    }

    private void openCarmear(){
        // Step one of the chain. When this permission is granted, permissinSucceed continues with
        // the camera.
        requestPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},WRITE_EXTERNAL_STORAGE);

    }
    /**
     * permissinSucceed uses these request codes to tell the two steps apart, so they must differ.
     */
    private static final int WRITE_EXTERNAL_STORAGE = 10000;
    private static final int REGISTER_SYS_CAMERA = 1;

    @Override
    public void permissinSucceed(int requestCode) {
        super.permissinSucceed(requestCode);
        // These are two separate checks, but the codes differ, so only one runs per grant. A grant
        // for 10000 asks for the camera with code 1. A grant for code 1 then starts the capture.
        if(WRITE_EXTERNAL_STORAGE == requestCode){
            requestPermission(new String[]{Manifest.permission.CAMERA},REGISTER_SYS_CAMERA);
        }
        if(REGISTER_SYS_CAMERA == requestCode){
            // The capture is given the host activity, so its result reaches this fragment through
            // the activity's forwarding loop.
            CropImageUtils.getInstance().takePhoto(_mActivity);
        }
    }
    /**
     * Path of the last cropped photo, empty until a crop finishes. signIn is only called after
     * cropPictureFinish sets it.
     */
    private String imgpath = "";
    private void signIn(){
        // Both values have empty defaults, so a missing id or token is sent as empty text.
        String projectid = (String) ZCache.getInstance().get("projectid","");
        String token = (String) ZCache.getInstance().get("token","");
        showLoadingDialog("正在识别...");
        ZHttp.signIn(BimURL.URL_HTTP_PROPLE_SIGN, imgpath,projectid,token, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                hideLoadingDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                hideLoadingDialog();
                // OkHttp runs this callback off the main thread, so each UI change below is posted
                // to the main thread. The body can be read only once, so the text is kept for both
                // parses.
                String result = response.body().string();
                String ret = JSONObject.parseObject(result).getString("ret");
                // Only "1" counts as success. Any other value, including a missing ret, takes the
                // error branch, which reads errinfo.errmsg.
                if("1".equals(ret)){
                    UIUtils.RunOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            UIUtils.showToast("签到成功");
                            // PandectFragment subscribes to this flag and reloads its counts.
                            EventBus.getDefault().post(new EventMsg("attendance",null));
                            // Puts a fixed image back in the preview in place of the photo just
                            // sent.
                            iv_paizhao.setImageResource(R.mipmap.zhaopian);

                        }
                    });
                }else{
                    BaseResponse base = JSON.parseObject(result,new TypeReference<BaseResponse<ErrorInfo>>(){});
                    String msg = base.getErrinfo().getErrmsg();
                     _mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            UIUtils.showToast(msg);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so a cancelled capture or crop leaves imgpath
        // and the preview unchanged.
        if (resultCode == Activity.RESULT_OK) {
            CropImageUtils.getInstance().onActivityResult(getActivity(), requestCode, resultCode, data, new CropImageUtils.OnResultListener() {
                @Override
                public void takePhotoFinish(String imagePath) {
                    // A taken photo and a picked picture both go on to cropping. Only the crop
                    // result triggers the upload.
                    CropImageUtils.getInstance().cropPicture(_mActivity,imagePath);
                }
                @Override
                public void selectPictureFinish(String imagePath) {
                    CropImageUtils.getInstance().cropPicture(_mActivity,imagePath);
                }
                @Override
                public void cropPictureFinish(String picPath) {
                    imgpath = picPath;
                    // decodeFile returns null for a file it cannot read, which leaves the preview
                    // blank. signIn still runs with the path.
                    Bitmap bmp = BitmapFactory.decodeFile(picPath);
                    iv_paizhao.setImageBitmap(bmp);
                    btn_sure.setEnabled(true);
                    btn_sure.setBackgroundColor(getResources().getColor(R.color.button));
                    signIn();
                }
            });
        }
    }
}
