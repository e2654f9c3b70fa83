/*
 * Draws several face images as one drawable, laid out according to how many paths it receives. The
 * constructor loads every image synchronously through Glide at a size derived from the grid,
 * places each cell in the grid, and centres the grid in the width-by-height box. draw then paints
 * only the stored bitmaps. The centring offsets use the first cell's size and each position uses
 * its own bitmap's size, so the cells line up when their sizes match.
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
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.FutureTarget;

import java.util.ArrayList;
import java.util.List;

import com.dratavan.xchat_android_library.utils.DensityUtils;

/**
 * 1：居中
 * 2：各占一半
 * 3：上下结构（上1下2）
 * 4：两行
 * 5：两行(上2下3)
 */
public class MultiFaceDrawable extends Drawable {

    /**
     * Pairs a loaded bitmap with its position in the grid; draw reads only left and top.
     */
    private class MultiFaceCell {

        private Bitmap bitmap;
        private Rect rect;

        MultiFaceCell(Bitmap bitmap, Rect rect) {
            this.bitmap = bitmap;
            this.rect = rect;
        }
    }

    private List<MultiFaceCell> cells = new ArrayList<>();
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> paths;
    private int width;
    private int height;
    private int offsetX;
    private int offsetY;

    MultiFaceDrawable(Context context, List<String> list, int width, int height) {
        paths = list;
        this.width = width;
        this.height = height;
        this.context = context;
        // The context is assigned first because loadCells needs it for Glide and the dp
        // conversion. With an empty list nothing is loaded, cells stays empty and draw paints
        // nothing.
        if (list.size() > 0)
            loadCells();
    }

    /**
     * The layout follows paths.size(), not a display type. For 3 paths with w-by-h cells, index 0
     * sits at (w/2, 0) and indexes 1 and 2 at (0, h) and (w, h): one cell centred over two. With
     * more than 5 paths every rect stays at 0,0.
     */
    private Rect computeCellRect(Bitmap bitmap, int index) {
        int showType = paths.size();
        Rect rect = new Rect();
        if (showType == 1) {
            rect.left = 0;
            rect.top = 0;
            rect.right = rect.left + bitmap.getWidth();
            rect.bottom = bitmap.getHeight();
        } else if (showType == 2) {
            rect.left = index * bitmap.getWidth();
            rect.top = 0;
            rect.right = rect.left + bitmap.getWidth();
            rect.bottom = bitmap.getHeight();
        } else if (showType == 3) {
            if (index == 0) {
                rect.left = bitmap.getWidth() / 2;
                rect.top = 0;
                rect.right = rect.left + bitmap.getWidth();
                rect.bottom = bitmap.getHeight();
            } else {
                rect.left = (index - 1) * bitmap.getWidth();
                rect.top = bitmap.getHeight();
                rect.right = rect.left + bitmap.getWidth();
                rect.bottom = rect.top + bitmap.getHeight();
            }
        } else if (showType == 4) {
            if (index < 2) {
                rect.left = index * bitmap.getWidth();
                rect.top = 0;
                rect.right = rect.left + bitmap.getWidth();
                rect.bottom = bitmap.getHeight();
            } else {
                rect.left = (index - 2) * bitmap.getWidth();
                rect.top = bitmap.getHeight();
                rect.right = rect.left + bitmap.getWidth();
                rect.bottom = rect.top + bitmap.getHeight();
            }
        } else if (showType == 5) {
            if (index < 2) {
                rect.left = index * bitmap.getWidth() + bitmap.getWidth() / 2;
                rect.top = 0;
                rect.right = rect.left + bitmap.getWidth();
                rect.bottom = bitmap.getHeight();
            } else {
                rect.left = (index - 2) * bitmap.getWidth();
                rect.top = bitmap.getHeight();
                rect.right = rect.left + bitmap.getWidth();
                rect.bottom = rect.top + bitmap.getHeight();

            }
        }
        return rect;
    }

    private int max3times, max2times;
    private Context context;

    private void loadCells() {
        cells = new ArrayList<>();


        // max2times counts rows: 1 for 1-2 paths, 2 for 3-5 and 3 beyond. max3times counts
        // columns: 1 for one path, 2 for 2-4 and 3 beyond.
        int negNum = paths.size();
        if (negNum < 3)
            max2times = 1;
        else if (negNum < 6)
            max2times = 2;
        else
            max2times = 3;


        if (negNum <= 4) {
            if (negNum == 1)
                max3times = 1;
            else
                max3times = 2;
        } else
            max3times = 3;

        int maxTimes3 = Math.max(max2times, max3times);
        BitmapFactory.Options options = new BitmapFactory.Options();
        for (int i = 0; i < negNum; i++) {
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(paths.get(i), options);

            float scaleToDest;
            // When there are at least as many rows as columns, the image is scaled to width /
            // maxTimes3 wide; otherwise to height / maxTimes3 tall. For 3 paths (2 rows, 2
            // columns), a source 200 px wide in a 120 box gives 200 / 120 * 2 = 3.33 and curWidth
            // 60.
            if (maxTimes3 == max2times)
                scaleToDest = options.outWidth / (0.0f + width) * maxTimes3;
            else
                scaleToDest = options.outHeight / (0.0f + height) * maxTimes3;


            int curWidth = (int) (options.outWidth / scaleToDest);
            int standardWidth = DensityUtils.dpToPx(context, 28);
            // Cells are capped at 28dp wide, and scaleToDest grows by the same ratio so the aspect
            // is kept. If 28dp is 56 px, width 60 becomes 56 and a square source gets height 56.
            if (curWidth > standardWidth) {
                scaleToDest *= curWidth / (0.0f + standardWidth);
                curWidth = standardWidth;
            }


            RequestBuilder<Bitmap> b = Glide.with(context).asBitmap()
                    .dontTransform()
                    .dontAnimate()
                    .override(curWidth, (int) (options.outHeight / scaleToDest));

            FutureTarget<Bitmap> futureTarget = b.load(paths.get(i)).submit();
            Bitmap bitmap = null;
            try {
                // Blocks until Glide delivers. If the load fails, a blank bitmap of the requested
                // size takes its place.
                bitmap = futureTarget.get();
            } catch (Exception e) {
                e.printStackTrace();
                bitmap = Bitmap.createBitmap(Math.max(1, curWidth),
                        Math.max(1, (int) (options.outHeight / scaleToDest)), Bitmap.Config.ARGB_8888);
            }
            MultiFaceCell multiCell = new MultiFaceCell(bitmap, computeCellRect(bitmap, i));

            cells.add(multiCell);
        }
        // Centres the grid using the first cell's size; width 120 with 56 px cells in 2 columns
        // gives offsetX (120 - 112) / 2 = 4.
        offsetX = (width - cells.get(0).bitmap.getWidth() * max3times) / 2;
        offsetY = (height - max2times * cells.get(0).bitmap.getHeight()) / 2;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // Draws from the canvas origin rather than getBounds(), so bounds set on the drawable do
        // not move the cells.
        for (int i = 0; i < cells.size(); i++) {
            canvas.drawBitmap(cells.get(i).bitmap,
                    offsetX + cells.get(i).rect.left,
                    offsetY + cells.get(i).rect.top,
                    paint);
        }
    }

    /**
     * Reports the requested box, not the grid's actual size.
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
        // paint is created with the drawable.
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

}
