package app.position;

/**
 * Where one title sits in the navigator: its frame and the frame of its text, in pixels.
 */
public class PositionInfo {
    public int left;
    public int top;
    public int right;
    public int bottom;
    public int contentLeft;
    public int contentTop;
    public int contentRight;
    public int contentBottom;

    public int width() {
        return right - left;
    }

    public int contentWidth() {
        return contentRight - contentLeft;
    }

    public int horizontalCenter() {
        return left + width() / 2;
    }
}
