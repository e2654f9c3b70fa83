package com.dratavan.xchat_android_core.utils;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Keeps decoded bitmaps in memory, up to an eighth of the heap, least recently used first out.
 */
public class BitmapLruCacheHelper {

    private static final BitmapLruCacheHelper INSTANCE = new BitmapLruCacheHelper();

    private final LruCache<String, Bitmap> memCache;

    private BitmapLruCacheHelper() {
        int maxSize = (int) (Runtime.getRuntime().maxMemory() / 8);
        memCache = new LruCache<String, Bitmap>(maxSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
    }

    public static BitmapLruCacheHelper getInstance() {
        return INSTANCE;
    }

    public void addBitmapToMemCache(String key, Bitmap bitmap) {
        if (key == null || bitmap == null) {
            return;
        }
        memCache.put(key, bitmap);
    }

    public Bitmap getBitmapFromMemCache(String key) {
        return key == null ? null : memCache.get(key);
    }
}
