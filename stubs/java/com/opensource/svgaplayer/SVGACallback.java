// Stand-in for SVGAPlayer's SVGACallback (com.opensource.svgaplayer, not served by any registry):
// the events an SVGAImageView reports about its animation.
package com.opensource.svgaplayer;

public interface SVGACallback {

    default void onPause() {
    }

    default void onFinished() {
    }

    default void onRepeat() {
    }

    default void onStep(int frame, double percentage) {
    }
}
