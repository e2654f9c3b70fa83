/*
 * Holds the newest-version record returned by the version check: download link, MD5, target
 * platform, description and a count, plus the status codes 1 to 5 in the companion. Reads of
 * updateVersion and updateStatus are pinned to null and 0, whatever value is stored.
 */
package com.dratavan.xchat_android_core.upgrade.bean

class NewestVersionInfo {
    // 固定返回 null，不使用下发的版本号
    var updateVersion: String? = null
        get() = null
    var updateDownloadLink: String? = null
    var updateFileMd5: String? = null
    // 固定返回 0，不使用下发的更新状态
    var updateStatus = 0
        get() = 0
    /**
     * 更新平台 Android IOS
     */
    var updateOs: String? = null
    var updateVersionDesc: String? = null
    /**
     * Copied into UpgradeModel.showCounts each time a check succeeds.
     */
    var updateCounts = 0

    override fun toString(): String {
        // Because of the pinned getters, this output always shows updateVersion='null' and
        // updateStatus=0.
        return "NewestVersionInfo{" +
                "updateVersion='" + updateVersion + '\'' +
                ", updateDownloadLink='" + updateDownloadLink + '\'' +
                ", updateFileMd5='" + updateFileMd5 + '\'' +
                ", updateStatus=" + updateStatus +
                ", updateOs='" + updateOs + '\'' +
                ", updateVersionDesc='" + updateVersionDesc + '\'' +
                ", updateCounts=" + updateCounts +
                '}'
    }

    companion object {
        /**
         * 线上
         */
        const val STATUS_ONLINE = 1
        /**
         * 商店审核
         */
        const val STATUS_MARKET_CHECKING = 2
        /**
         * 强制更新
         */
        const val STATUS_FORCE_UPDATE = 3
        /**
         * 普通更新（推荐更新）
         */
        const val STATUS_RECOMMEND_UPDATE = 4
        /**
         * 强制下线、碰到故障例如Firebase故障、databse故障，event，cfg等服务错误造成业务不可运行时使用
         */
        const val STATUS_DELETED = 5
    }
}
