/*
 * Reads all source pixels into one array, overwrites each square zone with the pixel at its
 * clipped centre, and writes the result into a pooled bitmap of the source's size. The zone width
 * is the only value that equals, hashCode and the cache key use.
 */
package pixelate;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Pixelates the image: each square zone of zoneWidth pixels takes the colour of its centre.
 */
public class PixelatedZoneTransformation extends BitmapTransformation {

    private static final String ID = "pixelate.PixelatedZoneTransformation.1";

    private final int zoneWidth;

    public PixelatedZoneTransformation(int zoneWidth) {
        // A width of zero or less would stop the loops from advancing. It is raised to 1, which
        // leaves every pixel as it was.
        this.zoneWidth = Math.max(1, zoneWidth);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        int[] pixels = new int[width * height];
        toTransform.getPixels(pixels, 0, width, 0, 0, width, height);
        // Zones step from the top-left corner, and zones on the last row and column are cut short
        // by the image edge.
        for (int top = 0; top < height; top += zoneWidth) {
            for (int left = 0; left < width; left += zoneWidth) {
                int bottom = Math.min(height, top + zoneWidth);
                int right = Math.min(width, left + zoneWidth);
                // The centre is the midpoint of the clipped zone. For example, with zoneWidth 10
                // and width 25, the last zone spans x 20 to 24 and samples x (20+25)/2 = 22.
                int color = pixels[((top + bottom) / 2) * width + (left + right) / 2];
                for (int y = top; y < bottom; y++) {
                    for (int x = left; x < right; x++) {
                        pixels[y * width + x] = color;
                    }
                }
            }
        }
        // The output has the source dimensions, whatever outWidth and outHeight ask for.
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PixelatedZoneTransformation && ((PixelatedZoneTransformation) o).zoneWidth == zoneWidth;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + zoneWidth;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(CHARSET));
        messageDigest.update(ByteBuffer.allocate(4).putInt(zoneWidth).array());
    }
}
