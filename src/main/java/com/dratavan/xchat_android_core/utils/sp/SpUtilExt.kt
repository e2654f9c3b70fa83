/*
 * Top-level helpers, exposed to Java as SpUtilExt, that read and write single settings through the
 * SP singleton, so SP.install must have run first. Most pair a save with a getter under one key
 * with a fixed default. The album helpers keep up to three recently opened album ids as a JSON
 * array of longs, newest first. They use that array to move those albums to the front of a list in
 * place.
 */
@file:JvmName("SpUtilExt")

package com.dratavan.xchat_android_core.utils.sp

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dratavan.xchat_android_core.Env
import com.dratavan.xchat_android_core.home.bean.HomeAlbumInfo

/**
 * SharedPreference一些常用方法封装
 */

/**
 * 打开过的相册加载顺序
 */
fun replaceAlbumHistoryList(scrList: MutableList<HomeAlbumInfo>?, isCreate: Boolean): MutableList<HomeAlbumInfo>? {
    // Null or empty input is returned unchanged.
    if (scrList.isNullOrEmpty()) return scrList
    // When isCreate is set, history goes after the first two items, so lists of two or fewer are
    // left as they are.
    if (isCreate && scrList.size <= 2) return scrList
    val ids = SP.getInstance().getString(SpKey.KEY_ALBUM_HISTORY_ID)
    if (TextUtils.isEmpty(ids)) return scrList
    // Parses the JSON id array written by saveAlbumHistoryId.
    var listX = Gson().fromJson<List<Long>>(ids, object : TypeToken<List<Long>>() {}.type)
    if (listX.isNullOrEmpty()) return scrList
    val newList = mutableListOf<HomeAlbumInfo>()
    // Collects matching albums in history order, e.g. history [5, 9] over ids [1, 5, 2, 9] gives
    // [5, 9]; history ids with no album are skipped.
    for (j in listX.indices) {
        val hisId = listX[j]
        for (i in scrList.indices) {
            val sca = scrList[i]
            if (sca.albumId == hisId) {
                newList.add(sca)
            }
        }
    }
    // Removes the collected albums from the input so each appears once after reinsertion.
    val iterator = scrList.iterator()
    while (iterator.hasNext()) {
        if (listX.contains(iterator.next().albumId)) {
            iterator.remove()
        }
    }
    // Continuing the example, [1, 2] becomes [5, 9, 1, 2], or [1, 2, 5, 9] when isCreate keeps the
    // first two items in place.
    if (isCreate) scrList.addAll(minOf(2, scrList.size), newList) else scrList.addAll(0, newList)
    return scrList
}

/**
 * 保存最新打开的最近访问相册列表
 */
fun saveAlbumHistoryId(currentId: Long) {
    // Zero and negative ids are not recorded.
    if (currentId <= 0) return
    val ids = SP.getInstance().getString(SpKey.KEY_ALBUM_HISTORY_ID)
    val listX = if (!TextUtils.isEmpty(ids)) {
        Gson().fromJson<MutableList<Long>>(ids, object : TypeToken<List<Long>>() {}.type)
    } else ArrayList<Long>()
    // Moves an existing id to the front, e.g. [5, 9, 3] with 9 becomes [9, 5, 3]; with 7 it
    // becomes [7, 5, 9, 3] before the cut below.
    if (listX.contains(currentId)) listX.remove(currentId)
    listX.add(0, currentId)
    //只取前3条
    val instance = ArrayList<Long>()
    // Keeps at most the first three ids, so [7, 5, 9, 3] is stored as [7, 5, 9].
    for (j in 0 until listX.size) {
        if (j < 3) instance.add(listX[j])
    }
    val json = Gson().toJson(instance)
    SP.getInstance().put(SpKey.KEY_ALBUM_HISTORY_ID, json)
}

/**
 * 是否需要显示隐私协议
 */
fun shouldShowPrivacyAgreement(): Boolean = SP.getInstance().getBoolean(SpKey.SHOW_PRIVACY_AGREEMENT, true)

/**
 * 是否显示隐私协议
 */
fun saveShowPrivacyAgreement(show: Boolean) {
    SP.getInstance().put(SpKey.SHOW_PRIVACY_AGREEMENT, show)
}

/**
 * 是否第一次进入APP
 */
fun setFirstEnterApp(fristEnter: Boolean) {
    SP.getInstance().put(SpKey.FIRST_ENTER_APP, fristEnter)
}

/**
 * Returns false when the flag was never saved.
 */
fun getFirstEnterApp() = SP.getInstance().getBoolean(SpKey.FIRST_ENTER_APP, false)

/**
 * 记录拒绝手机权限
 */
fun rejectReadPhoneStatePermission() {
    SP.getInstance().put(SpKey.HAS_REJECT_READ_PHONE_STATE_PERMISSION, true)
}

fun hasRejectReadPhoneStatePermission() =
        SP.getInstance().getBoolean(SpKey.HAS_REJECT_READ_PHONE_STATE_PERMISSION, false)

/**
 * 保存环境变量
 */
fun saveEnv(env: Int) {
    // Uses a literal key rather than one from SpKey; loadEnv must read the same string.
    SP.getInstance().put("environment", env)
}

/**
 * 加载环境变量
 */
fun loadEnv(): Int {
    // Falls back to the Debug environment code when nothing has been saved.
    return SP.getInstance().getInt("environment", Env.EnvType.Debug.code)
}

/**
 * 保存升级弹窗显示次数
 */
fun saveUpgradeDialogShowCount(count: String?) {
    SP.getInstance().put("app_upgrade_dialog_count", count)
}

/**
 * 获取升级弹窗显示次数
 */
fun getUpgradeDialogShowCount() = SP.getInstance().getString("app_upgrade_dialog_count", "")

/**
 * 保存平台域名配置数据
 */
fun saveDomainConfigList(configList: String) {
    SP.getInstance().put(SpKey.KEY_DOMAIN_CONFIG_LIST, configList)
}

/**
 * 获取平台域名配置数据
 */
fun getDomainConfigList() = SP.getInstance().getString(SpKey.KEY_DOMAIN_CONFIG_LIST, "")

/**
 * 保存初始化可用域名
 */
fun saveAvailableHost(availableHost: String?) {
    SP.getInstance().put("AvailableHost", availableHost)
}

/**
 * 获取初始化可用域名
 */
fun getAvailableHost() = SP.getInstance().getString("AvailableHost", "")

/**
 * 移除初始化可用域名
 */
fun removeAvailableHost() = SP.getInstance().remove("AvailableHost")

/**
 * 获取FaceList
 */
fun getFaceListJson() = SP.getInstance().getString(SpKey.KEY_FACE_LIST, "")

/**
 * 保存 FaceList
 */
fun saveFaceListJson(json: String?) {
    SP.getInstance().put(SpKey.KEY_FACE_LIST, json)
}
