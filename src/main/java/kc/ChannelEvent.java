package kc;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * The pay channel the user picked for a charge ("alipay" or "wx").
 */
@Data
@Accessors(chain = true)
public class ChannelEvent {

    private String channel;
}
