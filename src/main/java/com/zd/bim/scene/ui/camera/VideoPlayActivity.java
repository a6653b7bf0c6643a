/*
 * Plays a single video: bindView attaches standard media controls, points the VideoView at the URI
 * from the "url" intent extra and starts playback.
 */
package com.zd.bim.scene.ui.camera;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import butterknife.BindView;

import com.zd.bim.scene.R;
import com.zd.bim.scene.ui.base.BaseActivity;

/**
 * Plays the video of the "url" extra.
 */
public class VideoPlayActivity extends BaseActivity {

    @BindView(R.id.videoview)
    VideoView mVideoView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_play;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        mVideoView.setMediaController(new MediaController(this));
        // The launching intent must carry "url", because Uri.parse throws NullPointerException for
        // a null string.
        mVideoView.setVideoURI(Uri.parse(getIntent().getStringExtra("url")));
        mVideoView.start();
    }
}
