// Stand-in for SVGAPlayer SVGAVideoEntity: a decoded animation (the stand-in parser never produces one).
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    SVGAVideoEntity() {
    }
}
