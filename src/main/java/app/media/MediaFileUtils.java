package app.media;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writing media files to storage.
 */
public class MediaFileUtils {

    /**
     * Writes the bitmap as a full-quality JPEG to path, making the parent folder if needed.
     * A failure is thrown, so the caller can tell the user.
     */
    public static void saveBitmapAsJpeg(Bitmap bitmap, String path) throws IOException {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                throw new IOException("cannot encode " + path);
            }
            out.flush();
        }
    }
}
