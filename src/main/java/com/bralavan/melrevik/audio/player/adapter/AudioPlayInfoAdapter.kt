/*
 * Fills the brief-introduction cell of the audio player. Title, play, collect and id counts and
 * tags come from the application's current media; author, follow state, banner and similar list
 * come from the holder's AudioPlayInfo. On every bind, convert rewrites each view and reinstalls
 * the click listeners, the labels and a fresh adapter for the similar grid. One lazily built
 * spacing decoration is shared across binds. bindRecommendBanner builds the banner pages from the
 * recommended anchors plus an optional game page. Clicks on tags, the avatar or similar items
 * navigate to another screen and record a statistics event.
 */
package com.bralavan.melrevik.audio.player.adapter

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import screen.ScreenUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.donkingliang.labels.LabelsView
import com.jude.rollviewpager.RollPagerView
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.app.VoiceApplication
import com.bralavan.melrevik.audio.player.activity.AudioPlayingActivity
import com.bralavan.xchat_android_core.audio.bean.AudioPlayInfo
import com.bralavan.xchat_android_core.audio.bean.AudioPlayInfoHolder
import com.dratavan.erban.ActivityNavigator
import com.dratavan.erban.home.adapter.RecommendGuideBannerAdapter
import com.dratavan.erban.ui.utils.ImageLoadUtils
import com.dratavan.erban.ui.utils.ImageLoader
import com.dratavan.erban.ui.widget.recyclerview.decoration.GridSpacingItemDecoration
import com.dratavan.xchat_android_core.auth.AuthModel
import com.dratavan.xchat_android_core.home.bean.HomeRoom
import com.dratavan.xchat_android_core.statistic.StatisticManager
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol
import com.dratavan.xchat_android_core.user.UserModel
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter
import com.dratavan.xchat_android_library.utils.CollectionUtils

class AudioPlayInfoAdapter : BaseRecyclerViewAdapter<AudioPlayInfoHolder>(R.layout.layout_audio_brief_introduction) {
    /**
     * Caps the similar list at three items and sets the grid's column count; the spacing
     * decoration uses its own literal 3, so keep the two in step.
     */
    private val spanCount = 3
    /**
     * Lazy so that context is read only when the first bind happens; a single shared instance lets
     * the later remove-then-add find the same object.
     */
    private val spacingDecoration by lazy { GridSpacingItemDecoration(context, 3, ScreenUtils.dpToPx(context, 3.0)) }

    override fun convert(helper: BaseViewHolder, infoHolder: AudioPlayInfoHolder?) {
        super.convert(helper, infoHolder)
        // A null holder returns early and leaves the views as the previous bind left them.
        infoHolder ?: return
        // Media may be null, in which case the title becomes empty and the counts and id fall back
        // to "0".
        val media = VoiceApplication.getInstance().currentMedia
        val isNullMedia = media == null
        val avInfo = infoHolder.audioPlayInfo


        helper.getView<TextView>(R.id.tv_name).text = if (!isNullMedia && media!!.title.isNotBlank()) media.title else ""
        helper.getView<TextView>(R.id.tv_play_count).text = if (!isNullMedia && media!!.playCount >= 0) media.playCount.toString() else "0"
        // A negative bullet count is clamped, so -5 is shown as "0".
        helper.getView<TextView>(R.id.tv_bullet_count).text = avInfo?.bulletNum?.coerceAtLeast(0).toString()
        // A negative collect count or id is replaced by the string "0" as the format argument, not
        // by the number.
        helper.getView<TextView>(R.id.tv_collect_count).text = context.getString(R.string.audio_player_brief_collection_num, if (!isNullMedia && media!!.collectCount >= 0) media.collectCount else "0")
        helper.getView<TextView>(R.id.tv_audio_id).text = context.getString(R.string.audio_player_brief_id, if (!isNullMedia && media!!.mediaId >= 0) media.mediaId else "0")
        val labelsView = helper.getView<LabelsView>(R.id.labels_view)

        val tagInfoList = media?.tagInfoList.orEmpty()
        labelsView.visibility = if (CollectionUtils.isEmpty(tagInfoList)) View.GONE else View.VISIBLE
        val labels = ArrayList<String>()
        // Null tags are skipped for the label text only; tagInfoList keeps them.
        for (tag in tagInfoList) {
            tag?.also {
                labels.add(it.tagName)
            }
        }
        labelsView.setLabels(labels)
        // The click position is used directly as an index into tagInfoList.
        labelsView.setOnLabelClickListener { view, data, position ->
            val tagInfo = tagInfoList[position]
            tagInfo?.also {
                ActivityNavigator.startHomeCategoryTag(this.context, it.tagId)
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_PLAYER_AUDIO_LABEL)
            }
        }
        helper.getView<ImageView>(R.id.iv_avatar).also {
            ImageLoadUtils.loadAvatarOrHead(avInfo?.avatar, it, true)
        }.setOnClickListener { view ->
            avInfo?.apply {
                ActivityNavigator.startUserCenter(this@AudioPlayInfoAdapter.context, this.uid)
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_PLAYER_AUTHOR_LOGO)
            }
        }
        //Get host information
        helper.getView<TextView>(R.id.tv_user_name).text = avInfo?.nick
        ImageLoader.loadWithPlaceholder(helper.getView(R.id.iv_anchor_label), avInfo?.defUserAvatar, 0)
        helper.getView<TextView>(R.id.tv_user_fans_count).text = context.getString(R.string.audio_player_brief_fans_count, avInfo?.fansNum.toString())

        val attentionView = with(helper.getView<TextView>(R.id.attention_img)) {
            // Hides the follow button when the author is the logged-in user.
            if (avInfo?.uid == AuthModel.get().currentUid) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
            }
            this
        }
        // Followed authors get the grey style with no icon; other authors get the app-colour style
        // with an add icon padded by 4dp.
        if (avInfo?.isLike == true) {
            attentionView.setText(R.string.already_attention)
            attentionView.setTextColor(ContextCompat.getColor(context, com.luck.picture.lib.R.color.white))
            attentionView.setCompoundDrawables(null, null, null, null)
            attentionView.background = ContextCompat.getDrawable(context, R.drawable.shape_round_f0f0f0_radius_22dp)
        } else {
            attentionView.setText(R.string.attention)
            attentionView.setTextColor(ContextCompat.getColor(context, R.color.color_1A1A1A))
            attentionView.setCompoundDrawables(ContextCompat.getDrawable(context, R.drawable.ic_add_follow), null, null, null)
            attentionView.compoundDrawablePadding = ScreenUtils.dpToPx(context, 4.0)
            attentionView.background = ContextCompat.getDrawable(context, R.drawable.shape_round_app_color_radius_19dp)
        }
        bindRecommendBanner(helper, avInfo)
        // no cached login user hides the similar list just like parent mode
        val isParentMode = UserModel.get().cacheLoginUserInfo?.isParentMode ?: true
        val similarNameView = helper.getView<View>(R.id.tv_similar_list)
        val similarListView = helper.getView<RecyclerView>(R.id.recycler_view)
        var similarList = avInfo?.similarList
        // Trims to the first three entries, so five similar items become indices 0 to 2; subList
        // is a view over the info's list.
        if (!similarList.isNullOrEmpty() && similarList.size > spanCount) {
            similarList = similarList.subList(0, spanCount)
        }
        // A new adapter is created on every bind and replaces the previous one below.
        val similarListAdapter = AudioSimilarListAdapter()
        // The views are hidden, but the adapter and list are still set, so showing them later
        // needs no other change.
        if (isParentMode || CollectionUtils.isEmpty(similarList)) {
            similarNameView.visibility = View.GONE
            similarListView.visibility = View.GONE
        } else {
            similarNameView.visibility = View.VISIBLE
            similarListView.visibility = View.VISIBLE
        }
        similarListView.layoutManager = GridLayoutManager(context, spanCount)
        similarListView.adapter = similarListAdapter
        similarListAdapter.setList(similarList)
        similarListAdapter.addChildClickViewIds(R.id.cl_container)

        // Removing the shared decoration before adding it stops repeated binds from stacking
        // spacing.
        if (similarListView.itemDecorationCount > 0) similarListView.removeItemDecoration(spacingDecoration)
        similarListView.addItemDecoration(spacingDecoration)
        similarListAdapter.setOnItemChildClickListener { adapter, mView, position ->
            val audioInfos = ArrayList<Any>(1)
            audioInfos.add(similarListAdapter.data.get(position))
            val context = context
            when (mView.id) {
                R.id.cl_container-> {
                    // startPlayer needs an Activity; with any other context the tap does nothing.
                    if (context is Activity) {
                        AudioPlayingActivity.startPlayer(context, audioInfos, 0)
                        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_PLAYER_SIMILAR_AUDIO)
                    }
                }
            }
        }

    }

    /**
     * 绑定引导推荐rollPager
     */
    private fun bindRecommendBanner(holder: BaseViewHolder, avInfo: AudioPlayInfo?) {
        // With no info, the banner keeps whatever visibility it had before.
        avInfo ?: return
        val rollPagerView = holder.getView<RollPagerView>(R.id.pv_recommend_room)
        // A copy: each bind adds its game page to it, not to the info's own list.
        val homeRoomList = ArrayList(avInfo.recommendedAnchor.orEmpty())
        val gameInfo = avInfo.gameInfo
        //引导轮播
        if (CollectionUtils.isEmpty(homeRoomList) && (gameInfo == null || CollectionUtils.isEmpty(gameInfo.gameHomeVoList))) {
            rollPagerView.visibility = View.GONE
        } else {
            //add in List
            if (gameInfo != null) {
                val homeRoom = HomeRoom()
                homeRoom.gameInfo = avInfo.gameInfo
                homeRoomList.add(homeRoom)
            }
            rollPagerView.visibility = View.VISIBLE
            // A new banner adapter is built on every bind from the copied list.
            rollPagerView.setAdapter(RecommendGuideBannerAdapter(context, rollPagerView, homeRoomList))
        }
    }


}
