package com.example.basebean.bean;

import android.os.Parcelable;

/**
 * An item the image viewer can show, by its image path.
 */
public interface ImgWatchAble extends Parcelable {

    String getImgPath();
}
