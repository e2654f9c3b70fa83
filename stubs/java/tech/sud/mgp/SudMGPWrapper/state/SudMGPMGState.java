// Stand-in for the SUD game wrapper's SudMGPMGState (tech.sud.mgp.SudMGPWrapper.state, not served by any
// registry): the player states a game reports to the app.
package tech.sud.mgp.SudMGPWrapper.state;

public class SudMGPMGState {

    /** A player became or stopped being the captain. */
    public static class MGCommonPlayerCaptain {
        public boolean isCaptain;
    }

    /** A player joined or left the game. */
    public static class MGCommonPlayerIn {
        public boolean isIn;
    }
}
