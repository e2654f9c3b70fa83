/*
 * Event carrying the isLike and isLiked flags for an attention refresh.
 */
package com.dratavan.xchat_android_core.event

class RefreshAttentionEvent (val isLike: Boolean, val isLiked: Boolean) {
}
