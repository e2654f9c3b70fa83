/*
 * Holds one room's observable state: the owner and the owner's queue entry, room info, header
 * info, follow state, medal and remote mute, each in a LiveData that screens observe. The update
 * methods push new values synchronously on the main thread, and release posts empty or false
 * defaults for most of them.
 */
package com.dratavan.xchat_android_core.room.data;

import androidx.annotation.MainThread;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.dratavan.xchat_android_core.bean.RoomQueueInfo;
import com.dratavan.xchat_android_core.room.bean.RoomHeaderInfo;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString for every field, so outside
 * code can replace any LiveData, or set it to null, through its setter.
 */
@Data
public class RoomData {

    private Observer<RoomInfo> roomInfoObserver;
    /**
     * 麦上用户有关的信息
     */
    private MutableLiveData<UserInfo> roomOwnerLiveData = new MutableLiveData<>();
    private MutableLiveData<RoomQueueInfo> roomOwnerQueueInfoData = new MutableLiveData<>();
    /**
     * 房间信息
     */
    private MutableLiveData<RoomInfo> roomInfoLiveData = new MutableLiveData<>();
    /**
     * 关注主持人的状态变化
     */
    private MutableLiveData<Boolean> followLiveData = new MutableLiveData<>();

    private MutableLiveData<RoomHeaderInfo> roomHeaderInfoLiveData = new MutableLiveData<>();

    private String roomMedalName;

    private MutableLiveData<UserInfo.UserMedalBean> roomMedalData = new MutableLiveData<>();
    /**
     * 用户端是否开启邀请pk开关
     */
    private boolean pkInviteSwitch;


    private MutableLiveData<Boolean> remoteMuteData=new MutableLiveData<>();


    /**
     * Like every update method here, this recreates its LiveData if a setter left it null, then
     * uses setValue, which must run on the main thread and notifies active observers before
     * returning.
     */
    @MainThread
    public void updateRemoteMute(boolean remoteMute){
        if (remoteMuteData==null){
            remoteMuteData=new MutableLiveData<>();
        }
        remoteMuteData.setValue(remoteMute);
    }

    @MainThread
    public void updateRoomHeaderInfo(RoomHeaderInfo roomHeaderInfo) {
        if (roomHeaderInfoLiveData == null) {
            roomHeaderInfoLiveData = new MutableLiveData<>();
        }
        roomHeaderInfoLiveData.setValue(roomHeaderInfo);
    }

    @MainThread
    public void updateFollowValue(boolean isFollow) {
        if (followLiveData == null) {
            followLiveData = new MutableLiveData<>();
        }
        followLiveData.setValue(isFollow);
    }


    @MainThread
    public void updateRoomOwnerValue(UserInfo userInfo) {
        if (roomOwnerLiveData == null) {
            roomOwnerLiveData = new MutableLiveData<>();
        }
        roomOwnerLiveData.setValue(userInfo);
    }

    @MainThread
    public void updateRoomOwnerQueueValue(RoomQueueInfo roomQueueInfo) {
        if (roomOwnerQueueInfoData == null) {
            roomOwnerQueueInfoData = new MutableLiveData<>();
        }
        roomOwnerQueueInfoData.setValue(roomQueueInfo);
    }


    @MainThread
    public void updateValue(RoomInfo roomInfo) {
        if (roomInfoLiveData == null) {
            roomInfoLiveData = new MutableLiveData<>();
        }
        roomInfoLiveData.setValue(roomInfo);
    }

    @MainThread
    public void updateRoomMedal(UserInfo.UserMedalBean userMedalBean){
        if (roomMedalData==null){
            roomMedalData=new MutableLiveData<>();
        }
        roomMedalData.setValue(userMedalBean);
    }

    /**
     * postValue applies the defaults on a later main-loop pass, so a setValue made right after
     * release is overwritten by them. Owner queue info, medal data, medal name and the PK switch
     * keep their current values.
     */
    @MainThread
    public void release() {
        if (roomOwnerLiveData != null) {
            roomOwnerLiveData.postValue(new UserInfo());
        }

        if (roomInfoLiveData != null) {
            // Observers receive the shared empty RoomInfo rather than null, so they need no null
            // check.
            roomInfoLiveData.postValue(RoomInfo.getEmptyRoomInfo());
        }
        if (followLiveData != null) {
            followLiveData.postValue(false);
        }
        if (roomHeaderInfoLiveData != null) {
            roomHeaderInfoLiveData.postValue(new RoomHeaderInfo());
        }
        if (remoteMuteData!=null){
            remoteMuteData.postValue(false);
        }
    }

}
