/*
 * Holds the string keys under which values are stored in SP; the SpUtilExt helpers use several of
 * these constants, while others there pass literal keys instead.
 */
package com.dratavan.xchat_android_core.utils.sp

class SpKey {

    companion object {

        /**
         * 是否第一次進入app
         */
        const val FIRST_ENTER_APP = "first_enter_app"

        /**
         * 展示隐私协议
         */
        const val SHOW_PRIVACY_AGREEMENT = "show_privacy_agreement"

        /**
         * 第三方账号
         */
        const val THIRD_USER = "third_user"

        /**
         * 相册最新的访问历史
         */
        const val KEY_ALBUM_HISTORY_ID = "album_history_id"

        /**
         * 视频介绍红点的展示
         */
        const val KEY_VIDEO_RED_POINT = "key_video_red_point"

        /**
         * 是否拒绝过读取手机状态权限
         */
        const val HAS_REJECT_READ_PHONE_STATE_PERMISSION = "has_reject_read_phone_state_permission"

        /**
         * 平台推荐域名配置数据
         */
        const val KEY_DOMAIN_CONFIG_LIST = "DOMAIN_CONFIG_LIST"

        const val ACCOUNT = "account"
        const val TICKET = "ticket"

        /**
         * The face list is kept under this key as one JSON string, through saveFaceListJson and
         * getFaceListJson.
         */
        const val KEY_FACE_LIST = "FaceListInfo"
    }
}
