/*
 * A CornerSize that adds a fixed offset to another CornerSize and clamps the result at zero. The
 * constructor collapses any chain of nested sums, so the stored base is never itself a
 * SumCornerSize. Equality and hashing then compare that base and the accumulated offset.
 */
package shape;

import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import java.util.Arrays;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public final class SumCornerSize implements CornerSize {
    private final CornerSize baseSize;
    private final float offset;

    public SumCornerSize(float offset, @NonNull CornerSize baseSize) {
        CornerSize base = baseSize;
        // Flatten nested sums into a single base size and total offset.
        while (base instanceof SumCornerSize) {
            offset += ((SumCornerSize) base).offset;
            base = ((SumCornerSize) base).baseSize;
        }
        this.baseSize = base;
        this.offset = offset;
    }

    @Override
    public float getCornerSize(@NonNull RectF rect) {
        // Example: offset 2 wrapped around a sum of offset 3 over an absolute 10 stores base 10
        // and offset 5, giving 15. With offset -20 instead, the result is max(0, -10) = 0.
        return Math.max(0.0f, this.baseSize.getCornerSize(rect) + this.offset);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SumCornerSize)) {
            return false;
        }
        SumCornerSize that = (SumCornerSize) o;
        if (!this.baseSize.equals(that.baseSize) || this.offset != that.offset) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{this.baseSize, Float.valueOf(this.offset)});
    }
}
