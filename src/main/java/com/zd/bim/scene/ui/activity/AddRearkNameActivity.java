/*
 * Shows a contact found by search (avatar, name and phone number, taken from the intent's "mData"
 * extra) and lets the user enter a remark before adding them. The commit button posts the add
 * request. A reply with ret "1" shows a toast, posts an "add_friend" EventBus event and closes the
 * screen. Any other reply shows the server's errmsg. Tapping the content row opens
 * SearchConActivity with the same contact.
 */
package com.zd.bim.scene.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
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
import com.zd.bim.scene.db.ZCache;
import com.zd.bim.scene.http.BimURL;
import com.zd.bim.scene.http.ZHttp;
import com.zd.bim.scene.utils.UIUtils;
import com.zd.bim.scene.view.NormalTopBar;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class AddRearkNameActivity extends Activity implements View.OnClickListener{

  @BindView(R.id.top_bar)NormalTopBar topBar;
  @BindView(R.id.content)LinearLayout content;
  @BindView(R.id.profile_image)CircleImageView profile_image;
  @BindView(R.id.phone_name)TextView  phone_name;
  @BindView(R.id.phone_number)TextView phone_number;
  @BindView(R.id.remark_name)EditText remark_name;
  @BindView(R.id.bt_commit)Button bt_commit;
  MyFriends myFriends;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_add_reark_name);
    // Views must be bound before initView reads them.
    ButterKnife.bind(this);
    // initView uses myFriends right away, so this screen needs the "mData" extra to be present.
    myFriends = getIntent().getParcelableExtra("mData");
    initView();
  }

  private void initView() {
    topBar.setOnBackListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onBackPressed();
      }
    });
    topBar.setTitle("备注并添加联系人");
    String headUrl = myFriends.getImg();
    // A placeholder shows while the image loads, and the test head image is used if it fails. The
    // disk cache strategy is left to Glide.
    RequestOptions options = new RequestOptions()
        .placeholder(R.drawable.loading_xz)
        .error(R.mipmap.test_head)
        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
    // Glide is given the application context, so the load is not tied to this activity's
    // lifecycle.
    Glide.with(getApplicationContext())
        .load(headUrl).apply(options)
        .into(profile_image);
    phone_name.setText(myFriends.getName());
    phone_number.setText(myFriends.getTelephone());

    bt_commit.setOnClickListener(this);
    content.setOnClickListener(this);

  }

  private void initData() {
    // Builds the body {"data":{"my_account","my_friend","remark"}}. my_account is the cached
    // username, or "" if none is cached. An empty remark is still sent.
    JSONObject obj = new JSONObject();
    obj.put("my_account", ZCache.getInstance().get("username",""));
    obj.put("my_friend", myFriends.getAccount());
    obj.put("remark", remark_name.getText().toString());
    JSONObject josn = new JSONObject();
    josn.put("data",obj);
    String param = josn.toJSONString();
    // onFailure and onError are empty, so on those outcomes the screen stays unchanged and no
    // message is shown.
    ZHttp.AsyncPost(BimURL.URL_HTTP_INSERT,param, new ZHttp.OnPostResultCallBack() {
      @Override
      public void onFailure(Call call, IOException e) {

      }

      @Override
      public void onSuccess(final String result) {
        // Only a ret value equal to "1" counts as success. UI work is posted to the main thread
        // from this callback.
        if (JSONObject.parseObject(result).getString("ret").equals("1")){
          UIUtils.RunOnUIThread(new Runnable() {
            @Override
            public void run() {
              UIUtils.showToast("添加成功!");
              // The event carries the tag "add_friend" and an empty payload for any EventBus
              // subscriber.
              EventBus.getDefault().post(new EventMsg("add_friend",""));
              finish();
            }
          });
        }else {
          // Any other reply is parsed as BaseResponse<ErrorInfo>, and its errinfo.errmsg becomes
          // the toast text.
          BaseResponse base = JSON.parseObject(result
              , new TypeReference<BaseResponse<ErrorInfo>>() {
              });
          final String msg = base.getErrinfo().getErrmsg();
          runOnUiThread( new Runnable() {
            @Override
            public void run() {
              UIUtils.showToast(msg);
            }
          });

        }
      }

      @Override
      public void onError(Response response) {

      }
    });
  }

  @Override
  public void onClick(View v) {
    // Views are compared by reference against the bound content and commit fields.
    if (v == content){
      Intent intent = new Intent(AddRearkNameActivity.this,SearchConActivity.class);
      Bundle bundle = new Bundle();
      bundle.putParcelable("mData",myFriends);
      intent.putExtras(bundle);
      startActivity(intent);
    }else if (v==bt_commit){
      initData();
    }
  }
}
