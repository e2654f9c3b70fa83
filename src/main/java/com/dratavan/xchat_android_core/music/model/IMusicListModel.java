package com.dratavan.xchat_android_core.music.model;

import com.dratavan.xchat_android_core.base.IModel;

/**
 * What callers ask of MusicListModel.
 */
public interface IMusicListModel extends IModel {
}
