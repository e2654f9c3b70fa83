package vap;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;

import java.io.File;

/**
 * A Glide target for a downloaded file (a VAP animation, for example): subclasses take the file
 * in onResourceReady; nothing is held that a cleared load would have to release.
 */
public abstract class FileDownloadTarget extends CustomTarget<File> {

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
