/*
 * Shows one moments topic: the topic id from the intent drives both a moments list fragment and a
 * presenter request, whose reply arrives in onGetTopicDetailSuccess and fills the header, banner
 * and follow controls. Every click goes through onClick. A follow toggle stores the requested
 * state in requestedFollow, and onFollowTopicSuccess applies it only once the request succeeds.
 * The collapsing app bar swaps the expanded header for a compact title and follow button. EventBus
 * scroll events show or hide the publish button, and the EventBus registration made in onCreate is
 * removed in onDestroy.
 */
package com.bralavan.melrevik.moments.topic

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.netease.nim.uikit.StatusBarUtil
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.databinding.ActivityTopicDetailBinding
import com.bralavan.melrevik.core.moments.bean.Topic
import com.bralavan.melrevik.moments.publish.view.MomentPublishActivity
import com.bralavan.melrevik.moments.topic.presenter.TopicDetailPresenter
import com.dratavan.erban.ActivityNavigator
import com.dratavan.erban.avroom.activity.AVRoomActivity
import com.dratavan.erban.base.BaseMvpActivity
import com.dratavan.erban.base.factory.CreatePresenter
import com.dratavan.erban.ui.utils.ImageLoader
import com.dratavan.erban.ui.webview.CommonWebViewActivity
import com.dratavan.erban.utils.AppBarStateChangeListener
import com.dratavan.erban.utils.SpanUtils
import com.dratavan.xchat_android_core.UriProvider
import com.dratavan.xchat_android_core.statistic.StatisticManager
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol
import com.dratavan.xchat_android_core.user.UserModel
import momentevent.MomentScrollEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import topicview.TopicDetailView

@CreatePresenter(TopicDetailPresenter::class)
class TopicDetailActivity : BaseMvpActivity<TopicDetailView, TopicDetailPresenter>(), TopicDetailView, View.OnClickListener {

    companion object {
        /**
         * onCreate reads the "type" extra back with getBooleanExtra, defaulting to false, and
         * stores it as publishFlag, which is later handed to the publish screen.
         */
        fun start(context: Context, topicId: Long, type: Boolean? = false) {
            val intent = Intent(context, TopicDetailActivity::class.java)
            intent.putExtra("topic_id", topicId)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }

        fun openRelationshipRules(activity: TopicDetailActivity) {
            CommonWebViewActivity.start(activity, UriProvider.getRelationshipRule(6))
        }

        fun openRoomEntry(activity: TopicDetailActivity) {
            ActivityNavigator.startMyVoiceForResult(activity, 3)
        }
    }

    /**
     * Inflated on first access, which happens at setContentView in onCreate, so the views exist
     * before any presenter callback or click touches them.
     */
    private val binding: ActivityTopicDetailBinding by lazy {
        ActivityTopicDetailBinding.inflate(layoutInflater)
    }

    private var publishFlag: Boolean = false
    private var follow: Boolean = false
    /**
     * Holds the follow state sent with the last followTopic request, so the success callback knows
     * which state to apply.
     */
    private var requestedFollow: Boolean = false
    private var topic: Topic? = null
    /**
     * When true, the publish button stays hidden, both here and when scroll events arrive.
     */
    private var shareTopic: Boolean = false
    /**
     * Falls back to 0 when the extra is missing, and that 0 is still passed to the fragment and
     * the presenter.
     */
    private val topicId: Long by lazy {
        intent.getLongExtra("topic_id", 0L)
    }

    override fun getStatusBarType() = 0

    /**
     * Called by the presenter after loadTopicDetail. It caches the topic for later clicks and
     * rebuilds every header view from it.
     */
    override fun onGetTopicDetailSuccess(topic: Topic) {
        this.topic = topic
        shareTopic = topic.isShareTopic()
        binding.fab.visibility = if (shareTopic) View.GONE else View.VISIBLE
        binding.tvTitle.text = topic.topicName
        binding.tvTitleExpand.text = topic.topicName
        ImageLoader.loadWithPlaceholder(binding.imgBg, topic.topicBackground, R.color.color_272E46)
        // With no copywriter text the content is shown plain. Otherwise the copywriter text is
        // appended as a coloured clickable span that opens topicLink in the web view.
        if (topic.topicCopywriter.isBlank()) {
            binding.tvTopicContent.text = topic.topicContent
        } else {
            SpanUtils.with(binding.tvTopicContent)
                .append(topic.topicContent)
                .append(topic.topicCopywriter)
                .setClickSpan(ContextCompat.getColor(context, R.color.color_5599FF), false) {
                    CommonWebViewActivity.start(context, topic.topicLink)
                }
                .create()
        }
        // Both counts are converted to strings before being placed into the resource template.
        binding.tvMomentCountAndBrowseCount.text = getString(R.string.text_topic_detail_moment_count_and_browse_count, topic.dynamicNum.toString(), topic.browseNum.toString())
        follow = topic.isFollow()
        updateAttentionButtons()
        // The banner is shown only when a banner image is set. Otherwise it is hidden, so its
        // click handler cannot be reached.
        if (!topic.topicBanner.isBlank()) {
            binding.bannerList.visibility = View.VISIBLE
            ImageLoader.loadDefaultCover(binding.bannerList, topic.topicBanner)
        } else {
            binding.bannerList.visibility = View.GONE
        }
    }

    /**
     * attentionImg in the expanded header and attentionBtn in the collapsed toolbar are two views
     * of the same follow state, so both are always restyled together. isSelected lets a state
     * selector on attentionBtn react to it as well.
     */
    private fun updateAttentionButtons() {
        if (follow) {
            binding.attentionImg.setBackgroundResource(R.drawable.bg_801a1a1a_15)
            binding.attentionImg.setText(R.string.already_attention)
            binding.attentionBtn.setBackgroundResource(R.drawable.bg_801a1a1a_10)
            binding.attentionBtn.setText(R.string.already_attention)
        } else {
            binding.attentionImg.setBackgroundResource(R.drawable.bg_appcolor_15)
            binding.attentionImg.setText(R.string.attention)
            binding.attentionBtn.setBackgroundResource(R.drawable.common_main_color_a7d8ff_a0a9ff_corner)
            binding.attentionBtn.setText(R.string.attention)
        }
        binding.attentionBtn.isSelected = follow
    }

    override fun onFollowTopicSuccess() {
        // The flag is set to the value last sent to followTopic rather than re-read.
        follow = requestedFollow
        updateAttentionButtons()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_back -> {
                finish()
            }
            // A CP topic requires the cached user to have at least one relationship, or a dialog
            // is shown instead. A voice topic only shows a tips dialog. Any other topic opens the
            // publisher with this topic and publishFlag.
            R.id.fab -> {
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_TOPIC_CLICK_JOIN_TOPIC)
                val userInfo = UserModel.get().getCacheLoginUserInfo()
                if (topic?.isCpTopic() == true) {
                    if (userInfo?.relationVos.isNullOrEmpty()) {
                        dialogManager.showOkCancelDialog(getString(R.string.message_no_cp_relationship), getString(R.string.text_go_get_relationship_rules), TopicDetailOkListener(this))
                        return
                    }
                }
                if (topic?.isVoiceTopic() == true) {
                    dialogManager?.showOkDialog(getString(R.string.message_voice_tips), TopicDetailAltOkListener(this))
                } else {
                    topic?.let { MomentPublishActivity.startWithTopic(context, it, publishFlag) }
                }
            }
            R.id.attention_btn, R.id.attention_img -> {
                topic?.let {
                    // The request asks for the opposite of the current state. follow itself
                    // changes only in onFollowTopicSuccess, so a failed request leaves both
                    // buttons as they were.
                    requestedFollow = !follow
                    mvpPresenter?.followTopic(it.topicId, requestedFollow)
                }
            }
            R.id.banner_list -> {
                when (topic?.topicBannerType) {
                    // type 1: banner content is a room id
                    1 -> topic?.topicBannerContent?.let {
                        AVRoomActivity.enterRoom(context, it.toLong())
                    }
                    // For banner type 2 the content is used as a web address. Types other than 1
                    // and 2 do nothing on click.
                    2 -> {
                        CommonWebViewActivity.start(context, topic?.topicBannerContent)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setFullBlackStatuBar(this, false)
        setContentView(binding.root)
        // replace rather than add keeps a single moments fragment in the container.
        // commitAllowingStateLoss lets the commit go through even if state has already been saved.
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.topic_moment_container, TopicMomentsContainerFragment.newInstance(topicId))
            .commitAllowingStateLoss()
        publishFlag = intent.getBooleanExtra("type", false)
        // COLLAPSED fades out the expanded header views but keeps their space, using alpha, and
        // shows the compact title and button. Every other state, expanded or in between, reverses
        // this.
        binding.appBarLayout.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout, state: State) {
                if (state == State.COLLAPSED) {
                    binding.tvTitleExpand.alpha = 0F
                    binding.tvMomentCountAndBrowseCount.alpha = 0F
                    binding.tvTopicContent.alpha = 0F
                    binding.attentionImg.alpha = 0F
                    binding.tvTitle.visibility = View.VISIBLE
                    binding.attentionBtn.visibility = View.VISIBLE
                } else {
                    binding.tvTitleExpand.alpha = 1F
                    binding.tvMomentCountAndBrowseCount.alpha = 1F
                    binding.tvTopicContent.alpha = 1F
                    binding.attentionImg.alpha = 1F
                    binding.tvTitle.visibility = View.GONE
                    binding.attentionBtn.visibility = View.GONE
                }
            }
        })
        binding.attentionImg.setOnClickListener(this)
        binding.attentionBtn.setOnClickListener(this)
        binding.bannerList.setOnClickListener(this)
        binding.imgBack.setOnClickListener(this)
        binding.fab.setOnClickListener(this)
        // Registered before the detail request. The matching unregister is in onDestroy.
        EventBus.getDefault().register(this)
        mvpPresenter?.loadTopicDetail(topicId)

        // Push the title and toolbar below the status bar
        val statusBarHeight = StatusBarUtil.getStatusBarHeight(this)
        // When the height is unknown, the layout's own margins are kept and the rest of onCreate
        // is skipped.
        if (statusBarHeight <= 0) {
            return
        }
        // Both the expanded title and the toolbar get a top margin equal to the status bar height;
        // a 24px bar, for example, gives topMargin 24. Reassigning layoutParams makes each view
        // lay itself out again.
        val layoutParams = binding.tvTitleExpand.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topMargin = statusBarHeight
        binding.tvTitleExpand.layoutParams = layoutParams
        val params = binding.toolbar.layoutParams as CollapsingToolbarLayout.LayoutParams
        params.topMargin = statusBarHeight
        binding.toolbar.layoutParams = params
    }

    override fun onRequestFail(msg: String?) {
        toast(msg)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPublishMomentVisibilityEvent(event: MomentScrollEvent) {
        // Share topics never show the publish button, whatever the scroll state says.
        if (shareTopic) return
        binding.fab.visibility = if (event.isVisible()) View.VISIBLE else View.GONE
    }
}
