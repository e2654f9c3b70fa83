/*
 * Provides the single instance of a model that implements IMusicListModel and adds no members of
 * its own.
 */
package com.dratavan.xchat_android_core.music.model;

import com.dratavan.xchat_android_core.base.BaseModel;

public class MusicListModel extends BaseModel implements IMusicListModel {
    /**
     * The JVM initializes this holder once, on the first getInstance call.
     */
    private static class SingletonHolder {
        private static final MusicListModel INSTANCE = new MusicListModel();

        static MusicListModel get() {
            return INSTANCE;
        }
    }

    public static MusicListModel getInstance() {
        return SingletonHolder.get();
    }

    private MusicListModel() {
    }
}
