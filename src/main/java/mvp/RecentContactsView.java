package mvp;

import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

/**
 * The recent-contacts list: shows the loaded sessions and redraws them as messages arrive.
 */
public interface RecentContactsView extends MvpView {

    void onRecentContactsLoaded(List<? extends RecentContact> recentList, boolean refreshUnreadEvent);

    void refreshMessages(boolean unreadCntChanged);

    void notifyDataSetChanged();

    void refreshViewHolderByIndex(int index);
}
