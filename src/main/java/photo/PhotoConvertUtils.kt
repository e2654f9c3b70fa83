package photo

import com.dratavan.xchat_android_core.user.bean.UserPhoto
import com.luck.picture.lib.entity.LocalMedia

/**
 * Turns a user's album photos into the media list the picture preview takes.
 */
object PhotoConvertUtils {

    /**
     * One media entry per photo, in the album's order, each pointing at the photo's url.
     */
    @JvmStatic
    fun convertUserPhoto(photos: List<UserPhoto>?): ArrayList<LocalMedia> {
        val mediaList = ArrayList<LocalMedia>(photos?.size ?: 0)
        photos?.forEach { photo ->
            val media = LocalMedia()
            media.setPath(photo.photoUrl)
            mediaList.add(media)
        }
        return mediaList
    }
}
