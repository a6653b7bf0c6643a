/*
 * Shows one project's details and routes taps to related screens, to phone dialing, to sharing a
 * QR image and to deleting the project. getData reads the project id from the launching intent,
 * caches it in ZCache and asks the presenter for project info. The presenter answers through
 * onResult on success or showTips otherwise, and onResult keeps the returned ProjectBean in mData,
 * which most click handlers then read. onResult also writes creator and manager details into
 * ZCache and shows or hides the edit, delete and share controls for the signed-in user. Matching
 * EventBus events from other screens trigger a reload; the subscription lasts from bindView to
 * onDestroy.
 */
package com.zd.bim.scene.ui.project;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zd.bim.scene.R;
import com.zd.bim.scene.bean.EventMsg;
import com.zd.bim.scene.bean.ProjectBean;
import com.zd.bim.scene.db.ZCache;
import com.zd.bim.scene.di.component.ApplicationComponent;
import com.zd.bim.scene.di.component.DaggerHttpComponent;
import com.zd.bim.scene.http.BimURL;
import com.zd.bim.scene.http.ZHttp;
import com.zd.bim.scene.ui.base.BaseActivity;
import com.zd.bim.scene.ui.camera.CameraListActivity;
import com.zd.bim.scene.ui.car.CarBoardActivity;
import com.zd.bim.scene.ui.face.ProjectPeopleActivity;
import com.zd.bim.scene.ui.journal.JournalActivity;
import com.zd.bim.scene.ui.project.contract.ProjectDetailContract;
import com.zd.bim.scene.ui.project.presenter.ProjectDetailPresentter;
import com.zd.bim.scene.utils.UIUtils;
import com.zd.bim.scene.view.FontIconView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts both as the presenter's View and as the base class's confirm listener, so confirming the
 * delete prompt lands in doNext.
 */
public class ProjectDetailActivity extends BaseActivity<ProjectDetailPresentter> implements ProjectDetailContract.View, BaseActivity.OnConfirmClickedListener {

    @BindView(R.id.tvComment)
    TextView tvComment;
    @BindView(R.id.tvComment1)
    TextView tvComment1;
    @BindView(R.id.tvComment2)
    TextView tvComment2;
    @BindView(R.id.tv_des)
    TextView tv_des;
    @BindView(R.id.tv_time)
    TextView tv_time;

    @BindView(R.id.iv_share)
    FontIconView iv_share;
    @BindView(R.id.iv_del)
    FontIconView iv_del;
    @BindView(R.id.iv_edit)
    FontIconView iv_edit;
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.iv_back)
    FontIconView iv_back;
    @BindView(R.id.iv_qrcode)
    ImageView iv_qrcode;
    @BindView(R.id.tv_prjname)
    TextView tv_prjname;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_log)
    TextView tv_log;

    @BindView(R.id.ll_camera)
    LinearLayout llCamera;
    @BindView(R.id.ll_people)
    LinearLayout llPeople;
    @BindView(R.id.ll_car)
    LinearLayout llCar;
    @BindView(R.id.ll_model)
    LinearLayout llModel;
    @BindView(R.id.ll_log)
    LinearLayout llLog;
    @BindView(R.id.ll_share)
    LinearLayout llShare;

    @BindView(R.id.camera_number)
    TextView camera_number;
    @BindView(R.id.car_number)
    TextView car_number;
    @BindView(R.id.pop_number)
    TextView pop_number;

    @BindView(R.id.admin_phone)
    ImageView admin_phone;
    @BindView(R.id.crteat_phone)
    ImageView crteat_phone;

    /**
     * projectid is re-read from the intent on every getData call; projectname is set only inside
     * onResult, so the camera screen receives null if it is opened before the first result
     * arrives.
     */
    private String projectid;
    private String projectname;

    /**
     * Set by each onResult and read by the click handlers, by doNext, by play and by the
     * permission callback.
     */
    private ProjectBean mData;
    private ArrayList<String> mPhotoList;

    /**
     * Reloads the project when another screen posts one of the listed flags; it runs on the main
     * thread because getData shows the loading dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handEvent(EventMsg msg) {
        if (msg.getFlag().equals("prjAddNew")||msg.getFlag().equals("dellog")||
                          msg.getFlag().equals("addlog")||msg.getFlag().equals("editcamera")||
                        msg.getFlag().equals("editcamera")||msg.getFlag().equals("personnel")) {
                getData();
        }
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_project_detail;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so events reach this screen only while it
        // exists.
        EventBus.getDefault().register(this);
        // Allows every operation on the main thread, where the share path writes the QR image
        // (saveBitmap).
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        StrictMode.setThreadPolicy(policy);
        // Makes the base class call doNext when its confirm dialog is accepted.
        setConfirmClickedListener(this);
        getData();
    }

    /**
     * Used for the first load and for every reload; re-reading the intent keeps each reload on the
     * same project, and the ZCache entry lets other code read the current project id.
     */
    private void getData() {
        projectid = getIntent().getStringExtra("projectid");
        showLoadingDialog("加载中...");
        ZCache.getInstance().put("projectid", projectid);
        mPresenter.getPrjInfo(projectid);
    }

    @OnClick({R.id.iv_qrcode, R.id.iv_back, R.id.iv_del, R.id.iv_share, R.id.ll_camera, R.id.ll_people, R.id.ll_car,
            R.id.ll_model, R.id.ll_log, R.id.crteat_phone, R.id.iv_edit, R.id.ll_share, R.id.admin_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.admin_phone:
                // An ifmanager of "0" means no separate manager, so the creator's number is
                // dialed; otherwise the manager's number goes through adminCall, whose own request
                // code lets a late permission grant retry the same number.
                String ifmanager = mData.getIfmanager();
                if ("0".equals(ifmanager)) {
                    call(mData.getCreate_user_tele());
                } else {
                    adminCall(mData.getIftelephone());
                }
                break;
            case R.id.crteat_phone:
                call(mData.getCreate_user_tele());
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_del:
                // Only opens the confirmation prompt; the delete request itself is sent from
                // doNext.
                showAlertDialog("确定删除该项目", iv_del);
                break;
            case R.id.iv_edit:
                Intent edit = new Intent(this, EditProjectActivity.class);
                Bundle bundle = new Bundle();
                // The whole bean is passed as a Parcelable, so the edit screen starts from the
                // values last loaded here.
                bundle.putParcelable("mData", mData);
                edit.putExtras(bundle);
                startActivity(edit);
                break;
            case R.id.iv_qrcode:
                try {
                    Intent intent1 = new Intent(this, ProInfoAct.class);
                    intent1.putExtra("prjName", mData.getName());
                    intent1.putExtra("prjImg", mData.getImg());
                    String ifmanagers = mData.getIfmanager();
                    // Same "0" rule as the phone button: the creator's name is shown when there is
                    // no separate manager, otherwise the manager's name.
                    if ("0".equals(ifmanagers)) {
                        intent1.putExtra("prjAdamin", mData.getCreate_user_name());
                    } else {
                        intent1.putExtra("prjAdamin", mData.getIfname());
                    }
                    intent1.putExtra("prjCode_img", mData.getCode_img());
                    startActivity(intent1);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.iv_share:
                // Sharing starts in play, which first makes sure storage permission is held.
                play();
                break;
            case R.id.ll_camera:
                Intent intent0 = new Intent();
                intent0.putExtra("projectid", projectid);
                intent0.putExtra("projectname", projectname);
                intent0.setClass(this, CameraListActivity.class);
                startActivity(intent0);
                break;
            case R.id.ll_car:
                Intent intentCar=new Intent(this,CarBoardActivity.class);
                intentCar.putExtra("projectid", projectid);
                startActivity(intentCar);
                break;
            case R.id.ll_log:
                //工程日志
                Intent intent2 = new Intent(new Intent(this, JournalActivity.class));
                intent2.putExtra("create_user", mData.getCreate_user());
                intent2.putExtra("ifmanager", mData.getIfmanager());
                startActivity(intent2);
                break;
            case R.id.ll_model:
                // The model entry only shows a toast; it opens no screen.
                UIUtils.showToast("5");
                break;
            case R.id.ll_people:
                Intent ll_people = new Intent(new Intent(this, ProjectPeopleActivity.class));
                ll_people.putExtra("projectid", projectid);
                startActivity(ll_people);
                break;
            case R.id.ll_share:
                try {
                    Intent intent = new Intent(this, ProjectShareActivity.class);
                    intent.putExtra("projectName", mData.getName());
                    intent.putExtra("projectid", mData.getProjectid());
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void showTips(String message) {
        // Failure path from the presenter; it also closes the loading dialog that getData opened.
        UIUtils.showToast(message);
        hideLoadingDialog();
    }

    /**
     * 从网络下载图片
     *
     * @param url
     */
    public Bitmap getImageFromNet(String url) {
        Log.d("Magic", "" + url);
        HttpURLConnection conn = null;
        try {
            // Blocks the calling thread; play calls it from a worker thread. Any status other than
            // 200 and any exception both return null, and saveBitmap reports that as an invalid QR
            // code.
            URL mURL = new URL(url);
            conn = (HttpURLConnection) mURL.openConnection();
            conn.setRequestMethod("GET");
            // Each limit is 3000 ms: one for opening the connection and one for every wait on
            // incoming data.
            conn.setConnectTimeout(3000);
            conn.setReadTimeout(3000);
            conn.connect();
            int responseCode = conn.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                InputStream is = conn.getInputStream();
                // The stream is decoded before the finally block disconnects, so the whole body is
                // read while the connection is still open.
                return BitmapFactory.decodeStream(is);
            } else {
                Log.d("Magic", "访问失败===responseCode：" + responseCode);
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Runs on the UI thread after the download. It always writes to one fixed file name, so each
     * share overwrites the previous image.
     */
    private void saveBitmap(Bitmap bitmap) {
        Log.d("Magic", "保存图片");
        String dir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/bim/sharePro/";
        File ca = new File(dir);
        if (!ca.exists()) {
            ca.mkdirs();
        }
        File file = null;
        FileOutputStream out;
        try {
            file = new File(dir + "BIM_SHARE_PIC.jpg");
            // A null bitmap from a failed download only shows a toast; nothing is written and
            // nothing is shared.
            if (bitmap == null) {
                UIUtils.showToast("二维码失效");
            } else {
                out = new FileOutputStream(file);
                // Quality 100 is the highest JPEG setting.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
                out.close();
                // Wraps the file in a content URI from the app's FileProvider so that the
                // receiving app can read it.
                Uri uri = FileProvider.getUriForFile(this, "com.zd.plg.UpdateProvider", file);
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                // Opens the chooser right after the file is written, under the title passed here.
                shareImage(uri, "分享");
                Log.i("Magic", "保存成功");
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends one JPEG stream with ACTION_SEND through the system chooser, so the user picks the
     * target app.
     */
    public void shareImage(Uri url, String title) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, url);
        shareIntent.setType("image/jpeg");
        startActivity(Intent.createChooser(shareIntent, title));
    }

    @Override
    public void onResult(ProjectBean projectList) {
        try {
            hideLoadingDialog();
            mData = projectList;
            String ifManager = mData.getIfmanager();
            String create_user = mData.getCreate_user();
            String account = (String) ZCache.getInstance().get("username", "");
            // The user counts as a manager when the cached username equals either the creator or
            // ifmanager. For example, username "u1" with create_user "u1" stores true whatever
            // ifmanager holds.
            if (account.equals(create_user) || account.equals(ifManager)) {
                ZCache.getInstance().put("isManager", true);
            } else {
                ZCache.getInstance().put("isManager", false);
            }
            ZCache.getInstance().put("create_user", mData.getCreate_user());
            ZCache.getInstance().put("proname", mData.getName());
            RequestOptions options1 = new RequestOptions()
                    .placeholder(R.drawable.loading_xz)
                    .error(R.mipmap.qrcode)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
            // The thumbnail URL is code_img with "thumb.jpg" appended; play downloads code_img
            // without that suffix for sharing.
            Glide.with(getApplicationContext()).load(projectList.getCode_img()+ "thumb.jpg").apply(options1).into(iv_qrcode);

            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.loading_xz)
                    .error(R.mipmap.bg_project_detail)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
            Glide.with(getApplicationContext()).load(projectList.getImg() + "thumb.jpg").apply(options).into(iv_head);

            String name = (String) ZCache.getInstance().get("username", "");
            // With ifmanager "0" only the creator gets edit, delete and share and a cached
            // ifManager of "1". Otherwise the named manager or the creator gets them. The icons
            // use GONE, while the share row uses INVISIBLE and keeps its space in the layout.
            if ("0".equals(ifManager)) {
                if (name.equals(create_user)) {
                    iv_edit.setVisibility(View.VISIBLE);
                    iv_del.setVisibility(View.VISIBLE);
                    ZCache.getInstance().put("ifManager", "1");
                    llShare.setVisibility(View.VISIBLE);
                } else {
                    iv_edit.setVisibility(View.GONE);
                    iv_del.setVisibility(View.GONE);
                    ZCache.getInstance().put("ifManager", "0");
                    llShare.setVisibility(View.INVISIBLE);
                }

            } else {
                if (name.equals(ifManager) || name.equals(create_user)) {
                    iv_edit.setVisibility(View.VISIBLE);
                    iv_del.setVisibility(View.VISIBLE);
                    ZCache.getInstance().put("ifManager", "1");
                    llShare.setVisibility(View.VISIBLE);
                } else {
                    iv_edit.setVisibility(View.GONE);
                    iv_del.setVisibility(View.GONE);
                    ZCache.getInstance().put("ifManager", "0");
                    llShare.setVisibility(View.INVISIBLE);
                }
            }

            projectname = projectList.getName();
            tv_prjname.setText(projectname);
            tv_title.setText(projectname);
            tv_des.setText(projectList.getContent());
            String time = projectList.getTime();
            // Keeps the first 10 characters of the time. A shorter or null value throws, and the
            // catch below then leaves the remaining text fields unfilled.
            tv_time.setText("创建日期:" + time.substring(0, 10));
            tvComment1.setText("项目位置:" + projectList.getPos());
            String ifname = projectList.getIfname();
            // Both phone numbers are cached for use outside this screen.
            ZCache.getInstance().put("create_user_tel",mData.getCreate_user_tele());
            ZCache.getInstance().put("project_admin",mData.getIftelephone());
            // The admin label is chosen by ifname being "0" and falls back to the creator's name.
            if ("0".equals(ifname)) {
                tvComment.setText("管理员:" + projectList.getCreate_user_name());
            } else {
                tvComment.setText("管理员:" + projectList.getIfname());
            }

            tvComment2.setText("创建者:" + projectList.getCreate_user_name());
            // The counts come straight from the bean with a unit suffix; a null count is shown as
            // the text "null".
            camera_number.setText(projectList.getDevice_count1() + "个");
            car_number.setText(projectList.getDevice_count2() + "辆");
            pop_number.setText(projectList.getTrain_count() + "人");
            tv_log.setText(projectList.getCount_logwork() + "篇");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void doNext(View v) {
        JSONObject json = new JSONObject();
        json.put("id", mData.getProjectid());
        ZHttp.AsyDelete(BimURL.URL_HTTP_DEL_PROJECT, json.toJSONString(), new ZHttp.OnPostResultCallBack() {
            @Override
            public void onFailure(Call call, IOException e) {
                hideLoadingDialog();
            }

            @Override
            public void onSuccess(String result) {
                String ret = JSONObject.parseObject(result).getString("ret");
                // Only a ret of "1" counts as deleted; any other value leaves the screen as it is.
                if ("1".equals(ret)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            UIUtils.showToast("删除成功");
                            // Posts deleteproject for any subscriber before this screen closes.
                            EventBus.getDefault().post(new EventMsg("deleteproject", ""));
                            finish();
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
     * 判断是否授权
     */
    public void play() {
        // Uses request code 1001; onRequestPermissionsResult calls play again when it is granted,
        // so sharing resumes without a second tap.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1001);
        } else {
            // The download runs on a worker thread. saveBitmap then goes back to the UI thread
            // because it shows toasts and starts the chooser.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final Bitmap bitmap = getImageFromNet(mData.getCode_img());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            saveBitmap(bitmap);
                        }
                    });
                }
            }).start();
        }
    }

    //权限回调
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each request code maps to the action that asked for the permission, which is retried on
        // grant.
        switch (requestCode) {
            case 1001:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    play();
                } else {
                    UIUtils.showToast("Permission Denied  权限拒绝");
                }
                break;
            case REQUEST_CALL_PERMISSION:
                // An empty permissions array also goes to call; call checks the permission again,
                // so the request is simply repeated in that case.
                if (permissions.length == 0 || grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    call(mData.getCreate_user_tele());
                } else {
                    // Permission Denied
                    UIUtils.showToast("请允许拨号权限后再试");
                }
                break;
            case REQUEST_CALL:
                if (permissions.length == 0 || grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    adminCall(mData.getIftelephone());
                } else {
                    // Permission Denied
                    UIUtils.showToast("请允许拨号权限后再试");
                }
                break;
            default:
                break;

        }
    }


    /**
     * Two separate codes tell a pending creator call apart from a pending manager call when the
     * permission result arrives.
     */
    public static final int REQUEST_CALL_PERMISSION = 10111;
    public static final int REQUEST_CALL = 10112;

    /**
     * Returns true only when the permission is already held. Otherwise it sends a request and
     * returns false, and the caller's action is resumed from onRequestPermissionsResult.
     */
    public boolean checkReadPermission(String string_permission, int request_code) {
        boolean flag = false;
        if (ContextCompat.checkSelfPermission(this, string_permission) == PackageManager.PERMISSION_GRANTED) {
            flag = true;
        } else {
            ActivityCompat.requestPermissions(this, new String[]{string_permission}, request_code);
        }
        return flag;
    }

    private void call(String telPhone) {
        if (checkReadPermission(Manifest.permission.CALL_PHONE, REQUEST_CALL_PERMISSION)) {
            // ACTION_DIAL opens the dialer with the number filled in; the user still has to place
            // the call.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + telPhone);
            intent.setData(data);
            startActivity(intent);
        }

    }

    private void adminCall(String telPhone) {
        if (checkReadPermission(Manifest.permission.CALL_PHONE, REQUEST_CALL)) {
            // Same as call; only the permission request code differs.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + telPhone);
            intent.setData(data);
            startActivity(intent);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the subscription started in bindView, so events are no longer delivered to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
