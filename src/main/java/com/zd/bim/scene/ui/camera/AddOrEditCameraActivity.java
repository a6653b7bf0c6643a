/*
 * Screen for adding or editing a camera record: the intent's "flag" extra chooses the mode. In add
 * mode it asks for location permission, starts a one-off location fix and reverse-geocodes it to
 * fill in the position name and coordinates. In edit mode those fields come from intent extras.
 * The QR scanner and the map picker return through onActivityResult and overwrite the serial
 * number or the position. Pressing tv_add checks the fields, sends a POST (add) or PUT (edit) and,
 * on a "ret" of "1", posts an EventBus message and closes.
 */
package com.zd.bim.scene.ui.camera;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zd.bim.scene.R;
import com.zd.bim.scene.bean.ErrorInfo;
import com.zd.bim.scene.bean.EventMsg;
import com.zd.bim.scene.http.BimURL;
import com.zd.bim.scene.http.RxSchedulers;
import com.zd.bim.scene.http.ZHttp;
import com.zd.bim.scene.utils.LogUtils;
import com.zd.bim.scene.utils.StringUtils;
import com.zd.bim.scene.utils.UIUtils;
import com.zd.bim.scene.view.FontIconView;
import com.zd.bim.scene.view.LineEditText;
import com.zxing.ScannerActivity;

import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class AddOrEditCameraActivity extends Activity implements View.OnClickListener
{
	FontIconView iv_back;
	TextView tv_title;
	TextView tv_add ;
	LineEditText et_pos;
	TextView    tv_jingdu;
	TextView    tv_weidu;
	RelativeLayout    re_la_lo ;
	LineEditText    et_num ;
	FontIconView    iv_qrcode;
	TextView tvOk;

    FontIconView fiv_location;

	private String flag;//add:添加摄像头,其他:编辑摄像头;
	private String name,deviceid,id,projectid;
	private String str_pos,str_jingdu,str_weidu,str_num;
	/**
	 * Request codes keep the camera permission result, the scanner result and the picker result
	 * apart in the two result callbacks.
	 */
	private final int REQUEST_PERMISION_CODE_CAMARE = 0;
	private final int RESULT_REQUEST_CODE = 1;
    private final int RESULT_PICKER_LOCATION = 11;

    private ObjectAnimator animator;


	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addoredit_camera);
		// initView must run first, because initData writes to the views and the add path later
		// ends the animator that initView creates.
		initView();
		initData();
		addOnclick();
	}

	private void initData()
	{
		Intent intent = getIntent();
		flag = intent.getStringExtra("flag");
		projectid = intent.getStringExtra("projectid");
		// flag must be present, since equals is called on it. Only the exact value "add" starts
		// location; any other value is treated as an edit.
		if(flag.equals("add")){
			tv_title.setText("添加摄像头");
			//定位
			startLocate();

		}else{
			tv_title.setText("编辑摄像头");
			deviceid = intent.getStringExtra("deviceid");
			id = intent.getStringExtra("id");
			name = intent.getStringExtra("name");

			// Extra "lo" goes to tv_jingdu (longitude) and "la" to tv_weidu (latitude), the same
			// pairing setLocation uses; keep both in step.
			str_jingdu = intent.getStringExtra("lo");
			str_weidu = intent.getStringExtra("la");

			if(!StringUtils.isEmpty(name)){et_pos.setText(name);}
			if(!StringUtils.isEmpty(deviceid)){et_num.setText(deviceid);}
			if(!StringUtils.isEmpty(str_jingdu)){tv_jingdu.setText(str_jingdu);}
			if(!StringUtils.isEmpty(str_weidu)){tv_weidu.setText(str_weidu);}

		}
	}

	private void startLocate()
	{
		//获取定位权限
		RxPermissions rxPermissions = new RxPermissions(this);
		// RxPermissions emits true only when both location permissions are granted. The location
		// client is then set up on the UI thread.
		rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION)
				.compose(RxSchedulers.applySchedulers())
				.subscribe(new Consumer<Boolean>()
				{
					@Override
					public void accept(Boolean granted) throws Exception
					{
						if(granted){
							AddOrEditCameraActivity.this.runOnUiThread(new Runnable()
							{
								@Override
								public void run()
								{
									initLocationOption();
								}
							});
						}else{
							UIUtils.showToast("未获取到定位权限");
						}
					}
				});
	}

    private void initView()
	{
		iv_back = (FontIconView) findViewById(R.id.iv_back);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_add = (TextView) findViewById(R.id.tv_add);
		et_pos = (LineEditText) findViewById(R.id.et_pos);
		tv_jingdu = (TextView) findViewById(R.id.tv_jingdu);
		tv_weidu = (TextView) findViewById(R.id.tv_weidu);
		re_la_lo = (RelativeLayout) findViewById(R.id.re_la_lo);
		et_num = (LineEditText) findViewById(R.id.et_num);
		iv_qrcode = (FontIconView) findViewById(R.id.iv_qrcode);

        fiv_location = (FontIconView) findViewById(R.id.fiv_location);

        //获取对象的属性值   translationY
        float curTranslationY = fiv_location.getTranslationY();
        //定义一个ObjectAnimator对象
        animator = ObjectAnimator.ofFloat(fiv_location, "translationY",
                curTranslationY,-60,curTranslationY,-60,-curTranslationY );
        // With 20 repeats the bounce runs 21 times, so it runs for up to 105 seconds. It stops
        // sooner if the reverse geocode succeeds and calls animator.end().
        animator.setDuration(5000);
        animator.setRepeatCount(20);
        animator.start();
    }

	private void addOnclick()
	{
		iv_back.setOnClickListener(this);
		tv_add.setOnClickListener(this);
		iv_qrcode.setOnClickListener(this);
		re_la_lo.setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId()){
			case  R.id.iv_back:
				onBackPressed();
				break;
			case  R.id.iv_qrcode:
				//二维码回显
				if (ContextCompat.checkSelfPermission(AddOrEditCameraActivity.this,Manifest.permission.CAMERA)== PackageManager.PERMISSION_GRANTED){
					goScanner();
				}else{
					ActivityCompat.requestPermissions(AddOrEditCameraActivity.this,new String[]{Manifest.permission.CAMERA},REQUEST_PERMISION_CODE_CAMARE);
				}
				break;
			case R.id.re_la_lo:
                //地图回显
                startActivityForResult(new Intent(this,PickLocationActivity.class),RESULT_PICKER_LOCATION);

				break;
			case R.id.tv_add:
				//添加或编辑摄像头
                str_pos = et_pos.getText().toString().trim();
				str_num = et_num.getText().toString().trim();
				// The coordinates are read back from the views, so they hold whatever the locator,
				// the picker or the edit extras last put there.
				str_jingdu = tv_jingdu.getText().toString().trim();
				str_weidu = tv_weidu.getText().toString().trim();

				if(TextUtils.isEmpty(str_pos)){
					UIUtils.showToast("请输入摄像头位置");
					return;
				}
				// Empty coordinates mean no fix or pick has filled them yet. Both must be present
				// before the Float.valueOf calls below, which need numeric text.
				if(TextUtils.isEmpty(str_jingdu) || TextUtils.isEmpty(str_weidu)){
					UIUtils.showToast("定位中,请稍后重试!");
					return;
				}
				if(TextUtils.isEmpty(str_num)){
					UIUtils.showToast("请输入摄像头序列号");
					return;
				}
				// The longitude comes from tv_jingdu and the latitude from tv_weidu. For example,
				// "116.4" in tv_jingdu is sent as d_longitude 116.4.
				if(flag.equals("add")){
					addCamera(str_num,str_pos,Float.valueOf(str_jingdu),Float.valueOf(str_weidu));
				}else{
					editCamera(str_num,str_pos,Float.valueOf(str_jingdu),Float.valueOf(str_weidu));
				}

				break;
		}
	}

	/**
	 * 添加摄像头
	 * @param num 摄像头序列号
	 * @param pos 摄像头位置
	 * @param longitude    东经
	 * @param latitude 北纬
	 */
	private void addCamera(String num, String pos, float longitude, float latitude)
	{
		// The add body is {"data":{deviceid,name,projectid,d_longitude,d_latitude}}. Unlike an
		// edit, it carries the projectid inside data.
		JSONObject data = new JSONObject();
		data.put("deviceid", num);
		data.put("name", pos);
		data.put("projectid", projectid);
		data.put("d_longitude", longitude);
		data.put("d_latitude", latitude);

		JSONObject json = new JSONObject();
		json.put("data", data);

		String params = json.toJSONString();
		ZHttp.AsyncPost(BimURL.URL_HTTP_ADD_CAMERA, params, new ZHttp.OnPostResultCallBack()
		{
			@Override
			public void onFailure(Call call, IOException e)
			{
				AddOrEditCameraActivity.this.runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						UIUtils.showToast("网络延迟,请稍后重试!");
					}
				});
			}

			@Override
			public void onSuccess(String result)
			{
				// Only a "ret" of "1" counts as success. Any other value reads "errinfo" as an
				// ErrorInfo and shows its errmsg.
				JSONObject json = JSONObject.parseObject(result);
				String code = json.getString("ret");
				if(!code.equals("1")){
					String strErrinfo = json.getString("errinfo");


					ErrorInfo errinfo = JSON.parseObject(strErrinfo, ErrorInfo.class);
					String errMsg = errinfo.getErrmsg();
					UIUtils.RunOnUIThread(new Runnable()
					{
						@Override
						public void run()
						{
							UIUtils.showToast(errMsg);
						}
					});

				}else{
					UIUtils.RunOnUIThread(new Runnable()
					{
						@Override
						public void run()
						{
							// Listeners use the "editcamera" event to learn that a camera was
							// added. The screen closes only after the event is posted.
							EventBus.getDefault().post(new EventMsg("editcamera",""));
							UIUtils.showToast("添加成功");
							finish();
						}
					});

				}

			}

			@Override
			public void onError(Response response)
			{
				AddOrEditCameraActivity.this.runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						UIUtils.showToast("网络延迟,请稍后重试!");
					}
				});
			}
		});
	}

	/**
	 * 修改摄像头
	 * @param num 摄像头序列号
	 * @param pos 摄像头位置
	 * @param longitude    相机东经
	 * @param latitude  相机北纬
	 */
	private void editCamera(String num, String pos, float longitude, float latitude)
	{
		// The edit body splits into query (which record, by id and projectid) and data (the new
		// values), with type 1 added at the top level.
		JSONObject query = new JSONObject();
		query.put("id", id);
		query.put("projectid", projectid);

		JSONObject data = new JSONObject();
		data.put("deviceid", num);
		data.put("name", pos);
		data.put("d_longitude", longitude);
		data.put("d_latitude", latitude);

		JSONObject json = new JSONObject();
		json.put("query", query);
		json.put("data", data);
		json.put("type", 1);

		String params = json.toJSONString();

		ZHttp.AsyncPut(BimURL.URL_HTTP_EDIT_CAMERA, params, new ZHttp.OnPostResultCallBack()
		{
			@Override
			public void onFailure(Call call, IOException e)
			{
				// Edit failures are only logged. No toast is shown and the screen stays open.
				LogUtils.e("error");

			}

			@Override
			public void onSuccess(String result)
			{
				JSONObject json = JSONObject.parseObject(result);
				String code = json.getString("ret");
				if(!code.equals("1")){
					String strErrinfo = json.getString("errinfo");
					ErrorInfo errinfo = JSON.parseObject(strErrinfo, ErrorInfo.class);
					String errMsg = errinfo.getErrmsg();
					UIUtils.RunOnUIThread(new Runnable()
					{
						@Override
						public void run()
						{
							UIUtils.showToast(errMsg);
						}
					});
				}else{
					UIUtils.RunOnUIThread(new Runnable()
					{
						@Override
						public void run()
						{
							// An edit posts "auditcamera", a different event from the one the add
							// path sends.
							EventBus.getDefault().post(new EventMsg("auditcamera",""));
							UIUtils.showToast("修改成功!");
							finish();
						}
					});
				}
			}

			@Override
			public void onError(Response response)
			{
				LogUtils.e("error");
			}
		});
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
	{
		switch (requestCode){
			case REQUEST_PERMISION_CODE_CAMARE:
				// Only the camera permission is requested under this code, so the first result
				// decides whether to open the scanner.
				if(grantResults.length>0 && grantResults[0]==PackageManager.PERMISSION_GRANTED){
					goScanner();
				}
				break;
		}
	}

	LocationClient mLocClient;
	public MyLocationListenner myListener = new MyLocationListenner();
	private boolean isFirstLoc = true;
	/**
	 * Set once a reverse geocode has filled in the position. Later fixes then no longer start
	 * another geocode.
	 */
	private boolean locationSuccess = false;
	private double mCurrentLat = 0.0;
	private double mCurrentLon = 0.0;

	/**
	 * This runs only in add mode, after the permissions are granted. The listener is registered
	 * before start so the first fix is not missed. Coordinates are requested in bd09ll.
	 */
	private void initLocationOption()
	{
		//定位初始化
		mLocClient = new LocationClient(this);
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		//打开GPS
		option.setOpenGps(true);
		//设置坐标类型：gcj02   bd09ll
		option.setCoorType("bd09ll");
		//设置扫描间隔
		option.setScanSpan(0);
		//设置需要地址信息
		option.setIsNeedAddress(true);
		//设置需要地址描述
		option.setIsNeedLocationDescribe(true);

		mLocClient.setLocOption(option);
		mLocClient.start();
	}


	public class MyLocationListenner implements BDLocationListener
	{

		@Override
		public void onReceiveLocation(BDLocation location)
		{
			if(location==null){
				return;
			}
			mCurrentLat = location.getLatitude();
			mCurrentLon = location.getLongitude();

			String la = mCurrentLat + "";
			String lo = mCurrentLon + "";
			LatLng latLng = new LatLng(mCurrentLat,mCurrentLon);
			// The coordinates are compared as text here. Geocoding continues only until
			// locationSuccess becomes true.
			if(!la.startsWith("4.9E")&&!lo.startsWith("4.9E")&&!locationSuccess){
				//逆地理编码
				GeoReverseCode(latLng);
			}

		}
	}

	private GeoCoder mSearch;

	public void GeoReverseCode(LatLng latLng){
		//初始化GeoCoder检索实例，并注册检索结果监听者
		if (mSearch == null){
			mSearch = GeoCoder.newInstance();
		}
		mSearch.setOnGetGeoCodeResultListener(listener);
		//创建逆地址编码检索的参数类，并设置检索参数。
		ReverseGeoCodeOption option = new ReverseGeoCodeOption();
		option.location(latLng);
		//发起逆地址编码检索
		mSearch.reverseGeoCode(option);
	}

	OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener()
	{
		// 地理编码查询结果回调函数
		@Override
		public void onGetGeoCodeResult(GeoCodeResult result)
		{
		}

		// 反地理编码查询结果回调函数
		@Override
		public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result){
			if(result != null && result.error != SearchResult.ERRORNO.NO_ERROR){
			}

			// The coordinates come from the geocode result's location, not from the POI. Only the
			// first POI's name is used, as the position text.
			LatLng src = result.getLocation();
			String address = result.getAddress();

			// A point with no place nearby fills nothing in; the picker can still set the position.
			if(address!=null && src!=null && result.getPoiList()!=null && !result.getPoiList().isEmpty()){
				List<PoiInfo> poiList = result.getPoiList();
				PoiInfo poiInfo = poiList.get(0);
				String address1 = poiInfo.address;
				String area = poiInfo.area;
				String name = poiInfo.getName();
				if(!StringUtils.isEmpty(name)){
					// Latitude goes in as la, which ends up in tv_weidu.
					setLocation(name,src.latitude+"",src.longitude+"");

					locationSuccess = true;
					// Stopping the client and ending the animation here leaves this fix as the
					// final one.
					mLocClient.stop();
                    animator.end();
				}
			}
		}
	};

	/**
	 * The name goes into et_pos, lo into tv_jingdu and la into tv_weidu. The geocoder and the
	 * picker both pass latitude before longitude.
	 */
	private void setLocation(final String name, final String la, final String lo)
	{
		UIUtils.RunOnUIThread(new Runnable()
		{
			@Override
			public void run()
			{
				et_pos.setText(name);
				tv_jingdu.setText(lo);
				tv_weidu.setText(la);
			}
		});
	}

	private void goScanner()
	{
		// The scanner gets a top padding of 100 for its frame and may also scan from a picture.
		// Its text returns under "result_content".
		Intent in = new Intent(this, ScannerActivity.class);
		//扫描框顶部间距
		in.putExtra("scan_frame_top_padding",100);
		//启用从相册扫描功能
		in.putExtra("is_enable_scan_from_pic", true);

		Bundle opt = new Bundle();
		startActivityForResult(in,RESULT_REQUEST_CODE);

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Cancelled or failed results are ignored. super is called for every result.
		if(resultCode==Activity.RESULT_OK){
			switch (requestCode){
				case RESULT_REQUEST_CODE:
					if(data==null) return;
					String content = data.getStringExtra("result_content");
					if(!TextUtils.isEmpty(content)){
						et_num.setText(content);
					}else{
						UIUtils.showToast("二维码已失效");
					}
					break;
                case RESULT_PICKER_LOCATION:
                    if(data==null) return;
                    // The picker returns a Bundle under "data" holding "address", "la" and "lo".
                    // These overwrite the position and coordinates, whichever mode the screen is
                    // in.
                    Bundle bundle = data.getBundleExtra("data");
                    String address = bundle.getString("address");
                    String latitude = bundle.getString("la");
                    String lontitude = bundle.getString("lo");

                    setLocation(address,latitude,lontitude);
                    break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);

	}

	@Override
	protected void onDestroy()
	{
		// mLocClient exists only if the add-mode location setup ran, so it is null in edit mode or
		// when permission was denied.
		if(mLocClient!=null){
			mLocClient.stop();
		}
		super.onDestroy();

	}
}
