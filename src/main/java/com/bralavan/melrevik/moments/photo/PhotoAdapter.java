/*
 * Backs a paged photo preview. convert builds a screen-width image URL for each CustomItem, loads
 * it with Glide into a ZoomImageView, and reveals the delete button when the adapter was built
 * with showDelete. A long press opens a popup whose single action downloads the image as a bitmap,
 * writes it as a JPEG in the public DCIM directory, asks the media scanner to index it, and shows
 * a toast for success or failure. The context given at construction serves Glide, the dialog and
 * the scan broadcast.
 */
package com.bralavan.melrevik.moments.photo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.bralavan.melrevik.moments.widget.ZoomImageView;
import com.dratavan.erban.ui.utils.ImageLoader;
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter;
import com.dratavan.xchat_android_library.utils.ToastUtils;
import com.zhihu.matisse.internal.entity.CustomItem;

import app.media.MediaFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import ui.dialog.DialogButton;
import dialog.DialogManager;
import screen.ScreenUtils;

public class PhotoAdapter extends BaseRecyclerViewAdapter<CustomItem> {

    private Context context;
    private boolean showDelete = false;
    /**
     * Read once in the constructor and passed to buildImageUrl for every item.
     */
    private int screenWidth;

    public PhotoAdapter(int layoutResId, @Nullable List<CustomItem> data, Context context, boolean showDelete) {
        super(layoutResId, data);
        this.context = context;
        this.showDelete = showDelete;
        screenWidth = ScreenUtils.getScreenWidth(context);
    }

    @Override
    protected void convert(BaseViewHolder holder, CustomItem item) {
        // RecyclerView will not return this holder to its pool, so each bound item keeps its own
        // view.
        holder.setIsRecyclable(false);
        ZoomImageView view = holder.getView(R.id.iv_photo);
        String url = ImageLoader.buildImageUrl(item.getPath(), false, screenWidth);
        // Captures this item's URL, and returning true consumes the long press.
        view.setOnLongClickListener(v -> {
            return showLongClickMenu(view, url, v);
        });
        Glide.with(context).load(url).dontAnimate().into(view);
        // Only ever set to VISIBLE here. With showDelete false, the view keeps its layout
        // visibility.
        if (showDelete) {
            holder.getView(com.netease.nim.uikit.R.id.tv_delete).setVisibility(View.VISIBLE);
        }
    }

    private boolean showLongClickMenu(ZoomImageView view, String url, View v) {
        DialogManager dialogManager = new DialogManager(context);
        DialogButton button;
        // The popup has one save button plus a cancel entry, and both are labelled from string
        // resources.
        String before = AppContextHolder.getContext().getString(R.string.md5_62ff7308f3131675be99b302053edf8d);
        button = new DialogButton(before, new DialogButton.ItemClickListener() {
            @Override
            public void onClick() {
                confirmSaveImage(view, url);
            }
        });
        List<DialogButton> buttons = new ArrayList<>();
        buttons.add(button);
        String cancelText = AppContextHolder.getContext().getString(R.string.md5_625fb26b4b3340f7872b411f401e754c);
        dialogManager.showCommonPopupDialog(buttons, cancelText, false);
        return true;
    }

	private void saveImage(ZoomImageView view, String url) {
        // Glide.with(view) ties the download to the view's lifecycle, and asBitmap delivers a
        // decoded Bitmap to the target.
        Glide.with(view).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, Transition<? super Bitmap> transition) {
                try {
                    // The file is named by the current time in milliseconds, as DCIM/<millis>.jpg
                    // under public external storage.
                    String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                            + File.separator + System.currentTimeMillis() + ".jpg";
                    MediaFileUtils.saveBitmapAsJpeg(bitmap, path);
                    // The scan broadcast with the file Uri asks the media scanner to index the new
                    // file so galleries can list it.
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri = Uri.fromFile(new File(path));
                    intent.setData(uri);
                    context.sendBroadcast(intent);
                    String before = AppContextHolder.getContext().getString(R.string.md5_f8dfedcd8ac03c630005b2c6b1903dc6);
                    ToastUtils.show(before);
                } catch (Exception e) {
                    e.printStackTrace();
                    String before = AppContextHolder.getContext().getString(R.string.md5_5fdb1fb37006d22461ac55ef7c8e7e49);
                    ToastUtils.show(before);
                }
            }
        });
    }

    /**
     * Called from the popup button, it goes straight to saveImage with no further prompt.
     */
    private void confirmSaveImage(ZoomImageView view, String url) {
        saveImage(view, url);
    }
}
