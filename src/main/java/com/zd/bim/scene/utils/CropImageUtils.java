/*
 * Starts the camera so it writes a full-size photo into the app's external pictures folder and
 * remembers that file's path. It reports the path back when the caller forwards its
 * onActivityResult to this singleton. takePhoto must run before onActivityResult, because the path
 * lives in an instance field. onActivityResult also stores the listener, and cropPicture needs
 * that stored listener to report anything.
 */
package com.zd.bim.scene.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Camera capture through the FileProvider. Cropping is left to the device: the taken picture is
 * handed back as the crop result.
 */
public class CropImageUtils {
    /**
     * Request code checked in onActivityResult; results carrying any other code call nothing.
     */
    private static final int REQUEST_TAKE_PHOTO = 0x101;
    private static CropImageUtils instance;
    private String mPhotoPath;
    private OnResultListener mListener;

    public static CropImageUtils getInstance() {
        if (instance == null) {
            instance = new CropImageUtils();
        }
        return instance;
    }

    public void takePhoto(Activity activity) {
        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                "IMG_" + System.currentTimeMillis() + ".jpg");
        mPhotoPath = file.getAbsolutePath();
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The write grant lets the camera app store the picture through the content URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }

    public void cropPicture(Activity activity, String path) {
        // Does nothing until an onActivityResult call has stored a listener.
        if (mListener != null) {
            mListener.cropPictureFinish(path);
        }
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data, OnResultListener listener) {
        mListener = listener;
        // A cancelled capture still stores the listener but reports no path.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_TAKE_PHOTO) {
            listener.takePhotoFinish(mPhotoPath);
        }
    }

    public interface OnResultListener {
        void takePhotoFinish(String path);

        void selectPictureFinish(String path);

        void cropPictureFinish(String path);
    }
}
