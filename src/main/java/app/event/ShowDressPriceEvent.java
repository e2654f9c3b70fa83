package app.event;

import com.dratavan.xchat_android_core.decoration.bean.BaseDress;

/**
 * Show the price list of this dress, to renew or buy it.
 */
public class ShowDressPriceEvent {

    private final BaseDress dress;

    public ShowDressPriceEvent(BaseDress dress) {
        this.dress = dress;
    }

    public BaseDress getDress() {
        return dress;
    }
}
