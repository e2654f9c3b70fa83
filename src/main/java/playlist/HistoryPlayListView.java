/*
 * Receives the play history as a list of media to show.
 */
package playlist;

import com.solnobex.android.asmr.bean.MediaInfo;

import java.util.List;

import mvp.MvpView;

/**
 * The play history list.
 */
public interface HistoryPlayListView extends MvpView {

    void showPlayHistory(List<MediaInfo> list);
}
