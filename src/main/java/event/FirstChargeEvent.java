package event;

/**
 * Open the first-charge offer page at this address.
 */
public class FirstChargeEvent {

    private final String chargeUrl;

    public FirstChargeEvent(String chargeUrl) {
        this.chargeUrl = chargeUrl;
    }
}
