/*
 * Compares a version code from the server with the installed one. When asked, it downloads the apk
 * with OkHttp into the app's external cache folder and opens it with the system package installer
 * through a FileProvider URI. getInstance keeps one instance built on the application context, so
 * no Activity passed in is held. updateNow returns at once, while the download and the install run
 * on OkHttp's callback thread. Toasts go through UIUtils.showToast, which posts them to the main
 * thread.
 */
package com.zd.bim.scene.ui.version;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.zd.bim.scene.utils.LogUtils;
import com.zd.bim.scene.utils.UIUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a newer apk and hands it to the system installer.
 */
public class UpdateManager {
    private static UpdateManager instance;
    private Context mContext;

    private UpdateManager(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * Lazy and unsynchronized; the context passed on later calls is ignored.
     */
    public static UpdateManager getInstance(Context context) {
        if (instance == null) {
            instance = new UpdateManager(context);
        }
        return instance;
    }

    public boolean isUpdate(int versionCode) {
        try {
            // Only a strictly greater code counts: a server code of 12 against an installed 12
            // gives false, and 13 gives true. A failed package lookup reports no update.
            return versionCode > mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void updateNow(VersionInfo versionInfo) {
        UIUtils.showToast("正在下载新版本...");
        // The file name is fixed, so each download overwrites the previous update.apk.
        final File apk = new File(mContext.getExternalFilesDir("cache"), "update.apk");
        new OkHttpClient().newCall(new Request.Builder().url(versionInfo.getUrl()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.e("download failed: " + e);
                UIUtils.showToast("下载失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Copies the body to disk in 8 KB chunks; the install starts only after both
                // streams are closed, so the installer opens the complete file.
                InputStream in = response.body().byteStream();
                OutputStream out = new FileOutputStream(apk);
                byte[] buf = new byte[8192];
                int len;
                while ((len = in.read(buf)) != -1) {
                    out.write(buf, 0, len);
                }
                out.close();
                in.close();
                install(apk);
            }
        });
    }

    private void install(File apk) {
        // The authority is the package name plus .fileprovider, which must match a FileProvider
        // declared in the manifest with a path that covers the external cache folder.
        Uri uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK is needed because mContext is an application context; the read grant lets the
        // installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        mContext.startActivity(intent);
    }
}
