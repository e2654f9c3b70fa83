/*
 * Bridges an in-room game web page and the app. The page calls the JavascriptInterface methods,
 * mostly with JSON strings, which are parsed into EventBus posts (user card, input box, game
 * start), toasts, vibration or a first-run flag; JSON errors are printed and otherwise ignored. In
 * the other direction, methods such as exitGame and sendAnswer go through callJs, which evaluates
 * "javascript:name(params)" in the WebView. When the page reports it is ready with code "200", the
 * current user's info is loaded and sent back through js_fillUserData.
 */
package game.room.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Vibrator;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.tencent.smtt.sdk.WebView;
import com.dratavan.erban.ui.webview.WebJsInterface;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.game.bean.GameRoomGamePlayerInfo;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.event.SendMsgBtnClickEvent;
import com.dratavan.xchat_android_core.room.event.ShowUserDialogEvent;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import logging.AppLogger;

import org.json.JSONException;
import org.json.JSONObject;

import event2.GameStartEvent;
import json.JsonUtils;

public class GameRoomJsInterface extends WebJsInterface {

    public GameRoomJsInterface(@NonNull Context context, @NonNull WebView tencentWebView) {
        super(tencentWebView, context);
    }

    @JavascriptInterface
    public void app_userCardNotify(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // getString throws if uid is missing, so no event is posted then.
            String uid = jsonObject.getString("uid");
            EventBus.getDefault().post(new ShowUserDialogEvent().setAccount(uid));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void app_wholeGameStatusNotify(String json) {
        AppLogger.info("WEB", "app_wholeGameStatusNotify() called with: json = [" + json + "]");
    }

    /**是否第一次 打开 richman*/
    @JavascriptInterface
    public boolean app_isFirstStartRichMan() {
        // A missing key reads as true and a stored false ends the first-run state, so only the
        // first call ever returns true.
        Boolean isFirstStartRichMan = (Boolean) SharedPreferenceUtils.get("isFirstStartRichMan", true);
        if (isFirstStartRichMan == null || isFirstStartRichMan) {
            SharedPreferenceUtils.put("isFirstStartRichMan", false);
            return true;
        }
        return false;
    }

    /**js调用初始化完处理是否登录或者其他*/
    @JavascriptInterface
    public void app_jsInterfaceReadyNotify(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // Any other code shows the page's message instead of sending user data.
            if (jsonObject.getString("code").equals("200")) {
                sendCurrentUser();
            } else {
                ToastUtils.show(jsonObject.getString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    @SuppressLint("MissingPermission")
    public void app_starVibrate(long[] pattern, boolean isRepeat) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // A repeat index of 1 makes the pattern loop from its second entry until cancelled; -1
        // plays it once.
        vibrator.vibrate(pattern, isRepeat ? 1 : -1);
    }

    /**显示输入框类型*/
    @JavascriptInterface
    public void app_showInputLayout(int type) {
        EventBus.getDefault().post(new SendMsgBtnClickEvent().setType(type));
    }

    @JavascriptInterface
    public void app_joinGameNotify(String json) {
    }

    @JavascriptInterface
    public void app_playerTurnNotify(String json) {
    }

    @JavascriptInterface
    public void app_userEnterGameRoomNotify(String json) {
    }

    @JavascriptInterface
    public void app_jsSocketDisconnectNotify(String json) {

    }

    /**用户游戏状态改变*/
    @JavascriptInterface
    public void app_userGameStatusChangeNotify(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            String uid = jsonObject.getString("uid");
            // Acts only on notices about the current user while a room is open, and posts
            // GameStartEvent only for status "3" when the room came from fast matching.
            if ((AuthModel.get().getCurrentUid() + "").equals(uid) && AvRoomDataManager.get().getCurrentRoom() != null) {
                String status = jsonObject.getString("status");
                if (AvRoomDataManager.get().isFromGameFastMatch() && Objects.equals(status, "3")) {
                    EventBus.getDefault().post(new GameStartEvent());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    @JavascriptInterface
    public void app_savePic(byte[] base64) {
    }

    public void exitGame() {//通知游戏 退出游戏
        callJs("js_exit", null);
    }

    public void sendAnswer(String answer) {//给游戏传递答案
        // The answer is wrapped as {"content": answer} before being passed to the page.
        Map<String, String> ansMap = new HashMap<>();
        ansMap.put("content", answer);
        callJs("js_getAnswer", JsonUtils.toJson(ansMap));
    }

    public void maximizeApp() {//通知游戏 最大化
        callJs("js_maximizeApp", null);
    }

    public void minimizeApp() {//通知游戏 最小化
        callJs("js_minimizeApp", null);
    }

    public void exitVoiceRoom() {
        JSONObject jsonObject = new JSONObject();
        try {
            // The uid is sent as a string.
            jsonObject.put("uid", String.valueOf(AuthModel.get().getCurrentUid()));
            callJs("js_userExitVoiceRoom", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing without a WebView; otherwise it posts to the view's queue so the script runs on
     * the view's thread instead of the caller's.
     */
    private void callJs(final String methodName, final String params) {
        if (tencentWebView == null) {
            return;
        }
        tencentWebView.post(() -> evaluateJs(methodName, params));
    }

    @SuppressLint("CheckResult")
    private void loadUserInfo(long currentUid) {//拼接当前用户信息调用游戏fillUserData
        // The loaded user is passed to fillUserData, which calls back into the page.
        UserModel.get().getUserInfo(currentUid).subscribe(this::fillUserData);
    }

    private void sendCurrentUser() {
        loadUserInfo(AuthModel.get().getCurrentUid());
    }

    private static void logJsResult(StringBuilder sb, String value) {
        AbsNimLog.e("GameRoomJsInterface", sb.toString() + "return: " + value);
    }

    private void evaluateJs(String methodName, String params) {
        StringBuilder sb = new StringBuilder();
        sb.append("javascript");
        sb.append(":");
        sb.append(methodName).append("(");//拼接字符串调用js 方法
        // With empty or null params the call becomes, for example, "javascript:js_exit()"; JSON
        // params are inlined as the argument.
        if (!TextUtils.isEmpty(params)) {
            sb.append(params);
        }
        sb.append(")");
        ((WebView) tencentWebView).evaluateJavascript(sb.toString(), value -> logJsResult(sb, value));
    }

    /**
     * Sends nothing when the user info is null; the owner check comes first, so an owner who is
     * also an admin is reported as "1".
     */
    private void fillUserData(UserInfo userInfo) throws Throwable {//返回用户信息给游戏的填充数据接口
        if (userInfo != null) {
            String nick = userInfo.getNick();
            String avatar = userInfo.getAvatar();
            String uid = String.valueOf(userInfo.getUid());
            String erbanNo = String.valueOf(userInfo.getErbanNo());
            String roomUid = String.valueOf(AvRoomDataManager.get().getRoomUid());
            String roomId = AvRoomDataManager.get().getRoomId() + "";
            String admin;//0表示普通会员， 1表示房主，2表示管理员
            if (AvRoomDataManager.get().isRoomOwner()) {
                admin = "1";
            } else if (AvRoomDataManager.get().isRoomAdmin()) {
                admin = "2";
            } else {
                admin = "0";
            }
            GameRoomGamePlayerInfo playerInfo = new GameRoomGamePlayerInfo();
            playerInfo.setAvatar(avatar);
            playerInfo.setErbanNo(erbanNo);
            playerInfo.setMemberType(admin);
            playerInfo.setNick(nick);
            playerInfo.setRoomId(roomId);
            playerInfo.setRoomUid(roomUid);
            playerInfo.setUid(uid);
            playerInfo.setGender(String.valueOf(userInfo.getGender()));

            // The player info is serialised with Gson and passed as the JS argument.
            callJs("js_fillUserData", new Gson().toJson(playerInfo));
        }
    }
}
