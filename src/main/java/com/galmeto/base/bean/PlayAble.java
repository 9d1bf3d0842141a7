package com.galmeto.base.bean;

import android.net.Uri;

/**
 * An item the video list can play: where to play it from and its cover.
 */
public interface PlayAble {

    Uri getPlayUrl();

    Uri getVideoCover();
}
