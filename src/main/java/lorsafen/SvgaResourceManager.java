package lorsafen;

import com.opensource.svgaplayer.SVGADrawable;

/**
 * The SVGA drawables of the voice bottle cards, shared by every card: the bottle and its bubble,
 * each with a playing and a stopped look. Until they are all there the cards show their static
 * background.
 */
public class SvgaResourceManager {

    private static final SvgaResourceManager INSTANCE = new SvgaResourceManager();

    private SVGADrawable bottleSvga;
    private SVGADrawable bubbleSvga;
    private SVGADrawable bottleSvgaOff;
    private SVGADrawable bubbleSvgaOff;

    private SvgaResourceManager() {
    }

    public static SvgaResourceManager get() {
        return INSTANCE;
    }

    public boolean isReady() {
        return bottleSvga != null && bubbleSvga != null && bottleSvgaOff != null && bubbleSvgaOff != null;
    }

    public SVGADrawable getBottleSvga() {
        return bottleSvga;
    }

    public SVGADrawable getBubbleSvga() {
        return bubbleSvga;
    }

    public SVGADrawable getBottleSvgaOff() {
        return bottleSvgaOff;
    }

    public SVGADrawable getBubbleSvgaOff() {
        return bubbleSvgaOff;
    }
}
