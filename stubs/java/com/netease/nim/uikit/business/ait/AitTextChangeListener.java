// Stand-in for com.netease.nim.uikit.business.ait.AitTextChangeListener of the NetEase IM UI kit: told of
// text put into or taken out of an input by the @-mention helper.
package com.netease.nim.uikit.business.ait;

public interface AitTextChangeListener {
    void onTextAdd(String content, int start, int length);

    void onTextDelete(int start, int length);
}
