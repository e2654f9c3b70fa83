// Stand-in for Zego's ZegoRoomMessage (com.zego.zegoliveroom.entity, not served by any registry; the engine is a
// vendor download). The stand-in engine has no server, so it never produces one; the app's delegates name
// the type.
package com.zego.zegoliveroom.entity;

public class ZegoRoomMessage {
}
