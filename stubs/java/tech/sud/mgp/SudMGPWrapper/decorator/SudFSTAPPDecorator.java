// Stand-in for the SUD game wrapper's SudFSTAPPDecorator (tech.sud.mgp.SudMGPWrapper.decorator, not served
// by any registry): sends the app's notifications to the game. The stand-in runs no game, so a notification
// is kept as the last one sent and answered by no one.
package tech.sud.mgp.SudMGPWrapper.decorator;

public class SudFSTAPPDecorator {

    private String selfCaptainUserId;

    /** Asks the game to make userID the captain. */
    public void notifyAPPCommonSelfCaptain(String userID) {
        selfCaptainUserId = userID;
    }
}
