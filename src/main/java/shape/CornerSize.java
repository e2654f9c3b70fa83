package shape;

import android.graphics.RectF;

import androidx.annotation.NonNull;

/**
 * The size of a shape's corner, worked out for the bounds it is drawn in.
 */
public interface CornerSize {
    float getCornerSize(@NonNull RectF bounds);
}
