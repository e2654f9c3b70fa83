/*
 * Callbacks for a home screen view covering the refresh indicator, a progress dialog, messages and
 * notices, an empty state, the recommendation list or its error, and the album list or one album's
 * detail.
 */
package app.comment.view;

import com.dratavan.xchat_android_core.home.bean.HomeAlbumInfo;
import com.dratavan.xchat_android_core.home.bean.HomeRecommendMultiInfo;

import java.util.List;

import mvp.MvpView;

public interface HomeView extends MvpView {
   void setRefreshing(boolean refreshing);

   void showMessage(String message);

   void showProgress();

   void dismissProgress();

   void showRecommendList(List<HomeRecommendMultiInfo> recommendList);

   void showRecommendError(String error);

   void showAlbumList(List<HomeAlbumInfo> albumList);

   void showAlbumDetail(HomeAlbumInfo albumInfo);

   void showNotice(String notice);

   void showEmptyState(String message);
}
