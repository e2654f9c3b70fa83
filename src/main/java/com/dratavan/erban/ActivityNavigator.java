/*
 * Static navigation helpers. Each method builds an explicit Intent for one screen, puts that
 * screen's arguments in as extras under string keys, and starts it, or opens a web page through
 * CommonWebViewActivity using a UriProvider base plus a path. No state is kept between calls. The
 * extra keys and value types written here form a contract with the target activities, which must
 * read each key with the matching getter. The same key carries different types across methods:
 * type is an int in some and a boolean in one, and tagId is an int or a long.
 */
package com.dratavan.erban;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.appcompat.view.ContextThemeWrapper;

import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.activity.home.CommListActivity;
import com.solnobex.android.asmr.audio.record.activity.AlbumCollectionActivity;
import com.solnobex.android.asmr.audio.record.activity.CreateAlbumActivity;
import com.solnobex.android.asmr.audio.record.activity.EditAlbumInfoActivity;
import com.solnobex.android.asmr.audio.record.activity.EditCollectionAlbumActivity;
import com.bralavan.melrevik.audio.player.activity.BottomAudioPlayListActivity;
import com.dratavan.erban.album.activity.AlbumCommentActivity;
import com.dratavan.erban.album.activity.AlbumInfoActivity;
import com.dratavan.erban.album.activity.AlbumListActivity;
import com.dratavan.erban.album.activity.AlbumSquareActivity;
import com.dratavan.erban.audio.MyVoiceActivity;
import com.dratavan.erban.audio.RecordingVoiceActivity;
import com.dratavan.erban.base.BaseActivity;
import com.dratavan.erban.home.activity.HomeCategoryTagItemActivity;
import com.dratavan.erban.home.activity.OpusVideoListActivity;
import com.dratavan.erban.home.activity.UserCenterActivity;
import com.dratavan.erban.say_hello.activity.PushSayHelloListActivity;
import com.dratavan.erban.say_hello.activity.SayHelloListActivity;
import com.dratavan.erban.ui.im.avtivity.BlackListManageActivity;
import com.dratavan.erban.ui.im.avtivity.InteractiveNoticeActivity;
import com.dratavan.erban.ui.login.activity.AddUserInfoActivity;
import com.dratavan.erban.ui.login.activity.ForgetPswActivity;
import com.dratavan.erban.ui.login.activity.HobbySettingActivity;
import com.dratavan.erban.ui.login.activity.LoginActivity;
import com.dratavan.erban.ui.login.activity.ModifyInfoActivity;
import com.dratavan.erban.ui.login.activity.PhoneNumberLoginActivity;
import com.dratavan.erban.ui.user.activity.UserInfoModifyActivity;
import com.dratavan.erban.ui.user.activity.UserModifyPhotosActivity;
import com.dratavan.erban.ui.webview.CommonWebViewActivity;
import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.auth.LoginType;
import com.dratavan.xchat_android_core.say_hello.bean.SayHelloPushInfo;

import java.io.Serializable;
import java.util.List;

public class ActivityNavigator {

    public static void startPhoneLogin(Context context) {
        context.startActivity(new Intent(context, PhoneNumberLoginActivity.class));
    }

    /**
     * The URL is JAVA_WEB_URL plus a fixed page path; startGuide and startContact do the same with
     * IM_SERVER_URL.
     */
    public static void startRecommendCard(Context context) {
        CommonWebViewActivity.start(context, UriProvider.JAVA_WEB_URL + "/modules/recommend-card/index.html");
    }

    /**
     * The result comes back to this activity's onActivityResult under requestCode; voiceId travels
     * as a long under voice_id.
     */
    public static void startRecordingVoice(Activity activity, int requestCode, long voiceId) {
        Intent intent = new Intent(activity, RecordingVoiceActivity.class);
        intent.putExtra("voice_id", voiceId);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startUserReport(Context context, long reportUid, String typeName) {
        // Builds the query by plain concatenation: reportUid 42 and typeName room give
        // ...?reportUid=42&platform=momo&source=room.
        CommonWebViewActivity.start(context, UriProvider.getUserReportUrl() + "?reportUid=" + reportUid + "&platform=momo&source=" + typeName);
    }


    public static void startSayHelloList(Context context, boolean showDialog) {
        Intent intent = new Intent(context, SayHelloListActivity.class);
        intent.putExtra("KEY_SHOW_DIALOG", showDialog);
        context.startActivity(intent);
    }

    public static void startPushSayHelloList(Context context, List<SayHelloPushInfo> pushInfoList) {
        Intent intent = new Intent(context, PushSayHelloListActivity.class);
        // The cast requires the list object to be Serializable at runtime, as ArrayList is;
        // otherwise a ClassCastException is thrown before anything starts.
        intent.putExtra("KEY_PUSH_LIST", (Serializable) pushInfoList);
        context.startActivity(intent);
    }

    public static void startUserCenter(Context context, long uid) {
        // -1 is the type used when the caller gives none.
        startUserCenterWithType(context, uid, -1);
    }

    public static void startUserCenterWithType(Context context, long uid, int type) {
        UserCenterActivity.Companion.startWithType(context, uid, type);
    }

    public static void startUserInfoModify(Context context, long uid) {
        Intent intent = new Intent(context, UserInfoModifyActivity.class);
        intent.putExtra("userId", uid);
        context.startActivity(intent);
    }

    public static void startGuide(Context context) {
        CommonWebViewActivity.start(context, UriProvider.IM_SERVER_URL + "/modules/guide/guide.html");
    }

    public static void startOpusVideoList(Context context, int uid) {
        Intent intent = new Intent(context, OpusVideoListActivity.class);
        // uid is put as an int here, so the target must read it with getIntExtra; getLongExtra
        // would find no long value and return its default.
        intent.putExtra("uid", uid);
        context.startActivity(intent);
    }

    /**
     * The explicit ComponentName targets another app's activity. FLAG_ACTIVITY_NEW_TASK lets the
     * start work from a non-Activity context and runs the activity in its own task. If that
     * package or class is not installed, startActivity throws ActivityNotFoundException, which is
     * not caught here.
     */
    private static void startExternalApp(Context context, String pkg, String cls){
        ComponentName cn = new ComponentName(pkg, cls);
        Intent intent = new Intent();
        intent.setComponent(cn);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startWeChat(Context context) {
        // Passes a fixed package name and activity class name to startExternalApp.
        startExternalApp(context, "com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
    }

    public static void startContact(Context context) {
        CommonWebViewActivity.start(context, UriProvider.IM_SERVER_URL + "/modules/contact/contact.html");
    }

    /**
     * Handles either a BaseActivity or an androidx ContextThemeWrapper whose base context is a
     * BaseActivity, checking the wrapper first. Any other context, such as an application context,
     * does nothing. Both paths pass the same fixed trailing arguments.
     */
    public static void enterRoom(Context context, long roomUid, boolean isVoiceRoom) {
        if (context instanceof ContextThemeWrapper) {
            Context baseContext = ((ContextThemeWrapper) context).getBaseContext();
            if (baseContext instanceof BaseActivity) {
                ((BaseActivity) baseContext).handleEnterRoom(roomUid, isVoiceRoom, 4, 0L, "");
            }
        }
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).handleEnterRoom(roomUid, isVoiceRoom, 4, 0L, "");
        }
    }

    public static void startAddUserInfo(Context context, LoginType type) {
        Intent intent = new Intent(context, AddUserInfoActivity.class);
        // The enum is passed by name(), so the target can restore it with LoginType.valueOf. A
        // null type throws NullPointerException here.
        intent.putExtra("KEY_LOGIN_TYPE", type.name());
        context.startActivity(intent);
    }

    public static void startAlbumInfo(Context context, long albumId) {
        Intent intent = new Intent(context, AlbumInfoActivity.class);
        intent.putExtra("albumId", albumId);
        // type 3 opens the album without a uid, unlike startAlbumDetail, which sends uid and type
        // 2.
        intent.putExtra("type", 3);
        context.startActivity(intent);
    }

    public static void startAlbumComment(Context context, String albumTitle, long albumId, String albumName, String albumCover) {
        Intent intent = new Intent(context, AlbumCommentActivity.class);
        // Uses the same album_name, album_id and album_cover keys as startEditAlbumInfo.
        intent.putExtra("album_name", albumName);
        intent.putExtra("album_id", albumId);
        intent.putExtra("album_title", albumTitle);
        intent.putExtra("album_cover", albumCover);
        context.startActivity(intent);
    }

    public static void startAlbumDetail(Context context, long uid, long albumId) {
        Intent intent = new Intent(context, AlbumInfoActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("albumId", albumId);
        intent.putExtra("type", 2);
        context.startActivity(intent);
    }

    public static void startAlbumEditable(Context context, long uid, long albumId, boolean flag) {
        Intent intent = new Intent(context, AlbumInfoActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("albumId", albumId);
        intent.putExtra("type", 2);
        // Same extras as startAlbumDetail plus the isCanEdit flag; the other album starters leave
        // this extra absent.
        intent.putExtra("isCanEdit", flag);
        context.startActivity(intent);
    }

    public static void startAlbumList(Context context, String title, int categoryId) {
        Intent intent = new Intent(context, AlbumListActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("categoryId", categoryId);
        context.startActivity(intent);
    }

    public static void startAlbumSquare(Context context, int type, int tagId) {
        Intent intent = new Intent(context, AlbumSquareActivity.class);
        intent.putExtra("type", type);
        // tagId is an int here but a long in startCommList, so each target must use the matching
        // getter.
        intent.putExtra("tagId", tagId);
        context.startActivity(intent);
    }

    public static void startAlbumCollection(Context context, long uid) {
        Intent intent = new Intent(context, AlbumCollectionActivity.class);
        // The uid goes under key_uid as a long.
        intent.putExtra("key_uid", uid);
        context.startActivity(intent);
    }

    public static void startBlackList(Context context) {
        Intent intent = new Intent(context, BlackListManageActivity.class);
        context.startActivity(intent);
    }

    public static void startBottomAudioPlayList(Activity activity) {
        Intent intent = new Intent(activity, BottomAudioPlayListActivity.class);
        activity.startActivity(intent);
        // overridePendingTransition has to follow startActivity directly to apply the in_bottom
        // and out_bottom animations. On API levels below 23 the default transition is used
        // instead.
        if (Build.VERSION.SDK_INT >= 23) {
            activity.overridePendingTransition(R.anim.in_bottom, R.anim.out_bottom);
        }
    }

    public static void startHomeCategoryTag(Context context, long tagId) {
        Intent intent = new Intent(context, HomeCategoryTagItemActivity.class);
        // The tag id is stored under the key uid, so the target reads it from that key.
        intent.putExtra("uid", tagId);
        context.startActivity(intent);
    }

    public static void startCreateAlbum(Context context, String opusIds) {
        Intent intent = new Intent(context, CreateAlbumActivity.class);
        intent.putExtra("opusIds", opusIds);
        context.startActivity(intent);
    }

    public static void startCreateAlbumWithType(Context context, String opusIds, int type) {
        Intent intent = new Intent(context, CreateAlbumActivity.class);
        intent.putExtra("opusIds", opusIds);
        // Same as startCreateAlbum plus an int type; startCreateAlbum leaves type absent.
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    public static void startEditAlbumInfo(Context context, String albumName, long albumId, String albumContent, String albumUrl, boolean isModify) {
        Intent intent = new Intent(context, EditAlbumInfoActivity.class);
        intent.putExtra("album_name", albumName);
        intent.putExtra("album_id", albumId);
        intent.putExtra("album_content", albumContent);
        intent.putExtra("album_cover", albumUrl);
        // isModify is stored as a boolean under album_status.
        intent.putExtra("album_status", isModify);
        context.startActivity(intent);
    }

    public static void startEditCollectionAlbum(Context context, String title, long albumId, boolean isCreate, boolean isManage) {
        Intent intent = new Intent(context, EditCollectionAlbumActivity.class);
        intent.putExtra("title", title);
        // The album id goes under tagId, isCreate under showStatus, and isManage under type as a
        // boolean.
        intent.putExtra("tagId", albumId);
        intent.putExtra("showStatus", isCreate);
        intent.putExtra("type", isManage);
        context.startActivity(intent);
    }

    public static void startForgetPsw(Context context) {
        Intent intent = new Intent(context, ForgetPswActivity.class);
        context.startActivity(intent);
    }

    public static void startHobbySetting(Context context, boolean isShow) {
        Intent intent = new Intent(context, HobbySettingActivity.class);
        intent.putExtra("top_title", isShow);
        context.startActivity(intent);
    }

    public static void startCommList(Context context, long tagId) {
        Intent intent = new Intent(context, CommListActivity.class);
        intent.putExtra("tagId", tagId);
        context.startActivity(intent);
    }

    public static void startInteractiveNotice(Context context) {
        Intent intent = new Intent(context, InteractiveNoticeActivity.class);
        context.startActivity(intent);
    }

    public static void startLogin(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    public static void startModifyInfo(Activity activity, int flat) {
        Intent intent = new Intent(activity, ModifyInfoActivity.class);
        // flat is stored as the int extra modify_type.
        intent.putExtra("modify_type", flat);
        activity.startActivity(intent);
    }

    public static void startModifyPhotos(Context context, long uid) {
        Intent intent = new Intent(context, UserModifyPhotosActivity.class);
        // Uses the long key userId, as startUserInfoModify does.
        intent.putExtra("userId", uid);
        context.startActivity(intent);
    }

    public static void startMyVoiceForResult(Activity activity, int flat) {
        Intent intent = new Intent(activity, MyVoiceActivity.class);
        // flat is used as the request code, so the result returns to this activity's
        // onActivityResult with that value.
        activity.startActivityForResult(intent, flat);
    }

    public static void startMyVoice(Context context) {
        Intent intent = new Intent(context, MyVoiceActivity.class);
        context.startActivity(intent);
    }
}
