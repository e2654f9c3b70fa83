package convert;

import com.bralavan.melrevik.core.moments.bean.MomentMedia;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * A moment's media as the picture preview's LocalMedia list, one entry per item and in the same
 * order, so a position in the moment's list is the same position in the preview.
 */
public class MediaConverter {

    public static ArrayList<LocalMedia> toLocalMedia(List<MomentMedia> mediaList) {
        ArrayList<LocalMedia> result = new ArrayList<>(mediaList.size());
        for (MomentMedia media : mediaList) {
            LocalMedia localMedia = LocalMedia.generateHttpAsLocalMedia(media.getResUrl());
            localMedia.setWidth(media.getWidth());
            localMedia.setHeight(media.getHeight());
            result.add(localMedia);
        }
        return result;
    }
}
