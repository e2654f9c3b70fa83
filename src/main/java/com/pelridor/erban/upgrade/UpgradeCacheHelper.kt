/*
 * Keeps a per-version, per-day count of how often the upgrade dialog was shown, stored as a JSON
 * string in preferences. AppUpgradeHelper calls getCachedUpgrade, then shouldShowUpgrade, then
 * saveUpgradeCache, passing along the same cache object. saveUpgradeCache changes that object in
 * place before writing it back. Each method catches its own exceptions.
 */
package com.pelridor.erban.upgrade

import android.text.TextUtils
import com.dratavan.xchat_android_core.upgrade.bean.UpgradeCache
import com.dratavan.xchat_android_core.upgrade.model.UpgradeModel
import com.dratavan.xchat_android_core.utils.sp.getUpgradeDialogShowCount
import com.dratavan.xchat_android_core.utils.sp.saveUpgradeDialogShowCount
import com.dratavan.xchat_android_library.utils.TimeUtils
import logging.AppLogger
import json.JsonUtils

object UpgradeCacheHelper {
    /**
     * Returns null if nothing is stored or if the JSON fails to parse.
     */
    @JvmStatic
    fun getCachedUpgrade(): UpgradeCache? {
        try {
            val getCache = getUpgradeDialogShowCount()
            AppLogger.info("CORE", "getCache=$getCache")
            return if (!TextUtils.isEmpty(getCache)) {
                JsonUtils.fromJson<UpgradeCache>(getCache, UpgradeCache::class.java)
            } else null
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * A missing cache shows the dialog, an empty netVersion suppresses it, and a version different
     * from the cached one shows it.
     */
    @JvmStatic
    fun shouldShowUpgrade(cache: UpgradeCache?, netVersion: String?): Boolean {
        if (cache == null) {
            return true
        }
        try {
            if (TextUtils.isEmpty(netVersion)) {
                return false
            }
            if (netVersion != cache.version) {
                AppLogger.info("CORE", "more new version and need updateDialog")
                return true
            }
            // For the same version, it shows if the cache time is before today or the count is below
            // the limit. With a limit of 2 and a count of 2 today, it returns false.
            val showCounts: Int = UpgradeModel.showCounts
            val notToday: Boolean = !TimeUtils.isToday(cache.time)
            if (notToday || cache.count < showCounts) {
                return true
            }
            AppLogger.info("CORE", "cacheCount more than $showCounts today")
            return false
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // An exception during the check falls through to showing the dialog.
        return true
    }

    /**
     * An empty netVersion saves nothing. A null cache starts from a new UpgradeCache.
     */
    @JvmStatic
    fun saveUpgradeCache(cache: UpgradeCache?, netVersion: String) {
        var cache = cache
        try {
            if (TextUtils.isEmpty(netVersion)) {
                return
            }
            if (cache == null) {
                cache = UpgradeCache()
            }
            // The count resets on a version change or on a new day.
            if (cache.version != netVersion) {
                AppLogger.info("CORE", "[cacheVersion=" + cache.version + ", netVersion=" + netVersion + ", to set count=0]")
                cache.count = 0
            }
            if (!TimeUtils.isToday(cache.time)) {
                cache.count = 0
            }
            // For example, if version "5" had count 2 yesterday, saving "5" today gives count 1
            // with the current time.
            cache.count = cache.count + 1
            cache.time = System.currentTimeMillis()
            cache.version = netVersion
            val setData = JsonUtils.toJson(cache)
            AppLogger.info("CORE", setData)
            saveUpgradeDialogShowCount(setData)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
