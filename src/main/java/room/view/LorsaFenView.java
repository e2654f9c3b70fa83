/*
 * Callbacks for one LorsaFenInfo match result and a loading flag; it does not extend MvpView.
 */
package room.view;

import com.dratavan.xchat_android_core.audio.bean.LorsaFenInfo;

public interface LorsaFenView {
	void showMatchResult(LorsaFenInfo lorsaFenInfo, boolean isSelf, boolean isReCall);
	
	void setLoading(boolean flag);
}
