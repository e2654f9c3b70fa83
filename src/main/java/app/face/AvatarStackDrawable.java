/*
 * Builds a drawable that paints a row of overlapping avatar bitmaps, centred inside a fixed width
 * and height. The constructor stores the sizes and calls layoutItems, but only when more than one
 * URL is given. layoutItems measures the first image, picks an item size and an overlap factor,
 * loads every bitmap through Glide while waiting for each, and stores each bitmap with its
 * rectangle. draw then paints the stored items in list order at shared offsets, so each later
 * avatar covers part of the one before it. With zero or one URL the item list stays empty and
 * nothing is drawn.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

import com.dratavan.xchat_android_library.utils.DensityUtils;

/**
 * 头像堆叠效果
 */

public class AvatarStackDrawable extends Drawable {

    private int width, height;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Context context;
    private List<String> urls;
    /**
     * Horizontal step between avatars, as a fraction of a bitmap's width; layoutItems starts it at
     * 0.5 and lowers it when the row would be wider than the drawable.
     */
    private float scale;

    /**
     * Offsets that centre the whole row inside width and height; draw adds them to every item
     * rectangle.
     */
    private int offsetX, offsetY;

    private List<StackItem> items = new ArrayList<>();

    AvatarStackDrawable(Context context, List<String> urls, int width, int height) {
        this.urls = urls;
        this.width = width;
        this.height = height;
        this.context = context;
        if (urls.size() > 1) {
            layoutItems();
        }
    }

    /**
     * Places the bitmap index times scale times its own width from the row's left edge,
     * top-aligned at 0; for example index 2, scale 0.5 and width 100 give left 100 and right 200.
     */
    private Rect itemRect(Bitmap bitmap, int index) {
        Rect rect = new Rect();
        rect.left = (int) (index * scale * bitmap.getWidth());
        rect.top = 0;
        rect.right = rect.left + bitmap.getWidth();
        rect.bottom = bitmap.getHeight();
        return rect;
    }


    /**
     * 计算布局
     */
    private void layoutItems() {
        items = new ArrayList<>();
        int count = urls.size();

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        // Only the bounds are decoded, treating the first entry as a file path, so its aspect
        // ratio is known without loading pixels.
        BitmapFactory.decodeFile(urls.get(0), options);
        // Item height is 35dp but never taller than the first image itself, and the width keeps
        // that image's aspect ratio.
        int itemHeight = DensityUtils.dpToPx(context, 35);
        if (itemHeight > options.outHeight) {
            itemHeight = options.outHeight;
        }
        int itemWidth = (int) (itemHeight / (options.outHeight + 0.0f) * options.outWidth);

        scale = 1.0f / 2;
        // Estimates the row width at half overlap; if it is too wide, scale is set so the last
        // avatar ends at the right edge. Example: count 4, itemWidth 100 and width 150 give
        // willWidth (int)2.5 * 100 = 200, then (150-100)/3 = 16 by integer division, so scale is
        // 0.16.
        int willWidth = (int) ((count / 2.0f) + 0.5f) * itemWidth;
        if (willWidth > width) {
            scale = ((width - itemWidth) / (count - 1) + 0.0f) / itemWidth;
        }

        for (int i = 0; i < count; i++) {
            // Each bitmap is requested at the item size, and future.get() blocks the calling
            // thread until it arrives or fails.
            Future<Bitmap> future = Glide.with(context)
                    .asBitmap()
                    .dontAnimate()
                    .dontTransform()
                    .override(itemWidth, itemHeight)
                    .load(urls.get(i))
                    .submit();
            Bitmap bitmap = null;
            try {
                bitmap = future.get();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A failed load is skipped, but the index still advances, so later avatars keep their
            // positions and a gap is left.
            if (bitmap == null) {
                continue;
            }
            StackItem item = new StackItem(bitmap, itemRect(bitmap, i));
            items.add(item);
        }

        // Centres the row, whose width is one item plus count-1 steps; with the example above this
        // is (150 - 1.48*100)/2 = 1.
        offsetX = (int) ((width - (1 + scale * (count - 1)) * itemWidth) / 2);
        offsetY = (height - itemHeight) / 2;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }


    @Override
    public void draw(@NonNull Canvas canvas) {
        // Drawing in list order puts each later avatar on top of the previous one.
        for (int i = 0; i < items.size(); i++) {
            canvas.drawBitmap(items.get(i).bitmap, offsetX + items.get(i).bounds.left, offsetY + items.get(i).bounds.top, paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    /**
     * Pairs a loaded bitmap with its rectangle relative to the row origin.
     */
    private class StackItem {
        private Bitmap bitmap;
        private Rect bounds;

        StackItem(Bitmap bitmap, Rect rect) {
            this.bitmap = bitmap;
            this.bounds = rect;
        }
    }
}
