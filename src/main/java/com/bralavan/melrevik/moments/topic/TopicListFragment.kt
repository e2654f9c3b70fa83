/*
 * Shows a two-pane topic square: a list of topic types on the left and, on the right, the topics
 * of the selected type, with optional grid and title header views. Arguments from newInstance are
 * read in onInitArguments, and initiate sets up the adapters and asks the presenter for the type
 * list. onTitlesLoaded then picks the starting type and loads its first page. Title clicks,
 * pull-to-refresh and load-more all request pages through loadTopicListByType, with results
 * handled in onTopicListLoaded or onRefreshFailed. pageMap holds the current page for each type id
 * and is shared by all of these paths.
 */
package com.bralavan.melrevik.moments.topic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.databinding.FragmentTopicListBinding
import com.solnobex.android.asmr.databinding.LayoutTopicRecyclerViewBinding
import com.solnobex.android.asmr.databinding.LayoutTopicTitleViewBinding
import com.bralavan.melrevik.core.moments.bean.MomentBean
import com.bralavan.melrevik.core.moments.bean.Topic
import com.bralavan.melrevik.core.moments.bean.TopicTitleInfo
import com.bralavan.melrevik.moments.topic.adapter.RecommendMomentsTopicAdapter
import com.bralavan.melrevik.moments.topic.adapter.TopicSquareDetailsAdapter
import com.bralavan.melrevik.moments.topic.adapter.TopicTitleAdapter
import com.bralavan.melrevik.moments.topic.dialog.CpTopicTipDialog
import com.bralavan.melrevik.moments.topic.presenter.TopicSquarePresenter
import com.dratavan.erban.base.BaseMvpFragment
import com.dratavan.erban.base.factory.CreatePresenter
import com.dratavan.erban.ui.webview.CommonWebViewActivity
import com.dratavan.xchat_android_core.UriProvider
import com.dratavan.xchat_android_core.statistic.StatisticManager
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol
import com.dratavan.xchat_android_core.user.UserModel
import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils
import com.dratavan.xchat_android_library.utils.CollectionUtils
import dialog.DialogManager
import org.greenrobot.eventbus.EventBus
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import topicevent.SelectedTopicEvent
import views.TopicSquareView

@CreatePresenter(TopicSquarePresenter::class)
class TopicListFragment : BaseMvpFragment<TopicSquareView, TopicSquarePresenter>(), TopicSquareView {

    companion object Factory {
        /**
         * The bundle keys do not match the parameter names: businessPosition goes under "tagId",
         * typeId under "position" and publish under "type", and onInitArguments reads them back by
         * the same keys.
         */
        fun newInstance(
            businessPosition: Int, typeId: Int, publish: Boolean
        ): TopicListFragment {
            val fragment = TopicListFragment()
            val bundle = Bundle().apply {
                putInt("tagId", businessPosition)
                putInt("position", typeId)
                putBoolean("type", publish)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Told whether the newly chosen topic type is a publish type, meaning its type field equals 2.
     */
    interface TypeChangeListener {
        fun onPublishTypeChanged(publish: Boolean)
    }

    /**
     * Listener for the no-relationship dialog: both buttons log a statistic, and only OK also
     * opens the relationship rule web page.
     */
    class CpRelationDialogCallback(private val fragment: TopicListFragment) :
        DialogManager.ConfirmListener {
        override fun onCancel() {
            StatisticManager.Instance()
                .onEvent(StatisticsProtocol.Event.EVENT_DYNAMIC_CLICK_CP_CANCEL)
        }

        override fun onOk() {
            StatisticManager.Instance()
                .onEvent(StatisticsProtocol.Event.EVENT_DYNAMIC_CLICK_CP_UNDERSTAND)
            CommonWebViewActivity.start(fragment.mContext, UriProvider.getRelationshipRule(6))
        }
    }

    /**
     * Current page per topic type id, created in initiate, so no callback may run before initiate.
     */
    private lateinit var pageMap: HashMap<Int, Int>
    private var selectedTypeId = 0
    /**
     * Replaced by the "tagId" argument when arguments are present; a missing key then reads as 0.
     */
    private var businessTagId = 2
    private lateinit var binding: FragmentTopicListBinding
    private lateinit var headViewBinding: LayoutTopicRecyclerViewBinding
    private lateinit var titleViewBinding: LayoutTopicTitleViewBinding
    private lateinit var topicAdapter: RecommendMomentsTopicAdapter
    private lateinit var titleAdapter: TopicTitleAdapter
    private lateinit var detailsAdapter: TopicSquareDetailsAdapter
    /**
     * Type id from the "position" argument that onTitlesLoaded tries to select first; cleared to 0
     * once used.
     */
    private var initialPosition = 0
    private var publishMode = false
    /**
     * Title index matched from initialPosition, or -1 when there is none to apply.
     */
    private var pendingTitleIndex = -1
    private var typeListener: TypeChangeListener? = null
    /**
     * These flags make sure each header view is added at most once and is removed only while it is
     * attached.
     */
    private var headViewAttached = false
    private var titleViewAttached = false
    /**
     * Created on first access, so requireContext() needs the fragment to be attached at that
     * point.
     */
    private val cpTipDialog: CpTopicTipDialog by lazy {
        CpTopicTipDialog(requireContext())
    }

    /**
     * A click on the type that is already selected does nothing; otherwise the page is reset,
     * listeners and adapters are updated, page 1 is requested and the click is logged.
     */
    private fun onTitleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = titleAdapter.data[position] as TopicTitleInfo
        if (item.typeId != selectedTypeId) {
            selectedTypeId = item.typeId
            pageMap[selectedTypeId] = 1
            val publishFlag = item.type == 2
            typeListener?.onPublishTypeChanged(publishFlag)
            detailsAdapter.setShowCpRank(publishFlag)
            mvpPresenter?.loadTopicListByType(selectedTypeId, 1)
            titleAdapter.setSelectedPosition(position)
            val firstCpClick = SharedPreferenceUtils.get(
                "key_first_cp_click_topic", true
            ) as Boolean
            // The CP tip dialog is shown only on the first click of a CP topic type
            if (publishFlag && firstCpClick) {
                SharedPreferenceUtils.put("key_first_cp_click_topic", false)
                cpTipDialog.show()
            }
            val eventData = HashMap<String, String>()
            eventData["topicType"] = item.typeName.toString()
            StatisticManager.Instance()
                .onEvent(StatisticsProtocol.Event.EVENT_TOPIC_SQUARE_CLICK_TOPIC_TYPE, eventData)
        }
    }

    /**
     * Non-1 business tags always open topic detail. For tag 1, a CP topic with no cached relations
     * shows the rules dialog; otherwise publish mode posts the topic on EventBus, and anything
     * else opens detail with the extra true flag.
     */
    private fun onDetailItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = detailsAdapter.data[position] as Topic
        // Only business tag 1 checks CP relations and may hand the picked topic back
        if (businessTagId != 1) {
            TopicDetailActivity.start(context ?: return, item.topicId)
            return
        }
        val userInfo = UserModel.get().cacheLoginUserInfo
        // A missing login user counts as having no relations, because null relationVos is treated
        // as empty.
        if (item.isCpTopic() && userInfo?.relationVos.isNullOrEmpty()) {
            dialogManager.showOkCancelDialog(
                getString(R.string.message_no_cp_relationship),
                getString(R.string.text_go_get_relationship_rules),
                CpRelationDialogCallback(this)
            )
            return
        }
        if (publishMode) {
            val selectedTopic = detailsAdapter.getItem(position) as Topic
            EventBus.getDefault().post(SelectedTopicEvent(selectedTopic))
            return
        }
        context?.let { TopicDetailActivity.start(it, item.topicId, true) }
    }

    /**
     * Shows the message and stops both refresh animations.
     */
    override fun onRefreshFailed(message: String?) {
        toast(message)
        // Only a failed load-more is rolled back, since onLoadMore already moved the page forward;
        // for example, page 3 goes back to 2, while page 1 is never lowered.
        if (binding.refreshLayout.isLoading) {
            val page = pageMap[selectedTypeId] ?: 1
            if (page > 1) pageMap[selectedTypeId] = page - 1
        }
        binding.refreshLayout.finishLoadMore()
        binding.refreshLayout.finishRefresh()
    }

    /**
     * Page 1 replaces the content and decides which headers to show; later pages only append
     * topicList. The selected type is taken from the reply.
     */
    override fun onTopicListLoaded(info: MomentBean, typeId: Int, page: Int) {
        binding.refreshLayout.finishLoadMore()
        binding.refreshLayout.finishRefresh()
        selectedTypeId = typeId
        // followList fills the grid header; when it is empty, the header is taken away if it was
        // attached.
        if (page == 1) {
            pageMap[selectedTypeId] = page
            if (!CollectionUtils.isEmpty(info.followList)) {
                topicAdapter.setList(info.followList)
                if (!headViewAttached) {
                    headViewAttached = true
                    detailsAdapter.addHeaderView(headViewBinding.root)
                }
            } else if (headViewAttached) {
                headViewAttached = false
                detailsAdapter.removeHeaderView(headViewBinding.root)
            }
            // A non-empty publishList takes the place of topicList as the row data and brings in
            // the title header; otherwise topicList is shown and the title header is removed.
            if (!CollectionUtils.isEmpty(info.publishList)) {
                detailsAdapter.setList(info.publishList)
                if (!titleViewAttached) {
                    titleViewAttached = true
                    detailsAdapter.addHeaderView(titleViewBinding.root)
                }
            } else {
                detailsAdapter.setList(info.topicList)
                if (titleViewAttached) {
                    titleViewAttached = false
                    detailsAdapter.removeHeaderView(titleViewBinding.root)
                }
            }
        } else if (CollectionUtils.isEmpty(info.topicList)) {
            // Nothing more loaded: step the page back so the next load retries it
            pageMap[selectedTypeId] = page - 1
        } else {
            // Records the page only once it actually has data, so the next load-more asks for page
            // + 1.
            pageMap[selectedTypeId] = page
            detailsAdapter.addData(info.topicList)
        }
    }

    /**
     * Uses binding, so it must run after onCreateView has inflated it.
     */
    override fun initiate() {
        pageMap = HashMap()
        // Refresh and load-more stay off until onTitlesLoaded gets a non-empty type list.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setEnableRefresh(false)
        headViewBinding = LayoutTopicRecyclerViewBinding.inflate(LayoutInflater.from(context))
        titleViewBinding = LayoutTopicTitleViewBinding.inflate(LayoutInflater.from(context))
        topicAdapter = RecommendMomentsTopicAdapter()
        headViewBinding.recyclerView.layoutManager = GridLayoutManager(context, 2)
        headViewBinding.recyclerView.adapter = topicAdapter
        titleAdapter = TopicTitleAdapter()
        binding.recyclerViewLeft.layoutManager = LinearLayoutManager(context)
        binding.recyclerViewLeft.adapter = titleAdapter
        titleAdapter.setOnItemClickListener { adapter, view, position ->
            onTitleItemClick(
                adapter, view, position
            )
        }
        detailsAdapter = TopicSquareDetailsAdapter()
        binding.recyclerViewRight.layoutManager = LinearLayoutManager(context)
        binding.recyclerViewRight.adapter = detailsAdapter
        detailsAdapter.setEmptyView(R.layout.fragment_no_data_large_iv)
        detailsAdapter.setOnItemClickListener { adapter, view, position ->
            onDetailItemClick(
                adapter, view, position
            )
        }
        mvpPresenter?.loadTopicTypes(businessTagId)
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageMap[selectedTypeId] = 1
                mvpPresenter?.loadTopicListByType(selectedTypeId, 1)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // An unseen type counts as page 1, so its first load-more asks for page 2.
                val page = (pageMap[selectedTypeId] ?: 1) + 1
                pageMap[selectedTypeId] = page
                mvpPresenter?.loadTopicListByType(selectedTypeId, page)
            }
        })
    }

    /**
     * An empty list leaves the pane with refresh disabled and nothing loaded. Otherwise every type
     * starts at page 1 and one type is chosen to load.
     */
    override fun onTitlesLoaded(list: MutableList<TopicTitleInfo>) {
        if (CollectionUtils.isEmpty(list)) return
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setEnableRefresh(true)
        titleAdapter.setList(list)
        var targetIndex = 0
        // targetIndex defaults to 0. Each entry with type -2, and each entry whose typeId equals
        // initialPosition, overwrites it, so the last such entry wins; for example, types [0, -2,
        // 0] with no match give index 1.
        list.forEachIndexed { index, info ->
            pageMap[info.typeId] = 1
            if (info.type == -2) targetIndex = index
            if (initialPosition == info.typeId) {
                pendingTitleIndex = index
                targetIndex = index
            }
        }
        selectedTypeId = list[targetIndex].typeId
        if (pendingTitleIndex >= 0) {
            titleAdapter.setSelectedPosition(pendingTitleIndex)
            // Cleared so that a later reload of the type list does not apply the argument again.
            pendingTitleIndex = -1
            initialPosition = 0
        } else if (targetIndex > 0) {
            titleAdapter.setSelectedPosition(targetIndex)
        }
        mvpPresenter?.loadTopicListByType(selectedTypeId, 1)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FragmentTopicListBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Closes a showing CP tip dialog so it does not stay up after the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (cpTipDialog.isShowing) {
            cpTipDialog.dismiss()
        }
    }

    /**
     * A null bundle keeps the field defaults: tag 2, no initial type and publish mode off.
     */
    override fun onInitArguments(args: Bundle?) {
        super.onInitArguments(args)
        args?.let {
            businessTagId = it.getInt("tagId")
            initialPosition = it.getInt("position")
            publishMode = it.getBoolean("type", false)
        }
    }

    override fun showToast(message: String?) {
        toast(message)
    }

    fun setTypeListener(listener: TypeChangeListener) {
        typeListener = listener
    }
}
