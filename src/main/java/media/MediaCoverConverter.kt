package media

import com.bralavan.melrevik.core.moments.bean.MomentMedia
import com.luck.picture.lib.entity.LocalMedia

/**
 * The cover of a moment's media as the one-item list the picture preview takes.
 */
object MediaCoverConverter {

    fun convertCover(media: MomentMedia): ArrayList<LocalMedia> {
        val cover = LocalMedia.generateHttpAsLocalMedia(media.cover)
        return arrayListOf(cover)
    }
}
