package lorsafen;

import player.AudioPlayerManager;

/**
 * The player of the voice bottles: the app's shared clip player, so one bottle plays at a time
 * and any other clip stops when a bottle starts.
 */
public class PlayerManager {

    private static final PlayerManager INSTANCE = new PlayerManager();

    private PlayerManager() {
    }

    public static PlayerManager get() {
        return INSTANCE;
    }

    public AudioPlayerManager getPlayer() {
        return AudioPlayerManager.getInstance();
    }
}
