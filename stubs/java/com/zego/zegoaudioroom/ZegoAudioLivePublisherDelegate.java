// Stand-in for Zego's ZegoAudioLivePublisherDelegate (com.zego.zegoaudioroom, not served by any registry):
// the publishing events of a ZegoAudioRoom.
package com.zego.zegoaudioroom;

import com.zego.zegoliveroom.entity.ZegoPublishStreamQuality;

import java.util.HashMap;

public interface ZegoAudioLivePublisherDelegate {

    void onPublishStateUpdate(int stateCode, String streamID, HashMap<String, Object> info);

    void onPublishQualityUpdate(String streamID, ZegoPublishStreamQuality quality);
}
