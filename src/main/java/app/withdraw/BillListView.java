/*
 * Base view contract for bill lists, letting presenters end a loading state.
 */
package app.withdraw;

import mvp.MvpView;

public interface BillListView extends MvpView {
    void hideLoading();
}
