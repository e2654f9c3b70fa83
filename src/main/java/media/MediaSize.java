package media;

/**
 * The width and height, in pixels, a moment's media is shown at.
 */
public class MediaSize {

    public int width;
    public int height;

    /** A square of the given side. */
    public MediaSize(int size) {
        this(size, size);
    }

    public MediaSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
