/*
 * Confirm-dialog listener: on OK it calls UserSearchResultFragment.onUnfollowConfirmed with the
 * fragment and row position captured at construction, and cancel is delegated to
 * DialogUtils.onCancel.
 */
package search.callback;

import com.dratavan.erban.search.fragment.UserSearchResultFragment;

import dialog.DialogManager;
import dialog.DialogUtils;

public final class UserSearchResultConfirm implements DialogManager.ConfirmListener {

    public final UserSearchResultFragment fragment;
    public final int position;

    public UserSearchResultConfirm(UserSearchResultFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onCancel() {
        DialogUtils.onCancel(this);
    }

    @Override
    public final void onOk() {
        UserSearchResultFragment.onUnfollowConfirmed(fragment, position);
    }
}
