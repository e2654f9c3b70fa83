/*
 * Draws one face image scaled to fit inside a width-by-height box and centred in it. The
 * constructor loads the image synchronously through Glide. An empty path or a failed load leaves
 * no cell and no paint, and then draw, setAlpha and setColorFilter do nothing.
 */
package app.face;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.FutureTarget;

public class SingleFaceDrawable extends Drawable {

    private class SingleFaceCell {

        private Bitmap bitmap;
        private Rect rect;

        SingleFaceCell(Bitmap bitmap, Rect rect) {
            this.bitmap = bitmap;
            this.rect = rect;
        }
    }

    private SingleFaceCell cell;
    private Paint paint;
    private String path;
    private int width;
    private int height;
    private int offsetX;
    private int offsetY;
    private float scale;

    SingleFaceDrawable(Context context, String path, int width, int height) {
        this.path = path;
        this.width = width;
        this.height = height;
        this.context = context;
        if (!TextUtils.isEmpty(path))
            loadBitmap();
    }

    /**
     * Only the rect's origin matters, because draw reads just left and top.
     */
    private Rect computeRect(Bitmap bitmap) {
        Rect rect = new Rect();
        rect.left = 0;
        rect.top = 0;
        rect.right = rect.left + bitmap.getWidth();
        rect.bottom = bitmap.getHeight();

        return rect;
    }

    private Context context;

    private void loadBitmap() {

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        float widthScale = (0.0f + width) / options.outWidth;
        float heightScale = (0.0f + height) / options.outHeight;
        // Fit-inside scaling takes the smaller ratio. A 200x100 source in a 100x100 box gives
        // ratios 0.5 and 1, so scale 0.5 and a 100x50 bitmap, and offsetY (100 - 50) / 2 = 25
        // centres it.
        scale = widthScale > heightScale ? heightScale : widthScale;

        RequestBuilder<Bitmap> b = Glide.with(context).asBitmap()
                .dontTransform()
                .dontAnimate()
                .override((int) (scale * options.outWidth), (int) (scale * options.outHeight));

        FutureTarget<Bitmap> futureTarget = b.load(path).submit();
        Bitmap bitmap = null;
        try {
            // Blocks the calling thread until Glide delivers; a failure is only logged and leaves
            // bitmap null.
            bitmap = futureTarget.get();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (bitmap == null)
            return;

        cell = new SingleFaceCell(bitmap, computeRect(bitmap));
        offsetX = (width - bitmap.getWidth()) / 2;
        offsetY = (height - bitmap.getHeight()) / 2;

        // The paint is created last, so it exists only when a bitmap was loaded.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // Draws at the canvas origin plus the centring offset and ignores getBounds().
        if (cell != null && cell.bitmap != null) {
            canvas.drawBitmap(cell.bitmap,
                    offsetX + cell.rect.left,
                    offsetY + cell.rect.top,
                    paint);
        }
    }

    /**
     * Reports the box size, not the scaled bitmap's size.
     */
    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
        if (paint == null)
            return;
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        if (paint == null)
            return;
        paint.setColorFilter(colorFilter);
    }

}
