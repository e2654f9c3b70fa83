package com.dratavan.xchat_android_core.room.face;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.im.custom.CustomAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.FaceAttachment;
import com.dratavan.xchat_android_core.room.event.ReceiveFaceEvent;
import com.dratavan.xchat_android_core.room.manager.ChatRoomManager;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.evveza.im.business.chatroom.entity.ChatRoomMessage;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Single;

/**
 * The room's dynamic faces: the face list of the client init info, sending a face to the room, and
 * handing received faces to the seats (ReceiveFaceEvent).
 */
public class DynamicFaceModel extends BaseModel {

    private static final class Helper {
        public static final DynamicFaceModel INSTANCE = new DynamicFaceModel();
    }

    public static DynamicFaceModel get() {
        return Helper.INSTANCE;
    }

    private volatile List<FaceInfo> faceInfos = new ArrayList<>();
    /** True while the face the user sent is still playing. */
    private volatile boolean showingFace;
    private final Random random = new Random();

    private DynamicFaceModel() {
    }

    public List<FaceInfo> getFaceInfos() {
        return faceInfos;
    }

    public boolean isShowingFace() {
        return showingFace;
    }

    public FaceInfo findFaceInfoById(int id) {
        for (FaceInfo info : faceInfos) {
            if (info.getId() == id) {
                return info;
            }
        }
        return null;
    }

    /** The face list as JSON (a list of faces), from the client init info. */
    public void onReceiveOnlineFaceJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        List<FaceInfo> list = new Gson().fromJson(json, new TypeToken<List<FaceInfo>>() {
        }.getType());
        if (list != null) {
            faceInfos = list;
        }
    }

    /** A noble face needs the user's noble level to be its nobleId or above. */
    public boolean canUseNobleFaceOrNot(FaceInfo faceInfo) {
        if (faceInfo == null || !faceInfo.isNobleFace()) {
            return true;
        }
        UserInfo user = UserModel.get().getCacheLoginUserInfo();
        return user != null && user.getNobleInfo() != null && user.getNobleInfo().getNobleId() >= faceInfo.getNobleId();
    }

    /**
     * Sends the face to the room; a face with results draws resultCount of its frames at random.
     * The face counts as showing until its animation and result have played.
     */
    public void sendFace(FaceInfo faceInfo) {
        long uid = AuthModel.get().getCurrentUid();
        FaceReceiveInfo receiveInfo = new FaceReceiveInfo();
        receiveInfo.setUid(uid);
        UserInfo user = UserModel.get().getCacheLoginUserInfo();
        receiveInfo.setNick(user != null ? user.getNick() : null);
        receiveInfo.setFaceId(faceInfo.getId());
        List<Integer> results = new ArrayList<>();
        int frames = faceInfo.getAnimationIndexEnd() - faceInfo.getAnimationIndexStart() + 1;
        for (int i = 0; i < faceInfo.getResultCount() && frames > 0; i++) {
            results.add(faceInfo.getAnimationIndexStart() + random.nextInt(frames));
        }
        receiveInfo.setResultIndexes(results);
        List<FaceReceiveInfo> infos = new ArrayList<>();
        infos.add(receiveInfo);

        FaceAttachment attachment = new FaceAttachment(CustomAttachment.CUSTOM_MSG_HEADER_TYPE_FACE,
                CustomAttachment.CUSTOM_MSG_SUB_TYPE_FACE_SEND);
        attachment.setUid(uid);
        attachment.setFaceReceiveInfos(infos);
        showingFace = true;
        long playMillis = (long) faceInfo.getAnimationDuration() * Math.max(1, faceInfo.getRepeatCount())
                + faceInfo.getResultDuration();
        ChatRoomManager.getInstance().sendCustomMsg(attachment)
                .subscribe(message -> EventBus.getDefault().post(new ReceiveFaceEvent().setFaceReceiveInfos(infos)),
                        throwable -> showingFace = false);
        Single.timer(playMillis, TimeUnit.MILLISECONDS).subscribe(t -> showingFace = false);
    }

    /** Hands the faces of the room's face messages to the seats. */
    public void onReceiveChatRoomMessages(List<ChatRoomMessage> messages) {
        for (ChatRoomMessage message : messages) {
            if (message.getAttachment() instanceof FaceAttachment) {
                List<FaceReceiveInfo> infos = ((FaceAttachment) message.getAttachment()).getFaceReceiveInfos();
                if (infos != null && !infos.isEmpty()) {
                    EventBus.getDefault().post(new ReceiveFaceEvent().setFaceReceiveInfos(infos));
                }
            }
        }
    }
}
