/*
 * Dialog confirm listener for SearchActivity: confirming asks the activity to reload through
 * SearchActivity.requestReload, and cancelling is handed to DialogUtils.onCancel with this
 * listener.
 */
package com.dratavan.erban.search;

import dialog.DialogManager;
import dialog.DialogUtils;

public final class SearchActivityOkListener implements DialogManager.ConfirmListener {

    public final SearchActivity activity;

    public SearchActivityOkListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onOk() {
        SearchActivity.requestReload(activity);
    }

    @Override
    public void onCancel() {
        DialogUtils.onCancel(this);
    }
}
