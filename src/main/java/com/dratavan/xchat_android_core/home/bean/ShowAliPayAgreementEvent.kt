/*
 * Marker type with no fields or behaviour.
 */
package com.dratavan.xchat_android_core.home.bean

/**
 * Instances can be told apart only by their type.
 */
class ShowAliPayAgreementEvent
