/*
 * Serializable banner record whose scalar fields default to 0 or empty strings, never null.
 */
package com.dratavan.xchat_android_core.home.bean

import java.io.Serializable

/**
 * Only listVo may be null; it defaults to null when absent.
 */
data class BannerInfo(val bannerId: Int  = 0,//	横幅ID
                      val bannerName: String = "",//	名称
                      val bannerPic: String = "",//	图片
                      val skipType:Int = 0,//跳转类型
                      val skipUri:String = "",//跳转URL
                      val routerType:String = "",// 路由类型
                      val routerValue:String = "",// 路由值
                      val listVo: FirstPageBannerListVo? = null


): Serializable
