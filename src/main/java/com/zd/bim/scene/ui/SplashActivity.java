/*
 * Shows a full-screen splash view that fades in over one second and then asks the server for the
 * latest version info. Network callbacks arrive off the UI thread. The choice between starting the
 * update flow and moving on is posted back to the UI thread. Any request failure, unparsable body
 * or empty result leads straight to MainActivity.
 */
package com.zd.bim.scene.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.zd.bim.scene.R;
import com.zd.bim.scene.http.BimURL;
import com.zd.bim.scene.http.ZHttp;
import com.zd.bim.scene.ui.version.UpdateManager;
import com.zd.bim.scene.ui.version.VersionInfo;
import com.zd.bim.scene.utils.LogUtils;
import com.zd.bim.scene.utils.UIUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class SplashActivity extends AppCompatActivity {

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // requestWindowFeature must be called before setContentView, or the window rejects it.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
    View view = LayoutInflater.from(this).inflate(R.layout.activity_splash, null);
    setContentView(view);

    // The view fades from 20% to full opacity over 1000 ms. fillAfter keeps it opaque once the
    // animation ends.
    AlphaAnimation alphaAnimation = new AlphaAnimation(0.2f, 1.0f);
    alphaAnimation.setDuration(1000);
    alphaAnimation.setFillAfter(true);
    alphaAnimation.setInterpolator(new AccelerateInterpolator());
    alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
      @Override public void onAnimationStart(Animation animation) {

      }

      // The version request starts only when the fade finishes, so the splash always lasts at
      // least one second.
      @Override public void onAnimationEnd(Animation animation) {
        requestVesion();
      }

      @Override public void onAnimationRepeat(Animation animation) {

      }
    });
    view.startAnimation(alphaAnimation);
  }

  private void requestVesion() {
    // On a network failure the version check is skipped and the app goes on to MainActivity.
    ZHttp.AsyncGet("https://" + BimURL.HOST + "/version_pro/1", new Callback() {
      @Override public void onFailure(Call call, IOException e) {
        LogUtils.e("error");
        toMainActivity();
      }

      @Override public void onResponse(Call call, Response response) throws IOException {
        // string() consumes the response body, so it is read once here and reused below.
        String body = response.body().string();
        JSONObject version = null;
        try {
          // The code takes the first element of info.rows. A missing level, a non-object value or
          // an empty rows array makes one of these calls throw, and version stays null.
          version = JSONObject.parseObject(body).getJSONObject("info").getJSONArray("rows").getJSONObject(0);
        } catch (Exception e) {
          LogUtils.e("error");
        }
        if(version!=null){
          // The fastjson object is serialised again and parsed with Gson into VersionInfo.
          // isUpdate is worked out on the callback thread.
          final VersionInfo versionInfo = new Gson().fromJson(version.toJSONString(),VersionInfo.class);
          final boolean isUpdate = UpdateManager.getInstance(SplashActivity.this).isUpdate(versionInfo.getVersionCode());
          // Both branches touch UI or start activities, so the decision is posted to the main
          // thread.
          UIUtils.RunOnUIThread(new Runnable() {
            @Override public void run() {
              if(isUpdate){
                //update now
                UpdateManager.getInstance(SplashActivity.this).updateNow(versionInfo);
              }else{
                toMainActivity();
              }
            }
          });
        } else {
          // A body without a usable first version row is handled the same as a request failure.
          toMainActivity();
        }
      }
    });
  }

  /**
   * 版本更新提示信息
   */
  private void showNormalUpdateDialog(){

  }
  /**
   * 强制更新
   */
  private void showForceUpdateDialog() {

  }

  /**
   * finish keeps the splash out of the back stack, so back from MainActivity does not show it
   * again.
   */
  public void toMainActivity() {
    startActivity(new Intent(this, MainActivity.class));
    finish();
  }
}
