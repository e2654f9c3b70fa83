// Stand-in for SVGAPlayer's SVGAVideoEntity (com.opensource.svgaplayer, not served by any registry):
// a parsed animation. The stand-in renders nothing; it holds the source it was parsed from.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {

    private final String movieItem;

    SVGAVideoEntity(String source) {
        this.movieItem = source;
    }

    /** The parsed movie; callers treat null as a failed parse. Here: the source the entity came from. */
    public String getMovieItem() {
        return movieItem;
    }
}
