// Stand-in for the Tencent IM SDK's V2TIMImageElem (original, thumb and large all point at the local file).
package com.tencent.imsdk.v2;

import android.graphics.BitmapFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class V2TIMImageElem extends V2TIMElem {
    public static final int V2TIM_IMAGE_TYPE_ORIGIN = 0;
    public static final int V2TIM_IMAGE_TYPE_THUMB = 1;
    public static final int V2TIM_IMAGE_TYPE_LARGE = 2;

    final String path;
    final List<V2TIMImage> imageList = new ArrayList<>();

    V2TIMImageElem(String path) {
        this.path = path;
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int width = Math.max(bounds.outWidth, 0);
        int height = Math.max(bounds.outHeight, 0);
        String uuid = UUID.randomUUID().toString();
        int size = fileSize(path);
        imageList.add(new V2TIMImage(V2TIM_IMAGE_TYPE_ORIGIN, uuid, path, width, height, size));
        imageList.add(scaled(V2TIM_IMAGE_TYPE_THUMB, uuid, width, height, 198, size));
        imageList.add(scaled(V2TIM_IMAGE_TYPE_LARGE, uuid, width, height, 720, size));
    }

    private V2TIMImage scaled(int type, String uuid, int width, int height, int max, int size) {
        int longest = Math.max(width, height);
        if (longest > max) {
            width = width * max / longest;
            height = height * max / longest;
        }
        return new V2TIMImage(type, uuid, path, width, height, size);
    }

    public String getPath() {
        return path;
    }

    public List<V2TIMImage> getImageList() {
        return imageList;
    }

    public static class V2TIMImage {
        private final int type;
        private final String uuid;
        private final String url;
        private final int width;
        private final int height;
        private final int size;

        V2TIMImage(int type, String uuid, String url, int width, int height, int size) {
            this.type = type;
            this.uuid = uuid;
            this.url = url;
            this.width = width;
            this.height = height;
            this.size = size;
        }

        public int getType() {
            return type;
        }

        public String getUUID() {
            return uuid;
        }

        public String getUrl() {
            return url;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public int getSize() {
            return size;
        }
    }
}
