package home.view;

import com.dratavan.xchat_android_core.home.bean.HomeCategoryListInfo;
import com.solnobex.android.asmr.bean.MediaInfo;

import java.util.List;

import mvp.MvpView;

/**
 * The home category page: the categories, the audios of a category tag, and a load error.
 */
public interface HomeCategoryView extends MvpView {

    void showCategoryInfo(HomeCategoryListInfo info);

    void updateTagAudios(List<MediaInfo> audios, int tagId, String tagName);

    void showLoadError(Throwable e);
}
