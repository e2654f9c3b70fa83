package app.event;

import com.dratavan.xchat_android_core.decoration.bean.BaseDecoration;

/**
 * Show the price list of this decoration (head wear, car ...), to renew or buy it.
 */
public class ShowDecorationPriceEvent {

    private final BaseDecoration decoration;

    public ShowDecorationPriceEvent(BaseDecoration decoration) {
        this.decoration = decoration;
    }

    public BaseDecoration getDecoration() {
        return decoration;
    }
}
