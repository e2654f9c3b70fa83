/*
 * A lucky-gift broadcast dialog built on AllServiceGiftDialog. The base class supplies giftInfo,
 * dismissHandler, dismissRunnable, dismissDelay and the init hook. onCreate only installs the
 * bound layout. init schedules the auto-dismiss and fills in the level number, the sender's avatar
 * and an HTML message. It also makes a tap on the dialog take the user into the gift's room.
 */
package com.dratavan.erban.ui.widget.dialog

import android.content.Context
import android.os.Bundle
import androidx.core.text.HtmlCompat
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.databinding.DialogAllServiceLuckyGiftBinding
import com.dratavan.erban.avroom.activity.AVRoomActivity
import com.dratavan.erban.ui.utils.ImageLoader
import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import com.dratavan.xchat_android_core.noble.AllServiceGiftInfo
import com.dratavan.xchat_android_library.utils.StringTruncator

class LuckyGiftAllServiceDialog(context: Context, giftInfo: AllServiceGiftInfo) : AllServiceGiftDialog(context, giftInfo) {
    private val binding = DialogAllServiceLuckyGiftBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    /**
     * Auto-dismiss fires after 7000 ms. dismissRunnable is copied to a local first, so the runnable
     * held now is the one posted.
     */
    override fun init() {
        dismissDelay = 7000
        val action = dismissRunnable
        dismissHandler.postDelayed(action, dismissDelay)

        binding.timesText.text = giftInfo.levelNum.toString()

        ImageLoader.loadDefaultCover(binding.avatarImage, giftInfo.sendUserAvatar)

        // The sender's nick and the room title are passed through StringTruncator with limits of 6
        // and 5 before formatting. The resource takes its five arguments in this order: nick, room
        // title, gift name, level number, gold price.
        val content = context.getString(
            R.string.all_service_dialog_lucky_gift_tips,
            StringTruncator.truncate(giftInfo.sendUserNick, 6),
            StringTruncator.truncate(giftInfo.roomTitle, 5),
            giftInfo.giftName,
            giftInfo.levelNum,
            giftInfo.goldPrice
        )

        // The formatted resource is parsed as HTML, so any tags in the string style the message.
        binding.contentText.text = HtmlCompat.fromHtml(content, HtmlCompat.FROM_HTML_MODE_COMPACT)

        binding.root.setOnClickListener {
            // A tap does nothing while the user is already in a room, so it never moves them from
            // one room to another.
            if (AvRoomDataManager.get().isInRoom) return@setOnClickListener
            AVRoomActivity.enterRoom(context, giftInfo.roomUid)
        }
    }
}
