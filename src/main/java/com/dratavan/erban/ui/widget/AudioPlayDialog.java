/*
 * A bottom-sheet menu of actions for one media item: download, share, add to an album, play next,
 * open the uploader's page, and remove from a collection or album. bind stores the item, its list
 * position and list id, and fills the views. Those views are only looked up in onCreate, which
 * Android runs on the first show, so bind fills them only when called after show. Click handlers
 * report to the ActionListener, send server requests and then dismiss. The album picker is a
 * second dialog kept in a field, and dismissing either dialog closes both.
 */
package com.dratavan.erban.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.makeramen.roundedimageview.RoundedImageView;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.audio.MusicPlayerManager;
import com.solnobex.android.asmr.audio.record.dialog.AlbumCollectionDialog;
import com.solnobex.android.asmr.bean.MediaInfo;
import com.bralavan.xchat_android_core.audio.bean.AudioPlayInfo;
import com.dratavan.erban.ActivityNavigator;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.xchat_android_core.audio.AudioProductionModel;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import app.media.MediaDownloadManager;

public class AudioPlayDialog extends AppCompatDialog implements View.OnClickListener, AlbumCollectionDialog.OnCollectionSelectListener {

    /**
     * Type codes passed as the first argument of shareInfo; share and download each report their
     * own code.
     */
    private final int shareType = 3;
    private final int downloadType = 4;
    private TextView cancelText;
    private TextView downloadText;
    private TextView shareText;
    private TextView collectionText;
    private TextView nextText;
    private TextView anchorText;
    private TextView contentText;
    private TextView nameText;
    private TextView deleteText;
    private RoundedImageView coverImage;

    private MediaInfo mediaInfo;
    private int position;
    private long listId;

    private AlbumCollectionDialog collectionDialog;
    private Context context;

    private ActionListener actionListener;

    public AudioPlayDialog(Context context) {
        super(context, R.style.ErbanBottomSheetDialog);
        this.context = context;
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_audio_play);
        initViews();
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    private void initViews() {
        cancelText = findViewById(R.id.tv_cancel);
        downloadText = findViewById(R.id.tv_download);
        shareText = findViewById(R.id.tv_share);
        collectionText = findViewById(R.id.tv_collection);
        nextText = findViewById(R.id.tv_next);
        anchorText = findViewById(R.id.tv_anchor);
        contentText = findViewById(com.netease.nim.uikit.R.id.tv_content);
        nameText = findViewById(R.id.tv_name);
        coverImage = findViewById(R.id.round_img);
        deleteText = findViewById(com.netease.nim.uikit.R.id.tv_delete);

        cancelText.setOnClickListener(this);
        downloadText.setOnClickListener(this);
        shareText.setOnClickListener(this);
        collectionText.setOnClickListener(this);
        nextText.setOnClickListener(this);
        anchorText.setOnClickListener(this);
        deleteText.setOnClickListener(this);
    }

    @Override
    public void show() {
        // The window attributes are changed after super.show so that the first show has already
        // created the window they apply to.
        super.show();
        Window window = getWindow();
        if (window != null) {
            // A transparent background leaves only the layout's own drawing visible behind the
            // full-width sheet.
            window.setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.windowAnimations = R.style.ErbanCommonWindowAnimationStyle;
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.dimAmount = 0.5f;
            window.setAttributes(layoutParams);
        }
    }

    /**
     * mediaInfo is assigned before the null check, so binding null clears the item and later
     * clicks skip their media work, while position and listId keep their previous values.
     */
    public void bind(int position, MediaInfo mediaInfo, boolean isUserItem, long listId) {
        this.mediaInfo = mediaInfo;
        if (mediaInfo == null) {
            return;
        }
        this.position = position;
        this.listId = listId;

        if (coverImage != null) {
            ImageLoadUtils.loadImageWithDefault(mediaInfo.getCover(), coverImage, R.drawable.default_cover);
        }
        if (nameText != null && this.mediaInfo.getName() != null) {
            nameText.setText(this.mediaInfo.getName());
        }
        if (contentText != null && this.mediaInfo.getTitle() != null) {
            contentText.setText(this.mediaInfo.getTitle());
        }
        if (anchorText != null && this.mediaInfo.getName() != null) {
            anchorText.setText(getContext().getString(R.string.see_anchor, this.mediaInfo.getName()));
        }

        if (downloadText != null) {
            // The download label is shown as selected when the media is already cached locally.
            boolean isCached = MediaDownloadManager.getInstance().isMediaCached(this.mediaInfo.getMediaId());
            downloadText.setSelected(isCached);
        }

        // Delete is shown for the user's own items in two cases: listId 0 with the item collected,
        // or a positive listId. For example, a user item with listId 0 that is not collected, or
        // any negative listId, hides it.
        if (deleteText != null) {
            if (isUserItem && listId == 0 && this.mediaInfo.isCollected()) {
                deleteText.setVisibility(View.VISIBLE);
            } else if (isUserItem && listId > 0) {
                deleteText.setVisibility(View.VISIBLE);
            } else {
                deleteText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            // The listener hears action 1 before the download type is reported and the sheet
            // closes.
            case R.id.tv_download:
                if (actionListener != null) {
                    actionListener.onActionSelected(position, mediaInfo, 1);
                }
                share(downloadType);
                dismiss();
                break;
            case R.id.tv_share:
                if (actionListener != null) {
                    actionListener.onActionSelected(position, mediaInfo, 2);
                }
                share(shareType);
                dismiss();
                break;
            // The picker is built once and then reused until dismiss clears it. The dismiss hook
            // is set on every tap, so closing the picker also closes this sheet, which stays open
            // behind it meanwhile.
            case R.id.tv_collection:
                if (mediaInfo != null) {
                    if (context != null) {
                        if (collectionDialog == null) {
                            collectionDialog = new AlbumCollectionDialog(context);
                            collectionDialog.setOnCollectionSelectListener(this);
                        }
                        collectionDialog.show();
                        collectionDialog.loadCreateAudioList(mediaInfo.getMediaId());
                        collectionDialog.setOnDismissListener(this::onCollectionDialogDismissed);
                    }
                }
                break;
            case R.id.tv_next:
                if (mediaInfo != null) {
                    MusicPlayerManager.getInstance().addToNextToPlay(mediaInfo);
                }
                dismiss();
                break;
            case R.id.tv_anchor:
                if (mediaInfo != null) {
                    ActivityNavigator.startUserCenter(context, mediaInfo.getUid());
                }
                dismiss();
                break;
            // With a null item this returns without dismissing. listId 0 uncollects the item, a
            // positive id removes it from that album, and a negative id sends no request but still
            // reports action 3.
            case com.netease.nim.uikit.R.id.tv_delete:
                if (mediaInfo == null) {
                    return;
                }
                if (listId == 0) {
                    deleteCollection(mediaInfo);
                } else if (listId > 0) {
                    removeFromList(listId, String.valueOf(mediaInfo.getMediaId()));
                }
                if (actionListener != null) {
                    actionListener.onActionSelected(position, mediaInfo, 3);
                }
                dismiss();
                break;
        }
    }

    /**
     * Closing the album picker ends the whole action flow, not just the nested dialog.
     */
    private void onCollectionDialogDismissed(DialogInterface dialog) {
        dismiss();
    }

    /**
     * 取消收藏声音
     */
    @SuppressLint("CheckResult")
    private void deleteCollection(MediaInfo mediaInfo) {
        AudioProductionModel.getInstance().deleteAudioCollect(mediaInfo.getMediaId())
                .compose(RxHelper.bindContext(context))
                .subscribe(this::onLikeCancelled);
    }

    /**
     * Called once the request finishes; a null throwable means success, otherwise the error
     * message is toasted.
     */
    private void onLikeCancelled(String audioId, Throwable throwable) {
        if (throwable == null) {
            ToastUtils.show(context.getString(R.string.like_cancel));
        } else {
            ToastUtils.show(throwable.getMessage());
            throwable.printStackTrace();
        }
    }

    /**
     * 从专辑移除声音
     */
    @SuppressLint("CheckResult")
    public void removeFromList(long listId, String audioIds) {
        AudioProductionModel.getInstance().delAudioListToLike(listId, audioIds).compose(RxHelper.bindContext(context))
                .subscribe(this::onAudioListRemoved);
    }

    private void onAudioListRemoved(AudioPlayInfo audioInfo, Throwable error) {
        if (error == null) {
            ToastUtils.show(context.getString(R.string.collection_cancelled_successfully));
        } else {
            ToastUtils.show(error.getMessage());
            error.printStackTrace();
        }
    }

    /**
     * The second argument is always 1 here; the result is ignored, so a failed report is silent.
     */
    private void share(int type) {
        AudioProductionModel.getInstance().shareInfo(type, 1)
                .compose(RxHelper.bindContext(context))
                .subscribe();
    }

    @Override
    public void onCollectionSelected(long listId, boolean select) {
        if (listId == 1) {
            if (mediaInfo != null) {
                ActivityNavigator.startCreateAlbum(context, String.valueOf(mediaInfo.getMediaId()));
                return;
            }
        }
        toggleLike(listId, select);
    }

    /**
     * 专辑添加声音/取消收藏声音
     */
    @SuppressLint("CheckResult")
    private void toggleLike(long listId, boolean status) {
        if (mediaInfo == null) {
            return;
        }
        if (status) {
            AudioProductionModel.getInstance().delAudioListToLike(listId, String.valueOf(mediaInfo.getMediaId()))
                    .compose(RxHelper.bindContext(context))
                    .subscribe(this::onAudioListUnliked);
        } else {
            AudioProductionModel.getInstance().addAudioListToLike(listId, String.valueOf(mediaInfo.getMediaId()))
                    .compose(RxHelper.bindContext(context))
                    .subscribe(this::onAudioListLiked);
        }
    }

    /**
     * Success toasts the like message; on failure the error text is shown and the stack trace
     * printed.
     */
    private void onAudioListLiked(String audioId, Throwable throwable) {
        if (throwable == null) {
            ToastUtils.show(context.getString(R.string.like_success));
        } else {
            ToastUtils.show(throwable.getMessage());
            throwable.printStackTrace();
        }
    }

    /**
     * Same pattern as onAudioListRemoved, used when the picker unchecks an album.
     */
    private void onAudioListUnliked(AudioPlayInfo audioInfo, Throwable error) {
        if (error == null) {
            ToastUtils.show(context.getString(R.string.collection_cancelled_successfully));
        } else {
            ToastUtils.show(error.getMessage());
            error.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        // Closing and dropping the picker means the next collection tap builds a fresh one. It
        // also keeps the picker from staying open after this sheet is gone.
        super.dismiss();
        if (collectionDialog != null) {
            collectionDialog.dismiss();
            collectionDialog = null;
        }
    }

    public interface ActionListener {

        /**
         * action is 1 for download, 2 for share and 3 for delete, and is sent before the matching
         * request is made.
         */
        void onActionSelected(int position, MediaInfo mediaInfo, int action);
    }
}
