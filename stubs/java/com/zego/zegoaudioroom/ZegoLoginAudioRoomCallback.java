// Stand-in for Zego's ZegoLoginAudioRoomCallback (com.zego.zegoaudioroom, not served by any registry):
// the answer to loginRoom; stateCode 0 means logged in.
package com.zego.zegoaudioroom;

public interface ZegoLoginAudioRoomCallback {

    void onLoginCompletion(int stateCode);
}
