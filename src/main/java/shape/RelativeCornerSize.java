/*
 * A CornerSize that scales with the bounds: the stored fraction, annotated for 0 to 1, is
 * multiplied by the rect's height at lookup time, so one instance yields different sizes for
 * different bounds.
 */
package shape;

import android.graphics.RectF;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import java.util.Arrays;

public final class RelativeCornerSize implements CornerSize {
    private final float percent;

    public RelativeCornerSize(@FloatRange(from = 0.0d, to = 1.0d) float percent) {
        this.percent = percent;
    }

    @Override
    public float getCornerSize(@NonNull RectF rect) {
        // For percent 0.5 and a rect 40 tall, the corner size is 20; the width plays no part.
        return this.percent * rect.height();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RelativeCornerSize)) {
            return false;
        }
        return this.percent == ((RelativeCornerSize) o).percent;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{Float.valueOf(this.percent)});
    }
}
