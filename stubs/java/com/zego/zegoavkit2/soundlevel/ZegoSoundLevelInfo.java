// Stand-in for Zego's ZegoSoundLevelInfo (com.zego.zegoavkit2.soundlevel, not served by any registry): the
// sound level of one stream.
package com.zego.zegoavkit2.soundlevel;

public class ZegoSoundLevelInfo {

    public String streamID;
    public float soundLevel;
}
