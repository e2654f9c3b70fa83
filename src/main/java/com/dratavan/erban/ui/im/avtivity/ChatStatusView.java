/*
 * Screen contract through which a presenter pushes follow and blacklist state.
 */
package com.dratavan.erban.ui.im.avtivity;

import mvp.MvpView;

public interface ChatStatusView extends MvpView {
    void updateAttentionState(boolean isAttention);

    void updateBlackListState(boolean isBlackList);
}
