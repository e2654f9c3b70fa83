package callback;

import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

/**
 * An SVGA parse callback whose steps do nothing until a subclass overrides them; subclasses call
 * super first and then handle the result.
 */
public class SvgaParseCallback implements SVGAParser.ParseCompletion {

    @Override
    public void onComplete(SVGAVideoEntity videoItem) {
    }

    @Override
    public void onError() {
    }
}
