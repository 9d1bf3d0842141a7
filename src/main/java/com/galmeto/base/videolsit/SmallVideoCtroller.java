/*
 * Shows a cover image, a loading bar and a center start button over a video player, and switches
 * them as the player reports its state. A caller binds an item with convet to load its cover,
 * attach hands over the player, and onPlayStateChanged calls then decide which overlays are
 * visible. detach restores the cover look and drops the player so the view can be bound again, and
 * click lets the host toggle pause and resume.
 */
package com.galmeto.base.videolsit;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.fenrinor.player.video.CoverImgView;
import com.fenrinor.player.video.IVideoPlayer;
import com.fenrinor.player.video.contronller.IController;
import com.quararen.imageloader.ImageLoadListener;
import com.quararen.imageloader.ImageLoader;
import com.quararen.imageloader.config.DiskCacheStrategy;
import com.galmeto.base.R;
import com.galmeto.base.bean.PlayAble;

public class SmallVideoCtroller extends FrameLayout implements IController {
    private ProgressBar loading;
    private IVideoPlayer videoPlayer;
    private CoverImgView cover;
    private View center_start;
    private CtrollerProgresser ctrollerProgresser;
    private View flCover;
    /**
     * The item most recently passed to convet; the image callback compares against it to drop
     * results for items bound earlier.
     */
    private PlayAble boundPlayAble;

    public SmallVideoCtroller(Context context) {
        super(context);
        init();
    }

    public SmallVideoCtroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SmallVideoCtroller(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflated without attaching so the child lookups can run before addView puts the layout
        // into this frame.
        View small_video_ctroller = LayoutInflater.from(getContext()).inflate(R.layout.layout_small_video_croller, this, false);
        flCover = small_video_ctroller.findViewById(R.id.flCover);
        center_start = small_video_ctroller.findViewById(R.id.center_start);
        addView(small_video_ctroller);
        this.loading = small_video_ctroller.findViewById(R.id.loading);
        this.cover = small_video_ctroller.findViewById(R.id.ivCover);
        //点击开始
        center_start.setOnClickListener(view -> {
            // The start button only resumes a paused player; it does nothing with no player
            // attached or in any other state.
            if (videoPlayer != null && videoPlayer.isPaused()) {
                videoPlayer.resume();
            }
        });
        loading.setProgress(0);

        cover.setCenterCropError(0.15f);
    }

    public void convet(PlayAble playAble) {
        boundPlayAble = playAble;
        // The cover loads asynchronously; if convet(A) is followed by convet(B) before A's bitmap
        // arrives, A's onSuccess sees boundPlayAble is B and returns, so B's cover is not
        // overwritten.
        ImageLoader.with(getContext()).diskCacheStrategy(DiskCacheStrategy.ALL).url(playAble.getVideoCover().toString()).asBitmap(new ImageLoadListener() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                if (boundPlayAble != playAble) {
                    return;
                }
                cover.adaptVideoSize(bitmap.getWidth(), bitmap.getHeight());
                cover.setImageBitmap(bitmap);
                Log.d("SmallVideoCtroller", "bitmap.getWidth()" + bitmap.getWidth() + "  " + bitmap.getHeight());
            }

            // A failed load leaves the current cover image as it was.
            @Override
            public void onFailed(Throwable e) {

            }
        });
    }


    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            // Only state 6 shows the start button; every other state hides it.
            case 6:
                center_start.setVisibility(VISIBLE);
                break;
            default:
                center_start.setVisibility(GONE);
                break;
        }
        // State 5 also shows the loading bar and hides both cover layers; only detach shows them
        // again.
        if (playState == 5) {
            loading.setVisibility(VISIBLE);
            cover.setVisibility(GONE);
            flCover.setVisibility(GONE);
        }
        if (ctrollerProgresser != null) {
            ctrollerProgresser.checkProgress();
        }
    }

    @Override
    public void onPlayModeChanged(int playMode) {

    }

    @Override
    public void reset() {
        center_start.setVisibility(GONE);
    }

    @Override
    public void detach() {
        // Returns the overlays to the pre-play look: cover shown, start button and loading bar
        // hidden.
        videoPlayer = null;
        cover.setVisibility(View.VISIBLE);
        center_start.setVisibility(View.GONE);
        flCover.setVisibility(VISIBLE);
        loading.setVisibility(ProgressBar.GONE);
    }

    @Override
    public void attach(IVideoPlayer videoPlayer) {
        this.videoPlayer = videoPlayer;

        // A new progresser is built on each attach, tied to the loading bar and this player.
        ctrollerProgresser = new CtrollerProgresser(loading, videoPlayer);
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Returns true when it paused a playing player (also showing the start button) or resumed a
     * paused one, and false with no player or in any other state, so the caller can handle the tap
     * itself.
     */
    public boolean click() {
        if (videoPlayer != null && videoPlayer.isPlaying()) {
            videoPlayer.pause();
            center_start.setVisibility(VISIBLE);
        } else if (videoPlayer != null && videoPlayer.isPaused()) {
            videoPlayer.resume();
        } else {
            return false;
        }
        return true;
    }

}
