package com.example.basebean.bean;

import android.os.Parcel;

/**
 * What a moment's comment and a reply to it share; each is made back from a parcel.
 */
public abstract class AbsComment {

    protected AbsComment(Parcel in) {
    }
}
