/*
 * Binds MomentBean items into feed rows and switches each row between a confession-wall banner
 * (when confessionList is non-null) and a full moment with header, media sections, counters and an
 * inline comment/gift list. tabType is set with setTabType before rows bind; value 5 swaps the
 * user header for a publish time and tag strip and hides dividers and the gift button.
 * Expanded-text state lives in expandedStates and expandedLines, which are handed to each
 * ExpandableTextView on bind. A like tap only sends the request; the item's like flag and count
 * change in onMomentLikeEvent, which receives EventBus events only while the RecyclerView is
 * attached to a window. The room-status SVGA loads when a row's view attaches and stops when it
 * detaches, and a view tag drops loads that finish after the row was rebound.
 */
package com.bralavan.melrevik.moments.moment.adapter

import span.ContentSpanBuilder
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.text.TextUtils
import android.util.SparseBooleanArray
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.solnobex.android.asmr.R
import com.bralavan.melrevik.core.moments.bean.MomentBean
import com.bralavan.melrevik.core.moments.bean.MomentCommentAndGift
import com.bralavan.melrevik.core.moments.moment.MomentModel
import com.bralavan.melrevik.moments.moment.activity.MomentDetailActivity
import com.bralavan.melrevik.moments.moment.confession.ConfessionEntranceAdapter
import com.bralavan.melrevik.moments.moment.confession.ConfessionWallActivity
import com.bralavan.melrevik.moments.topic.MomentTopicLayout
import com.bralavan.melrevik.moments.widget.ExpandableTextView
import com.bralavan.melrevik.moments.widget.GridImageWidget
import com.bralavan.melrevik.moments.widget.MomentAudioLayout
import com.bralavan.melrevik.moments.widget.MomentConfessionLayout
import com.bralavan.melrevik.moments.widget.MomentFirstLayout
import com.bralavan.melrevik.moments.widget.MomentGiftTopAvatarView
import com.bralavan.melrevik.moments.widget.MomentLocalVideoLayout
import com.bralavan.melrevik.moments.widget.MomentVideoLayout
import com.bralavan.melrevik.moments.widget.MomentVoiceLayout
import com.dratavan.erban.ActivityNavigator
import com.dratavan.erban.avroom.activity.AVRoomActivity
import com.dratavan.erban.home.widget.HeadWearView
import com.dratavan.erban.ui.utils.ImageLoader
import com.dratavan.xchat_android_core.statistic.StatisticManager
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol
import com.dratavan.xchat_android_core.user.UserModel
import com.dratavan.xchat_android_core.user.UserNickHelper
import com.dratavan.xchat_android_core.utils.net.RxHelper
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter
import com.dratavan.xchat_android_library.utils.DensityUtils
import com.dratavan.xchat_android_library.utils.TimeUtils
import com.dratavan.xchat_android_library.utils.ToastUtils
import com.youth.banner.Banner
import com.youth.banner.listener.OnBannerListener

import app.face.FaceAnimations
import app.svga.SvgaLoader
import movement.ClickableLinkMovement
import moment.event.MomentLikeEvent

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class MomentAdapter @JvmOverloads constructor(layoutResId: Int = R.layout.item_moment) : BaseRecyclerViewAdapter<MomentBean>(layoutResId) {

    /**
     * Keys come from helper.bindingAdapterPosition in convert, not from dynamicId. If items are
     * inserted or removed, a stored state therefore stays at its position and applies to whichever
     * moment lands there.
     */
    private val expandedStates = SparseBooleanArray()   // 记录每条 item 的展开状态
    /**
     * Filled and read by ExpandableTextView through bindWithHeights together with expandedStates.
     * The 2 is only the initial capacity; the array grows as entries are added.
     */
    private val expandedLines = SparseIntArray(2)       // 展开态需要显示行数
    /**
     * Converted to pixels once, when the adapter is built, and passed with horizontalMargin to
     * ContentSpanBuilder.buildContentSpan for every text row.
     */
    private val maxWidth = DensityUtils.dpToPx(32f)
    private val horizontalMargin = DensityUtils.dpToPx(15f)

    /**
     * The grid gets the larger gap when the text view is hidden (isContentEmpty) and the smaller
     * one when text sits next to it.
     */
    private val smallSpacing = DensityUtils.dpToPx(5f)
    private val largeSpacing = DensityUtils.dpToPx(7.5f)

    /**
     * Only 5 is tested below. A change made through setTabType reaches rows only when they are
     * bound again.
     */
    private var tabType = 1

    /**
     * i is the banner's index into the same list that was given to ConfessionEntranceAdapter, so
     * list[i] is the tapped entry. It logs the same statistics event as the wall button.
     */
    private fun onConfessionItemClick(list: List<MomentBean>, bean: MomentBean, i: Int) {
        MomentDetailActivity.start(context, list[i].dynamicId)
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_DYNAMIC_CONFESSION_WALL)
    }

    private fun onConfessionWallButtonClick(view: View) {
        context.startActivity(Intent(context, ConfessionWallActivity::class.java))
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_DYNAMIC_CONFESSION_WALL)
    }

    /**
     * Enters a room only when all three hold: roomStatusDesc is not blank, cpAvatar is blank and
     * inRoomId is positive. Example: desc "x", cpAvatar "", inRoomId 12 enters room 12, while the
     * same item with any cpAvatar set opens the profile of uid instead.
     */
    private fun onAvatarOrRoomClick(item: MomentBean, view: View) {
        if (item.roomStatusDesc.isBlank() || !item.cpAvatar.isBlank() || item.inRoomId <= 0) {
            // 不在房间时打开个人资料页
            ActivityNavigator.startUserCenter(context, item.uid)
        } else {
            // 在房间中，点击进入房间
            AVRoomActivity.enterRoom(context, item.inRoomId)
        }
    }

    private fun openUserProfile(item: MomentBean, view: View) {
        ActivityNavigator.startUserCenter(context, item.uid)
    }

    private fun openCpProfile(item: MomentBean, view: View) {
        ActivityNavigator.startUserCenter(context, item.cpUid)
    }

    private fun onMomentItemClick(item: MomentBean, adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        MomentDetailActivity.start(context, item.dynamicId)
    }

    /**
     * The button stays disabled until the request ends, so repeated taps cannot start overlapping
     * toggles. It sends the opposite of item.isLike, which is the state the user wants. The
     * callback re-enables the button on success and on failure, and it never touches item.isLike
     * or likeCount.
     */
    private fun onLikeClick(llLike: LinearLayout, item: MomentBean, view: View) {
        llLike.isEnabled = false
        MomentModel.likeMoment(item.dynamicId, item.uid, !item.isLike, 4)
            .compose(RxHelper.bindContext(context))
            .subscribe({ _: String?, throwable: Throwable? ->
                llLike.isEnabled = true
                // Only a failure shows feedback, using the throwable's message.
                if (throwable != null) {
                    ToastUtils.show(throwable.message)
                }
            })
    }

    private fun onContentClick(item: MomentBean, view: View) {
        MomentDetailActivity.start(context, item.dynamicId)
    }

    /**
     * The method is called from onViewAttachedToWindow each time a row with a status picture comes
     * on screen. A blank URL returns at once and leaves the view as it is.
     */
    @SuppressLint("CheckResult")
    private fun loadRoomStatusPic(roomStatusPic: String, svgaview: SVGAImageView) {
        if (roomStatusPic.isBlank()) return
        // A load still pending from the moment this row showed before it was rebound is dropped.
        svgaview.setTag(R.id.svga_live, roomStatusPic)
        SvgaLoader.getInstance().createObservable(roomStatusPic)
            .compose(RxHelper.bindContext(context))
            .subscribe({ videoItem ->
                if (svgaview.getTag(R.id.svga_live) != roomStatusPic) return@subscribe
                // The new drawable replaces whatever the view was showing, and the animation
                // starts right away.
                val drawable = SVGADrawable(videoItem)
                svgaview.loops = -1
                svgaview.clearAnimation()
                svgaview.setImageDrawable(drawable)
                svgaview.startAnimation()
            }, { throwable ->
                throwable.printStackTrace()
                AbsNimLog.e("moment", "load svga for roomStatusPic error: " + throwable.message)
                // A stale failure cannot hide a view that now belongs to another moment. A hidden
                // view becomes visible again when convert shows group_user_state, because that
                // Group sets the visibility of svga_live.
                if (svgaview.getTag(R.id.svga_live) == roomStatusPic) {
                    svgaview.visibility = View.GONE  // 加载失败的话就隐藏这个控件
                }
            })
    }

    /**
     * Counts are clamped for display: -3 shows "0", 999 shows "999" and 1000 or more shows "999+".
     */
    private fun setCommentCount(holder: BaseViewHolder, commentNum: Int) {
        val tvComment = holder.getView<TextView>(R.id.tv_comment)
        tvComment.text = if (commentNum < 0) {
            "0"
        } else if (commentNum >= 1000) {
            "999+"
        } else {
            commentNum.toString()
        }
    }

    /**
     * The count is clamped the same way as comments. startAnim is true only from
     * onMomentLikeEvent, so plain binds show the static liked or unliked icon. The cast needs
     * anim_square_dy_like to inflate as an AnimationDrawable.
     */
    private fun updateLikeState(holder: BaseViewHolder, likeNum: Int, isLike: Boolean, startAnim: Boolean) {
        val tvLike = holder.getView<TextView>(R.id.tv_like)
        tvLike.text = if (likeNum < 0) {
            "0"
        } else if (likeNum >= 1000) {
            "999+"
        } else {
            likeNum.toString()
        }
        val ivLike = holder.getView<ImageView>(R.id.iv_like_pic)
        if (isLike) {
            if (startAnim) {
                val drawable = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.anim_square_dy_like) as AnimationDrawable
                ivLike.setImageDrawable(drawable)
                // AnimationDrawable.start does not rewind a running animation, so stop comes first
                // to make each new like play from the first frame.
                drawable.stop()
                drawable.start()
                tvLike.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.color_FF5353))
            } else {
                ivLike.setImageResource(R.drawable.icon_moment_like_true)
                tvLike.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.color_FF5353))
            }
        } else {
            ivLike.setImageResource(R.drawable.icon_moment_like_false)
            tvLike.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.text_color_secondary))
        }
    }

    /**
     * Holders are recycled, so every view that one branch shows or configures is reset or hidden
     * by the other. This is why both branches list so many visibility calls.
     */
    @SuppressLint("CheckResult")
    override fun convert(helper: BaseViewHolder, item: MomentBean) {
        val cl_user_info = helper.getView<ConstraintLayout>(R.id.cl_user_info)
        val widget_image = helper.getView<GridImageWidget>(R.id.widget_image)
        val tv_user_moment_time = helper.getView<AppCompatTextView>(R.id.tv_user_moment_time)
        val img_top_status_icon = helper.getView<ImageView>(R.id.img_top_status)
        val cl_tag = helper.getView<ConstraintLayout>(R.id.cl_tag)
        val iv_private = helper.getView<ImageView>(R.id.iv_private)
        val img_private_tag_icon = helper.getView<ImageView>(R.id.img_private)
        val audioLayout = helper.getView<MomentAudioLayout>(R.id.audio_layout)
        val etvContent = helper.getView<ExpandableTextView>(R.id.etv_content)
        val videoLayout = helper.getView<MomentVideoLayout>(R.id.video_layout)
        val localVideoLayout = helper.getView<MomentLocalVideoLayout>(R.id.local_video_layout)
        val mlConfession = helper.getView<MomentConfessionLayout>(R.id.ml_confession)
        val voiceView = helper.getView<MomentVoiceLayout>(R.id.voice_layout)
        val topicView = helper.getView<MomentTopicLayout>(R.id.moment_topic_view)
        val firstMomentLayout = helper.getView<MomentFirstLayout>(R.id.first_moment_layout)
        val rvCommentAndGift = helper.getView<RecyclerView>(R.id.comment_and_gift_recycler_view)
        val llLike = helper.getView<LinearLayout>(R.id.ll_like)
        val iv_more = helper.getView<ImageView>(R.id.iv_more)
        val ll_comment = helper.getView<LinearLayout>(R.id.ll_comment)
        val ll_gift = helper.getView<LinearLayout>(R.id.ll_gift)
        val view_diver = helper.getView<View>(R.id.view_diver)
        val view_bottom = helper.getView<View>(R.id.view_bottom)
        val img_banner_bg = helper.getView<AppCompatImageView>(R.id.img_banner_bg) //头部背景图
        val iv_arrow_right = helper.getView<AppCompatImageView>(R.id.iv_arrow_right) // 向右箭头
        val banner_confession = helper.getView<Banner<MomentBean, ConfessionEntranceAdapter>>(R.id.banner_confession) // 告白墙banner
        // The index is within data, without header rows, so it can be compared with data.size
        // below. bindingAdapterPosition, used later, does include headers.
        val itemPosition = getItemPosition(item)
        // 告白墙条目及其上一条的分割线使用页面背景色
        if ((itemPosition != 2 || item.confessionList == null)
            && (itemPosition != 1 || !(data.size > 2 && data[2].confessionList != null))) {
            view_diver.setBackgroundResource(R.color.color_f0f0f0_1AFFFFFF)
        } else {
            view_diver.setBackgroundResource(com.luck.picture.lib.R.color.app_bg_color)
        }
        // The last data row never shows a divider, and on tabType 5 no row does.
        if (tabType == 5
            || itemPosition == data.size - 1) {
            view_diver.visibility = View.GONE
        } else {
            view_diver.visibility = View.VISIBLE
        }
        // 告白墙--动态top展示条目
        val confessionDynamicList = item.confessionList
        // A confession row carries only the banner. Every moment view is hidden here because the
        // holder may have shown a moment before.
        if (confessionDynamicList != null) {
            img_banner_bg.visibility = View.VISIBLE
            iv_arrow_right.visibility = View.VISIBLE
            banner_confession.visibility = View.VISIBLE
            view_bottom.visibility = View.GONE
            cl_user_info.visibility = View.GONE
            widget_image.visibility = View.GONE
            tv_user_moment_time.visibility = View.GONE
            img_top_status_icon.visibility = View.GONE
            img_private_tag_icon.visibility = View.GONE
            cl_tag.visibility = View.GONE
            iv_private.visibility = View.GONE
            audioLayout.visibility = View.GONE
            etvContent.visibility = View.GONE
            videoLayout.visibility = View.GONE
            localVideoLayout.visibility = View.GONE
            mlConfession.visibility = View.GONE
            voiceView.visibility = View.GONE
            topicView.visibility = View.GONE
            firstMomentLayout.visibility = View.GONE
            rvCommentAndGift.visibility = View.GONE
            llLike.visibility = View.GONE
            iv_more.visibility = View.GONE
            ll_comment.visibility = View.GONE
            ll_gift.visibility = View.GONE
            // A new banner adapter is created on each bind from this item's confessionList.
            val confessionEntranceAdapter = ConfessionEntranceAdapter(confessionDynamicList)
            banner_confession.setAdapter(confessionEntranceAdapter)
            banner_confession.setOnBannerListener(OnBannerListener<MomentBean> { bean, i ->
                this.onConfessionItemClick(confessionDynamicList, bean, i)
            })
            iv_arrow_right.setOnClickListener { view -> onConfessionWallButtonClick(view) }
        } else {
            // These reset a holder that last showed a confession banner. The views shown here are
            // the ones the moment branch does not set again further down.
            img_banner_bg.visibility = View.GONE
            iv_arrow_right.visibility = View.GONE
            banner_confession.visibility = View.GONE
            llLike.visibility = View.VISIBLE
            iv_more.visibility = View.VISIBLE
            ll_comment.visibility = View.VISIBLE
            ll_gift.visibility = View.VISIBLE
            view_bottom.visibility = View.VISIBLE
            // Example: an empty content on a first-dynamic item still counts as non-empty, so its
            // text view stays visible and the grid uses smallSpacing.
            val isContentEmpty = TextUtils.isEmpty(item.content) && !item.isFirstDynamic
            widget_image.bindMoment(item, if (isContentEmpty) largeSpacing else smallSpacing)
            // 头像、昵称点击事件
            val avatarClickListener = View.OnClickListener { v -> this.onAvatarOrRoomClick(item, v) }
            // 私有标识
            if (item.isPrivateForCP()) {
                iv_private.visibility = View.VISIBLE
            } else {
                iv_private.visibility = View.GONE
            }
            // This is the compact style: publish time instead of the user header. cl_tag is shown
            // only when at least one of its two icons is.
            if (tabType == 5) {
                cl_user_info.visibility = View.GONE
                tv_user_moment_time.visibility = View.VISIBLE
                tv_user_moment_time.text = TimeUtils.formatDateMinute(item.publishTime)
                img_top_status_icon.visibility = if (item.myTopStatus) View.VISIBLE else View.GONE
                img_private_tag_icon.visibility = if (item.isPrivateForMe()) View.VISIBLE else View.GONE
                cl_tag.visibility = if (item.myTopStatus || item.isPrivateForMe()) View.VISIBLE else View.GONE
            } else {
                cl_user_info.visibility = View.VISIBLE
                tv_user_moment_time.visibility = View.GONE
                img_top_status_icon.visibility = View.GONE
                img_private_tag_icon.visibility = View.GONE
                cl_tag.visibility = View.GONE
                // 头像
                val ivAvatar = helper.getView<ImageView>(R.id.iv_avatar)
                ImageLoader.loadCoverWithAnimFlag(ivAvatar, item.avatar, item.hasDynamicAvatar())
                helper.getView<View>(R.id.iv_avatar).setOnClickListener(avatarClickListener)
                // 昵称
                val ntvNick = helper.getView<TextView>(R.id.tv_nick)
                ntvNick.setOnClickListener { v -> this.openUserProfile(item, v) }
                ntvNick.getPaint().setFakeBoldText(true)
                // 显示昵称
                ntvNick.setText(UserNickHelper.getNick(item.nick, item.uid))
                // This replaces the listener set just above, so a nickname tap follows the same
                // room-or-profile rule as the avatar.
                ntvNick.setOnClickListener(avatarClickListener)
                // 性别、用户状态设置
                if (item.isOfficial()) {
                    ntvNick.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.color_D59D16))
                    ntvNick.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                } else {
                    ntvNick.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.color_1a1a1a_deffffff))
                    if (item.isMale()) {
                        ntvNick.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_male, 0)
                    } else {
                        ntvNick.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_female, 0)
                    }
                }
                // 个人头饰
                val ivHeadWear = helper.getView<HeadWearView>(R.id.iv_head_wear)
                // This cancels a Glide load still running for this recycled view from its previous
                // row, before bindUrls below starts the new one.
                Glide.with(ivHeadWear.context).clear(ivHeadWear)
                ivHeadWear.setImageDrawable(null) // 防闪现
                // cp的头像需要设置头饰
                val ivHeadWearCp = helper.getView<HeadWearView>(R.id.iv_head_wear_cp)
                // The CP headwear is cleared even when the item has no CP, because bindUrls runs
                // for it only when cpAvatar is set.
                Glide.with(ivHeadWearCp.context).clear(ivHeadWearCp)
                ivHeadWearCp.setImageDrawable(null) // 防闪现
                // 用户状态
                val userStateGrp = helper.getView<Group>(R.id.group_user_state)
                // 指定分组包含的 view
                userStateGrp.setReferencedIds(intArrayOf(R.id.view_background, R.id.view_state, R.id.svga_live, R.id.tv_state, R.id.view_live_animation))
                userStateGrp.visibility = View.GONE
                // 用户状态
                if (!item.roomStatusDesc.isBlank()
                    && !item.roomStatusPic.isBlank()
                    && item.cpAvatar.isBlank()) {
                    // 只有没有cp头像的情况下，才需要显示
                    helper.getView<View>(R.id.view_background).setSelected(item.isMale())
                    helper.getView<View>(R.id.view_state).setSelected(item.isMale())
                    helper.setText(R.id.tv_state, item.roomStatusDesc)
                    userStateGrp.visibility = View.VISIBLE
                    val liveAnimationView = helper.getView<View>(R.id.view_live_animation)
                    liveAnimationView.setSelected(item.isMale())
                    // 播放直播中动画
                    FaceAnimations.startPulse(liveAnimationView)
                }
                // 有 Cp 头像时显示 Cp 头像和头饰
                helper.setGone(R.id.group_cp_head_wear, item.cpAvatar.isBlank())
                if (!item.cpAvatar.isBlank()) {
                    // Cp 头像
                    ImageLoader.loadCoverWithAnimFlag(helper.getView<ImageView>(R.id.iv_avatar_cp), item.cpAvatar, item.cpHasDynamicAvatar())
                    // Cp 头像点击事件
                    helper.getView<View>(R.id.iv_avatar_cp).setOnClickListener { v -> this.openCpProfile(item, v) }
                    // Cp 头饰
                    ivHeadWearCp.bindUrls(item.relationHeadwear, item.relationMp4Url, item.relationSvgaUrl)
                }
                // 用户头饰
                ivHeadWear.bindUrls(item.headwear, item.mp4Url, item.svgaUrl)
                // 用户标签
                helper.setGone(R.id.iv_user_official, !item.isOfficial()) // 官方标签
                helper.setGone(R.id.iv_topping, !item.isTopping()) // 置顶标签
                helper.setGone(R.id.iv_quality, !item.isQuality()) // 精品标签
                helper.setText(R.id.tv_time, item.publishTimeStr)
                val tvAttention = helper.getView<TextView>(R.id.tv_attention)
                // Hidden on the user's own moments. Otherwise the label and selected state follow
                // isFansLike, and no click listener is set on this view.
                tvAttention.visibility = if (UserModel.get().isMyself(item.uid)) View.GONE else View.VISIBLE
                tvAttention.setText(if (item.isFansLike) R.string.private_chat else R.string.attention)
                tvAttention.isSelected = item.isFansLike
            }
            // This runs after ll_gift was made visible above, so on tabType 5 the gift button ends
            // up hidden.
            helper.setGone(R.id.ll_gift, tabType == 5)
            // 礼物图标
            helper.setImageResource(R.id.iv_moment_gift, if (item.hasSendGift()) R.drawable.icon_moment_gift_true else R.drawable.icon_moment_gift)
            val tvGift = helper.getView<TextView>(R.id.tv_gift_count)
            // The raw count is shown without the 999+ clamp used for likes and comments. Zero or
            // below uses the tertiary colour.
            tvGift.setText(item.giftSendUserCount.toString())
            if (item.giftSendUserCount > 0) {
                tvGift.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.color_1a1a1a_deffffff))
            } else {
                tvGift.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.text_tertiary))
            }
            // 礼物top3
            helper.getView<MomentGiftTopAvatarView>(R.id.moment_gift_top_avatar_view).setData(item.topGiftList)


            // 评论、礼物
            val dataList = ArrayList<MomentCommentAndGift>()
            for (comment in item.commentList) {
                dataList.add(MomentCommentAndGift.createCommentBean(comment))
            }
            for (supportMoment in item.giftSendList) {
                dataList.add(MomentCommentAndGift.createGiftBean(supportMoment))
            }
            if (!dataList.isEmpty()) {
                val commentAndGiftAdapter = MomentCommentAndGiftAdapter()
                rvCommentAndGift.visibility = View.VISIBLE
                rvCommentAndGift.setAdapter(commentAndGiftAdapter)
                rvCommentAndGift.setLayoutManager(LinearLayoutManager(context, RecyclerView.VERTICAL, false))
                commentAndGiftAdapter.setNewInstance(dataList)
                commentAndGiftAdapter.setOnItemClickListener { adapter, view, i -> this.onMomentItemClick(item, adapter, view, i) }
            } else {
                rvCommentAndGift.visibility = View.GONE
            }


            // 文字内容
            etvContent.setEventType(4)
            if (isContentEmpty) {
                etvContent.setVisibility(View.GONE)
            } else {
                etvContent.setVisibility(View.VISIBLE)
                // The expand state is stored under the holder's adapter position, which includes
                // header rows, so a collapsed or expanded row keeps its state when it is rebound.
                etvContent.bindWithHeights(ContentSpanBuilder.buildContentSpan(item, etvContent.contentView, maxWidth, horizontalMargin), expandedStates, helper.bindingAdapterPosition, expandedLines)
            }
            // 赞
            updateLikeState(helper, item.likeCount, item.isLike, false)
            // 赞发送网络请求的时候禁用掉按钮
            llLike.isEnabled = true
            llLike.setOnClickListener { v -> this.onLikeClick(llLike, item, v) }
            // 评论
            setCommentCount(helper, item.commentCount)
            // 点击内容进入详情
            val contentClickListener = View.OnClickListener { v -> this.onContentClick(item, v) }
            // contentView may be null, so the listener is set with a safe call. The whole row
            // opens the same detail page as the text.
            etvContent.contentView?.setOnClickListener(contentClickListener)
            helper.itemView.setOnClickListener(contentClickListener)
            // 语音View
            voiceView.setData(item)
            // 话题列表
            if (item.topicList.isEmpty() && item.aitRelationUid <= 0L) {
                topicView.visibility = View.GONE
            } else {
                topicView.visibility = View.VISIBLE
                topicView.tabType = tabType
                topicView.setData(item)
            }
            // 视频
            if (item.isVideo()) {
                videoLayout.visibility = View.VISIBLE
                videoLayout.setData(item)
            } else {
                videoLayout.visibility = View.GONE
            }

            // 本地动态发布中的view
            localVideoLayout.setData(item)

            // 告白
            mlConfession.setData(item)

            // 声音
            if (item.isAudio()
                || item.isAudioAlbum()) {//声音或声音相册的item
                audioLayout.visibility = View.VISIBLE
                audioLayout.setData(item)
            } else {
                audioLayout.visibility = View.GONE
            }

            // 系统发布
            if(item.isPublishBySystem()) {
                firstMomentLayout.visibility = View.VISIBLE
                firstMomentLayout.setData(item)
            } else {
                firstMomentLayout.visibility = View.GONE
            }
        }
    }

    /**
     * This does not notify the adapter. Call it before data binds, or refresh afterwards.
     */
    fun setTabType(tabType: Int) {
        this.tabType = tabType
    }

    /**
     * It ties the EventBus subscription to the RecyclerView's window attachment.
     * this@MomentAdapter is needed because a bare this inside the object would be the listener.
     */
    private val attachStateListener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) = EventBus.getDefault().register(this@MomentAdapter)
        override fun onViewDetachedFromWindow(v: View) = EventBus.getDefault().unregister(this@MomentAdapter)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // The subscription lives only while attached to a RecyclerView that is attached to a
        // window, which keeps recyclerView available in onMomentLikeEvent and lets a list that
        // leaves its screen go. EventBus rejects a second register of the same subscriber, so
        // attach to one RecyclerView at a time.
        recyclerView.addOnAttachStateChangeListener(attachStateListener)
        // The listener reports only later changes, so a RecyclerView that is already on a window
        // registers here.
        if (recyclerView.isAttachedToWindow) EventBus.getDefault().register(this)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        recyclerView.removeOnAttachStateChangeListener(attachStateListener)
        // The check is needed because, once the window is gone, the listener has already
        // unregistered the adapter.
        if (recyclerView.isAttachedToWindow) EventBus.getDefault().unregister(this)
    }

    /**
     * This runs once per holder. The movement method stays across rebinds, so link spans in the
     * content stay clickable.
     */
    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        val etvContent = viewHolder.getView<ExpandableTextView>(R.id.etv_content)
        etvContent.contentView.movementMethod = ClickableLinkMovement.INSTANCE
    }

    /**
     * This runs on the main thread. Every item whose dynamicId matches is updated; for example,
     * likeCount 10 with like=true becomes 11. Only holders currently laid out are refreshed, with
     * the like animation. Other rows read the updated item the next time convert runs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMomentLikeEvent(event: MomentLikeEvent) {
        for (i in data.indices) {
            val item = data[i]
            if (event.momentId == item.dynamicId) {
                // 点击了赞，找到这个实体，更新UI
                item.isLike = event.like // 同步
                if (event.like) {
                    item.likeCount = item.likeCount + 1 // 同步，否则convert得到的值是不对的
                } else {
                    item.likeCount = item.likeCount - 1 // 同步，否则convert得到的值是不对的
                }
                // 这一行是关键了，这个index得带上headerLayoutCount不然是找不到的
                val holder = recyclerView.findViewHolderForAdapterPosition((i + headerLayoutCount)) as BaseViewHolder?
                if (holder != null) {
                    updateLikeState(holder, item.likeCount, item.isLike, true)
                }
            }
        }
    }

    /**
     * The status SVGA is loaded on every attach rather than in convert, so a row that scrolls back
     * in restarts the animation that onViewDetachedFromWindow stopped.
     */
    override fun onViewAttachedToWindow(holder: BaseViewHolder?) {
        super.onViewAttachedToWindow(holder)
        if (holder != null) {
            if (hasHeaderLayout() && headerViewPosition < holder.layoutPosition) {
                // 有头部View
                val position = holder.layoutPosition - headerLayoutCount
                if (position in 0..(data.size - 1)) {
                    val item = getItem(position)
                    // This is the same CP rule as in convert. A row with a CP avatar never loads
                    // the SVGA.
                    if (!item.roomStatusPic.isBlank() && item.cpAvatar.isBlank()) {
                        // 只有没Cp头像才需要显示，否则不需要
                        val svgaLive: SVGAImageView? = holder.getViewOrNull(R.id.svga_live)
                        if (svgaLive != null) loadRoomStatusPic(item.roomStatusPic, svgaLive)
                    }
                }
            } else {
                // 没有头部View
                val position = holder.layoutPosition
                // Without headers, the layout position is the data index. The checks skip footers
                // and empty-state rows.
                if (position >= 0 && data.isNotEmpty() && position < data.size) {
                    val item = getItem(position)
                    if (!item.roomStatusPic.isBlank() && item.cpAvatar.isBlank()) {
                        // 只有没Cp头像才需要显示，否则不需要
                        val svgaLive: SVGAImageView? = holder.getViewOrNull(R.id.svga_live)
                        if (svgaLive != null) loadRoomStatusPic(item.roomStatusPic, svgaLive)
                    }
                }
            }
        }
    }

    /**
     * getViewOrNull allows layouts without svga_live. Stopping here pairs with the reload in
     * onViewAttachedToWindow.
     */
    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        val svgaLive: SVGAImageView? = holder.getViewOrNull(R.id.svga_live)
        svgaLive?.stopAnimation()
    }
}
