/*
 * Runs a crop on one worker thread. onStartCrop handles the threading and the reporting.
 * cropToSquare does the image work, asking readOrientation for the turn matrix and
 * openInput/openOutput for the streams. Those streams go through the ContentResolver or through
 * plain files, depending on the uri scheme. Any exception in that chain becomes the error result
 * posted back to the main thread.
 */
package com.luck.picture.lib.helper;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.config.Crop;
import com.luck.picture.lib.engine.CropFileEngine;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Crops the chosen image to its largest centred square (the shape avatars and covers use) and
 * writes it as JPEG to the selector's destination. The work runs off the main thread; the result
 * reaches the selector's fragment as a crop result carrying the output uri and size, or as a crop
 * error when the image cannot be read or written.
 */
public class ImageFileCropEngine implements CropFileEngine {

    private static final int JPEG_QUALITY = 90;

    @Override
    public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
        // requireContext throws unless the fragment is attached, so this must be called while it
        // is; the worker thread keeps only the application context.
        Context context = fragment.requireContext().getApplicationContext();
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Intent result = new Intent();
            int resultCode;
            try {
                int[] size = cropToSquare(context.getContentResolver(), srcUri, destinationUri);
                result.putExtra(MediaStore.EXTRA_OUTPUT, destinationUri);
                result.putExtra(Crop.EXTRA_OUTPUT_IMAGE_WIDTH, size[0]);
                result.putExtra(Crop.EXTRA_OUTPUT_IMAGE_HEIGHT, size[1]);
                result.putExtra(Crop.EXTRA_OUTPUT_CROP_ASPECT_RATIO, 1f);
                resultCode = Activity.RESULT_OK;
            } catch (Exception e) {
                result.putExtra(Crop.EXTRA_ERROR, e);
                resultCode = Crop.RESULT_CROP_ERROR;
            }
            final int code = resultCode;
            main.post(() -> {
                // The fragment may have left while the thread worked; the result is then dropped.
                if (fragment.isAdded()) {
                    fragment.onActivityResult(requestCode, code, result);
                }
            });
        }, "ImageFileCropEngine").start();
    }

    /**
     * @return width and height of the written square
     */
    private static int[] cropToSquare(ContentResolver resolver, Uri srcUri, Uri destinationUri) throws Exception {
        Bitmap source;
        // The stream closes right after decoding; readOrientation opens a second stream, so the
        // source uri must be readable twice.
        try (InputStream in = openInput(resolver, srcUri)) {
            source = BitmapFactory.decodeStream(in);
        }
        if (source == null) {
            throw new IllegalArgumentException("cannot decode " + srcUri);
        }
        // Example: a 4000×3000 image gives side 3000, left 500, top 0; 3001×3000 gives left 0 by
        // integer division, leaving the spare column on the right.
        int side = Math.min(source.getWidth(), source.getHeight());
        int left = (source.getWidth() - side) / 2;
        int top = (source.getHeight() - side) / 2;
        Matrix orientation = readOrientation(resolver, srcUri);
        // The matrix acts on the cut square, and turning or mirroring a square keeps it side×side,
        // so the returned size needs no swap.
        Bitmap square = Bitmap.createBitmap(source, left, top, side, side, orientation, true);
        try (OutputStream out = openOutput(resolver, destinationUri)) {
            if (!square.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out)) {
                throw new IllegalStateException("cannot write " + destinationUri);
            }
        } finally {
            // createBitmap may return the source itself when nothing changes, so the same bitmap
            // is not recycled twice.
            if (square != source) {
                square.recycle();
            }
            source.recycle();
        }
        return new int[]{side, side};
    }

    private static Matrix readOrientation(ContentResolver resolver, Uri srcUri) {
        Matrix matrix = new Matrix();
        // ExifInterface(InputStream) exists from API 24; earlier devices get the identity matrix
        // and the image is written as decoded.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return matrix;
        }
        int orientation;
        try (InputStream in = openInput(resolver, srcUri)) {
            orientation = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        } catch (Exception e) {
            return matrix;
        }
        switch (orientation) {
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.postRotate(180);
                break;
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                matrix.postScale(1, -1);
                break;
            // post calls apply after what the matrix already holds, so these cases rotate first
            // and mirror second.
            case ExifInterface.ORIENTATION_TRANSPOSE:
                matrix.postRotate(90);
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.postRotate(90);
                break;
            case ExifInterface.ORIENTATION_TRANSVERSE:
                matrix.postRotate(-90);
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                matrix.postRotate(-90);
                break;
            default:
                break;
        }
        return matrix;
    }

    private static InputStream openInput(ContentResolver resolver, Uri uri) throws Exception {
        // content and file uris go through the resolver; anything else is read as a file path, or
        // as the whole string when the uri has no path.
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme()) || ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return resolver.openInputStream(uri);
        }
        return new java.io.FileInputStream(uri.getPath() != null ? uri.getPath() : uri.toString());
    }

    private static OutputStream openOutput(ContentResolver resolver, Uri uri) throws Exception {
        // Any non-content uri is written as a file; missing parent folders are made first, and if
        // that fails FileOutputStream throws and the crop reports an error.
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return resolver.openOutputStream(uri);
        }
        File file = new File(uri.getPath());
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        return new FileOutputStream(file);
    }
}
