// Stand-in for Zego's IZegoSoundLevelCallback (com.zego.zegoavkit2.soundlevel, not served by any registry):
// receives the sound levels of the local capture and of the played streams.
package com.zego.zegoavkit2.soundlevel;

public interface IZegoSoundLevelCallback {

    void onSoundLevelUpdate(ZegoSoundLevelInfo[] soundLevelInfos);

    void onCaptureSoundLevelUpdate(ZegoSoundLevelInfo soundLevelInfo);
}
