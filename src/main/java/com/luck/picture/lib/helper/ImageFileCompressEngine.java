/*
 * Hands the chosen uris to Luban as one batch and reports each outcome to the selector's listener,
 * keyed by the source path it came from. Before compressing, each output is renamed to a CMP_
 * creation name that keeps the source's extension, and GIF paths are filtered out of the batch.
 */
package com.luck.picture.lib.helper;

import android.content.Context;
import android.net.Uri;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.utils.DateUtils;

import java.io.File;
import java.util.ArrayList;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

/**
 * Compresses the selected images with Luban. Images under 100 KB are kept as they are; a failed
 * compression hands back no path, so the selector keeps the original.
 */
public class ImageFileCompressEngine implements CompressFileEngine {

    @Override
    public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
        Luban.with(context)
                .load(source)
                .ignoreBy(100)
                .setRenameListener(filePath -> {
                    // Example: a path ending in photo.png keeps .png, giving CMP_ plus the
                    // generated name plus .png; a path with no dot at all gets .jpg.
                    int indexOf = filePath.lastIndexOf(".");
                    String postfix = indexOf != -1 ? filePath.substring(indexOf) : ".jpg";
                    return DateUtils.getCreateFileName("CMP_") + postfix;
                })
                // GIFs would lose their frames, so they are not compressed.
                .filter(path -> !PictureMimeType.isUrlHasGif(path))
                .setCompressListener(new OnNewCompressListener() {
                    // Luban's batch start needs no work here.
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(String source, File compressFile) {
                        // The listener may be null; results are then dropped, for success and
                        // failure alike.
                        if (call != null) {
                            call.onCallback(source, compressFile.getAbsolutePath());
                        }
                    }

                    @Override
                    public void onError(String source, Throwable e) {
                        if (call != null) {
                            call.onCallback(source, null);
                        }
                    }
                })
                .launch();
    }
}
