/*
 * Plays a single video full screen from a URL passed in the launching intent. handleIntent stores
 * the URL and thumbnail. initView then gives the URL to the VideoView, attaches system playback
 * controls and starts playback. A loading overlay stays visible until the player reports that it
 * is prepared or that an error occurred. No presenters are used.
 */
package com.renlevia.steambang.module.game.view;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import butterknife.BindView;

import com.renlevia.steambang.R;
import com.renlevia.steambang.base.BasePresenter;
import com.renlevia.steambang.base.activity.BaseActivity;
import com.renlevia.steambang.utils.Logger;

public class GameVideoActivity extends BaseActivity {
    @BindView(R.id.videoView)
    VideoView videoView;
    @BindView(R.id.rl_loading)
    RelativeLayout rl_loading;

    public static final String EXTRA_VIDEO_URL_KEY = "EXTRA_VIDEO_URL";
    public static final String EXTRA_VIDEO_THUMBNAIL_KEY = "EXTRA_VIDEO_THUMBNAIL";

    String videoUrl, videoThumbnail;

    @Override
    protected int getLayoutResId() {
        // requestWindowFeature is only accepted before a content view is set. The no-title and
        // full-screen setup therefore relies on the layout id being requested before the layout is
        // applied.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        return R.layout.activity_game_video;
    }

    @Override
    protected BasePresenter[] getPresenters() {
        return new BasePresenter[0];
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void handleIntent(Intent argIntent) {
        super.handleIntent(argIntent);
        // videoUrl must be set before initView runs, because Uri.parse throws on null. The code
        // relies on handleIntent running first.
        videoUrl = argIntent.getStringExtra(EXTRA_VIDEO_URL_KEY);
        videoThumbnail = argIntent.getStringExtra(EXTRA_VIDEO_THUMBNAIL_KEY);
    }

    @Override
    protected void initView() {
        // MediaController supplies the standard play, pause and seek bar, anchored to the
        // VideoView.
        videoView.setMediaController(new MediaController(this));
        Uri mVideoUri = Uri.parse(videoUrl);
        videoView.setVideoURI(mVideoUri);

        // Preparation finishes asynchronously once the source is ready to play. Only then is the
        // loading overlay hidden.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                Logger.logDebug("videoView", "onPrepared");
                rl_loading.setVisibility(View.GONE);
            }
        });

        //start playing
        videoView.start();
        //请求获取焦点
        videoView.requestFocus();

        // Returning false leaves VideoView's default error handling in place, which shows an error
        // dialog and notifies any completion listener. The overlay is hidden on error as well, so
        // it never stays up after a failure.
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Logger.logDebug("videoView", "onError");
                rl_loading.setVisibility(View.GONE);
                return false;
            }
        });
    }
}
