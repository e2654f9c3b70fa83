package vap;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;

import java.io.File;

/**
 * Glide target for a file downloaded with asFile(); subclasses take the file in onResourceReady.
 * Nothing is shown, so a cleared load has nothing to release.
 */
public abstract class FileDownloadTarget extends CustomTarget<File> {

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
