/*
 * Builds and maintains one media-control notification for the playback session, using a compact
 * and an expanded custom RemoteViews whose buttons fire PendingIntents created once in the
 * constructor. buildNotification must run first: it creates the channel if needed, builds both
 * views, captures their internal bitmap lists, builds and caches the Notification, and starts the
 * cover load. The later calls (updateCollectState, updateMetadata, updatePlayState, loadCover)
 * change those same two RemoteViews in place and repost the cached Notification. They therefore
 * depend on smallViews, bigViews and notification already being set.
 */
package com.solnobex.android.asmr.audio;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.media.session.MediaButtonReceiver;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.netease.nim.uikit.common.util.sys.ReflectionUtil;
import com.netease.nim.uikit.support.glide.CustomTargetWrapper;
import com.solnobex.android.asmr.R;
import com.bralavan.melrevik.audio.player.activity.AudioPlayingActivity;
import com.dratavan.xchat_android_library.utils.DeviceUtils;

import java.util.ArrayList;

import com.dratavan.xchat_android_library.utils.DensityUtils;

public class MusicNotification {
    private final Context context;
    private final MediaSessionCompat mediaSession;
    private final MediaControllerCompat mediaController;

    private PendingIntent playIntent;
    private PendingIntent pauseIntent;
    private PendingIntent nextIntent;
    private PendingIntent previousIntent;
    private PendingIntent deleteIntent;
    private PendingIntent collectIntent;
    private PendingIntent contentIntent;
    private NotificationManagerCompat notificationManager;
    private RemoteViews smallViews;
    private RemoteViews bigViews;
    /**
     * Live references to the bitmap lists inside each RemoteViews, read by reflection in
     * buildNotification; they stay null if that lookup fails, and loadCover then skips clearing
     * them.
     */
    private ArrayList<Bitmap> smallBitmaps;
    private ArrayList<Bitmap> bigBitmaps;
    /**
     * Built once by buildNotification; the update methods change smallViews and bigViews and
     * repost this same object instead of building a new one.
     */
    private Notification notification;


    @SuppressLint("UnspecifiedImmutableFlag")
    public MusicNotification(Context context, MediaSessionCompat mediaSession, MediaControllerCompat mediaController) {
        this.context = context;
        this.mediaSession = mediaSession;
        this.mediaController = mediaController;
        // The transport buttons go through MediaButtonReceiver as media-button intents. The
        // play/pause slot is switched between playIntent and pauseIntent by state, and
        // deleteIntent sends ACTION_STOP.
        playIntent = MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_PLAY);
        pauseIntent = MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_PLAY_PAUSE);
        nextIntent = MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_SKIP_TO_NEXT);
        previousIntent = MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS);
        deleteIntent = MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_STOP);
        // From API 23 on, FLAG_IMMUTABLE is added to the two hand-made intents; below that it is
        // left out.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // The collect intent stays valid after each send, so the button can be tapped repeatedly.
            collectIntent = PendingIntent.getBroadcast(context, 0, new Intent("notification_custom_action_collect"), PendingIntent.FLAG_UPDATE_CURRENT);
            contentIntent = PendingIntent.getActivity(context, 0, new Intent(context, AudioPlayingActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            collectIntent = PendingIntent.getBroadcast(context, 0, new Intent("notification_custom_action_collect"), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            contentIntent = PendingIntent.getActivity(context, 0, new Intent(context, AudioPlayingActivity.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }
        notificationManager = NotificationManagerCompat.from(context);
    }

    /**
     * Reads mediaController.getMetadata() directly, so metadata must already be on the session
     * before a notification is built. The local variable shadows the field; the caller assigns the
     * result to smallViews or bigViews.
     */
    private RemoteViews buildRemoteViews(PlaybackStateCompat state, boolean isCollected, @LayoutRes int layoutRes) {
        MediaDescriptionCompat description = mediaController.getMetadata().getDescription();
        RemoteViews smallViews = new RemoteViews(context.getPackageName(), layoutRes);
        smallViews.setTextViewText(R.id.notification_title, description.getTitle());
        smallViews.setTextViewText(R.id.notification_author, description.getSubtitle());
        smallViews.setImageViewResource(R.id.notification_action_collection, isCollected ? R.drawable.ic_notification_collected : R.drawable.ic_notification_collect);
        smallViews.setOnClickPendingIntent(R.id.notification_action_skip_to_previous, previousIntent);
        smallViews.setOnClickPendingIntent(R.id.notification_action_skip_to_next, nextIntent);
        smallViews.setOnClickPendingIntent(R.id.notification_action_collection, collectIntent);
        // Only STATE_PLAYING shows the pause icon and binds pauseIntent; paused, stopped,
        // buffering and every other state show play and bind playIntent.
        if (state.getState() == PlaybackStateCompat.STATE_PLAYING) {
            smallViews.setOnClickPendingIntent(R.id.notification_action_play_pause, pauseIntent);
            smallViews.setImageViewResource(R.id.notification_action_play_pause, R.drawable.ic_notification_pause);
        } else {
            smallViews.setOnClickPendingIntent(R.id.notification_action_play_pause, playIntent);
            smallViews.setImageViewResource(R.id.notification_action_play_pause, R.drawable.ic_notification_play);
        }
        return smallViews;
    }


    @RequiresApi(api = Build.VERSION_CODES.O)
    private void createChannel() {
        // Low importance keeps the channel silent, which suits a persistent playback control. The
        // channel ID must match the one given to the builder and checked in hasChannel.
        NotificationChannel notificationChannel = new NotificationChannel("com.solnobex.android.assmr.MUSIC_CHANNEL", context.getString(R.string.notification_music_channel), NotificationManager.IMPORTANCE_LOW);
        notificationManager.createNotificationChannel(notificationChannel);
    }

    /**
     * Compares the exact model string from DeviceUtils with two fixed values; getDevicePadding
     * must recognise the same two, or those devices get zero padding.
     */
    private boolean isOppoOrVivo() {
        String deviceBrand = DeviceUtils.getModel();
        return TextUtils.equals(deviceBrand, "OPPO R9s") || TextUtils.equals(deviceBrand, "vivo X6D");
    }

    /**
     * The result is in dp: 15 or 20 for the two models, 0 for anything else; buildNotification
     * converts it to pixels.
     */
    private int getDevicePadding() {
        String deviceBrand = DeviceUtils.getModel();
        if (TextUtils.equals(deviceBrand, "OPPO R9s")) return 15;
        else if (TextUtils.equals(deviceBrand, "vivo X6D")) return 20;
        else return 0;
    }

    private boolean hasChannel() {
        return notificationManager.getNotificationChannel("com.solnobex.android.assmr.MUSIC_CHANNEL") != null;
    }

    /**
     * Channels exist only from API 26; checking hasChannel means creation runs only when the
     * channel is missing.
     */
    private boolean shouldCreateChannel() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !hasChannel();
    }

    public Notification buildNotification(PlaybackStateCompat state, boolean isCollected) {
        // Once built, the notification is returned as it is and the state and isCollected
        // arguments are ignored; later changes must go through the update methods.
        if (notification != null)
            return notification;
        if (shouldCreateChannel()) createChannel();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "com.solnobex.android.assmr.MUSIC_CHANNEL");
        // Colorizing is applied only when the manufacturer string equals one fixed value.
        if (TextUtils.equals(DeviceUtils.getManufacturer(), "samsung")) {
            builder.setColor(context.getResources().getColor(R.color.bg_notification_music_controller)).setColorized(true);
        }
        smallViews = buildRemoteViews(state, isCollected, R.layout.layout_notify_media_controller);
        bigViews = buildRemoteViews(state, isCollected, R.layout.layout_notify_media_controller_big);


        // Keep the RemoteViews bitmap caches so old covers can be dropped before a new one is set
        try {
            // These are private RemoteViews fields read by name. Any failure is caught and
            // printed, leaving the bitmap lists null instead of breaking the build.
            Object bitmapCache = ReflectionUtil.getFieldValue(smallViews, "mBitmapCache");
            smallBitmaps = (ArrayList<Bitmap>) ReflectionUtil.getFieldValue(bitmapCache, "mBitmaps");
            bitmapCache = ReflectionUtil.getFieldValue(bigViews, "mBitmapCache");
            bigBitmaps = (ArrayList<Bitmap>) ReflectionUtil.getFieldValue(bitmapCache, "mBitmaps");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On the two listed models the views get explicit padding and text colors from resources,
        // and no style is set. For example, on the first model both views get 15 dp, converted to
        // pixels, on the left and right, and the expanded view gets it on top and bottom too.
        if (isOppoOrVivo()) {
            int padding = DensityUtils.dpToPx(context, getDevicePadding());
            smallViews.setViewPadding(R.id.notify_media_controller_root, padding, 0, padding, 0);
            bigViews.setViewPadding(R.id.notify_media_controller_root, padding, padding, padding, padding);
            smallViews.setTextColor(R.id.notification_title, context.getResources().getColor(R.color.color_FFFFFF));
            smallViews.setTextColor(R.id.notification_author, context.getResources().getColor(R.color.color_80ffffff));
            bigViews.setTextColor(R.id.notification_title, context.getResources().getColor(R.color.color_FFFFFF));
            bigViews.setTextColor(R.id.notification_author, context.getResources().getColor(R.color.color_80ffffff));
        } else {
            // The media style is also skipped for one more model name and whenever DeviceUtils
            // reports it unsupported; otherwise the decorated media style links the notification
            // to the session token.
            if (TextUtils.equals(DeviceUtils.getModel(), "OS105") || DeviceUtils.isMediaStyleUnsupported()) {
                // 不设置style
            } else {
                builder.setStyle(new androidx.media.app.NotificationCompat.DecoratedMediaCustomViewStyle()
                        .setMediaSession(mediaSession.getSessionToken()));
            }
        }


        // With auto-cancel off, tapping opens the player through contentIntent without removing
        // the notification; swiping it away fires deleteIntent and so ACTION_STOP.
        this.notification = builder
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentIntent(contentIntent)
                .setDeleteIntent(deleteIntent)
                .setCustomContentView(smallViews)
                .setCustomBigContentView(bigViews)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setAutoCancel(false)
                .build();

        // The cover loads asynchronously, so the returned notification has no cover yet;
        // onResourceReady reposts it once the bitmap arrives.
        loadCover(mediaController.getMetadata().getDescription().getIconUri());

        return notification;
    }

    public void postNotification(Notification notification) {
        // A single fixed ID means each post replaces the existing music notification instead of
        // adding another.
        notificationManager.notify(1000, notification);
    }

    /**
     * Both expressions pick the collected icon when isCollected is true; the second is only
     * written negated. This method uses smallViews, bigViews and notification directly, so
     * buildNotification must have run.
     */
    public void updateCollectState(boolean isCollected) {
        smallViews.setImageViewResource(R.id.notification_action_collection, isCollected ? R.drawable.ic_notification_collected : R.drawable.ic_notification_collect);
        bigViews.setImageViewResource(R.id.notification_action_collection, !isCollected? R.drawable.ic_notification_collect : R.drawable.ic_notification_collected);
        postNotification(notification);
    }

    /**
     * Only the views change here, and nothing is posted directly. The new text becomes visible
     * when loadCover's callback reposts the notification.
     */
    public void updateMetadata(MediaMetadataCompat metadata, boolean isCollected) {
        MediaDescriptionCompat description = metadata.getDescription();

        smallViews.setTextViewText(R.id.notification_title, description.getTitle());
        smallViews.setTextViewText(R.id.notification_author, description.getSubtitle());
        smallViews.setImageViewResource(R.id.notification_action_collection, isCollected ? R.drawable.ic_notification_collected : R.drawable.ic_notification_collect);

        bigViews.setTextViewText(R.id.notification_title, description.getTitle());
        bigViews.setTextViewText(R.id.notification_author, description.getSubtitle());
        bigViews.setImageViewResource(R.id.notification_action_collection, !isCollected? R.drawable.ic_notification_collect : R.drawable.ic_notification_collected);

        loadCover(description.getIconUri());
    }

    public  void loadCover(Uri uri) {
        String coverUrl = null;
        // A null URI or one whose string is empty falls back to the default cover drawable, which
        // also serves as the placeholder.
        if (uri != null && !TextUtils.isEmpty(uri.toString())) {
            coverUrl = uri.toString();
        }
        Glide.with(context)
                .asBitmap()
                .load(TextUtils.isEmpty(coverUrl) ? R.drawable.default_cover : coverUrl)
                .placeholder(R.drawable.default_cover)
                .into(new CustomTargetWrapper<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // Clearing comes before the new bitmap is set, so after this callback each
                        // list holds only the current cover.
                        if (smallBitmaps != null) {
                            smallBitmaps.clear();
                        }
                        if (bigBitmaps != null) {
                            bigBitmaps.clear();
                        }
                        smallViews.setImageViewBitmap(R.id.iv_cover, resource);
                        bigViews.setImageViewBitmap(R.id.iv_cover, resource);
                        // This post also publishes any text or button changes made to the views
                        // since the previous post.
                        postNotification(notification);
                    }
                });
    }

    /**
     * Rebinds play/pause the same way buildRemoteViews does: playing gets the pause icon and
     * pauseIntent, anything else gets the play icon and playIntent. The cached notification is
     * then reposted.
     */
    public void updatePlayState(boolean isPlaying) {
        PendingIntent intent = isPlaying ? pauseIntent : playIntent;
        int drawableRes = isPlaying ? R.drawable.ic_notification_pause : R.drawable.ic_notification_play;
        smallViews.setOnClickPendingIntent(R.id.notification_action_play_pause, intent);
        smallViews.setImageViewResource(R.id.notification_action_play_pause, drawableRes);

        bigViews.setOnClickPendingIntent(R.id.notification_action_play_pause, intent);
        bigViews.setImageViewResource(R.id.notification_action_play_pause, drawableRes);

        postNotification(notification);
    }
}
