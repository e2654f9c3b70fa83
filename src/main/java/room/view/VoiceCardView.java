/*
 * View contract for a paged list of voice cards. It covers the card list, empty and progress
 * states, count and price, paging, refresh and retry hooks, navigation by Intent, and getters for
 * the voice id and the selected card id. showCardLoading defaults to calling hideProgress.
 */
package room.view;

import android.content.Intent;

import com.dratavan.xchat_android_core.audio.bean.VoiceCardInfo;

import mvp.MvpView;

import java.util.List;

public interface VoiceCardView extends MvpView {
	default void showCardLoading() {
		hideProgress();
	}
	
	void showCardList(List<VoiceCardInfo> list);
	
	void showEmpty();
	
	void showProgress();

	void hideProgress();
	
	void showCount(int n);
	
	void onRetry();
	
	void setEnabled(boolean flag);

	void onSubmit();

	void showAddCard();

	void onNavigate(Intent intent);

	Long getVoiceId();
	
	Long getSelectedId();
	
	void onLoadMore();
	
	void setPrice(double n);

	void onRefresh();
	
	void setPageIndex(int n);
}
