/*
 * Cuts a horizontal strip of square animation frames into a list of drawables, one per frame, each
 * scaled to half size. All three methods slice the same way. split(Context, Bitmap) always slices
 * anew. split(String, Bitmap) caches the whole list per url in AvRoomDataManager.mHeadWearMap.
 * splits caches each frame bitmap in BitmapLruCacheHelper under the url followed by the frame
 * index.
 */
package com.dratavan.xchat_android_core.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.dratavan.xchat_android_core.manager.AvRoomDataManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 切割头饰动画集
 */
public class ImageSplitter {

    /**
     * 切割图集
     *
     * @param bmp bitmap
     * @return 切割的图片集
     */
    public static List<Drawable> split(Context context, Bitmap bmp) {
        List<Drawable> splitPices = new ArrayList<>();
        try {

            Matrix matrix = new Matrix();
            matrix.setScale(0.5f, 0.5f);
            int oriwidth = bmp.getWidth();
            int oriheight = bmp.getHeight();

            // Frames are as wide as the strip is tall, and the count uses integer division, so
            // leftover columns are dropped; a 600x100 strip yields 6 frames of 100x100, each
            // scaled to 50x50 by the matrix.
            int pieceHeight = bmp.getHeight();
            int pieceWidth = oriheight;
            int piceCount = oriwidth / oriheight;

            for (int i = 0; i < piceCount; i++) {

                int x = i * pieceWidth;

                Resources resources = context.getResources();
                Bitmap piece = Bitmap.createBitmap(bmp, x, 0, pieceWidth, pieceHeight, matrix, true);
                BitmapDrawable bitmapDrawable = new BitmapDrawable(resources, piece);
                splitPices.add(bitmapDrawable);

            }

        } catch (Exception e) {

        }
        // Any exception, such as a zero height in the division, is swallowed, and the frames made
        // so far are returned.
        return splitPices;
    }

    /**
     * 切割图集
     *
     * @param bmp bitmap
     * @return 切割的图片集
     */
    public static List<Drawable> split(String url, Bitmap bmp) {

        // When the url is already cached, that list is returned as is and the passed bitmap is not
        // read.
        if (AvRoomDataManager.get().mHeadWearMap.get(url) != null) {

            return AvRoomDataManager.get().mHeadWearMap.get(url);

        } else {

            List<Drawable> splitPices = new ArrayList<>();
            try {

                Matrix matrix = new Matrix();
                matrix.setScale(0.5f, 0.5f);
                int oriwidth = bmp.getWidth();
                int oriheight = bmp.getHeight();

                int pieceHeight = bmp.getHeight();
                int pieceWidth = oriheight;
                int piceCount = oriwidth / oriheight;

                for (int i = 0; i < piceCount; i++) {

                    int x = i * pieceWidth;

                    Bitmap piece = Bitmap.createBitmap(bmp, x, 0, pieceWidth, pieceHeight, matrix, true);
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(piece);
                    splitPices.add(bitmapDrawable);

                }

            } catch (Exception e) {

            }

            // The list is stored even if slicing failed part way or produced nothing, and later
            // calls with this url then return that list.
            AvRoomDataManager.get().mHeadWearMap.put(url, splitPices);

            return splitPices;
        }
    }

    /**
     * 切割图集
     *
     * @param bmp bitmap
     * @return 切割的图片集
     */
    public static List<Drawable> splits(Context context, String url, Bitmap bmp) {

        List<Drawable> splitPices = new ArrayList<>();
        try {

            Matrix matrix = new Matrix();
            matrix.setScale(0.5f, 0.5f);
            int oriwidth = bmp.getWidth();
            int oriheight = bmp.getHeight();

            int pieceHeight = bmp.getHeight();
            int pieceWidth = oriheight;
            int piceCount = oriwidth / oriheight;

            for (int i = 0; i < piceCount; i++) {

                int x = i * pieceWidth;

                // The cache key is the url followed by the frame index, so frame 2 of "a" is
                // stored under "a2".
                Bitmap bitmap = BitmapLruCacheHelper.getInstance().getBitmapFromMemCache(url + i);

                if (bitmap == null) {
                    bitmap = Bitmap.createBitmap(bmp, x, 0, pieceWidth, pieceHeight, matrix, true);
                    BitmapLruCacheHelper.getInstance().addBitmapToMemCache(url + i, bitmap);
                }
                BitmapDrawable bitmapDrawable = new BitmapDrawable(context.getResources(), bitmap);
                splitPices.add(bitmapDrawable);
            }

        } catch (Exception e) {

        }
        return splitPices;
    }
}
