package media;

import com.bralavan.melrevik.core.moments.bean.MomentMedia;

/**
 * Sizes a single image or video of a moment from its own width and height: the longer side gets
 * maxSize and the other side keeps the media's aspect ratio. Media without a known size is shown
 * as a square of maxSize.
 */
public class MediaSizeCalculator {

    public static MediaSize calculate(MomentMedia media, int maxSize) {
        int width = media.getWidth();
        int height = media.getHeight();
        if (width <= 0 || height <= 0) {
            return new MediaSize(maxSize);
        }
        if (width >= height) {
            return new MediaSize(maxSize, (int) ((long) maxSize * height / width));
        }
        return new MediaSize((int) ((long) maxSize * width / height), maxSize);
    }
}
