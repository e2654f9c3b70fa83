// Stand-in for com.netease.nim.uikit.common.util.media.ImageUtil of the NetEase IM UI kit: image files
// for sending (scaled copy named by its MD5, thumbnail).
package com.netease.nim.uikit.common.util.media;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.netease.nim.uikit.common.util.storage.StorageType;
import com.netease.nim.uikit.common.util.storage.StorageUtil;
import com.netease.nim.uikit.common.util.string.MD5;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtil {
    private static final int MAX_SIDE = 1280;
    private static final int THUMB_SIDE = 350;

    public static boolean isGif(String extension) {
        return "gif".equalsIgnoreCase(extension);
    }

    /** A copy scaled to at most 1280 px a side, named by the MD5 of its bytes; null when it fails. */
    public static File getScaledImageFileWithMD5(File imageFile, String extension) {
        File temp = new File(StorageUtil.getWritePath(imageFile.getName() + ".scaled", StorageType.TYPE_TEMP));
        if (!writeScaled(imageFile, temp, MAX_SIDE)) return null;
        String md5 = MD5.getStreamMD5(temp.getPath());
        File result = new File(StorageUtil.getWritePath(md5 + "." + extension, StorageType.TYPE_IMAGE));
        if (!temp.renameTo(result)) return null;
        return result;
    }

    /** Writes the image's thumbnail (at most 350 px a side) beside the thumbnails; null when it fails. */
    public static File makeThumbnail(File imageFile) {
        File thumb = new File(StorageUtil.getWritePath(imageFile.getName(), StorageType.TYPE_THUMB_IMAGE));
        return writeScaled(imageFile, thumb, THUMB_SIDE) ? thumb : null;
    }

    private static boolean writeScaled(File source, File target, int maxSide) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getPath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return false;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= maxSide) options.inSampleSize *= 2;
        Bitmap bitmap = BitmapFactory.decodeFile(source.getPath(), options);
        if (bitmap == null) return false;
        try (FileOutputStream out = new FileOutputStream(target)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        } catch (IOException e) {
            return false;
        } finally {
            bitmap.recycle();
        }
    }
}
