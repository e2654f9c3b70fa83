/*
 * Runs a search screen in one of two modes chosen by the "search_type" extra: 1 shows only a user
 * search fragment, and any other value shows a combined result fragment together with search
 * history and hot recommend words. The presenter is asked for history in onCreate, and for
 * recommend words in combined mode, and answers through the SearchView callbacks, which fill the
 * label views. Typing, the keyboard action, a history label or a hot label all lead to
 * performSearch, which runs the search in the active fragment, shows that fragment and hides
 * history and hot words. exitSearchMode reverses that. The fields searching, position and adapter
 * decide what is visible.
 */
package com.dratavan.erban.search

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.ButterKnife
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.databinding.ActivitySearchBinding
import com.dratavan.erban.base.BaseMvpActivity
import com.dratavan.erban.base.factory.CreatePresenter
import com.dratavan.erban.search.adapter.InRoomSearchAdapter
import com.dratavan.erban.search.fragment.UserAndAudioSearchResultFragment
import com.dratavan.erban.search.fragment.UserSearchResultFragment
import com.dratavan.erban.search.presenter.SearchPresenter
import com.dratavan.erban.ui.im.DeepLinkRouter
import com.dratavan.xchat_android_core.decoration.car.bean.CarInfo
import com.dratavan.xchat_android_core.decoration.headwear.bean.HeadWearInfo
import com.dratavan.xchat_android_core.room.bean.RoomInfo
import com.dratavan.xchat_android_core.search.db.bean.SearchRecommendWord
import com.dratavan.xchat_android_core.search.event.SearchEvent
import com.dratavan.xchat_android_core.user.UserModel
import com.dratavan.xchat_android_library.utils.CollectionUtils
import app.keyboard.KeyboardUtils
import com.dratavan.xchat_android_library.utils.SimpleTextWatcher
import com.netease.nim.uikit.R as UikitR
import org.greenrobot.eventbus.EventBus
import app.util.flag.ParentModeBlockEvent
import search.view.SearchView

@CreatePresenter(SearchPresenter::class)
class SearchActivity : BaseMvpActivity<SearchView, SearchPresenter>(), SearchView, View.OnClickListener {
    /**
     * Every public entry point funnels into startWithCarWearAt, so the parent mode check and the
     * extras are applied in one place.
     */
    companion object {
        @JvmStatic fun start(context: Context) = startWithCarWearAt(context)
        @JvmStatic fun startWithCar(context: Context, carInfo: CarInfo?) = startWithCarWearAt(context, carInfo)
        @JvmStatic fun startWithCarAndWear(context: Context, carInfo: CarInfo?, headWearInfo: HeadWearInfo?) = startWithCarWearAt(context, carInfo, headWearInfo)

        /**
         * Only the first match applies, in this order: car, head wear, position. Passing both a
         * car and a wear sends key_type 1 with the car only. Passing position 3 with neither
         * overwrites search_type with 0, so the screen opens in combined mode with recommend word
         * 3 as the hint.
         */
        @JvmStatic
        fun startWithCarWearAt(context: Context, carInfo: CarInfo? = null, headWearInfo: HeadWearInfo? = null, position: Int = -1) {
            // In parent mode the event is handed to EventBus.getDefault().m and no activity is started.
            if (UserModel.get().cacheLoginUserInfo?.isParentMode == true) {
                EventBus.getDefault().post(ParentModeBlockEvent())
                return
            }
            // createIntent presets search_type 1, so car, wear and plain launches open the user
            // only mode.
            val intent = createIntent(context)
            when {
                carInfo != null -> {
                    intent.putExtra("key_type", 1)
                    intent.putExtra("carInfo", carInfo)
                    context.startActivity(intent)
                }
                headWearInfo != null -> {
                    intent.putExtra("key_type", 2)
                    intent.putExtra("wearInfo", headWearInfo)
                    context.startActivity(intent)
                }
                position >= 0 -> {
                    // a preselected recommend word switches to the full search
                    intent.putExtra("position", position)
                    intent.putExtra("search_type", 0)
                    context.startActivity(intent)
                }
                else -> context.startActivity(intent)
            }
        }

        private fun createIntent(context: Context) = Intent(context, SearchActivity::class.java).apply {
            putExtra("search_type", 1)
        }
    }

    private lateinit var binding: ActivitySearchBinding

    /**
     * 1 means user only search; it is read from the intent in initView and tested through
     * isUserSearch.
     */
    private var searchType = 0
    private var historyKeywords = ArrayList<String>()
    private var adapter: InRoomSearchAdapter? = null
    private var searching = false
    /**
     * Index into recommendWords of a preselected word, shown as the hint until the user edits the
     * text; -1 means none.
     */
    private var position = -1
    private var recommendWords: List<SearchRecommendWord>? = null
    /**
     * Only one of these two fragments is initialized, depending on the mode, and every access is
     * guarded by isUserSearch; touching the other would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var resultFragment: UserAndAudioSearchResultFragment
    private lateinit var userFragment: UserSearchResultFragment

    /**
     * Any change to the text, including the append after a label search and the setText("") in
     * exitSearchMode, drops the preselected word and restores the default hint. It also shows the
     * clear icon only while there is text.
     */
    private val searchTextWatcher = object : SimpleTextWatcher() {
        override fun afterTextChanged(s: Editable) {
            if (position >= 0) {
                position = -1
                binding.searchEdit.hint = getString(R.string.search_tips)
            }
            if (TextUtils.isEmpty(s.toString())) {
                binding.ivClearText.visibility = View.GONE
            } else {
                binding.ivClearText.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The cleared text hides the clear icon through the watcher. The hot word row comes back only
     * if it still has labels, and the history group follows its own label count.
     */
    private fun exitSearchMode() {
        binding.searchEdit.setText("")
        supportFragmentManager.beginTransaction().hide(if (isUserSearch) userFragment else resultFragment).commitAllowingStateLoss()
        updateHistoryVisibility()
        binding.tvSearch.setText(UikitR.string.search)
        searching = false
        updateResultVisibility()
        if (binding.lvHotSearch.labels.isEmpty()) {
            binding.lvHotSearch.visibility = View.GONE
            binding.tvLabelHotSearch.visibility = View.GONE
        } else {
            binding.lvHotSearch.visibility = View.VISIBLE
            binding.tvLabelHotSearch.visibility = View.VISIBLE
        }
    }

    /**
     * The button label doubles as state: while it reads search it submits, and after a search it
     * reads cancel and closes the screen. Any other text does nothing.
     */
    private fun onSearchButtonClick() {
        val btnText = binding.tvSearch.text.toString()
        when (btnText) {
            getString(UikitR.string.search) -> submitSearch()
            getString(R.string.cancel) -> finish()
        }
    }

    /**
     * The view is reset only when the presenter answers through onHistoryCleared.
     */
    private fun confirmClearHistory() {
        dialogManager.showOkCancelDialog(getString(R.string.tips_clear_search_history)) {
            mvpPresenter?.clearSearchHistory()
        }
    }

    /**
     * In user only mode the history group is never shown.
     */
    private fun updateHistoryVisibility() {
        if (isUserSearch) return
        binding.groupSearchHistory.visibility = if (binding.labelsView.labels.isEmpty()) View.GONE else View.VISIBLE
    }

    private val isUserSearch: Boolean get() = searchType == 1

    /**
     * A preselected word wins over typed text. With position 2 and five words, a routerType of 0
     * searches word 2 and puts it in the edit text. Other types open DeepLinkRouter with the
     * word's router type and value. Either way the preselection is cleared afterwards. Otherwise
     * blank or whitespace text only shows a toast.
     */
    private fun submitSearch() {
        if (position >= 0 && recommendWords != null && recommendWords!!.size > position) {
            val recommendWord = recommendWords!![position]
            if (recommendWord.routerType == 0) {
                val word = recommendWord.content
                performSearch(word)
                binding.searchEdit.append(word)
            } else {
                DeepLinkRouter.jumpToPage(context, recommendWord.routerType, recommendWord.routerValue)
            }
            position = -1
            binding.searchEdit.hint = getString(R.string.search_tips)
            return
        }

        val word = binding.searchEdit.text?.toString()
        if (word.isNullOrBlank()) {
            toast(R.string.tips_input_key_word)
            return
        }
        performSearch(word)
    }

    private fun updateHint() {
        val hintRes = if (isUserSearch) R.string.search_user_only_hint else R.string.search_tips
        binding.searchEdit.setHint(hintRes)
    }

    /**
     * The room row and its title appear only while not searching and after showRoomResults has set
     * an adapter. While searching, both are gone.
     */
    private fun updateResultVisibility() {
        val hasAdapter = adapter != null
        binding.tvEntryRoom.visibility = if (!searching && hasAdapter) View.VISIBLE else View.GONE
        binding.ryInRoom.visibility = if (searching || !hasAdapter) View.GONE else View.VISIBLE
    }

    /**
     * The hot row is shown even for an empty list; exitSearchMode hides it later if it has no
     * labels. If a preselected index is in range and the edit text is empty, that word becomes the
     * hint and the button is reset to search.
     */
    override fun showRecommendWords(recommendWords: List<SearchRecommendWord>) {
        binding.tvLabelHotSearch.visibility = View.VISIBLE
        binding.lvHotSearch.visibility = View.VISIBLE
        this.recommendWords = recommendWords
        if (position >= 0 && recommendWords.size > position && (binding.searchEdit.text == null || binding.searchEdit.text.isEmpty())) {
            binding.searchEdit.hint = recommendWords[position].content
            binding.tvSearch.text = getString(UikitR.string.search)
        }
        val recommendWordList = ArrayList<String>()
        for (recommendWord in recommendWords) {
            recommendWordList.add(recommendWord.content)
        }
        binding.lvHotSearch.setLabels(recommendWordList)
        // The lambda's position parameter shadows the field and indexes the list passed to this
        // call, not the preselection.
        binding.lvHotSearch.setOnLabelClickListener { _, _, position ->
            val recommendWord = recommendWords[position]
            if (recommendWord.routerType == 0) {
                val word = recommendWord.content
                performSearch(word)
                binding.searchEdit.append(word)
                binding.lvHotSearch.clearAllSelect()
            } else {
                DeepLinkRouter.jumpToPage(context, recommendWord.routerType, recommendWord.routerValue)
                binding.lvHotSearch.clearAllSelect()
            }
        }
    }

    /**
     * Moves the keyword to the front without duplicates: history [a, b, c] with b becomes [b, a,
     * c].
     */
    override fun showSearchWord(keyword: String) {
        if (historyKeywords.indexOf(keyword) != -1) historyKeywords.remove(keyword)
        historyKeywords.add(0, keyword)
        binding.labelsView.setLabels(historyKeywords)
    }

    override fun onHistoryCleared() {
        historyKeywords.clear()
        binding.labelsView.setLabels(historyKeywords)
        updateHistoryVisibility()
    }

    /**
     * The search is shown by hiding the keyboard, showing the active fragment, hiding history and
     * hot words and switching the button to cancel. SearchEvent is posted in both modes, but only
     * combined mode asks the presenter to save the keyword, so user only searches stay out of
     * history.
     */
    fun performSearch(key: String) {
        if (isUserSearch) {
            userFragment.searchUsers(key)
        } else {
            resultFragment.search(key)
        }
        KeyboardUtils.hideKeyboard(this@SearchActivity, binding.ivClearText)
        supportFragmentManager.beginTransaction().show(if (isUserSearch) userFragment else resultFragment).commitAllowingStateLoss()
        binding.groupSearchHistory.visibility = View.GONE
        binding.lvHotSearch.visibility = View.GONE
        binding.tvLabelHotSearch.visibility = View.GONE
        searching = true
        updateResultVisibility()
        binding.tvSearch.setText(R.string.cancel)
        EventBus.getDefault().post(SearchEvent().setKeyword(key))
        if (!isUserSearch) mvpPresenter?.saveKeyword(key)
        updateHint()
    }

    /**
     * The list becomes the live history by casting, so it must be an ArrayList; showSearchWord and
     * onHistoryCleared then modify it in place. An empty list leaves the labels untouched, but
     * visibility is still updated.
     */
    override fun showHistoryWords(keywordList: List<String>) {
        historyKeywords = keywordList as ArrayList<String>
        if (!CollectionUtils.isEmpty(historyKeywords)) {
            binding.labelsView.setLabels(historyKeywords)
        }
        updateHistoryVisibility()
    }

    override fun onClick(v: View) {
        when (v) {
            binding.ivBack -> finish()
            binding.ivClearText -> exitSearchMode()
            binding.tvSearch -> onSearchButtonClick()
            binding.ivClearSearchHistory -> confirmClearHistory()
        }
    }

    /**
     * The binding must exist before initView wires it, and history is requested last so the
     * presenter's callback finds the views ready.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ButterKnife.bind(this)
        initView()
        mvpPresenter?.loadSearchHistory()
    }

    private fun initView() {
        // A missing extra gives 0, which selects combined mode.
        searchType = intent.getIntExtra("search_type", 0)
        position = intent.getIntExtra("position", -1)
        if (isUserSearch) {
            // A recreated activity takes the fragment restored into the container instead of adding
            // a second one.
            userFragment = supportFragmentManager.findFragmentById(UikitR.id.fragment_container) as? UserSearchResultFragment ?: UserSearchResultFragment.newInstance(true)
            // The fragment is hidden right away; performSearch shows it and exitSearchMode hides
            // it again.
            supportFragmentManager.beginTransaction().apply { if (!userFragment.isAdded) add(UikitR.id.fragment_container, userFragment, UserSearchResultFragment::class.java.simpleName) }.hide(userFragment).commitAllowingStateLoss()
        } else {
            // Recommend words are requested only in combined mode.
            mvpPresenter?.loadRecommendWords()
            resultFragment = supportFragmentManager.findFragmentById(UikitR.id.fragment_container) as? UserAndAudioSearchResultFragment ?: UserAndAudioSearchResultFragment()
            supportFragmentManager.beginTransaction().apply { if (!resultFragment.isAdded) add(UikitR.id.fragment_container, resultFragment, UserAndAudioSearchResultFragment::class.java.simpleName) }.hide(resultFragment).commitAllowingStateLoss()
        }

        binding.searchEdit.addTextChangedListener(searchTextWatcher)
        binding.searchEdit.imeOptions = EditorInfo.IME_ACTION_SEARCH
        // Handles both the keyboard's search action and a hardware Enter key, and returns true so
        // the event is consumed.
        binding.searchEdit.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER)) {
                submitSearch()
                return@setOnEditorActionListener true
            }
            false
        }
        updateHint()

        binding.ivClearText.visibility = View.GONE
        // A tapped history entry is searched and written into the edit text, and its selection is
        // cleared so the label does not stay highlighted.
        binding.labelsView.setOnLabelClickListener { _, data, _ ->
            val keyword = data.toString()
            performSearch(keyword)
            binding.searchEdit.append(keyword)
            binding.labelsView.clearAllSelect()
        }

        // Grouping the history title, labels and clear icon lets one visibility change toggle all
        // three.
        binding.groupSearchHistory.setReferencedIds(intArrayOf(R.id.tv_text_search_history, R.id.labels_view, R.id.iv_clear_search_history))
        binding.ryInRoom.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // The gap is 10 density independent pixels converted to pixels, so a display density of 3
        // gives 30 px to the right of each room.
        binding.ryInRoom.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // horizontal gap between room items
                outRect.right = (10 * view.resources.displayMetrics.density).toInt()
            }
        })
        binding.ivBack.setOnClickListener(this)
        binding.ivClearText.setOnClickListener(this)
        binding.tvSearch.setOnClickListener(this)
        binding.ivClearSearchHistory.setOnClickListener(this)
    }

    override fun onError(error: String) {
        toast(error)
    }

    /**
     * Delegates to the base class overload with the screen's no data message.
     */
    override fun showNoData() {
        showNoData(getString(R.string.search_no_data))
    }

    /**
     * Each call builds a new adapter. Visibility is updated before the adapter is attached, so
     * when not searching the room row appears even for an empty list.
     */
    override fun showRoomResults(rooms: List<RoomInfo>) {
        adapter = InRoomSearchAdapter()
        updateResultVisibility()
        binding.ryInRoom.adapter = adapter
        adapter!!.setList(rooms)
    }
}
