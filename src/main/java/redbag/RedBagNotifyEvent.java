package redbag;

import com.bralavan.melrevik.core.red_bag.bean.RedBagAllServiceNotifyInfo;

/**
 * A red bag was sent somewhere in the app: the notice with the room it is in.
 */
public class RedBagNotifyEvent {

    private final RedBagAllServiceNotifyInfo info;

    public RedBagNotifyEvent(RedBagAllServiceNotifyInfo info) {
        this.info = info;
    }

    public RedBagAllServiceNotifyInfo getInfo() {
        return info;
    }
}
