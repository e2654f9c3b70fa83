/*
 * Confirm-dialog listener for the default search result screen. On OK it passes the stored keyword
 * and source to DefaultSearchResultFragment.returnResult, and cancel is delegated to
 * DialogUtils.onCancel. The values are fixed at construction, so each dialog needs its own
 * instance.
 */
package search.callback;

import com.dratavan.erban.search.fragment.DefaultSearchResultFragment;

import dialog.DialogManager;
import dialog.DialogUtils;

public final class DefaultSearchResultConfirm implements DialogManager.ConfirmListener {

    public final DefaultSearchResultFragment fragment;
    public final String keyword;
    public final String source;

    public DefaultSearchResultConfirm(DefaultSearchResultFragment fragment, String keyword, String source) {
        this.fragment = fragment;
        this.keyword = keyword;
        this.source = source;
    }

    @Override
    public void onCancel() {
        DialogUtils.onCancel(this);
    }

    @Override
    public final void onOk() {
        DefaultSearchResultFragment.returnResult(fragment, keyword, source);
    }
}
