/*
 * Adapts the abstract audio engine API onto a native media library whose methods are all static.
 * Most public methods forward straight to native calls. Joining, leaving, muting the local stream
 * and changing role are queued on one worker HandlerThread, so they run one at a time in the order
 * posted. The constructor restores cached server data from SharedPreferences, completes the
 * AudioConfig, initialises and starts the native engine, and feeds network changes to it. Results
 * reach a static AudioEngineHandler both from worker tasks and from private static callback
 * methods. Periodic volume and packet-loss reports re-post themselves on the worker until
 * doDestroy tears everything down.
 */
package com.evveza.wy.audio;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evveza.wy.WJMediaEngine;
import com.evveza.wy.audio.constant.AECMode;
import com.evveza.wy.audio.constant.AudioRecordQuality;
import com.evveza.wy.audio.constant.AudioRole;
import com.evveza.wy.audio.entity.AudioConfig;
import com.evveza.wy.audio.entity.AudioVolumeInfo;
import com.evveza.wy.log.LogLevel;
import com.evveza.wy.net.NetworkDetector;

import app.logupload.LogManager;
import device.AppContextHolder;
import app.telephony.RadioVersionChecker;

import com.evveza.im.http.HttpClient;
import com.evveza.im.http.HttpResponse;
import com.evveza.im.http.StringBody;
import com.evveza.im.http.HttpRequest;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/** The audio engine implementation. */
public class AudioEngineImpl extends AudioEngine {
  private static final String TAG = "AudioEngineImpl";

  private Context context;
  private AudioConfig audioConfig;
  private NetworkDetector networkDetector;
  private SharedPreferences sharedPrefer;

  /**
   * Static, so the role and file-playing flag are shared by every instance and readable from the
   * static callbacks below; volatile because the calling thread, the worker thread and the
   * background threads started here all read or write them.
   */
  private static volatile AudioRole currRole;
  private static volatile boolean isFilePlaying;
  private volatile long channel;
  private volatile boolean isInChannel = false;

  private HandlerThread workerThread;
  private Handler workerHandler;
  private AtomicInteger taskCount = new AtomicInteger(0);
  /**
   * Used as the token of the periodic report tasks, so removeCallbacksAndMessages(token) cancels
   * only that kind of pending report and leaves queued channel tasks alone.
   */
  private final Object volumeTaskToken = new Object();
  private final Object lostRatioTaskToken = new Object();

  private long uid;

  /**
   * Shared by every getWsCdnData thread for its single POST.
   */
  HttpClient httpClientForGuard = new HttpClient();

  static {
    // Catching Throwable keeps the class loadable when the library is missing or fails to link;
    // later native calls then throw UnsatisfiedLinkError, which only DoLog catches.
    try {
      System.loadLibrary("wymedia");
    } catch (Throwable e) {
      Log.e(TAG, "Can not load library libwymedia.so");
      e.printStackTrace();
    }
  }

  /**
   * Instance field initialisers, such as the preference keys declared after this constructor, run
   * before this body, so they are already set here. The native engine is initialised from the
   * finished AudioConfig before the handler, worker thread and network listener exist, and
   * startAudioEngine runs last.
   */
  AudioEngineImpl(Context context, String appID, AudioConfig audioConfig, AudioEngineHandler handler) {
    this.context = context;
    this.audioConfig = audioConfig;

    sharedPrefer = context.getSharedPreferences("wsCdnData", Context.MODE_PRIVATE);
    boolean isDebugModeLast = sharedPrefer.getBoolean(debugMode_key, false);
    String appIDLast = sharedPrefer.getString(appID_key, "");
    SharedPreferences.Editor editor = sharedPrefer.edit();

    // Cached server data belongs to one appID. When no appID is stored, or a different one is, the
    // whole preference file is wiped and the current DebugMode and appID are saved. For example,
    // stored "a1" and new "b2" clear the file, so the three reads below fall back to their
    // defaults.
    if(appIDLast.length() == 0 || (appIDLast.length() > 0 && !appIDLast.equals(appID))){
      editor.clear();
      isDebugModeLast = this.audioConfig.DebugMode;
      editor.putBoolean(debugMode_key,isDebugModeLast);
      editor.putString(appID_key,appID);
      editor.commit();
    }

    // Values cached by the last getWsCdnData run go into the config, so initMediaEngine receives
    // them before any new fetch.
    String arr_ip =  sharedPrefer.getString(arrIP_key, "");
    String time = sharedPrefer.getString(time_key, "");
    String domain_bak = sharedPrefer.getString(domain_key, "");
    this.audioConfig.wsCdnDataArrIplist = arr_ip;
    this.audioConfig.wsCdnDataDomainBak = domain_bak;

    this.audioConfig.isBuildDbg = false;

    currRole = AudioRole.NO_ROLE;
    isFilePlaying = false;
    // A null or empty logDir defaults to a folder under the app cache dir; LogManager and the
    // native engine both receive the final value.
    if (TextUtils.isEmpty(this.audioConfig.logDir)) {
      this.audioConfig.logDir = context.getCacheDir() + File.separator + "WJMediaLog";
    }

    this.audioConfig.appId = appID;

    // DebugMode picks the beta or production endpoint, and the appId is appended as the query
    // value.
    if(this.audioConfig.DebugMode){
      this.cdnDataAPI = betaEnvCdnDataAPI+this.audioConfig.appId;
    }else{
      this.cdnDataAPI = proEnvCdnDataAPI+this.audioConfig.appId;
    }

    AppContextHolder appContext = new AppContextHolder(context);
    Object device_id = appContext.getDeviceId();
    this.audioConfig.deviceID = device_id.toString();
    this.audioConfig.packageName = context.getPackageName();
    this.audioConfig.devices = Build.MANUFACTURER + " " + Build.MODEL;
    this.audioConfig.os = "Android API " + Build.VERSION.SDK_INT;

    isFilePlaying = false;
    this.audioConfig.isEmulator = RadioVersionChecker.hasNoRadioVersion();
    this.audioConfig.configCacheDir = context.getCacheDir().getAbsolutePath();

    // onUpLoadLog later uploads through this same singleton, using the key and directory set here.
    LogManager.getInstance().setAppKey(appID);
    LogManager.getInstance().setDir(audioConfig.logDir);
    // Reset before native init; getWsCdnData threads read it after their POST returns.
    isEngineDetroy = false;
    initMediaEngine(context, this.audioConfig);

    // handler is static, so it is assigned through the class, and a later instance replaces the
    // handler of an earlier one.
    AudioEngineImpl.handler = handler;
    // The worker's Looper serialises channel tasks. It must exist before any public method posts
    // to workerHandler.
    workerThread = new HandlerThread("worker thread");
    workerThread.start();
    workerHandler = new Handler(workerThread.getLooper());

    networkDetector = new NetworkDetector(context);
    networkDetector.setListener(
            new NetworkDetector.NetworkStatusListener() {
              @Override
              public void onNetworkStatus(NetworkDetector.NetWorkStatus status) {
                // ordinal() passes the enum position, so the native side depends on the
                // declaration order of NetWorkStatus.
                networkChange(status.ordinal());
              }
            });

    startAudioEngine();
    Logi(TAG,"load wsCdnData,"
            +arrIP_key+":"+arr_ip+";"
            +time_key+":"+time+";"
            +domain_key+":"+domain_bak);
    Logi(
        TAG,
        " Android wyMediaSDK Version:"
            + WJMediaEngine.getVersion()
            + ", Constructor Over");
  }


  /**
   * Each key serves twice: as a SharedPreferences key and as the JSON field name read from the
   * server response.
   */
  private String arrIP_key = "arr_ip";
  private String time_key = "time";
  private String domain_key = "domain_bak";
  private String debugMode_key = "debugMode";
  private String appID_key = "appID";

  /**
   * Fetches server data on a new thread, so joinChannel is not blocked. It POSTs an empty body to
   * cdnDataAPI and parses the reply as a flat string map. Each non-empty field is cached. arr_ip
   * and domain_bak are also pushed to native through setWsCdnData, with the other argument empty.
   * A field that is missing or empty deletes its cached value.
   */
  private void getWsCdnData(){
    //并行请求数据，添加缓存
    new Thread(
            new Runnable() {
              @Override
              public void run() {
                HttpRequest options = new HttpRequest(new StringBody(""));
                HttpResponse response;
                Gson gson;
                Type type;
                SharedPreferences.Editor editor;
                try {
                  Logi(TAG, "get wsCdnData now ");
                  response = httpClientForGuard.post(cdnDataAPI, options);
                  // Checked after the blocking POST, so a reply that lands after doDestroy changes
                  // neither prefs nor native state.
                  if (isEngineDetroy) {
                    return;
                  }
                  Logi(TAG, "get wsCdnData Over,data: " + response.getBody());
                  gson = new Gson();
                  type = new TypeToken<Map<String, String>>() {}.getType();
                  editor = sharedPrefer.edit();
                } catch (IOException e) {
                  e.printStackTrace();
                  return;
                }
                try {
                  // Example: a body of {"arr_ip":"x","time":""} caches and pushes arr_ip, and
                  // removes any cached domain_bak and time.
                  Map<String, String> map = gson.fromJson(response.getBody(), type);
                  String arr_ip = map.get(arrIP_key);
                  if (arr_ip != null && arr_ip.length() != 0) {
                    editor.putString(arrIP_key, arr_ip);
                    setWsCdnData(arr_ip, "");
                  } else if (sharedPrefer.contains(arrIP_key)) {
                    editor.remove(arrIP_key);
                  }
                  String domain_bak = map.get(domain_key);
                  if (domain_bak != null && domain_bak.length() != 0) {
                    editor.putString(domain_key, domain_bak);
                    setWsCdnData("", domain_bak);
                  } else if (sharedPrefer.contains(domain_key)) {
                    editor.remove(domain_key);
                  }
                  String time = map.get(time_key);
                  if (time != null && time.length() != 0) {
                    editor.putString(time_key, time);
                  } else if (sharedPrefer.contains(time_key)) {
                    editor.remove(time_key);
                  }
                  // commit writes synchronously, which is acceptable on this background thread.
                  editor.commit();
                } catch (Exception e) {
                  e.printStackTrace();
                  Logi(TAG, "get wsCdnData,json parse error! remove local cache if have.");
                  editor.remove(arrIP_key);
                  editor.remove(domain_key);
                  editor.remove(time_key);
                  editor.commit();
                }
              }
            })
        .start();
  }

  /**
   * One handler per process. The static callbacks read it, doDestroy nulls it, and each use here
   * checks it for null first.
   */
  private static AudioEngineHandler handler;
  String proEnvCdnDataAPI = "http://iplist.example/iplist?app_id=";
  String betaEnvCdnDataAPI = "http://beta-iplist.example/iplist?app_id=";
  String cdnDataAPI;
  /**
   * Written by doDestroy and read by fetch threads, hence volatile.
   */
  private volatile boolean isEngineDetroy = false;

  /**
   * Sends the message to the native logger. If native code is not linked, it falls back to Log.e
   * with the message alone, and the level is lost.
   */
  public static void DoLog(int level, String msg) {
    try {
      nativeLog(level, msg);
    } catch (java.lang.UnsatisfiedLinkError e) {
      Log.e("AudioEngineImpl", msg);
    }
  }

  /**
   * Logd, Loge, Logi and Logw only prefix the tag and choose a LogLevel value for DoLog.
   */
  public static void Logd(String TAG, String msg) {
    DoLog(LogLevel.level_debug.getValue(), TAG + " " + msg);
  }

  public static void Loge(String TAG, String msg) {
    DoLog(LogLevel.level_error.getValue(), TAG + " " + msg);
  }

  public static void Logi(String TAG, String msg) {
    DoLog(LogLevel.level_info.getValue(), TAG + " " + msg);
  }

  public static void Logw(String TAG, String msg) {
    DoLog(LogLevel.level_warn.getValue(), TAG + " " + msg);
  }

  /**
   * Stores uid and channel on the calling thread, then enters the channel on the worker. On
   * success, isInChannel is set before onJoinChannelSuccess (elapsed 0), so a setRole queued later
   * sees true. On failure the handler gets error 1001.
   */
  @Override
  public void joinChannel(long channel, long uid, String extJsonStr) {
    Logi(TAG, " joinChannel:" + channel + " uid:" + uid);
    this.uid = uid;
    this.channel = channel;
    LogManager.getInstance().setUid(uid);

    // The server-data fetch is skipped only when both DebugMode and developMode are true.
    // Otherwise it runs in parallel with the queued join.
    if(!this.audioConfig.DebugMode || !this.audioConfig.developMode){
      getWsCdnData();//并行执行joinchannel和拉cdndata的任务
    }


    taskCount.incrementAndGet();
    workerHandler.post(
        new Runnable() {
          @Override
          public void run() {
            boolean success = enterChannel(channel, uid, extJsonStr);
            if (success) {
              isInChannel = true;
              if (handler != null) {
                handler.onJoinChannelSuccess(channel, uid, 0);
              }
            } else {
              Loge(TAG, "LOGIN_JOIN_CHANNEL_ERROR code:1001");
              if (handler != null) {
                handler.onError(1001);
              }
            }
            taskCount.decrementAndGet();
          }
        });
  }

  /**
   * Queued behind any pending join, so a join followed at once by a leave runs in that order.
   * isInChannel is cleared after onLeaveChannel, so a setRole queued behind this task reports
   * error 5.
   */
  @Override
  public void leaveChannel() {
    Logi(TAG, " leaveChannel");
    taskCount.incrementAndGet();

    workerHandler.post(
        new Runnable() {
          @Override
          public void run() {
            exitChannel();
            if (handler != null) {
              handler.onLeaveChannel();
            }
            isInChannel = false;
            taskCount.decrementAndGet();
          }
        });
  }

  @Override
  public void setEnergyVadFlag(boolean flag) {
    // 是否开启能量VAD
    enableEnergyVAD(flag);
  }

  @Override
  public boolean startAudioRecording(String filePath, AudioRecordQuality quality) {
    return startAudioRecorder(filePath, quality.getValue());
  }

  @Override
  public boolean stopAudioRecording() {
    return stopAudioRecorder();
  }

  @Override
  public void setAudioProfile(int audioProfile, int speechCoding) {
    // no implement
  }

  /**
   * Hardware AEC requires RECORD_AUDIO. Without it the handler gets error 9 and the native mode is
   * left unchanged.
   */
  @Override
  public void setAECMode(AECMode aecMode) {
    // 配置AEC模式，包含软件AEC和硬件AEC
    if (aecMode == AECMode.MODE_HARDWARE) {
      String[] permissions = {
        "android.permission.RECORD_AUDIO",
      };
      if (checkPermission(permissions) == false) {
        Loge(TAG, "AUDIO_setAECMode_PERMISSION_ERROR code:9");
        if (handler != null) {
          handler.onError(9);
        }
        return;
      }
    }

    setAECModeNative(aecMode.getValue());
  }

  @Override
  public boolean setDefaultAudioRoutetoSpeakerphone(boolean flag) {
    return setLoudSpeaker(flag);
  }

  @Override
  public void setAEC(boolean flag) {
    setAECNative(flag);
  }

  @Override
  public boolean setDenioseLevel(int level) {
    return true;
  }

  @Override
  public void setLoopBack(boolean flag) {
    setLoopBackNative(flag);
  }

  @Override
  public boolean setAudioEncodeBitRate(int bitRate) {
    return true;
  }

  @Override
  public int getAudioEncodeBitRate() {
    return getAudioEncodeBitRateNative();
  }

  /**
   * The interval feeds both the native VAD and the Java report loop. The first report runs on the
   * calling thread, later ones on the worker. For example, 500 reports now, then at +500 ms, +1000
   * ms and so on; a value of 0 or less cancels pending reports.
   */
  @Override
  public void enableAudioVolumeIndication(int interval, int smooth) {
    setVadInterval(interval);
    reportAudioVolumeIndication(interval);
  }

  @Override
  public void setParams(final String jsonStr, final String extParams) {
    setHideParams(jsonStr, extParams);
  }

  @Override
  public void setDriveMode(int mode) {
    setDriveModeNative(mode);
  }

  /**
   * The native flag is the inverse of muted (muted true sends nothing). The callback reports the
   * uid stored by joinChannel, which is 0 before any join.
   */
  @Override
  public void muteLocalAudioStream(final boolean muted) {
    Logi(TAG, " muteLocalAudioStream:" + muted);
    taskCount.incrementAndGet();

    workerHandler.post(
        new Runnable() {
          @Override
          public void run() {
            sendAudioStream(!muted);
            if (handler != null) {
              handler.onUserMuteAudio(uid, muted);
            }
            taskCount.decrementAndGet();
          }
        });
  }

  /**
   * Muting first silences, then stops playback. Unmuting restarts playback and reports error 2 if
   * the native start fails.
   */
  @Override
  public void muteAllRemoteAudioStreams(boolean muted) {
    Logi(TAG, " muteAllRemoteAudioStreams:" + muted);
    if (muted) {
      keepAudioSilence();
      stopPlay();
    } else {
      startPlay();
    }
  }

  private void startPlay() {
    Logi(TAG, " startPlay");
    if (startAudioPlay() == false) {
      Loge(TAG, " AUDIO_PLAY_ERROR code:2");
      if (handler != null) {
        handler.onError(2);
      }
    }
  }

  private void stopPlay() {
    Logi(TAG, " stopPlay");
    stopAudioPlay();
  }

  /**
   * The RECORD_AUDIO check runs on the calling thread, and only for the broadcaster role; failing
   * it gives error 4 and nothing is queued. On the worker, error 5 means no joined channel and
   * error 3 means a non-zero result from the native changeRole.
   */
  @Override
  public void setRole(final AudioRole role) {
    Logi(TAG, " setRole:" + role + ", currRole:" + currRole);
    if (role == AudioRole.CLIENT_ROLE_BROADCASTER) {
      String[] permissions = {
        "android.permission.RECORD_AUDIO",
      };
      if (checkPermission(permissions) == false) {
        Loge(TAG, "AUDIO_RECORD_AUDIO_PERMISSION_ERROR code:4");
        if (handler != null) {
          handler.onError(4);
        }
        return;
      }
    }

    taskCount.incrementAndGet();
    workerHandler.post(
        new Runnable() {
          @Override
          public void run() {
            if (isInChannel == false) {
              Logi(
                  TAG,
                  " setRole:"
                      + role
                      + ", currRole:"
                      + currRole
                      + ", isInChannel:"
                      + isInChannel);
              if (handler != null) {
                handler.onError(5);
              }
              return;
            }
            int ret = changeRole(role.getValue());
            if (ret != 0) {
              Loge(TAG, "AUDIO_CHANGE_ROLE_ERROR code:3");
              if (handler != null) {
                handler.onError(3);
              }
              return;
            } else {
              // onClientRoleChanged receives the old currRole before it is overwritten. Becoming a
              // broadcaster starts the 5-second loss reports, and the scheduled task stops them
              // once the role changes away.
              if (handler != null) {
                handler.onClientRoleChanged(currRole, role);
              }
              currRole = role;
              if (currRole == AudioRole.CLIENT_ROLE_BROADCASTER) {
                reportLostRatio();
              }

              Logi(TAG, " setRole Over,currRole:" + currRole);
            }

            taskCount.decrementAndGet();
          }
        });
  }

  @Override
  public int startAudioMixing(String filePath) {
    Logi(TAG, " startAudioMixing, isFilePlaying:" + isFilePlaying);
    if (filePath == null || filePath.isEmpty()) {
      return -1;
    }
    // Strings containing "://" are treated as URIs; anything else is passed through as a
    // filesystem path.
    if (filePath.contains("://")) {
      final Uri uri = Uri.parse(filePath);
      if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
        if (handler != null) {
          handler.onError(10);
        }
        return -1;
      } else if ("file".equals(uri.getScheme())) {
        boolean ret = startFilePlay(uri.getPath());
        if (ret) isFilePlaying = true;
        // fall back to the raw string when the file path can't be played
        else if (startFilePlay(filePath)) isFilePlaying = true;
        else return -1;
      } else if ("content".equals(uri.getScheme())) {
        // The MediaStore query and the copy do disk I/O, so they run on a new thread. The content
        // is copied to a real file because startFilePlay takes a path.
        new Thread(
                new Runnable() {
                  @Override
                  public void run() {
                    ContentResolver contentResolver = context.getApplicationContext().getContentResolver();
                    // parseId reads the trailing numeric path segment. A URI without one throws
                    // here on the background thread, and no callback follows.
                    long uri_id = ContentUris.parseId(uri);
                    // Only the external audio table is searched, by _id, for the DATA column
                    // holding the file path, which supplies the file extension for the copy.
                    Cursor cursor =
                        contentResolver.query(
                            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                            new String[] {MediaStore.Audio.Media.DATA},
                            "_id == ?",
                            new String[] {String.valueOf(uri_id)},
                            null);
                    if (cursor == null) {
                      if (handler != null) {
                        handler.onError(11);
                      }
                      return;
                    }

                    if (!cursor.moveToFirst()) {
                      if (handler != null) {
                        handler.onError(11);
                      }
                      cursor.close();
                      return;
                    }
                    String realPath = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));
                    String fileName = new File(realPath).getName();
                    // Keeps the extension with its dot: "song.mp3" gives ".mp3" and the copy
                    // becomes tmp.mp3. A name without a dot gives a bare "tmp".
                    String suffix = fileName.lastIndexOf(".") >= 0 ? fileName.substring(fileName.lastIndexOf(".")) : "";
                    cursor.close();
                    File file = context.getCacheDir();
                    // The name is fixed, so each content play overwrites the previous copy. The
                    // old file is deleted first so createNewFile starts empty.
                    File tmp_file = new File(file, "tmp" + suffix);
                    InputStream is = null;
                    BufferedInputStream bis = null;
                    FileOutputStream fos = null;
                    BufferedOutputStream bos = null;
                    try {
                      if (tmp_file.exists()) {
                        tmp_file.delete();
                      }
                      tmp_file.createNewFile();
                      byte[] buffer = new byte[1024];
                      int len = 0;
                      is = contentResolver.openInputStream(uri);
                      if (is == null) {
                        if (handler != null) {
                          handler.onError(11);
                        }
                        return;
                      }
                      bis = new BufferedInputStream(is);
                      fos = new FileOutputStream(tmp_file);
                      bos = new BufferedOutputStream(fos);
                      // Copies in 1 KB chunks until read returns -1 at end of stream.
                      while ((len = bis.read(buffer)) != -1) {
                        bos.write(buffer, 0, len);
                      }
                      bos.flush();
                      is.close();
                      fos.close();
                      bis.close();
                      bos.close();
                      // isFilePlaying is set only when native playback actually starts on the
                      // copied file.
                      if (startFilePlay(tmp_file.getAbsolutePath())) {
                        isFilePlaying = true;
                      }
                    } catch (IOException e) {
                      e.printStackTrace();
                      if (handler != null) {
                        handler.onError(2);
                      }
                    } finally {
                      // The finally block closes every stream on all paths, including the early
                      // return when openInputStream gives null. closeQuietly skips nulls, and
                      // closing an already closed stream has no effect.
                      closeQuietly(bos);
                      closeQuietly(fos);
                      closeQuietly(bis);
                      closeQuietly(is);
                    }
                  }
                })
            .start();
        return 0;
      } else {
        if (handler != null) {
          handler.onError(10);
        }
        return -1;
      }
    } else {
      boolean ret = startFilePlay(filePath);
      if (ret) isFilePlaying = true;
      else return -1;
    }
    return 0;
  }

  @Override
  public long setAudioMixingPosition(long pos) {
    return seek(pos);
  }

  @Override
  public void setAudioMixingVAD(boolean enable) {
    enableMusicVAD(enable);
  }

  @Override
  public long getAudioMixingCurrentPosition() {
    return getFilePlayCurrentDuration();
  }

  @Override
  public long getAudioMixingDuration() {
    return getFilePlayTotalDuration();
  }

  @Override
  public int adjustAudioMixingVolume(int volume) {
    setFilePlayerVolume(volume);
    return 0;
  }

  /**
   * The flag is cleared no matter what the native stop does, and 0 is always returned.
   */
  @Override
  public int stopAudioMixing() {
    Logi(TAG, " stopAudioMixing, isFilePlaying:" + isFilePlaying);
    stopFilePlay();
    isFilePlaying = false;
    return 0;
  }

  @Override
  public int pauseAudioMixing() {
    pauseFilePlay();
    return 0;
  }

  @Override
  public int resumeAudioMixing() {
    resumeFilePlay();
    return 0;
  }

  /**
   * Maps the native boolean to the int convention used by this API: 0 on success, -1 on failure.
   */
  @Override
  public int adjustRecordingSignalVolume(int volume) {
    if (setVirtualMicVolume(volume) == false) {
      return -1;
    } else {
      return 0;
    }
  }

  @Override
  public int adjustSpeakerVolume(int volume) {
    if (setVirtualSpeakerVolume(volume) == false) {
      return -1;
    } else {
      return 0;
    }
  }

  @Override
  public void openCdn(String url, long stream_id, String filename) {
    openCdnStream(url, stream_id, filename);
  }

  @Override
  public void closeCdn() {
    closeCdnStream();
  }

  /**
   * The handler is nulled first so no callback fires during teardown, and isEngineDetroy makes any
   * in-flight server fetch discard its reply.
   */
  @Override
  void doDestroy() {
    Logi(TAG, " doDestroy");
    handler = null;
    isEngineDetroy = true;
    networkDetector.destroy();

    // quit() stops the looper and drops pending tasks, including the volume and loss reports.
    // join() then waits for a task that is already running, so destroyMediaEngine cannot overlap a
    // native call made from the worker.
    workerThread.quit();
    workerHandler.removeCallbacksAndMessages(null);

    try {
      stopAudioEngine();
      workerThread.join();
      destroyMediaEngine();
    } catch (InterruptedException e) {
      e.printStackTrace();
    }
  }

  /**
   * Removing by token first keeps only one report chain alive when the method is called again with
   * a new interval. Each run reads the current volumes, notifies the handler, then schedules
   * itself on the worker at now plus interval ms.
   */
  private void reportAudioVolumeIndication(final int interval) {
    workerHandler.removeCallbacksAndMessages(volumeTaskToken);
    if (interval <= 0) {
      return;
    }
    AudioVolumeInfo[] volumeInfos = getUidVolumes();
    if (handler != null) {
      handler.onAudioVolumeIndication(volumeInfos);
    }

      workerHandler.postAtTime(
              new Runnable() {
                @Override
                public void run() {
                  reportAudioVolumeIndication(interval);
                }
              },
              volumeTaskToken,
              SystemClock.uptimeMillis() + interval);
  }

  /**
   * Expects getLostRatio to return at least two values: upstream loss at index 0 and downstream
   * loss at index 1.
   */
  private void reportLostRatio() {
    workerHandler.removeCallbacksAndMessages(lostRatioTaskToken);
    float[] lostRatios = getLostRatio();
    Log.d(TAG, " lostRatio-> up lost ratio:" + lostRatios[0] + "  down lost ratio:" + lostRatios[1]);
    if (handler != null) {
      //现在采用上下行丢包率中较大的一个作为本地的网络质量
      float maxRatio = Math.max(lostRatios[0],lostRatios[1]);
      handler.onLastmileQuality((int)maxRatio);
    }

      // The role is checked when the task runs, not when it is posted, so the chain ends within
      // 5000 ms after the role leaves broadcaster.
      workerHandler.postAtTime(
              new Runnable() {
                @Override
                public void run() {
                  if (currRole == AudioRole.CLIENT_ROLE_BROADCASTER) {
                    reportLostRatio();
                  }
                }
              },
              lostRatioTaskToken,
              SystemClock.uptimeMillis() + 1000 * 5);// 每5s发送一次丢包上报

  }

  private static void onErrorMsg(String msg) {
    if (handler != null) {
      handler.onErrorMsg(msg);
    }
  }

  /**
   * Codes below 4 map to handler errors 2000 plus the code, so code 2 becomes 2002. Codes of 4 or
   * more are only logged.
   */
  private static void transferStatus(long status, long code) {
    Loge(TAG, " transferStatus code:" + code);
    if (handler != null) {
      if (code < 4) {
        handler.onError((int) (2000 + code));
      }
    }
  }

  /**
   * Uploads on a new thread so the caller is not blocked. The result code and message are passed
   * back to native reportUpload with the same msgId.
   */
  private static void onUpLoadLog(int type,long time,long msgId,String token) {
    new Thread(
            new Runnable() {
              @Override
              public void run() {
                LogManager.getInstance().upload(type,time,token, new LogManager.ResultCallback() {
                  @Override
                  public void onResult(int errorCode, String msg) {
                    reportUpload(errorCode,msg,msgId);
                  }
                });
              }
            })
            .start();
  }

  private static void OnCaptureVolumeData(int audioPeakValue) {
    if (handler != null) {
      handler.OnCaptureVolumeData(audioPeakValue);
    }
  }

  private static void onAudioCaptureError(int code) {
    Loge(TAG, " AUDIO_CAPTURE_ERROR code:1");
  }

  private static void onAudioRenderError(int code) {
    Loge(TAG, " AUDIO_PLAY_ERROR code:2");
  }

  /**
   * The flag is cleared before onAudioMixingFinished, so the handler already sees playback as
   * stopped.
   */
  private static void onAudioPlayEnd() {
    isFilePlaying = false;
    if (handler != null) {
      handler.onAudioMixingFinished();
    }
  }

  private static void onOfflineTimeOut(long offlineTime, long maxTime) {
    if (handler != null) {
      handler.onOfflineTimeOut(offlineTime, maxTime);
    }
  }

  private static void OnMicUniqueIDUpdate(String microphoneID) {
    Logi(TAG, " OnMicUniqueIDUpdate:" + microphoneID);
    if (handler != null) {
      handler.OnMicUniqueIDUpdate(microphoneID);
    }
  }

  private static void onBeKicked(int code, String reason) {
    if (handler != null) {
      handler.onBeKicked(code, reason);
    }
  }

  /**
   * Each boxed array is copied into a primitive byte[] of the same length. Every element must be
   * non-null, because unboxing a null Byte throws NullPointerException.
   */
  private static void onReceiveAudioEnhancedMessage(ArrayList<Byte[]> payloads) {
    if (handler != null) {
      List<byte[]> unboxedPayloads = new ArrayList<>();
      for (Byte[] payload : payloads) {
        byte[] bytes = new byte[payload.length];
        for (int i = 0; i < payload.length; ++i) {
          bytes[i] = payload[i];
        }
        unboxedPayloads.add(bytes);
      }
      handler.onReceiveAudioEnhancedMessage(unboxedPayloads);
    }
  }

  private static void onReceivePhoneCall(boolean inPhoneCall) {
    if (handler != null) {
      handler.onReceivePhoneCall(inPhoneCall);
    }
  }

  /**
   * Acts only while the stored role is broadcaster: it switches to audience, then sends two
   * callbacks. Because the role changes, the pending loss-report task stops at its next run.
   */
  private static void OnKickedToAudience() {
    Logi(
        TAG,
        " OnKickedToAudience, preRole :"
            + currRole
            + ",  newRole :"
            + AudioRole.CLIENT_ROLE_AUDIENCE);
    if (currRole == AudioRole.CLIENT_ROLE_BROADCASTER) {
      currRole = AudioRole.CLIENT_ROLE_AUDIENCE;
      if (handler != null) {
        handler.OnKickedToAudience();
        handler.onClientRoleChanged(AudioRole.CLIENT_ROLE_BROADCASTER, currRole);
      }
    }
  }

  /**
   * Checks against this process's pid and uid and returns false at the first permission not
   * granted. An empty array returns true.
   */
  private boolean checkPermission(String[] permissions) {
    for (int i = 0; i < permissions.length; i++) {
      if (context.checkPermission(permissions[i], android.os.Process.myPid(), android.os.Process.myUid())
          != PackageManager.PERMISSION_GRANTED) {
        return false;
      }
    }
    return true;
  }

  /**
   * Null-tolerant close for the stream cleanup in startAudioMixing. An IOException is printed, not
   * thrown.
   */
  private static void closeQuietly(java.io.Closeable c) {
    if (c == null) {
      return;
    }
    try {
      c.close();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  /**
   * Every native method is static, so the native side receives the class, not this instance;
   * engine state is not tied to a particular Java object.
   */
  private static native void nativeLog(int level, String msg);

  private static native void initMediaEngine(Context context, AudioConfig audioConfig);

  private static native void destroyMediaEngine();

  private static native void startAudioEngine();

  private static native void stopAudioEngine();

  private static native void setWsCdnData(String arr_ip, String domain_bak);

  private static native boolean enterChannel(long channel, long uid, String extJsonStr);

  private static native void exitChannel();

  private static native int changeRole(int role);

  private static native void sendAudioStream(boolean on);

  private static native void keepAudioSilence();

  private static native boolean startAudioPlay();

  private static native void stopAudioPlay();

  private static native boolean startAudioRecorder(String filePath, int quality);

  private static native boolean stopAudioRecorder();

  private static native void enableEnergyVAD(boolean enableEnergyVAD);

  private static native void enableMusicVAD(boolean enableMusicVAD);

  private static native void setAECNative(boolean enableAEC);

  private static native void setLoopBackNative(boolean enableLoopback);

  private static native boolean setAudioEncodeBitRateNative(int bitRate);

  private static native int getAudioEncodeBitRateNative();

  private static native boolean setDenioseLevelNative(int denioseLevel);

  private static native void setVadInterval(int interval);

  private static native void setAECModeNative(int AECMode);

  private static native void networkChange(int netStatus);

  private static native void setDriveModeNative(int driveMode);

  private static native float[] getLostRatio();

  private static native void setHideParams(String jsonStr, String extParams);

  private static native AudioVolumeInfo[] getUidVolumes();

  private static native boolean startFilePlay(String filePath);

  private static native void setFilePlayerVolume(int volume);

  private static native boolean setVirtualSpeakerVolume(int volume);

  private static native boolean setVirtualMicVolume(int volume);

  private static native void pauseFilePlay();

  private static native void resumeFilePlay();

  private static native long getFilePlayCurrentDuration();

  private static native long getFilePlayTotalDuration();

  private static native void stopFilePlay();

  private static native long seek(long time);

  private static native boolean setLoudSpeaker(boolean speakerOn);

  private static native boolean setFilePlayerMode(int mode);

  private static native void openCdnStream(String dstUrl, long stream_id, String jsonStr);

  private static native void closeCdnStream();

  private static native void reportUpload(int errorCode,String msg,long msgId);

  /**
   * The native ints index AudioRole.values(), so they must match the enum declaration order; a
   * value outside it throws ArrayIndexOutOfBoundsException. Unlike setRole, this updates currRole
   * without touching the loss-report loop.
   */
  private static void OnClientRoleChg(int preRole, int newRole) {
    final AudioRole preRoleStatus = AudioRole.values()[preRole];
    currRole = AudioRole.values()[newRole];
    if (handler != null) {
      handler.onClientRoleChanged(preRoleStatus, currRole);
    }
    Logi(TAG, " OnClientRoleChg, preRole :" + preRoleStatus + ",  newRole :" + currRole);
  }


}
