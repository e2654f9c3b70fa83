/*
 * View callbacks for a list of LorsaFenInfo matches with progress control; showMatchLoading
 * defaults to calling hideProgress.
 */
package room.view;

import com.dratavan.xchat_android_core.audio.bean.LorsaFenInfo;

import mvp.MvpView;

import java.util.List;

public interface LorsaFenListView extends MvpView {
	
	void showMatchList(List<LorsaFenInfo> list);

	default void showMatchLoading() {
		hideProgress();
	}
	
	void showProgress();

	void hideProgress();
}
