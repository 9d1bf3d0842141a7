package com.example.basebean.bean;

/**
 * Which album a local item belongs to (PhotoOrVideoBeen), and the mine_type a moment upload sends for
 * it: 1 pictures, 2 a video.
 */
public enum AlbumType {
    TypeImg(1),
    TypeVideo(2);

    private final int intValue;

    AlbumType(int intValue) {
        this.intValue = intValue;
    }

    public int getIntValue() {
        return intValue;
    }
}
