/*
 * Returns the frame for a pager position. For a position past either end, it builds a new frame by
 * shifting the nearest end frame sideways by whole widths while keeping its top and bottom.
 */
package app.indicator;

import android.annotation.TargetApi;

import java.util.List;

import app.position.PositionInfo;

@TargetApi(11)
public class Extrapolator {
    public static PositionInfo extrapolate(List<PositionInfo> frames, int position) {
        // An in-range position returns the list's own instance, not a copy. The list must not be
        // empty, or the get below throws.
        if ((position >= 0) && (position <= frames.size() - 1)) {
            return frames.get(position);
        }

        PositionInfo result = new PositionInfo();
        PositionInfo sampleFrame;
        int extrapolationPosition;
        if (position < 0) {
            sampleFrame = frames.get(0);
            extrapolationPosition = position;
        } else {
            sampleFrame = frames.get(frames.size() - 1);
            // With three frames, position 4 gives 4 - 3 + 1 = 2, so the last frame moves two
            // widths right. Position -1 moves the first frame one width left.
            extrapolationPosition = position - frames.size() + 1;
        }
        result.left = sampleFrame.left + extrapolationPosition * sampleFrame.width();
        result.top = sampleFrame.top;
        result.right = sampleFrame.right + extrapolationPosition * sampleFrame.width();
        result.bottom = sampleFrame.bottom;
        result.contentLeft = sampleFrame.contentLeft + extrapolationPosition * sampleFrame.width();
        result.contentTop = sampleFrame.contentTop;
        result.contentRight = sampleFrame.contentRight + extrapolationPosition * sampleFrame.width();
        result.contentBottom = sampleFrame.contentBottom;
        return result;
    }
}
