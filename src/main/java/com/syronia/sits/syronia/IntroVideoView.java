/*
 * Plays a bundled raw video once on a SurfaceView each time its surface is created. A single
 * MediaPlayer is made at construction. It is loaded, sized and started in surfaceCreated, then
 * stopped and reset in surfaceDestroyed, so the same player can run again when the surface
 * returns.
 */
package com.syronia.sits.syronia;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import java.io.IOException;

public class IntroVideoView extends SurfaceView implements SurfaceHolder.Callback {

    private static final String TAG = "INTRO_VIDEO_CALLBACK";
    private MediaPlayer mp;

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public IntroVideoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public IntroVideoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public IntroVideoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IntroVideoView(Context context) {
        super(context);
        init();
    }

    /**
     * Every constructor ends here. Registering the view as its own holder callback lets the
     * surface lifecycle drive playback.
     */
    private void init() {
        mp = new MediaPlayer();
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        AssetFileDescriptor afd = getResources().openRawResourceFd(R.raw.coverback);
        try {
            // The asset descriptor is closed as soon as it has been handed to the player.
            // prepare() runs synchronously. An IOException is only printed, and the code goes on
            // to the start call below.
            mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getDeclaredLength());
            afd.close();
            mp.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
        ViewGroup.LayoutParams lp = getLayoutParams();
        // Copies the current pixel size into the layout params, fixing the view at the size it has
        // when the surface appears.
        lp.height = getHeight();
        lp.width = getWidth();
        setLayoutParams(lp);
        mp.setDisplay(getHolder());
        mp.setLooping(false);
        mp.start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mp.stop();
        // Back to idle, so the next surfaceCreated can set the clip again.
        mp.reset();
    }
}
