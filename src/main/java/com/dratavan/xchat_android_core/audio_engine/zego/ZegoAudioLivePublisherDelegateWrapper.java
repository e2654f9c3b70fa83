/*
 * Supplies empty bodies for both publisher callbacks, so an anonymous subclass overrides only the
 * one it needs, as the engine manager does for publish-state changes.
 */
package com.dratavan.xchat_android_core.audio_engine.zego;

import com.zego.zegoaudioroom.ZegoAudioLivePublisherDelegate;
import com.zego.zegoliveroom.entity.ZegoPublishStreamQuality;

import java.util.HashMap;

public class ZegoAudioLivePublisherDelegateWrapper implements ZegoAudioLivePublisherDelegate {

    @Override
    public void onPublishStateUpdate(int stateCode, String streamID, HashMap<String, Object> info) {

    }

    @Override
    public void onPublishQualityUpdate(String streamID, ZegoPublishStreamQuality quality) {

    }

}
