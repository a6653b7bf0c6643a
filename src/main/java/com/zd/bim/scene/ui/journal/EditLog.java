/*
 * Lets the user edit an existing log entry. bindView fills the type buttons, the text and the
 * picture grid from intent extras, the popup and picker flows add pictures, the grid removes them,
 * and submit sends the result. Pictures are kept in two lists: list holds every picture shown in
 * the grid, imgList holds only paths added on this screen, and img_path is an array copy of
 * imgList. Submit sends a JSON PUT when no new picture was added and an upload carrying the new
 * files otherwise. On success it posts an event and closes the screen.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.zd.bim.scene.http.BimURL;
import com.zd.bim.scene.http.ZHttp;
import com.zd.bim.scene.ui.base.BaseActivity;
import com.zd.bim.scene.utils.CropImageUtils;
import com.zd.bim.scene.utils.LogUtils;
import com.zd.bim.scene.utils.UIUtils;
import com.zd.bim.scene.view.FontIconView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 日志编辑
 */
public class EditLog extends BaseActivity implements LogGridViewAdapter.onItemListener, RadioGroup.OnCheckedChangeListener {
    /**
     * Request code for the storage permission step; permissinSucceed compares against it before
     * asking for the camera permission.
     */
    private static final int WRITE_EXTERNAL_STORAGE = 10000;
    /**
     * Request code for the camera permission step; when this one is granted the camera is started.
     */
    private static final int REGISTER_SYS_CAMERA = 1;

    @BindView(R.id.iv_back)
    FontIconView iv_back;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.btn1)
    RadioButton btn1;
    @BindView(R.id.btn2)
    RadioButton btn2;
    @BindView(R.id.btn3)
    RadioButton btn3;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_img_num)
    TextView tv_img_num;
    @BindView(R.id.iv_cover)
    ImageView iv_cover;
    @BindView(R.id.gridView)
    GridView gridView;
    @BindView(R.id.ll_num)
    LinearLayout ll_num;
    @BindView(R.id.tv_title)
    TextView tv_title;


    /**
     * Stays 1 when the intent's journaltype matches none of "1", "2" or "3", so a submit then
     * sends type 1 even though no button is checked.
     */
    private int type = 1;//日志类型
    /**
     * Limits a single gallery pick; the total of nine pictures across the grid is enforced
     * separately in onActivityResult.
     */
    private int maxSelectNum = 9;// 最大图片选择数量
    /**
     * Holds only the picker results of the latest onActivityResult call, because it is replaced at
     * the start of each call.
     */
    private List<LocalMedia> selectList = new ArrayList<LocalMedia>();
    private PopupWindow pop;
    private LogGridViewAdapter adapter;
    /**
     * Every picture shown in the grid: the paths from the "img" extra plus the ones added on this
     * screen.
     */
    private List<String> list = new ArrayList<>();
    private String imgPath;
    /**
     * Only pictures added on this screen, from the gallery or the crop flow; whether it is empty
     * decides which submit path runs.
     */
    private List<String> imgList = new ArrayList<>();
    /**
     * Array copy of imgList handed to the upload request; it is rebuilt after each activity result
     * and each delete.
     */
    private String[] img_path;
    private String content;
    private String logid;
    private String journaltype;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_log;
    }

    @Override
    public void bindView(View v, Bundle savedInstanceState) {
        Intent intent = getIntent();
        journaltype = intent.getStringExtra("journaltype");
        imgPath = intent.getStringExtra("img");
        // Expects a comma-separated string, for example "a.jpg,b.jpg" becomes a two-item list and
        // the count label shows 2; an empty string leaves the grid empty.
        if (!"".equals(imgPath)) {
            //判断imgPath是否传空值
            String[] img = imgPath.split(",");
            List<String> list_path = Arrays.asList(img);
            // Copied into an ArrayList because Arrays.asList returns a fixed-size list, and the
            // later add calls would throw UnsupportedOperationException on it.
            list = new ArrayList<>(list_path);
            tv_img_num.setText(list.size() + "");
        } else {
            tv_img_num.setText("0");
        }
        adapter = new LogGridViewAdapter(this, list);
        gridView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        gridView.setNumColumns(3);
        // The listener is attached before the buttons are checked below, so each setChecked(true)
        // also runs onCheckedChanged, which sets type again from the button text.
        radioGroup.setOnCheckedChangeListener(this);
        if (TextUtils.isEmpty(journaltype)) {
            journaltype = "-1";
        }
        // editLog parses this id with Integer.parseInt, so it must be a decimal integer string for
        // submits that include new pictures.
        logid = intent.getStringExtra("id");
        content = intent.getStringExtra("content");
        et_content.setText(content);
        if (journaltype.equals("1")) {
            type = 1;
            btn1.setChecked(true);
            btn2.setChecked(false);
            btn3.setChecked(false);
        } else if (journaltype.equals("2")) {
            type = 2;
            btn1.setChecked(false);
            btn2.setChecked(true);
            btn3.setChecked(false);
        } else if (journaltype.equals("3")) {
            type = 3;
            btn1.setChecked(false);
            btn2.setChecked(false);
            btn3.setChecked(true);
        }
    }

    //编辑日志接口
    private void no_mageditLog(String content) {
        // The pictures held by the adapter go out as one comma-joined string, for example
        // "a.jpg,b.jpg"; no files are uploaded on this path.
        String img = listToString(adapter.selectList, ',');
        JSONObject queryObj = new JSONObject();
        //日志id
        queryObj.put("id", logid);
        JSONObject dataObj = new JSONObject();
        //日志类型
        dataObj.put("type", type);
        //日志描述
        dataObj.put("content", content);
        //数组照片
        dataObj.put("img", img);
        // The resulting body is {"query":{"id":...},"data":{"type":...,"content":...,"img":...}}.
        JSONObject obj = new JSONObject();
        //日志id
        obj.put("query", queryObj);
        obj.put("data", dataObj);
        String params = obj.toJSONString();
        showLoadingDialog("正在编辑中...");
        ZHttp.AsyncPut(BimURL.URL_HTTP_EDIT_LOG, params, new ZHttp.OnPostResultCallBack() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Failures and errors only log and close the dialog; the screen stays open so the
                // user can submit again.
                LogUtils.e("error");
                hideLoadingDialog();
            }

            @Override
            public void onSuccess(String result) {
                // The dialog is closed before ret is checked, so it goes away on both success and
                // a server error.
                hideLoadingDialog();
                String ret = JSONObject.parseObject(result).getString("ret");
                if ("1".equals(ret)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            UIUtils.showToast("编辑成功");
                            // Subscribers receive an "editlog" EventMsg before this screen closes.
                            EventBus.getDefault().post(new EventMsg("editlog", ""));
                            finish();
                        }
                    });
                } else {
                    // Any ret other than "1", including a missing ret, is read as an error body
                    // whose errinfo.errmsg is shown as a toast.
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
                LogUtils.e("error");
                hideLoadingDialog();
            }
        });
    }

    //编辑图片
    private void editLog(String content) {
        showLoadingDialog("正在编辑中...");
        String img = listToString(adapter.selectList, ',');
        // Unlike the JSON path, this sends the new local files from img_path together with the
        // comma-joined list of the adapter's pictures and the id as an int.
        ZHttp.editLog(BimURL.URL_HTTP_EDIT_LOG, img_path, type, content, Integer.parseInt(logid), img, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.e("error");
                hideLoadingDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // onResponse runs on OkHttp's background thread, so every UI change below,
                // including hiding the dialog, is posted with runOnUiThread.
                String result = response.body().string();
                String ret = JSONObject.parseObject(result).getString("ret");
                if ("1".equals(ret)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoadingDialog();
                            UIUtils.showToast("编辑成功");
                            EventBus.getDefault().post(new EventMsg("editlog", ""));
                            finish();
                        }
                    });
                } else {
                    BaseResponse base = JSON.parseObject(result, new TypeReference<BaseResponse<ErrorInfo>>() {
                    });
                    final String msg = base.getErrinfo().getErrmsg();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoadingDialog();
                            UIUtils.showToast(msg);
                        }
                    });
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_submit, R.id.iv_cover})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_submit:
                // The text is trimmed, so content made only of spaces counts as empty and is
                // refused.
                String content = et_content.getText().toString().trim();
                if (type == 0) {
                    UIUtils.showToast("请选择日志类型");
                } else if (TextUtils.isEmpty(content)) {
                    UIUtils.showToast("日志描述未填!");
                } else if (imgList.size() == 0) {
                    no_mageditLog(content);
                } else {
                    editLog(content);
                }
                break;
            case R.id.iv_cover:
                //隐藏键盘
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                showPop();
                break;
        }
    }

    /**
     * 拼接字符串
     */
    public String listToString(List list, char separator) {
        // Appends each item followed by the separator, then cuts off the last character: ["a","b"]
        // with ',' gives "a,b," and then "a,b". An empty list returns "".
        StringBuilder sb = new StringBuilder();
        String s = "";
        if (list.size() != 0) {
            for (int i = 0; i < list.size(); i++) {
                sb.append(list.get(i)).append(separator);
            }
            s = sb.toString().substring(0, sb.toString().length() - 1);
        }
        return s;
    }

    /**
     * 弹出相册/相机选择窗口
     */
    private void showPop() {
        View bottomView = View.inflate(this, R.layout.layout_bottom_dialog, null);
        TextView mAlbum = (TextView) bottomView.findViewById(R.id.tv_album); //相册
        TextView mCamera = (TextView) bottomView.findViewById(R.id.tv_camera);//相机
        TextView mCancel = (TextView) bottomView.findViewById(R.id.tv_cancel);//取消
        // Being focusable and outside-touchable with a background set lets a tap outside the popup
        // or the back key dismiss it.
        pop = new PopupWindow(bottomView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the whole activity window to half opacity while the popup is shown; the dismiss
        // listener sets it back to full opacity.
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
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_album:
                        //相册选择图片
                        PictureSelector.create(EditLog.this)
                                .openGallery(PictureMimeType.ofImage())
                                .maxSelectNum(maxSelectNum)//可选择的照片数量
                                .minSelectNum(1)//你选择照片的最小数量
                                .imageSpanCount(4)// 每行显示个数
                                .selectionMode(PictureConfig.MULTIPLE)//单选或多选
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                        break;
                    case R.id.tv_camera:
                        //调用系统相机
                        openCarmear();
                        break;
                }
                // Runs for every button, cancel included, so any choice closes the popup and the
                // dismiss listener undims the window.
                closePopupWindow();
            }
        };
        mAlbum.setOnClickListener(clickListener);
        mCamera.setOnClickListener(clickListener);
        mCancel.setOnClickListener(clickListener);
    }

    private void openCarmear() {
        // The camera starts only after two grants in order: storage here, then the camera
        // permission requested in permissinSucceed.
        requestPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_EXTERNAL_STORAGE);
    }


    @Override
    public void permissinSucceed(int code) {
        super.permissinSucceed(code);
        // A storage grant leads to the camera permission request, and the camera grant then starts
        // the photo capture.
        if (WRITE_EXTERNAL_STORAGE == code) {
            requestPermission(new String[]{Manifest.permission.CAMERA}, REGISTER_SYS_CAMERA);
        }
        if (REGISTER_SYS_CAMERA == code) {
            CropImageUtils.getInstance().takePhoto(this);
        }
    }

    public void closePopupWindow() {
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            // Clearing pop makes a second call do nothing.
            pop = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reset on every result, so selectList never carries picks from an earlier call.
        selectList = new ArrayList<LocalMedia>();
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                //图片选择结果回调
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    selectList.addAll(images);
                    // The whole pick is rejected if it would pass nine in total: with 7 pictures
                    // shown and 3 picked, 10 > 9, so nothing is added and the count label and
                    // img_path stay as they were.
                    if (list.size() + selectList.size() > 9) {
                        UIUtils.showToast("只能添加九张");
                        return;
                    }
                    for (int i = 0; i < selectList.size(); i++) {
                        String sele_path = selectList.get(i).getPath();
                        list.add(sele_path);
                        imgList.add(sele_path);
                    }
                    // A new adapter is built over list, so the click listener has to be set on it
                    // again.
                    adapter = new LogGridViewAdapter(this, list);
                    adapter.setOnItemClickListener(this);
                    gridView.setAdapter(adapter);
                    break;
            }
            // Every OK result, the gallery one included, is also passed to CropImageUtils; in the
            // listener below, photos taken or selected are sent on to cropping, and only a
            // finished crop adds a picture.
            CropImageUtils.getInstance().onActivityResult(this, requestCode, resultCode, data, new CropImageUtils.OnResultListener() {
                @Override
                public void takePhotoFinish(String photoSrc) {
                    CropImageUtils.getInstance().cropPicture(EditLog.this, photoSrc);
                }

                @Override
                public void selectPictureFinish(String photoSrc) {
                    CropImageUtils.getInstance().cropPicture(EditLog.this, photoSrc);
                }

                @Override
                public void cropPictureFinish(String cropSrc) {
                    // Cropped pictures obey the same cap: with nine pictures already shown the new
                    // one is dropped with a toast.
                    if (list.size() >= 9) {
                        UIUtils.showToast("只能添加九张");
                    } else {
                        imgList.add(cropSrc);
                        list.add(cropSrc);
                        EditLog.this.adapter = new LogGridViewAdapter(EditLog.this, list);
                        EditLog.this.adapter.setOnItemClickListener(EditLog.this);
                        gridView.setAdapter(EditLog.this.adapter);
                    }
                }
            });
            // Rebuilt after all additions so the upload array matches imgList.
            img_path = new String[imgList.size()];
            imgList.toArray(img_path);
            tv_img_num.setText(list.size() + "");
        }
    }

    @Override
    public void onDeleteClick(int num) {
        // Deletion acts on the adapter's own list, and the count label shows that list's size
        // after removal. A removed new picture leaves the upload too.
        imgList.remove(adapter.selectList.remove(num));
        // If imgList becomes empty here, the next submit uses the JSON path without files.
        img_path = imgList.toArray(new String[0]);
        UIUtils.RunOnUIThread(new Runnable() {
            @Override
            public void run() {
                tv_img_num.setText(adapter.selectList.size() + "");
            }
        });
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        RadioButton radioButton = (RadioButton) group.findViewById(checkedId);
        // The type comes from the button's visible text, so these strings must match the layout
        // labels exactly; any other text leaves type unchanged.
        String result = radioButton.getText().toString();
        if (result.equals("日常汇报")) {
            type = 1;
        } else if (result.equals("设备维修")) {
            type = 2;
        } else if (result.equals("现场状况")) {
            type = 3;
        }
    }
}
