/*
 * Plays a video stream received over a WebSocket by feeding each binary message to an
 * AVCDecoderToSurface that draws into a SurfaceView, and appends the same frames to a file. The
 * decoder is built once, when the surface is first created. startDecode opens a client; its onOpen
 * sends a JSON request and starts the decoding thread, and stopDecode disconnects. The output
 * stream is opened at bind time, closed in onClosed and reopened on the next start, so UI and
 * socket callbacks share it.
 */
package com.zd.bim.scene.ui.car.test;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.zd.bim.scene.R;
import com.zd.bim.scene.http.ws.WebSocketClient;
import com.zd.bim.scene.ui.base.BaseActivity;
import com.zd.bim.scene.utils.LogUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Response;
import okhttp3.WebSocket;

import okio.ByteString;

public class TestDecodeDemo extends BaseActivity implements WebSocketClient.ConnectListener, WebSocketClient.onBytesMsgListener {
    @BindView(R.id.surfaceview)
    SurfaceView mSurfaceView;
    @BindView(R.id.button)
    Button button;

    private AVCDecoderToSurface mAvcDecoder;
    private BufferedOutputStream outputStream;
    private File mOutFile;
    private WebSocketClient client;
    /**
     * Handed to the decoder; any message it receives shows a toast and stops the decoding thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Toast.makeText(TestDecodeDemo.this, "", Toast.LENGTH_SHORT).show();
            try {
                mAvcDecoder.stopDecodingThread();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    @Override
    public int getLayoutId() {
        return R.layout.test_act_decode;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // The file is created before the stream so that createfile has a target; if
        // getOutputMediaFile returns null, createfile's exception is only logged and outputStream
        // stays null.
        mOutFile = getOutputMediaFile(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO);
        createfile();

        initSurface();
    }

    @Override
    protected void onDestroy() {
        try {
            mAvcDecoder.stopDecodingThread();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (client != null) {
            client.disconnect();
        }
        super.onDestroy();

    }

    private void initSurface() {
        mSurfaceView.setKeepScreenOn(true);
        SurfaceHolder holder = mSurfaceView.getHolder();
        holder.addCallback(new SurfaceHolder.Callback() {

            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // The check keeps a surface that is created again from building a second decoder;
                // the existing one keeps its first Surface.
                if (mAvcDecoder == null) {
                    mAvcDecoder = new AVCDecoderToSurface(mHandler, TestDecodeDemo.this, holder.getSurface(), 360, 290, 15);
                    mAvcDecoder.initCodec();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {

            }
        });

    }

    public void startDecode(View view) {
        // Repeated taps while connected do nothing, because only a null client leads to a new
        // connection.
        if (client == null) {
            // A stop closed the file, so a new start opens it again and appends.
            if (outputStream == null) {
                createfile();
            }
            client = new WebSocketClient("");
            client.onListener(this);
            client.setOnBytesMsgListener(this);
            client.connect();
        }
    }

    public void stopDecode(View view) {
        if (client != null) {
            client.disconnect();
            // Nulling the client lets the next startDecode build a fresh one.
            client = null;
        }
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        JSONObject joData = new JSONObject();
        joData.put("", "123456");
        joData.put("deviceid", "");
        JSONObject joMasker = new JSONObject();
        joMasker.put("type", 4);
        joMasker.put("info", joData);
        // Strips every backslash from the serialized JSON before it is logged and sent.
        String pa = joMasker.toJSONString().replace("\\", "");
        LogUtils.e(pa + "");
        // The decoding thread is started on the UI thread, and only if it is not already running,
        // so reconnecting does not start a second thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!mAvcDecoder.isRunning) {

                    mAvcDecoder.startDecodingThread();
                }
            }
        });
        client.sendMsg(pa);
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        try {
            // Nulling the stream after closing it is what makes startDecode reopen the file on the
            // next start.
            outputStream.flush();
            outputStream.close();//关闭流
            outputStream = null;
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onMessage(String msg) {
        LogUtils.e("msg:" + msg);
    }

    @Override
    public void onMessage(WebSocket webSocket, ByteString bytes) {
        byte[] data = bytes.toByteArray();
        // Each message is decoded before it is saved, so a failed write does not affect playback.
        mAvcDecoder.decode(data);
        try {
            // each frame is written to the file followed by a 4-byte separator
            byte[] info = new byte[]{8, 8, 8, 8};
            // For a 100-byte frame, newData is 104 bytes: the frame at offsets 0 to 99, then the
            // four separator bytes at 100 to 103.
            byte[] newData = new byte[data.length + info.length];
            System.arraycopy(data, 0, newData, 0, data.length);
            System.arraycopy(info, 0, newData, data.length, info.length);
            outputStream.write(newData, 0, newData.length);
        } catch (IOException e) {
            e.printStackTrace();
        }
        LogUtils.e("data:" + bytes.toString());

    }

    private void createfile() {
        try {

            // The true flag opens in append mode, so reopening after a stop adds to the same file
            // instead of truncating it.
            outputStream = new BufferedOutputStream(new FileOutputStream(mOutFile, true));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a new empty file with a unique name in the app's own pictures or movies directory,
     * or null if the directory can't be made or the file can't be created.
     */
    public File getOutputMediaFile(int type) {
        @SuppressLint("SimpleDateFormat") String timeStamp = new SimpleDateFormat("").format(new Date());
        String prefix = null;
        String suffix = "";
        File mediaStorageDir = null;

        if (type == MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE) {
            prefix = "JPEG_" + timeStamp + "_";
            suffix = ".jpg";
            mediaStorageDir = (getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        } else if (type == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO) {
            prefix = "" + timeStamp + "_";
            suffix = "";
            mediaStorageDir = (getExternalFilesDir(Environment.DIRECTORY_MOVIES));
        }

        File mediaFile = null;
        // mkdirs is tried only when the directory is missing; if it fails, no file is made and
        // null is returned.
        if (mediaStorageDir.exists() || mediaStorageDir.mkdirs()) {
            try {
                mediaFile = File.createTempFile(prefix, suffix, mediaStorageDir);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return mediaFile;
    }

}
