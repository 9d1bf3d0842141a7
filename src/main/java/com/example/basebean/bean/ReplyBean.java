/*
 * Adds nothing to AbsComment; its Parcel constructor hands the whole Parcel to the superclass.
 */
package com.example.basebean.bean;

import android.os.Parcel;

public class ReplyBean extends AbsComment {

    protected ReplyBean(Parcel in) {
        super(in);
    }
}
