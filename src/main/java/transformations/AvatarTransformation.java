/*
 * Crops with Glide's circleCrop and then, for a positive borderWidth, strokes a ring into that
 * same bitmap. equals, hashCode and the disk cache key all include both parameters, so avatars
 * with different borders are cached apart.
 */
package transformations;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Glide transformation for an avatar: the image cropped to a centred circle with a ring of
 * borderWidth pixels in borderColor around it (no ring when the width is 0).
 */
public class AvatarTransformation extends BitmapTransformation {

    private static final String ID = "transformations.AvatarTransformation";
    private static final byte[] ID_BYTES = ID.getBytes(CHARSET);

    private final int borderWidth;
    private final int borderColor;

    public AvatarTransformation(int borderWidth, int borderColor) {
        this.borderWidth = borderWidth;
        this.borderColor = borderColor;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap circle = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
        // A negative width also returns the plain crop.
        if (borderWidth <= 0) {
            return circle;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidth);
        paint.setColor(borderColor);
        float radius = Math.min(circle.getWidth(), circle.getHeight()) / 2f;
        // A stroke is centred on its path, so the radius shrinks by half the width to keep the
        // ring inside the bitmap: a 100-pixel crop with width 4 draws at radius 48, covering 46 to
        // 50.
        new Canvas(circle).drawCircle(circle.getWidth() / 2f, circle.getHeight() / 2f, radius - borderWidth / 2f, paint);
        return circle;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof AvatarTransformation)) {
            return false;
        }
        AvatarTransformation other = (AvatarTransformation) o;
        return other.borderWidth == borderWidth && other.borderColor == borderColor;
    }

    @Override
    public int hashCode() {
        // Mixes both parameters into the ID hash, so equal objects hash alike.
        return ID.hashCode() + 31 * borderWidth + 17 * borderColor;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Both ints go in as 8 big-endian bytes after the ID, so the key differs whenever either
        // parameter does.
        messageDigest.update(ByteBuffer.allocate(8).putInt(borderWidth).putInt(borderColor).array());
    }
}
