/*
 * Holds one domain's pinning settings: host name, encrypted certificate fingerprints, and whether
 * checking is on.
 */
package com.dratavan.xchat_android_core.domain.bean

import java.io.Serializable

data class DomainConfig(
    /**
     * 域名
     */
    var domain: String = "",

    /**
     * 证书指纹，加密后的字串
     */
    var fingerprint: MutableList<String> = ArrayList(),

    /**
     * 是否需要证书校验
     */
    var verification: Boolean = false
) : Serializable
