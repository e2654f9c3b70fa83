/*
 * Fills the game hall screen from a presenter that answers through the GameMatchView callbacks. A
 * horizontal list holds the quick-match games, and a tap asks the presenter to start a match for
 * that game id. A two-column grid holds recommended room games, loaded page by page. Pull to
 * refresh requests page 1 of both lists, and load-more requests the page after the last one
 * delivered. A successful match result is stored in AvRoomDataManager rather than shown here.
 */
package com.bralavan.melrevik.game.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bralavan.melrevik.game.adapter.GameRoomListAdapter;
import com.bralavan.melrevik.game.adapter.OnlineGameAdapter;
import com.dratavan.erban.base.BaseMvpFragment;
import com.dratavan.erban.base.factory.CreatePresenter;
import com.dratavan.erban.home.presenter.GameRoomListFragmentPresenter;
import com.dratavan.xchat_android_core.game.bean.GameFastMatchResult;
import com.dratavan.xchat_android_core.game.bean.GameInfo;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_library.utils.ToastUtils;
import com.solnobex.android.asmr.databinding.FragmentGameRoomListBinding;

import java.util.List;

import home.view.GameMatchView;

/**
 * The game hall tab of the game home page: the games open to a quick match on top (a tap starts
 * the match), and below them the recommended room games, page by page, with pull to refresh.
 */
@CreatePresenter(GameRoomListFragmentPresenter.class)
public class GameRoomListFragment extends BaseMvpFragment<GameMatchView, GameRoomListFragmentPresenter>
        implements GameMatchView {

    private FragmentGameRoomListBinding binding;
    private GameRoomListAdapter gameAdapter;
    private OnlineGameAdapter matchAdapter;
    /**
     * Last page the presenter delivered, not the last one asked for, so a failed load-more asks
     * for the same page again next time.
     */
    private int page = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentGameRoomListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void initiate() {
        matchAdapter = new OnlineGameAdapter();
        binding.recyclerViewMatch.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        binding.recyclerViewMatch.setAdapter(matchAdapter);
        matchAdapter.setOnItemClickListener((adapter, view, position) -> {
            GameInfo info = matchAdapter.getData().get(position);
            getMvpPresenter().startQuickMatch(info.getGameId());
        });

        gameAdapter = new GameRoomListAdapter();
        binding.recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        binding.recyclerView.setAdapter(gameAdapter);

        binding.refreshLayout.setOnRefreshListener(refreshLayout -> loadData());
        // Requests the page after the last one delivered: after page 3 arrived, this asks for 4.
        binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> getMvpPresenter().loadRecommendRoomGames(page + 1));
        loadData();
    }

    /**
     * Both lists restart at page 1; the grid's page counter is reset when that answer arrives in
     * showGameList.
     */
    private void loadData() {
        getMvpPresenter().loadQuickMatchList(1);
        getMvpPresenter().loadRecommendRoomGames(1);
    }

    @Override
    public void showQuickMatchList(int position, List<GameInfo> list) {
        // The position argument is not used; each answer replaces the whole quick-match list.
        matchAdapter.setList(list);
    }

    @Override
    public void showGameList(int position, List<GameInfo> list) {
        page = position;
        // Both indicators are finished because this callback can answer either a refresh or a
        // load-more.
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
        // Page 1 replaces the grid, as after a pull to refresh; later pages append, e.g.
        // showGameList(4, list) adds to the three pages already shown.
        if (position <= 1) {
            gameAdapter.setList(list);
        } else {
            gameAdapter.addData(list);
        }
    }

    @Override
    public void showMoreGames(int position, List<GameInfo> list) {
        page = position;
        binding.refreshLayout.finishLoadMore();
        gameAdapter.addData(list);
    }

    @Override
    public void showGameError(String msg) {
        // Which request failed is unknown here, so both indicators stop; page stays as it was.
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
        ToastUtils.show(msg);
    }

    /** The match runs on: the room the user is then taken into shows its count-down from it. */
    @Override
    public void showFastMatchResult(GameFastMatchResult info) {
        AvRoomDataManager.get().setGameFastMatchResult(info);
    }

    @Override
    public void showFastMatchError(String msg) {
        ToastUtils.show(msg);
    }
}
