// Stand-in for the Tencent IM SDK's BaseManager (the native core); here it only knows whether V2TIMManager.initSDK ran.
package com.tencent.imsdk.manager;

public class BaseManager {
    private static final BaseManager instance = new BaseManager();

    private boolean inited;

    public static BaseManager getInstance() {
        return instance;
    }

    public boolean isInited() {
        return inited;
    }

    /** Set by V2TIMManager.initSDK / unInitSDK. */
    public void setInited(boolean inited) {
        this.inited = inited;
    }
}
