/*
 * Fills an ARGB_8888 copy of the source with one colour using source-over blending, so a
 * translucent colour tints the image. equals, hashCode and the cache key depend only on the
 * colour.
 */
package overlay;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Draws a colour (usually translucent) over the whole image.
 */
public class ColorOverlayTransformation extends BitmapTransformation {

    private static final String ID = "overlay.ColorOverlayTransformation.1";

    private final int color;

    public ColorOverlayTransformation(int color) {
        this.color = color;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Drawing goes onto a mutable copy. outWidth and outHeight are unused, so the result keeps
        // the source size.
        Bitmap bitmap = toTransform.copy(Bitmap.Config.ARGB_8888, true);
        new Canvas(bitmap).drawColor(color);
        return bitmap;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ColorOverlayTransformation && ((ColorOverlayTransformation) o).color == color;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + color;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(CHARSET));
        // All four colour bytes enter the key, alpha included, so 0x80000000 and 0xFF000000 cache
        // separately.
        messageDigest.update(ByteBuffer.allocate(4).putInt(color).array());
    }
}
