// Stand-in for the Tencent IM SDK's V2TIMElem (base of message elements; download helper for local files).
package com.tencent.imsdk.v2;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class V2TIMElem {

    public static class V2ProgressInfo {
        private final long currentSize;
        private final long totalSize;

        V2ProgressInfo(long currentSize, long totalSize) {
            this.currentSize = currentSize;
            this.totalSize = totalSize;
        }

        public long getCurrentSize() {
            return currentSize;
        }

        public long getTotalSize() {
            return totalSize;
        }
    }

    /** Files never leave this device here: "downloading" copies the element's local file to path. */
    static void copyLocalFile(String source, String path, V2TIMDownloadCallback callback) {
        File from = source == null ? null : new File(source);
        if (from == null || !from.isFile()) {
            callback.onError(6004, "file not found: " + source);
            return;
        }
        File to = new File(path);
        try {
            if (!from.getCanonicalPath().equals(to.getCanonicalPath())) {
                if (to.getParentFile() != null) {
                    to.getParentFile().mkdirs();
                }
                Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        } catch (IOException e) {
            callback.onError(6004, e.getMessage());
            return;
        }
        // Progress is reported only once, at full size, after the copy has finished, whereas the
        // SDK reports it as the download proceeds.
        callback.onProgress(new V2ProgressInfo(from.length(), from.length()));
        callback.onSuccess();
    }

    static int fileSize(String path) {
        return path == null ? 0 : (int) new File(path).length();
    }
}
