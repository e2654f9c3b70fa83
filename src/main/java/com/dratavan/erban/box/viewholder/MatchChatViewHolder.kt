/*
 * Shows a match-success tip in an IM session as coloured text, and opens a relationship details
 * web page when the text is tapped. bindContentView stores the attachment's Relationship in
 * mRelationship, and onClick reads it later. inflateContentView assigns the lateinit tvMsg that
 * both of them use, so it must run before either. A tap asks RelationshipModel for relation data
 * and builds the page URL from the reply.
 */
package com.dratavan.erban.box.viewholder

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.app.AppContextHolder
import com.dratavan.erban.ui.webview.CommonWebViewActivity
import com.dratavan.erban.utils.SpanUtils
import com.dratavan.xchat_android_core.UriProvider
import com.dratavan.xchat_android_core.auth.AuthModel
import com.dratavan.xchat_android_core.im.custom.attachment.MatchSuccessTipsAttachment
import com.dratavan.xchat_android_core.room.relationship.RelationshipModel
import com.dratavan.xchat_android_core.room.relationship.bean.Relationship
import com.dratavan.xchat_android_core.utils.net.RxHelper
import com.dratavan.xchat_android_library.utils.ToastUtils

class MatchChatViewHolder(adapter: BaseMultiItemFetchLoadAdapter<*,*>?): MsgViewHolderBase(adapter),View.OnClickListener{

    /**
     * This is set only when a MatchSuccessTipsAttachment is bound. Binding any other attachment
     * leaves the previous value in place, and null keeps taps inert.
     */
    private var mRelationship: Relationship? = null
    private lateinit var tvMsg: TextView

    override fun bindContentView() {
        // A message with no attachment returns before the background or the text is touched.
        val attachment = message.attachment ?: return
        showBackground()
        if (attachment is MatchSuccessTipsAttachment) {
            mRelationship = attachment.info
            // A missing desc becomes an empty string, which takes the single-colour branch.
            val descStr = mRelationship?.desc ?: ""
            val spanBuilder = SpanUtils.with(tvMsg)
                .also { span ->
                    val textColor = if (!isReceivedMessage) R.color.color_1a1a1a else R.color.color_1a1a1a_ffffff
                    val paramStr: String = AppContextHolder.context.getString(R.string.md5_971a20844de0514134181bae4a6a49bd)
                    // When desc contains the first resource string, it is split on a second
                    // resource string. The part before the separator gets the bubble colour, and
                    // the separator plus the next part get color_3380FF. For example, "A|B|C"
                    // split on "|" yields A, then "|B" in blue; C is dropped.
                    if (descStr.contains(paramStr)) {
                        val subStr = AppContextHolder.context.getString(R.string.md5_8ccb0be7f33a5c919b18b3df0d9aaee0)
                        val descArray = descStr.split(subStr).toTypedArray()
                        span.append(descArray[0])
                        span.setForegroundColor(ContextCompat.getColor(context, textColor))
                        span.append(AppContextHolder.context.getString(R.string.md5_8ccb0be7f33a5c919b18b3df0d9aaee0) + descArray[1])
                        span.setForegroundColor(ContextCompat.getColor(context, R.color.color_3380FF))
                    } else {
                        span.append(descStr)
                        span.setForegroundColor(ContextCompat.getColor(context, textColor))
                    }
                }
            spanBuilder.create()
        }
    }


    override fun getContentResId() = R.layout.im_customer_msg_text

    override fun inflateContentView() {
        tvMsg = findViewById(R.id.tv_msg)
        // The holder is its own click listener, so taps on the text arrive in onClick below.
        tvMsg.setOnClickListener(this)
    }

    @SuppressLint("CheckResult")
    override fun onClick(v: View?) {
        // Only taps on the text act, and only once a tip attachment has set mRelationship.
        if (v == tvMsg && mRelationship != null) {
            val selfUid = AuthModel.get().currentUid
            val targetUid = mRelationship?.relationUid ?: 0
            val relationShipType = mRelationship?.relationType ?: 0
            // A missing relation uid becomes 0 and skips the request, just as a current uid of 0
            // does.
            if (targetUid > 0 && selfUid > 0) {
                // The request is bound to the holder's context through RxHelper. The page URL uses
                // the relationId and relationType from the reply, not the values held in
                // mRelationship.
                RelationshipModel.getInstance().relationSkip(selfUid, targetUid, relationShipType)
                    .compose(RxHelper.bindContext(context))
                    .subscribe({ result ->
                        if (result != null && result.data != null) {
                            CommonWebViewActivity.start(context,UriProvider.getRelationshipDetails(selfUid, result.data.relationId, result.data.relationType))
                        }else{
                            // A null reply or null data shows a fixed string resource instead of
                            // opening the page.
                            ToastUtils.show(AppContextHolder.context.getString(R.string.md5_2f62c58806abb7eabda26ed15df746bc))
                        }
                    }, { it ->
                        ToastUtils.show(it.message)
                        it.printStackTrace()
                    })
            }
        }
    }
}
