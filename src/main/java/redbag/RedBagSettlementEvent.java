package redbag;

import com.bralavan.melrevik.core.red_bag.bean.RedBagCalResult;

/**
 * A red bag of the current room was settled: the result with the bags left and each user's share.
 */
public class RedBagSettlementEvent {

    private RedBagCalResult settlement;

    public RedBagSettlementEvent build(RedBagCalResult settlement) {
        this.settlement = settlement;
        return this;
    }

    public RedBagCalResult getSettlement() {
        return settlement;
    }
}
