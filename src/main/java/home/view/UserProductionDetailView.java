package home.view;

import com.solnobex.android.asmr.bean.MediaInfo;

import java.util.List;

import mvp.MvpView;

/**
 * A user's productions (works): a loaded page, or the failure's message.
 */
public interface UserProductionDetailView extends MvpView {

    void onGetUserProductionSuccess(List<MediaInfo> list, int pageNum);

    void onGetUserProductionFail(String errMsg);
}
