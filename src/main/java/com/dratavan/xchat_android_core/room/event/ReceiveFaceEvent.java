package com.dratavan.xchat_android_core.room.event;

import com.dratavan.xchat_android_core.room.face.FaceReceiveInfo;
import java.util.List;
import lombok.Data;
import lombok.experimental.Accessors;

/**
 * Faces (dynamic emoji) received in the room.
 */
public @Data
@Accessors(chain = true)
class ReceiveFaceEvent {

    private List<FaceReceiveInfo> faceReceiveInfos;
}
