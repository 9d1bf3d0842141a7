package com.example.basebean.bean;

import android.net.Uri;
import android.os.Parcelable;

/**
 * An item the video player can play: where to play it from and its cover.
 */
public interface PlayAble extends Parcelable {

    Uri getPlayUrl();

    Uri getVideoCover();
}
