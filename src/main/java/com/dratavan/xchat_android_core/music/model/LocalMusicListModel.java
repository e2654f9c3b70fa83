/*
 * Declares an empty model class that adds nothing to BaseModel.
 */
package com.dratavan.xchat_android_core.music.model;

import com.dratavan.xchat_android_core.base.BaseModel;

public class LocalMusicListModel extends BaseModel {
}
