/*
 * Chat home view callbacks: receiving an emoji list, a chat-permission check result with a remove
 * flag, greeting info and a moment list result.
 */
package app.home

import com.bralavan.melrevik.core.moments.bean.MomentListResult
import com.dratavan.xchat_android_core.home.bean.EmojiInfo
import com.dratavan.xchat_android_core.say_hello.bean.CheckChatInfo
import com.dratavan.xchat_android_core.say_hello.bean.SayHelloInfo
import mvp.MvpView

interface ChatHomeView : MvpView {
    /**
     * 表情
     */
    fun showEmojis(list: List<EmojiInfo>)

    /**
     * 检测聊天权限
     */
    fun showChatCheck(info: CheckChatInfo, remove: Boolean)

    /**
     * 招呼语
     */
    fun showSayHello(info: SayHelloInfo)

    fun showMoments(result: MomentListResult)
}
