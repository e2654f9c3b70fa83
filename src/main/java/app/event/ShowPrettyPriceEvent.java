package app.event;

import com.dratavan.xchat_android_core.decoration.bean.PrettyNo;

/**
 * Show the price list of this pretty number, to renew or buy it.
 */
public class ShowPrettyPriceEvent {

    private final PrettyNo prettyNo;

    public ShowPrettyPriceEvent(PrettyNo prettyNo) {
        this.prettyNo = prettyNo;
    }

    public PrettyNo getPrettyNo() {
        return prettyNo;
    }
}
