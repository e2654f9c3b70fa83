package room.view;

import com.solnobex.android.asmr.bean.MediaInfo;

import java.util.List;

import mvp.MvpView;

/**
 * An audio ranking page: the ranked media page by page, and adding the selected media to a
 * collection or taking them out.
 */
public interface AudioRankDetailsView extends MvpView {

    void onRankingLoaded(List<MediaInfo> info, int page);

    void onLoadFailed(String message);

    void onCollectionSuccess();

    void onCollectionCancelled();

    void onRequestFailed(String message);
}
