// Stand-in for LinkedME (com.microquation.linkedme, not served by any registry): the deep-link service is
// absent; the object keeps the switches the app sets and never opens a link.
package com.microquation.linkedme.android;

public class LinkedME {

    private static final LinkedME INSTANCE = new LinkedME();

    private boolean immediate;
    private boolean privacyStatus;

    public static LinkedME getInstance() {
        return INSTANCE;
    }

    /** Whether a link is handled as soon as the app opens (rather than when the app asks). */
    public void setImmediate(boolean immediate) {
        this.immediate = immediate;
    }

    /** Whether the user agreed to the privacy policy. */
    public void setPrivacyStatus(boolean agreed) {
        this.privacyStatus = agreed;
    }
}
