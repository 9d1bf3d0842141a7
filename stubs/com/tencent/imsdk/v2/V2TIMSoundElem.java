// Stand-in for the Tencent IM SDK's V2TIMSoundElem (the sound stays a local file; its "URL" is that path).
package com.tencent.imsdk.v2;

import java.util.UUID;

public class V2TIMSoundElem extends V2TIMElem {
    final String path;
    final int duration;
    final int dataSize;
    final String uuid = UUID.randomUUID().toString();

    V2TIMSoundElem(String path, int duration) {
        this.path = path;
        this.duration = duration;
        this.dataSize = fileSize(path);
    }

    public String getPath() {
        return path;
    }

    public int getDuration() {
        return duration;
    }

    public int getDataSize() {
        return dataSize;
    }

    public String getUUID() {
        return uuid;
    }

    public void getUrl(V2TIMValueCallback<String> callback) {
        callback.onSuccess(path);
    }

    public void downloadSound(String path, V2TIMDownloadCallback callback) {
        copyLocalFile(this.path, path, callback);
    }
}
