// Stand-in for the SUD game wrapper's BaseSudGameViewModel (tech.sud.mgp.viewModel, not served by any
// registry; the game runtime is a vendor download). Runs no game: switchGame keeps the room and game the
// caller picked, asks the subclass for a login code and, once it has one, makes an empty game view, asks
// for the game rect and hands the view to onAddGameView; onDestroy takes it back through onRemoveGameView.
// The player-state hooks keep the captain the game reports.
package tech.sud.mgp.viewModel;

import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import tech.sud.mgp.SudMGPWrapper.decorator.SudFSMMGDecorator;
import tech.sud.mgp.SudMGPWrapper.decorator.SudFSTAPPDecorator;
import tech.sud.mgp.SudMGPWrapper.model.GameViewInfoModel;
import tech.sud.mgp.SudMGPWrapper.state.SudMGPMGState;
import tech.sud.mgp.core.ISudFSMStateHandle;

public abstract class BaseSudGameViewModel {

    /** Answers getCode. */
    public interface GameGetCodeListener {

        void onSuccess(String code);

        void onFailed();
    }

    public final SudFSMMGDecorator sudFSMMGDecorator = new SudFSMMGDecorator();
    public final SudFSTAPPDecorator sudFSTAPPDecorator = new SudFSTAPPDecorator();

    private View gameView;
    private String gameRoomId;
    private long playingGameId;
    /** Counts switches, so that a late login code for an earlier switch is dropped. */
    private int loadSeq;

    public View getGameView() {
        return gameView;
    }

    /** Moves to the given game in the given room; the same room and game again does nothing. */
    public void switchGame(FragmentActivity activity, String gameRoomId, long gameId) {
        if (gameView != null && gameId == playingGameId && gameRoomId != null && gameRoomId.equals(this.gameRoomId)) {
            return;
        }
        destroyGame();
        this.gameRoomId = gameRoomId;
        this.playingGameId = gameId;
        if (gameId <= 0) {
            return;
        }
        final int seq = ++loadSeq;
        getCode(activity, getAppId(), getUserId(), new GameGetCodeListener() {
            @Override
            public void onSuccess(String code) {
                if (seq == loadSeq && !activity.isFinishing()) {
                    loadGame(activity);
                }
            }

            @Override
            public void onFailed() {
                // without a code no game is loaded; the next switchGame tries again
            }
        });
    }

    private void loadGame(FragmentActivity activity) {
        FrameLayout view = new FrameLayout(activity);
        GameViewInfoModel model = new GameViewInfoModel();
        getGameRect(model);
        if (model.view_game_rect != null) {
            view.setPadding(model.view_game_rect.left, model.view_game_rect.top,
                    model.view_game_rect.right, model.view_game_rect.bottom);
        }
        gameView = view;
        onAddGameView(view);
    }

    public void onDestroy() {
        destroyGame();
        gameRoomId = null;
        playingGameId = 0;
    }

    private void destroyGame() {
        loadSeq++;
        sudFSMMGDecorator.setCaptainUserId(null);
        if (gameView != null) {
            gameView = null;
            onRemoveGameView();
        }
    }

    public void onPlayerMGCommonPlayerCaptain(ISudFSMStateHandle handle, String userId,
                                              SudMGPMGState.MGCommonPlayerCaptain model) {
        if (model != null) {
            if (model.isCaptain) {
                sudFSMMGDecorator.setCaptainUserId(userId);
            } else if (userId != null && userId.equals(sudFSMMGDecorator.getCaptainUserId())) {
                sudFSMMGDecorator.setCaptainUserId(null);
            }
        }
        if (handle != null) {
            handle.success("{}");
        }
    }

    public void onPlayerMGCommonPlayerIn(ISudFSMStateHandle handle, String userId,
                                         SudMGPMGState.MGCommonPlayerIn model) {
        if (handle != null) {
            handle.success("{}");
        }
    }

    protected abstract String getAppId();

    protected abstract String getAppKey();

    protected abstract void getCode(FragmentActivity activity, String appId, String userId,
                                    GameGetCodeListener listener);

    protected abstract void getGameRect(GameViewInfoModel model);

    protected abstract String getLanguageCode();

    protected abstract String getUserId();

    protected abstract boolean isTestEnv();

    protected abstract void onAddGameView(View view);

    protected abstract void onRemoveGameView();
}
