package svga;

import com.opensource.svgaplayer.SVGAParser;

/**
 * An SVGA parse callback for callers that only handle the parsed animation; a failed parse does
 * nothing unless they say otherwise.
 */
public interface SvgaLoadCallback extends SVGAParser.ParseCompletion {

    @Override
    default void onError() {
    }
}
