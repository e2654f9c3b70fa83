package redbag;

import com.bralavan.melrevik.core.red_bag.bean.SendRedBagInfo;

/**
 * A red bag appeared in the current room: the bag as the room message announced it.
 */
public class RedBagAppearEvent {

    private SendRedBagInfo redBagInfo;

    public RedBagAppearEvent build(SendRedBagInfo redBagInfo) {
        this.redBagInfo = redBagInfo;
        return this;
    }

    public SendRedBagInfo getRedBagInfo() {
        return redBagInfo;
    }
}
