// Stand-in for the Tencent IM SDK's V2TIMOfflinePushInfo (sendMessage's push options; the app passes null).
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushInfo {
}
