/*
 * View callbacks for a player list with its total size, a full AllPlayerInfo and plain text
 * messages.
 */
package room.view;

import com.dratavan.xchat_android_core.audio.bean.AllPlayerInfo;

import mvp.MvpView;

import java.util.List;

public interface PlayerListView extends MvpView {

	void showPlayerList(List<AllPlayerInfo.PlayerInfo> list, int totalSize);
	
	void showPlayerInfo(AllPlayerInfo allPlayerInfo);
	
	void showMessage(String s);
}
