// Stand-in for SVGAPlayer's SVGAVideoEntity (com.opensource.svgaplayer, not served by any registry):
// a parsed animation. The stand-in renders nothing; it holds the source it was parsed from.
package com.opensource.svgaplayer;

import com.opensource.svgaplayer.utils.SVGARect;

public class SVGAVideoEntity {

    private final String movieItem;
    // Nothing is decoded, so the canvas size is unknown: 0 x 0, which callers treat as no size.
    private final SVGARect videoSize = new SVGARect(0, 0, 0, 0);

    SVGAVideoEntity(String source) {
        this.movieItem = source;
    }

    /** The parsed movie; callers treat null as a failed parse. Here: the source the entity came from. */
    public String getMovieItem() {
        return movieItem;
    }

    /** The animation's canvas size. */
    public SVGARect getVideoSize() {
        return videoSize;
    }
}
