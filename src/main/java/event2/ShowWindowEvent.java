package event2;

import com.dratavan.xchat_android_core.room.bean.H5WindowEventInfo;

/**
 * A room H5 window entry was tapped; the room screen opens what it points to.
 */
public class ShowWindowEvent {

    private H5WindowEventInfo windowInfo;

    public ShowWindowEvent setWindowInfo(H5WindowEventInfo windowInfo) {
        this.windowInfo = windowInfo;
        return this;
    }

    public H5WindowEventInfo windowInfo() {
        return windowInfo;
    }
}
