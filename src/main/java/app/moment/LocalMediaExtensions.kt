/*
 * Extension helpers on LocalMedia that pick its display path and a type code from its MIME type.
 */
@file:JvmName("LocalMediaExtensions")

package app.moment

import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia

/**
 * LocalMedia扩展函数
 */
fun LocalMedia.isVideo(): Boolean {
    val pictureType = mimeType
    return PictureMimeType.isHasVideo(pictureType)
}

fun LocalMedia.getDisplayPath(): String {
    return when {
        // The compressed path wins over the cut path, which wins over the original.
        isCompressed -> compressPath
        isCut -> cutPath
        else -> path
    }
}

fun LocalMedia.getMediaTypeCode(): Int {
    return when {
        isVideo() -> 2
        else -> 0
    }
}
