// Stand-in for SVGAPlayer SVGAVideoEntity: a decoded animation (the stand-in parser never produces frames).
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    private final int frames;

    SVGAVideoEntity(int frames) {
        this.frames = frames;
    }

    public int getFrames() {
        return frames;
    }
}
