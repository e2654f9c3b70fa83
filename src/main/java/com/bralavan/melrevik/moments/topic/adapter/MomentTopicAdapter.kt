/*
 * Shows a moment's topic as one label and sends taps either to a relationship page or to the topic
 * detail screen. convert picks one of two label styles by whether the topic has a positive
 * relationUid. It then installs a click listener that makes the same check. Relationship taps go
 * through relationSkip. That method asks RelationshipModel for the relation and opens a web page
 * built from the returned relation. If no relation comes back, it shows a toast chosen by
 * aitRelationType.
 */
package com.bralavan.melrevik.moments.topic.adapter

import android.annotation.SuppressLint
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.app.AppContextHolder
import com.bralavan.melrevik.core.moments.bean.Topic
import com.bralavan.melrevik.moments.topic.TopicDetailActivity
import com.dratavan.erban.ui.webview.CommonWebViewActivity
import com.dratavan.xchat_android_core.UriProvider
import com.dratavan.xchat_android_core.room.relationship.RelationshipModel
import com.dratavan.xchat_android_core.utils.net.RxHelper
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter
import com.dratavan.xchat_android_library.utils.ToastUtils

class MomentTopicAdapter :
    BaseRecyclerViewAdapter<Topic>(R.layout.item_moment_topic) {
    /**
     * Opens the relationship detail page, or shows a message for the relation type
     * when no relationship is returned.
     */
    @SuppressLint("CheckResult")
    private fun relationSkip(uid: Long, relationUid: Long, aitRelationType: Int) {
        // The request is composed with RxHelper.bindContext(context) before subscribing. The
        // returned Disposable is dropped, which is why CheckResult is suppressed. Errors are only
        // printed, so a failed request shows no toast.
        RelationshipModel.getInstance().relationSkip(uid, relationUid, aitRelationType)
            .compose(RxHelper.bindContext(context))
            .subscribe({ result ->
                if (result != null && result.data != null) {
                    // Both the result and its data must be non-null. The detail URL combines the
                    // caller's uid with the relationId and relationType from the response, not the
                    // aitRelationType passed in.
                    CommonWebViewActivity.start(
                        context,
                        UriProvider.getRelationshipDetails(
                            uid, result.data.relationId, result.data.relationType
                        )
                    )
                } else {
                    // With no relation data, the message depends on aitRelationType. Values 1, 2,
                    // 3 and 7 each have their own string, and any other value, including 0, falls
                    // to the generic one.
                    when (aitRelationType) {
                        1 -> {
                            ToastUtils.show(
                                AppContextHolder.context.getString(
                                    R.string.md5_2f62c58806abb7eabda26ed15df746bc
                                )
                            )
                        }

                        2 -> {
                            ToastUtils.show(
                                AppContextHolder.context.getString(
                                    R.string.md5_d7f8a9842dd0e16991efa66d57c215b6
                                )
                            )
                        }

                        3 -> {
                            ToastUtils.show(
                                AppContextHolder.context.getString(
                                    R.string.md5_e591b63e48ecc7d2de8d93390fb8e424
                                )
                            )
                        }

                        7 -> {
                            ToastUtils.show(
                                AppContextHolder.context.getString(
                                    R.string.you_are_no_longer_confidant
                                )
                            )
                        }

                        else -> {
                            ToastUtils.show(
                                AppContextHolder.context.getString(
                                    R.string.md5_752017e994395edff12cfc81e23ca8c7
                                )
                            )
                        }
                    }
                }
            }, { throwable: Throwable -> throwable.printStackTrace() })
    }

    override fun convert(
        holder: BaseViewHolder,
        topic: Topic?
    ) {
        super.convert(holder, topic)
        // super.convert runs first even for a null topic; only after that does a null topic leave
        // the row unbound.
        if (topic == null) return
        // Fake bold is set on the view's paint on every bind, for both label styles.
        holder.getView<TextView>(R.id.tv_moment_topic_view).paint.isFakeBoldText = true
        val tvMomentTopicView = holder.getView<AppCompatTextView>(R.id.tv_moment_topic_view)
        // A positive relationUid marks a relationship topic: selected state, the bare topic name,
        // red text, a tag icon on the left and an arrow on the right. Zero or negative uses the
        // plain style below.
        if (topic.relationUid > 0) {
            tvMomentTopicView.isSelected = true
            tvMomentTopicView.text = topic.topicName
            tvMomentTopicView.setTextColor(ContextCompat.getColor(context, R.color.color_EB5C66))
            tvMomentTopicView.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.icon_moment_lovers_tag,
                0,
                R.drawable.ic_arrow_right_red_10_18,
                0
            )
        } else {
            tvMomentTopicView.isSelected = false
            // Plain topics format the name through text_topic and clear all compound drawables.
            // This undoes the relationship icons if this recycled view showed them before.
            tvMomentTopicView.text = context.getString(R.string.text_topic, topic.topicName)
            tvMomentTopicView.setTextColor(ContextCompat.getColor(context, R.color.color_FFC14A))
            tvMomentTopicView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }

        // The listener is replaced on every bind and captures this topic. It repeats the
        // relationUid check instead of reading the view's selected state.
        holder.itemView.setOnClickListener {
            if (topic.relationUid > 0) {
                relationSkip(
                    topic.uid, topic.relationUid, topic.aitRelationType
                )
            } else {
                // Plain topics open TopicDetailActivity with only the topicId.
                TopicDetailActivity.start(context, topic.topicId)
            }
        }
    }
}
