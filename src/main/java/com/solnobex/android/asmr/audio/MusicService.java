/*
 * Runs a media browser service that connects system media controls and a playback notification to
 * the app-wide player held by VoiceApplication. Transport callbacks from the MediaSession are
 * forwarded to that player. The app pushes metadata and play state back in through custom session
 * commands. A MediaControllerCompat on the same session watches those changes and drives the
 * notification, promoting the service to the foreground while playing or buffering and demoting it
 * otherwise. A broadcast receiver handles the notification's collect action, calls the server, and
 * on success updates the shared play list, the notification and listeners on the EventBus.
 */
package com.solnobex.android.asmr.audio;

import io.reactivex.rxjava3.functions.BiConsumer;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.PendingIntent;
import android.bluetooth.BluetoothHeadset;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.media.MediaBrowserServiceCompat;

import com.solnobex.android.asmr.app.AppConstants;
import com.solnobex.android.asmr.app.VoiceApplication;
import com.solnobex.android.asmr.bean.IndexPair;
import com.solnobex.android.asmr.bean.MediaInfo;
import com.solnobex.android.asmr.broadcast.BluetoothHeadsetReceiver;
import com.bralavan.xchat_android_core.audio.model.AudioModel2;
import com.dratavan.xchat_android_core.audio.AudioProductionModel;

import event.CollectionEvent;
import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class MusicService extends MediaBrowserServiceCompat {
    private static final String TAG = "MusicService";
    private MediaSessionCompat mediaSession;
    private MediaControllerCompat mediaController;
    private CustomNotificationActionReceiver notificationReceiver;
    /**
     * Set by the metadata command and used as the id for collect and uncollect requests; for
     * uncollect it must parse as a long.
     */
    private String currentMediaId;
    private MusicNotification notificationHelper;
    /**
     * One builder is reused for every state update, so the actions set in onCreate carry over into
     * each later state.
     */
    private PlaybackStateCompat.Builder stateBuilder = new PlaybackStateCompat.Builder();
    /**
     * 是否处于前台服务状态
     */
    private boolean isForeground = false;
    private final BluetoothHeadsetReceiver bluetoothReceiver = new BluetoothHeadsetReceiver();
    /**
     * Collect flag of the current track, taken from the metadata command and flipped by the
     * receiver after a successful server call; both the notification and the choice of request
     * read it.
     */
    private boolean isCollected = false;

    private MediaSessionCompat.Callback mediaSessionCallback = new MediaSessionCompat.Callback() {

        @Override
        public void onPlay() {
            VoiceApplication.getInstance()
                    .resumePlayback();
        }

        @Override
        public void onPause() {
            VoiceApplication.getInstance()
                    .pausePlayback();
        }

        @Override
        public void onSeekTo(long pos) {
            // The session position is a long but the player takes an int, so the value is
            // narrowed.
            VoiceApplication.getInstance().seekToSecond((int) pos);
        }

        @Override
        public void onSkipToPrevious() {
            VoiceApplication.getInstance().playPrevious();
            mediaSession.setPlaybackState(stateBuilder.setState(9, 0L, 1F).build());
        }

        @Override
        public void onSkipToNext() {
            VoiceApplication.getInstance().playNext();
            mediaSession.setPlaybackState(stateBuilder.setState(10, 0L, 1F).build());
        }

        @Override
        public void onStop() {
            VoiceApplication.getInstance().stopPlayback();
            mediaSession.setPlaybackState(stateBuilder.setState(0, 0L, 1F).build());
        }

        @Override
        public void onCommand(String command, Bundle extras, ResultReceiver cb) {
            // Commands other than the two handled below are only logged.
            Log.d(TAG, "onCommand: " + command);
            switch (command) {
                case "command_update_metadata":
                    // Missing keys fall back to empty strings, so the metadata always carries all
                    // four fields.
                    String author = extras.getString("metadata_author", "");
                    String title = extras.getString("metadata_title", "");
                    String mediaId = extras.getString("metadata_media_id", "");
                    String displayIconUri = extras.getString("metadata_display_icon_uri",
                            "");
                    MediaMetadataCompat metadata = new MediaMetadataCompat.Builder()
                            .putString(MediaMetadataCompat.METADATA_KEY_AUTHOR, author)
                            .putString(MediaMetadataCompat.METADATA_KEY_TITLE, title)
                            .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, mediaId)
                            .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI,
                                    displayIconUri)
                            .build();
                    mediaSession.setMetadata(metadata);
                    // The collect flag and media id are stored here along with the metadata, so
                    // the receiver acts on the track last described by this command.
                    isCollected = extras.getBoolean("metadata_is_collected", false);
                    currentMediaId = mediaId;
                    break;
                case "command_update_play_state":
                    // A missing play_state key reads as 0. The state is published with position 0
                    // and speed 1 whatever the real progress is.
                    int playState = extras.getInt("play_state");
                    // 修改MediaSession播放状态
                    mediaSession.setPlaybackState(stateBuilder.setState(playState,
                            0,
                            1F).build());
                    break;
            }
        }
    };

    @SuppressLint("SwitchIntDef")
    private void updateNotification() {
        // Reads state back through the controller, so it reflects the last setPlaybackState on the
        // session.
        PlaybackStateCompat playState = mediaController.getPlaybackState();
        Notification notification = null;
        // No notification is built until metadata exists and the state is not STATE_NONE.
        if (mediaController.getMetadata() != null && playState.getState() != PlaybackStateCompat.STATE_NONE) {
            notification = notificationHelper.buildNotification(playState, isCollected);
        }
        switch (playState.getState()) {
            case PlaybackStateCompat.STATE_PLAYING:
            case PlaybackStateCompat.STATE_BUFFERING:
                if (notification != null) {
                    notificationHelper.postNotification(notification);
                    if (!isForeground) {
                        // The service is started as well as promoted, so it keeps running on its
                        // own and not only while clients are bound.
                        ContextCompat.startForegroundService(getApplicationContext(),
                                new Intent(getApplicationContext(),
                                        MusicService.class));
                        // Promotion happens once per foreground period; later playing updates only
                        // repost the notification under the same handling.
                        startForeground(1000, notification);
                        isForeground = true;
                    }
                }
                break;
            // Every non-playing state demotes a foreground service but keeps its notification for
            // now; if the service is not foreground, nothing happens here.
            default:
                if (isForeground) {
                    stopForeground(false);
                    isForeground = false;
                    if (playState.getState() == PlaybackStateCompat.STATE_NONE) {
                        // STATE_NONE ends the service entirely.
                        stopSelf();
                    }
                    if (notification != null) {
                        notificationHelper.postNotification(notification);
                    } else {
                        // No notification could be built, so the kept notification is removed as
                        // well.
                        stopForeground(true);
                    }
                }
        }
    }

    private void refreshNotificationForMetadata(MediaMetadataCompat metadata) {
        // While not in the foreground a full rebuild is needed, because there may be no
        // notification yet to update in place.
        if (!isForeground) {
            updateNotification();
            return;
        }
        notificationHelper.updateMetadata(metadata, isCollected);
    }

    @SuppressLint("SwitchIntDef")
    private void handlePlaybackState(PlaybackStateCompat state) {
        if (!isForeground) {
            updateNotification();
            return;
        }
        switch (state.getState()) {
            case PlaybackStateCompat.STATE_PLAYING:
                notificationHelper.updatePlayState(true);
                break;
            case PlaybackStateCompat.STATE_PAUSED:
                notificationHelper.updatePlayState(false);
                break;
            case PlaybackStateCompat.STATE_SKIPPING_TO_PREVIOUS:
            case PlaybackStateCompat.STATE_SKIPPING_TO_NEXT:
                break;
            default:
                updateNotification();
                break;
        }
    }

    /**
     * Both callbacks fire for changes made on the session, including those from the custom
     * commands.
     */
    private MediaControllerCompat.Callback controllerCallback = new MediaControllerCompat.Callback() {

        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) {
            refreshNotificationForMetadata(metadata);
        }

        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat state) {
            handlePlaybackState(state);
        }
    };

    @Override
    @SuppressLint("UnspecifiedImmutableFlag")
    public void onCreate() {
        super.onCreate();
        mediaSession = new MediaSessionCompat(this, getClass().getSimpleName());
        // 会话界面指向应用的启动页
        Intent sessionIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        // 设置 MediaSession 的回调
        mediaSession.setCallback(mediaSessionCallback);
        // FLAG_IMMUTABLE exists only from API 23, so older versions pass no flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mediaSession.setSessionActivity(PendingIntent.getActivity(this,
                    0,
                    sessionIntent,
                    PendingIntent.FLAG_IMMUTABLE));
        } else {
            mediaSession.setSessionActivity(PendingIntent.getActivity(this,
                    0,
                    sessionIntent,
                    0));
        }
        mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_QUEUE_COMMANDS);
        // Advertises play, previous, next and play/pause to controllers; because stateBuilder is
        // reused, every later state keeps these actions.
        mediaSession.setPlaybackState(stateBuilder.setActions(
                PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS | PlaybackStateCompat.ACTION_SKIP_TO_NEXT | PlaybackStateCompat.ACTION_PLAY_PAUSE).build());
        mediaSession.setActive(true);
        // 设置当前 Service 的 Token 为 MediaSession 所实现的
        setSessionToken(mediaSession.getSessionToken());
        // The controller must exist before any state change arrives, because updateNotification
        // reads playback state and metadata through it.
        mediaController = new MediaControllerCompat(this, mediaSession.getSessionToken());
        mediaController.registerCallback(controllerCallback);
        // The receiver and notification helper are created after the session and controller
        // because the helper is given both.
        notificationReceiver = new CustomNotificationActionReceiver(this);
        notificationReceiver.register();
        notificationHelper = new MusicNotification(this, mediaSession, mediaController);
        // Headset plug events and Bluetooth headset audio and connection changes are all sent to
        // the same receiver.
        IntentFilter intentFilter = new IntentFilter(BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED);
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        intentFilter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        registerReceiver(bluetoothReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        // Deactivates and releases the session, then unregisters both receivers that onCreate
        // registered.
        mediaSession.setActive(false);
        mediaSession.release();
        notificationReceiver.unregister();
        unregisterReceiver(bluetoothReceiver);
    }

    @Nullable
    @Override
    public BrowserRoot onGetRoot(@NonNull String clientPackageName, int clientUid, @Nullable Bundle rootHints) {
        // 验证 请求端需要的类型
        if (clientPackageName.equals(getPackageName()) && clientUid == getApplicationInfo().uid) {
            return new BrowserRoot("/", null);
        }
        return null;
    }

    @Override
    public void onLoadChildren(@NonNull String parentId,
                               @NonNull Result<List<MediaBrowserCompat.MediaItem>> result) {
        // 允许客户端连接 这边还未开放 就传递 null
        result.sendResult(null);
    }

    /**
     * Handles the collect action posted from the notification. It is an inner class so it can read
     * and flip the service's collect flag and id.
     */
    public class CustomNotificationActionReceiver extends BroadcastReceiver {
        private final Context context;
        /**
         * Makes register and unregister idempotent, so a second call does nothing instead of
         * registering twice or unregistering a receiver that is not registered.
         */
        private boolean registered = false;

        public CustomNotificationActionReceiver(Context context) {
            this.context = context;
        }

        void register() {
            if (registered) return;
            // Not exported, so only broadcasts from inside this app reach it.
            // The export flag is taken from API 33 on; earlier versions register without it.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(this, new IntentFilter("notification_custom_action_collect"),
                        Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(this, new IntentFilter("notification_custom_action_collect"));
            }
            registered = true;
        }

        void unregister() {
            if (!registered) return;
            context.unregisterReceiver(this);
            registered = false;
        }

        @SuppressLint("CheckResult")
        @Override
        public void onReceive(Context context, Intent intent) {
            // Other actions are ignored, even though the filter only matches the collect action.
            if (!"notification_custom_action_collect".equals(intent.getAction())) return;
            // Runs on completion of either request; a null throwable means success.
            BiConsumer<String, Throwable> callback = (s, t) -> {
                if (t == null) {
                    MediaInfo mediaInfo = VoiceApplication.getInstance().currentMedia;
                    int index = VoiceApplication.getInstance().playIndex;
                    List<MediaInfo> mediaInfos = VoiceApplication.getInstance().playList;
                    //修改 本地数据
                    mediaInfos.get(index).setIsCollect(!isCollected);
                    // The new count is based on currentMedia but stored into the play list entry
                    // at playIndex, so both are expected to be the same track.
                    mediaInfos.get(index).setCollectCount(isCollected ? mediaInfo.getCollectCount() - 1 : mediaInfo.getCollectCount() + 1);
                    // 发送收藏数量变化事件 减 /加
                    IndexPair indexPair = new IndexPair();
                    indexPair.setPosition(AppConstants.POSITION_GLOBAL_PLAYER);
                    // Posts 3 after removing a collection and 2 after adding one, tagged with the
                    // global player position.
                    indexPair.setCount(isCollected ? 3 : 2);
                    EventBus.getDefault().post(indexPair);

                    // The flag flips only after success, so a failed request leaves the
                    // notification and the next request direction unchanged.
                    isCollected = !isCollected;
                    notificationHelper.updateCollectState(isCollected);
                    // 发送收藏刷新事件
                    EventBus.getDefault().post(new CollectionEvent(mediaInfo));
                } else {
                    // On failure the throwable's message is shown as a short toast.
                    Toast.makeText(this.context, t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            };

            // The current flag selects the request: collected items are uncollected by numeric id,
            // others are collected by the id string.
            if (isCollected) {
                AudioProductionModel
                        .getInstance()
                        .deleteAudioCollect(Long.parseLong(currentMediaId)).subscribe(callback);
            } else {
                AudioModel2
                        .getInstance()
                        .collectAudio(currentMediaId)
                        .subscribe(callback);
            }
        }
    }
}
