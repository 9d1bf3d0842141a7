// Stand-in for the Tencent IM SDK's V2TIMLocationElem (read by the app; no creator is called).
package com.tencent.imsdk.v2;

public class V2TIMLocationElem extends V2TIMElem {
    String desc;
    double latitude;
    double longitude;

    public String getDesc() {
        return desc;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
