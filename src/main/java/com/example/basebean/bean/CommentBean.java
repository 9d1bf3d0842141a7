/*
 * Adds nothing to AbsComment; its Parcel constructor only hands the parcel to the superclass.
 */
package com.example.basebean.bean;

import android.os.Parcel;

public class CommentBean extends AbsComment {


    protected CommentBean(Parcel in) {
        super(in);
    }
}
