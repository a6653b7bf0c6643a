/*
 * Plays a live H.264 stream received over a WebSocket onto a SurfaceView. The surface drives the
 * lifecycle. surfaceCreated builds an AVCDecoderToSurface bound to the surface and opens a
 * WebSocketClient. onOpen sends a request carrying the cached device id and starts the decoder
 * thread, and each binary frame is then handed to the decoder. surfaceDestroyed tears both down.
 * The screenshot button goes through the presenter, which reports back through showTips.
 */
package com.zd.bim.scene.ui.camera.fragment;

import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.zd.bim.scene.R;
import com.zd.bim.scene.db.ZCache;
import com.zd.bim.scene.di.component.ApplicationComponent;
import com.zd.bim.scene.di.component.DaggerHttpComponent;
import com.zd.bim.scene.http.BimURL;
import com.zd.bim.scene.http.ws.WebSocketClient;
import com.zd.bim.scene.ui.base.BaseFragment;
import com.zd.bim.scene.ui.camera.contract.ZhiBoContract;
import com.zd.bim.scene.ui.camera.presenter.ZhiBoPresenter;
import com.zd.bim.scene.ui.car.test.AVCDecoderToSurface;
import com.zd.bim.scene.utils.LogUtils;
import com.zd.bim.scene.utils.UIUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Response;
import okhttp3.WebSocket;

import okio.ByteString;

/**
 * 直播界面
 */
public class ZhiBoFragment extends BaseFragment<ZhiBoPresenter> implements ZhiBoContract.View, WebSocketClient.ConnectListener, WebSocketClient.onBytesMsgListener {
    @BindView(R.id.surfaceview)
    SurfaceView mSurfaceView;
    @BindView(R.id.iv_refresh)
    ImageView iv_refresh;
    @BindView(R.id.iv_jietu)
    ImageView iv_jietu;
    @BindView(R.id.iv_quanping)
    ImageView iv_quanping;

    /**
     * Holds a socket only while one is open. surfaceDestroyed, onDestroy and startDecode each
     * check it and reset it to null.
     */
    private WebSocketClient client;
    private BufferedOutputStream outputStream;
    private AVCDecoderToSurface mAvcDecoder;
    /**
     * Keeps a repeated surfaceCreated without a surfaceDestroyed in between from building a second
     * decoder and socket.
     */
    private boolean isSurfaceCreated = false; //加载是否完成
    /**
     * Target file for raw stream data, in the app's movies folder with an .h264 suffix. It is null
     * if getOutputMediaFile failed.
     */
    private File mOutFile;

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_zhi_bo;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // The output file is created as soon as the view is bound. initSurface only registers the
        // callback, so decoding and the connection start later, once the surface exists.
        mOutFile = getOutputMediaFile(MEDIA_TYPE_VIDEO);
        initSurface();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @OnClick({R.id.iv_quanping, R.id.iv_jietu, R.id.iv_refresh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_quanping:
                UIUtils.showToast("全屏");
                break;
            case R.id.iv_jietu:
                mPresenter.cutPhotos();
                break;
            case R.id.iv_refresh:
                break;
        }
    }

    /**
     * 显示提示语
     */
    @Override
    public void showTips(String msg) {
        UIUtils.showToast(msg);
    }

    @Override
    public void onDetach() {
        // Stops the decoder thread if a decoder exists. Exceptions from stopping are printed so
        // that detaching still completes.
        if (mAvcDecoder != null) {
            try {
                mAvcDecoder.stopDecodingThread();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        // Disconnects any socket still held here. If surfaceDestroyed has already cleared client,
        // this step is skipped.
        if (client != null) {
            client.disconnect();
            client = null;
        }
        super.onDestroy();
    }

    /**
     * 初始化surface
     */
    private void initSurface() {
        mSurfaceView.setKeepScreenOn(true);
        final SurfaceHolder holder = mSurfaceView.getHolder();
        holder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                LogUtils.e("surfaceCreated");
                if (!isSurfaceCreated) {
                    isSurfaceCreated = true;
                    // The decoder must be initialized before the socket connects, because onOpen
                    // starts its thread and onMessage feeds it. mHandler lets it post back to this
                    // fragment.
                    mAvcDecoder = new AVCDecoderToSurface(mHandler, _mActivity, holder.getSurface(), 360, 290, 15);
                    mAvcDecoder.initCodec();
                    // Listeners are registered before connect so that onOpen and the first binary
                    // frames reach this fragment.
                    client = new WebSocketClient(BimURL.URL_HTTP_LIVE_SOCKE);
                    client.onListener(ZhiBoFragment.this);
                    client.setOnBytesMsgListener(ZhiBoFragment.this);
                    client.connect();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                LogUtils.e("surfaceChanged");
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Decoder and socket are stopped and dropped together with the surface. The next
                // surfaceCreated recreates both.
                isSurfaceCreated = false;
                stopDecode();
                mAvcDecoder = null;
                if (client != null) {
                    client.disconnect();
                    client = null;
                }
                LogUtils.e("surfaceDestroyed");
            }
        });
    }

    /**
     * Opens a socket only if none is held. Unlike surfaceCreated it creates no decoder, so
     * incoming frames are decoded only if mAvcDecoder already exists.
     */
    public void startDecode(View view) {
        if (client == null) {
            client = new WebSocketClient(BimURL.URL_HTTP_LIVE_SOCKE);
            //获取返回的视频信息
            client.onListener(this);
            client.setOnBytesMsgListener(this);
            client.connect();
        }
    }

    /**
     * Assumes mAvcDecoder is set. Any exception, including one from a missing decoder, is caught
     * and printed.
     */
    public void stopDecode() {
        try {
            mAvcDecoder.stopDecodingThread();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        // The payload has the form {"type":4,"info":{"deviceid":...}}, with deviceid read from
        // ZCache and empty when absent.
        JSONObject info = new JSONObject();
        String deviceid = (String) ZCache.getInstance().get("deviceid", "");
        info.put("deviceid", deviceid);

        JSONObject content = new JSONObject();
        content.put("type", 4);
        content.put("info", info);

        // Every backslash is stripped from the serialized text. For example, a device id
        // serialized as a\\b is sent as ab.
        String params = content.toJSONString().replace("\\", "");
        LogUtils.e("数据：：" + params);

        // Starting the decoder is posted to the UI thread. isRunning keeps a second open from
        // starting another thread; by then the surface, and with it the decoder, may be gone.
        _mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mAvcDecoder != null && !mAvcDecoder.isRunning) {
                    mAvcDecoder.startDecodingThread();
                }
            }
        });

        // Sent on the socket that opened: surfaceDestroyed may already have cleared client.
        webSocket.send(params);
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        // Returns early when no file stream is open. Otherwise buffered data is flushed before
        // closing, and the field is cleared so a second close callback does nothing.
        if (outputStream == null) {
            return;
        }
        try {
            outputStream.flush();
            outputStream.close();
            outputStream = null;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMessage(String msg) {
        // Text frames are only logged; only binary frames reach the decoder.
        LogUtils.e("msg:" + msg);
    }

    @Override
    public void onMessage(WebSocket webSocket, ByteString bytes) {
        // Each binary frame goes to the decoder unchanged, as one chunk of H.264 data. Frames can
        // still arrive after surfaceDestroyed has dropped the decoder.
        byte[] data = bytes.toByteArray();
        AVCDecoderToSurface decoder = mAvcDecoder;
        if (decoder != null) {
            decoder.decode(data);
        }
    }

    private void createfile() {
        //将视频文件写入文件（不用解码，还是压缩编码状态）
        try {
            // Opens a buffered stream on mOutFile to hold the still-compressed stream. Failures,
            // including a null mOutFile, are printed and leave outputStream null.
            outputStream = new BufferedOutputStream(new FileOutputStream(mOutFile));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Type codes for getOutputMediaFile. Video selects the movies directory and an .h264 suffix;
     * image selects the pictures directory and a .jpg suffix.
     */
    static final int MEDIA_TYPE_VIDEO = 3;
    static final int MEDIA_TYPE_IMAGE = 1;

    /**
     * Create a File for saving an image or video
     */
    public File getOutputMediaFile(int type) {
        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File mediaStorageDir = null;
        String prefix = null;
        if (type == MEDIA_TYPE_VIDEO) {
            prefix = "MP4_" + timeStamp + "_";
            mediaStorageDir = _mActivity.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        } else if (type == MEDIA_TYPE_IMAGE) {
            prefix = "JPEG_" + timeStamp + "_";
            mediaStorageDir = _mActivity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        }
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }
        File mediaFile = null;
        try {
            // createTempFile inserts a unique part between prefix and suffix, giving names like
            // MP4_<stamp>_<unique>.h264, and creates the empty file. On IOException the method
            // returns null.
            mediaFile = File.createTempFile(prefix, type == MEDIA_TYPE_IMAGE ? ".jpg" : ".h264", mediaStorageDir);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return mediaFile;
    }

    /**
     * Passed to the decoder in surfaceCreated. Any message it receives shows the playback-finished
     * toast and stops the decoding thread, with errors only printed.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            Toast.makeText(_mActivity, "播放结束", Toast.LENGTH_SHORT).show();
            try {
                mAvcDecoder.stopDecodingThread();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
}
