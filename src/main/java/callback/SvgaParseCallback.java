package callback;

import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

/**
 * A parse completion whose parts are all optional: a parsed entity goes on to
 * {@link #onParseComplete}, a failed parse is ignored unless onError is overridden.
 */
public interface SvgaParseCallback extends SVGAParser.ParseCompletion {

    @Override
    default void onComplete(SVGAVideoEntity videoItem) {
        onParseComplete(videoItem);
    }

    @Override
    default void onError() {
    }

    default void onParseComplete(SVGAVideoEntity svgaVideoEntity) {
    }
}
