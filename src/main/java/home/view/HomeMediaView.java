package home.view;

import com.solnobex.android.asmr.bean.MediaInfo;

import java.util.List;

import mvp.MvpView;

/**
 * The home media list: a loaded page of media, or the load error.
 */
public interface HomeMediaView extends MvpView {

    void onMediaListLoaded(List<MediaInfo> list, int page);

    void onLoadError(String error);
}
