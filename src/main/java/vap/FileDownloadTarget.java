package vap;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

/**
 * Glide target for a file downloaded with asFile(); subclasses take the file in onResourceReady.
 * Nothing is shown, so a cleared load has nothing to release.
 */
public abstract class FileDownloadTarget extends CustomTarget<File> {

    /** Nothing to do with the file here; subclasses that take it override this. */
    @Override
    public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
