/*
 * View callbacks for a paged MediaInfo list and for load errors tied to a page.
 */
package room.view;

import com.solnobex.android.asmr.bean.MediaInfo;

import mvp.MvpView;

import java.util.List;

public interface MediaListView extends MvpView {

	void showMediaList(List<MediaInfo> list, int currentPage);
	
	void showMediaError(String mediaError, int page);
}
