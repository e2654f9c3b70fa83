package com.dratavan.xchat_android_core.music.db.converter;

import com.dratavan.xchat_android_core.music.bean.LocalMusicInfo;
import com.dratavan.xchat_android_core.music.db.bean.LocalMusicBean;

/**
 * Maps a stored library row to the song the screens use. It does not accept null input.
 */
public class LocalMusicBeanConverter {

    public static LocalMusicInfo toInfo(LocalMusicBean bean) {
        LocalMusicInfo info = new LocalMusicInfo();
        info.setLocalId(bean.getLocalId());
        info.setSongId(bean.getSongId());
        info.setSongName(bean.getSongName());
        info.setArtistName(bean.getArtistName());
        info.setAlbumName(bean.getAlbumName());
        info.setYear(bean.getYear());
        info.setDuration(bean.getDuration());
        info.setLocalUri(bean.getLocalUri());
        return info;
    }
}
