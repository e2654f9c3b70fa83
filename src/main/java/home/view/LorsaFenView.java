package home.view;

import com.dratavan.xchat_android_core.audio.bean.LorsaFenInfo;

import java.util.List;

import mvp.MvpView;

/**
 * The voice bottle (voice match) page: a batch of bottles, or the error of its load, and the call
 * to load the next batch once a choice has been sent.
 */
public interface LorsaFenView extends MvpView {

    /** The bottles are used up or a choice asked for more: load a new batch. */
    void reloadMatches();

    void onMatchesLoaded(List<LorsaFenInfo> data);

    void onMatchesFailed(String errorStr);
}
