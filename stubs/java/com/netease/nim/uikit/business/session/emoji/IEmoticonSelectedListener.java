// Stand-in for com.netease.nim.uikit.business.session.emoji.IEmoticonSelectedListener of the NetEase IM
// UI kit: told of the emoji or sticker picked in an EmoticonPickerView.
package com.netease.nim.uikit.business.session.emoji;

public interface IEmoticonSelectedListener {
    void onEmojiSelected(String key);

    void onStickerSelected(String categoryName, String stickerName);
}
