package redbag;

import com.bralavan.melrevik.core.red_bag.bean.RedBagNumUpdateInfo;

/**
 * The number of red bags waiting in a room changed.
 */
public class RedBagNumUpdateEvent {

    private RedBagNumUpdateInfo updateInfo;

    public RedBagNumUpdateEvent build(RedBagNumUpdateInfo updateInfo) {
        this.updateInfo = updateInfo;
        return this;
    }

    public RedBagNumUpdateInfo getUpdateInfo() {
        return updateInfo;
    }
}
