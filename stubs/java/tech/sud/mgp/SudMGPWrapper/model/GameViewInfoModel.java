// Stand-in for the SUD game wrapper's GameViewInfoModel (tech.sud.mgp.SudMGPWrapper.model, not served by
// any registry): what the app tells the game about its view; view_game_rect holds the insets, in px, that
// the game keeps clear.
package tech.sud.mgp.SudMGPWrapper.model;

public class GameViewInfoModel {

    public GameViewRectModel view_game_rect;

    public static class GameViewRectModel {
        public int left;
        public int top;
        public int right;
        public int bottom;
    }
}
