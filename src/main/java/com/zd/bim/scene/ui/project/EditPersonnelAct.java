/*
 * Lets the user edit a project member's name, phone and post, and view that member's three photos.
 * bindView fills the fields and image views from the MyFriends extra. onClick either opens a photo
 * viewer at the tapped image or validates the edits and calls upDate, which posts them to the
 * server. On success an "addpersonnel" EventMsg is posted on EventBus and the screen closes.
 */
package com.zd.bim.scene.ui.project;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zd.bim.scene.R;
import com.zd.bim.scene.bean.BaseResponse;
import com.zd.bim.scene.bean.ErrorInfo;
import com.zd.bim.scene.bean.EventMsg;
import com.zd.bim.scene.bean.MyFriends;
import com.zd.bim.scene.http.BimURL;
import com.zd.bim.scene.http.ZHttp;
import com.zd.bim.scene.ui.activity.PhotoActivity;
import com.zd.bim.scene.ui.base.BaseActivity;
import com.zd.bim.scene.utils.LogUtils;
import com.zd.bim.scene.utils.UIUtils;
import com.zd.bim.scene.view.FontIconView;
import com.zd.bim.scene.view.LineEditText;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class EditPersonnelAct extends BaseActivity {


    @BindView(R.id.iv_back)
    FontIconView iv_back;
    @BindView(R.id.et_name)
    LineEditText et_name;
    @BindView(R.id.et_phoneNumber)
    LineEditText et_phoneNumber;
    @BindView(R.id.et_post)
    LineEditText et_post;
    @BindView(R.id.iv_one)
    ImageView iv_one;
    @BindView(R.id.iv_two)
    ImageView iv_two;
    @BindView(R.id.iv_three)
    ImageView iv_three;
    @BindView(R.id.tv_finish)
    TextView tv_finish;

    private PopupWindow pop;
    @BindView(R.id.tv_text)
    LinearLayout tv_text;
    /**
     * Photo URLs rebuilt from myFriends.img on every click and passed to PhotoActivity as
     * "snapshots".
     */
    private ArrayList<String> mPhotoList;

    /**
     * Member being edited. Its id and projectid address the update request, and its stored values
     * decide whether anything changed.
     */
    private MyFriends myFriends;
    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_personnel;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
         // The intent must carry a MyFriends under "MyFriends", because the following lines
         // dereference it.
         myFriends = getIntent().getExtras().getParcelable("MyFriends");
        et_name.setText(myFriends.getName());
        et_phoneNumber.setText(myFriends.getTele());
        et_post.setText(myFriends.getPosition());

        // img must parse to a JSON array with at least three entries, because get(0) to get(2)
        // below throw IndexOutOfBoundsException on a shorter list.
        JSONArray array = JSONArray.parseArray(myFriends.getImg());

        // Shows loading_xz while loading and test_head if a load fails. The same options serve all
        // three requests.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.loading_xz)
                .error(R.mipmap.test_head)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        Glide.with(getApplicationContext()).load(array.get(0)).apply(options).into(iv_one);
        Glide.with(getApplicationContext()).load(array.get(1)).apply(options).into(iv_two);
        Glide.with(getApplicationContext()).load(array.get(2)).apply(options).into(iv_three);

    }

    @OnClick({R.id.iv_back,R.id.iv_one,R.id.iv_two,R.id.iv_three,R.id.tv_finish})
    public void onClick(View view) {
        // This runs for every bound view, including iv_back and tv_finish. Each element is cast to
        // String, so the img entries must be strings.
        JSONArray array = JSONArray.parseArray(myFriends.getImg());
        mPhotoList = new ArrayList<>();
        mPhotoList.add((String) array.get(0));

        mPhotoList.add((String) array.get(1));

        mPhotoList.add((String) array.get(2));
        Intent intent;

        switch (view.getId()) {
            case R.id.iv_one:
                intent = new Intent(this, PhotoActivity.class);
                // current is the index of the tapped photo inside snapshots: 0, 1 or 2 for iv_one,
                // iv_two and iv_three.
                intent.putExtra("current", 0);
                intent.putStringArrayListExtra("snapshots", mPhotoList);
                startActivity(intent);
                break;
            case R.id.iv_two:
                intent = new Intent(this, PhotoActivity.class);
                intent.putExtra("current", 1);
                LogUtils.e("jcy000000000000"+mPhotoList.get(1));
                intent.putStringArrayListExtra("snapshots", mPhotoList);
                startActivity(intent);
                break;
            case R.id.iv_three:
                intent = new Intent(this, PhotoActivity.class);
                intent.putExtra("current", 2);
                intent.putStringArrayListExtra("snapshots", mPhotoList);
                startActivity(intent);
                break;
            case R.id.tv_finish:
                String strName = et_name.getText().toString().trim();
                String ctPhone = et_phoneNumber.getText().toString().trim();
                String strPos = et_post.getText().toString().trim();
                // The no-change check runs before the empty checks and compares trimmed input with
                // the stored values. Clearing only the name makes it differ, so this check passes
                // and the empty-name toast follows.
                if (strName.equals(myFriends.getName())&&ctPhone.equals(myFriends.getTele())&&strPos.equals(myFriends.getPosition()))
                {
                    UIUtils.showToast("请选择想要修改的内容");
                    break;
                }
                // Each failed check shows one toast and leaves through break without sending
                // anything.
                if (TextUtils.isEmpty(strName)){
                    UIUtils.showToast("请输入姓名");
                    break;
                }
                if (TextUtils.isEmpty(ctPhone)){
                    UIUtils.showToast("请输入手机号");
                    break;
                }
                if (TextUtils.isEmpty(strPos)){
                    UIUtils.showToast("请输入岗位");
                    break;
                }

                upDate();
                break;
            case R.id.iv_back:
                onBackPressed();
                break;

        }
    }

    /**
     * 上传数据
     */
    private void upDate() {

        // The body holds the trimmed name, tele and position. The record is identified only by id
        // and projectid in the query string.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("name",et_name.getText().toString().trim());
        jsonObject.put("tele",et_phoneNumber.getText().toString().trim());
        jsonObject.put("position",et_post.getText().toString().trim());

            String url = BimURL.URL_HTTP_PROPLE_EDIT+"?id="+myFriends.getId()+"&projectid="+myFriends.getProjectid();
            // Each of the three callbacks hides this dialog.
            showLoadingDialog("提交中...");
            ZHttp.AsyncPost(url, jsonObject.toJSONString(), new ZHttp.OnPostResultCallBack() {
                @Override
                public void onFailure(Call call, IOException e) {

                    hideLoadingDialog();
                }

                @Override
                public void onSuccess(String result) {
                    hideLoadingDialog();

                    JSONObject json = JSONObject.parseObject(result);
                    String ret = json.getString("ret");
                    if ("1".equals(ret)) {

                        // On the UI thread the steps run in order: toast, EventBus post, then
                        // finish.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                UIUtils.showToast("修改成功");
                                EventBus.getDefault().post(new EventMsg("addpersonnel",""));
                                finish();
                            }
                        });
                    } else {
                        // Other ret values are parsed as BaseResponse<ErrorInfo> and errmsg is
                        // shown. The screen stays open with the edits.
                        final BaseResponse  base = JSON.parseObject(result, new TypeReference<BaseResponse<ErrorInfo>>() {
                        });
                        final String msg  = base.getErrinfo().getErrmsg();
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
                    // Failure and error replies only hide the dialog. No toast is shown and the
                    // screen stays open.
                    hideLoadingDialog();
                }
            });
        }
    }
