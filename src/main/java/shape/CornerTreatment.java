/*
 * Resolves a CornerSize against the given bounds and passes the resulting length, together with
 * the angle and interpolation, on to getCornerPath.
 */
package shape;

import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.google.android.material.shape.ShapePath;

public class CornerTreatment {
    public void getCornerPath(@NonNull ShapePath shapePath, float angle, float interpolation, float size) {
        throw null;
    }

    public void getCornerPathForBounds(@NonNull ShapePath shapePath, float angle, float interpolation, @NonNull RectF bounds, @NonNull CornerSize cornerSize) {
        getCornerPath(shapePath, angle, interpolation, cornerSize.getCornerSize(bounds));
    }
}
