/*
 * Shows one type's topics as a vertical list that can be pulled to refresh and paged with
 * load-more, using the presenter for data. onCreate reads the type and the moment-count flag from
 * the arguments, onCreateView inflates the binding, and initiate then builds the adapter, wires
 * both gestures and asks for the first page; initiate needs both earlier steps because it reads
 * binding and the two fields. The presenter hands results back through showTopicList, where
 * loadType decides whether to replace or append. Tapping a topic posts a SelectedTopicEvent, but
 * only after the isCpTopic/hasLover gate lets it through.
 */
package com.bralavan.melrevik.moments.topic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.databinding.FragmentTopicListItemBinding
import com.bralavan.melrevik.core.moments.bean.Topic
import com.bralavan.melrevik.moments.topic.adapter.TopicListItemAdapter
import com.bralavan.melrevik.moments.topic.presenter.TopicListPresenter
import com.dratavan.erban.base.BaseMvpFragment
import com.dratavan.erban.base.factory.CreatePresenter
import com.dratavan.erban.ui.webview.CommonWebViewActivity
import com.dratavan.xchat_android_core.UriProvider
import com.dratavan.xchat_android_core.statistic.StatisticManager
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol
import com.dratavan.xchat_android_core.user.UserModel
import dialog.DialogManager
import topicevent.SelectedTopicEvent
import org.greenrobot.eventbus.EventBus
import topicview.TopicListView

/**
 * 圈子列表
 */
@CreatePresenter(value = TopicListPresenter::class)
class TopicListItemFragment : BaseMvpFragment<TopicListView, TopicListPresenter>(), TopicListView {

    private lateinit var binding: FragmentTopicListItemBinding

    /**
     * Topic type sent with every presenter request and given to the adapter; it stays 0 when the
     * fragment has no arguments.
     */
    private var topicType = 0

    private lateinit var adapter: TopicListItemAdapter

    /**
     * Stays true only when there are no arguments; if a bundle exists without the key,
     * Bundle.getBoolean returns false.
     */
    private var showMomentCount = true

    override fun initiate() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // The adapter gets the field values as they are now, so changing topicType or
        // showMomentCount later does not reach it.
        adapter = TopicListItemAdapter(topicType, showMomentCount)
        binding.refreshLayout.setOnRefreshListener { refreshTopics() }
        binding.refreshLayout.setOnLoadMoreListener { loadMoreTopics() }
        binding.recyclerView.adapter = adapter
        // Requests the first page right away, without waiting for a pull-to-refresh gesture.
        mvpPresenter.refreshTopicList(topicType)
        adapter.setOnItemClickListener { _, _, position ->
            if (adapter.getItem(position).isCpTopic()) {
                val loginUserInfo = UserModel.get().cacheLoginUserInfo
                // For a topic where isCpTopic() is true, a user whose cached login info reports no
                // lover gets a dialog instead of the selection.
                if (!loginUserInfo?.hasLover()!!) {
                    dialogManager.showOkCancelDialog(
                        getString(R.string.message_no_cp_relationship),
                        getString(R.string.text_go_get_relationship_rules),
                        object : DialogManager.ConfirmListener {
                            override fun onCancel() {
                                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_DYNAMIC_CLICK_CP_CANCEL)
                            }

                            override fun onOk() {
                                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_DYNAMIC_CLICK_CP_UNDERSTAND)
                                CommonWebViewActivity.start(mContext, UriProvider.getRelationshipRule(6))
                            }
                        })
                    // Returning here skips the post below, so the host screen stays open and no
                    // topic is picked.
                    return@setOnItemClickListener
                }
            }
            // TopicsSquareActivity subscribes to this event and finishes when it arrives.
            EventBus.getDefault().post(SelectedTopicEvent(adapter.getItem(position)))
        }
    }

    private fun refreshTopics() {
        mvpPresenter.refreshTopicList(topicType)
    }

    private fun loadMoreTopics() {
        mvpPresenter.loadTopicList(topicType)
    }

    override fun showTopicList(list: MutableList<Topic>, loadType: Int) {
        // A loadType of 1 ends the refresh and replaces the whole list; any other value ends the
        // load-more and appends to the items already shown.
        if (loadType == 1) {
            binding.refreshLayout.finishRefresh()
            adapter.setNewInstance(list)
        } else {
            binding.refreshLayout.finishLoadMore()
            adapter.addData(list)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Keys read here must match the ones the creating code puts into the arguments.
            topicType = it.getInt("type")
            showMomentCount = it.getBoolean("key_show_moment_count")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentTopicListItemBinding.inflate(inflater, container, false)
        return binding.root
    }
}
