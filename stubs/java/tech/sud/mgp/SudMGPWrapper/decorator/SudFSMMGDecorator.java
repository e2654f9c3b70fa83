// Stand-in for the SUD game wrapper's SudFSMMGDecorator (tech.sud.mgp.SudMGPWrapper.decorator, not served
// by any registry): keeps the game state the game reported, here who the captain is.
package tech.sud.mgp.SudMGPWrapper.decorator;

public class SudFSMMGDecorator {

    private String captainUserId;

    public String getCaptainUserId() {
        return captainUserId;
    }

    public void setCaptainUserId(String captainUserId) {
        this.captainUserId = captainUserId;
    }
}
