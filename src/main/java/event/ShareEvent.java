package event;

import com.solnobex.android.asmr.bean.ShareInfo;

/**
 * A share menu item was tapped: the share type (the platform or action), with the content to
 * share when the item carries one.
 */
public class ShareEvent {

    private int type;
    private ShareInfo shareInfo;

    public ShareEvent withType(int type) {
        this.type = type;
        return this;
    }

    public ShareEvent withTypeAndInfo(int type, ShareInfo shareInfo) {
        this.type = type;
        this.shareInfo = shareInfo;
        return this;
    }

    public int getType() {
        return type;
    }
}
