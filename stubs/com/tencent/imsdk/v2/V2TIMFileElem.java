// Stand-in for the Tencent IM SDK's V2TIMFileElem (the file stays local; download copies it).
package com.tencent.imsdk.v2;

import java.util.UUID;

public class V2TIMFileElem extends V2TIMElem {
    final String path;
    final String fileName;
    final int fileSize;
    /**
     * A fresh random UUID per element; the SDK's identifies the file uploaded to its servers.
     */
    final String uuid = UUID.randomUUID().toString();

    V2TIMFileElem(String path, String fileName) {
        this.path = path;
        this.fileName = fileName;
        this.fileSize = fileSize(path);
    }

    public String getPath() {
        return path;
    }

    public String getFileName() {
        return fileName;
    }

    public int getFileSize() {
        return fileSize;
    }

    public String getUUID() {
        return uuid;
    }

    public void downloadFile(String path, V2TIMDownloadCallback callback) {
        copyLocalFile(this.path, path, callback);
    }
}
