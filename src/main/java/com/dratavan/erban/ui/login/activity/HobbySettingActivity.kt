/*
 * Lets the user pick up to five interest tags from a two-column grid and sends the chosen tag
 * names to the presenter as a JSON array. onCreate inflates the binding and calls initView, which
 * wires the adapter, the listeners and the item spacing, then requestTags opens a progress dialog
 * and asks the presenter for tags. The callbacks showTags, showEmpty and showToast each dismiss
 * that dialog. selectedCount is the tally that showTags seeds and handleItemClick adjusts, and
 * updateConfirmButton reads it. Login or logout events arriving through EventBus close the screen.
 */
package com.dratavan.erban.ui.login.activity

import android.graphics.Rect
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.luck.picture.lib.R
import com.netease.nim.uikit.StatusBarUtil
import com.solnobex.android.asmr.app.AppContextHolder
import com.solnobex.android.asmr.bean.TagInfo
import com.solnobex.android.asmr.databinding.ActivityHobbySettingBinding
import com.dratavan.erban.base.BaseMvpActivity
import com.dratavan.erban.base.factory.CreatePresenter
import com.dratavan.erban.ui.login.adapter.HobbySettingAdapter
import com.dratavan.erban.ui.login.presenter.HobbySettingPresenter
import com.dratavan.xchat_android_core.auth.event.HomeRecommendListEvent
import com.dratavan.xchat_android_core.auth.event.LoginEvent
import com.dratavan.xchat_android_core.auth.event.LogoutEvent
import com.dratavan.xchat_android_core.statistic.StatisticManager
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol
import com.dratavan.xchat_android_library.utils.DensityUtils
import com.dratavan.xchat_android_library.utils.ToastUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.tag.TagListView
import org.greenrobot.eventbus.ThreadMode

@CreatePresenter(HobbySettingPresenter::class)
class HobbySettingActivity : BaseMvpActivity<TagListView, HobbySettingPresenter>(), TagListView, View.OnClickListener {

    private lateinit var binding: ActivityHobbySettingBinding

    private lateinit var hobbyAdapter: HobbySettingAdapter

    private val maxSelectCount = 5

    /**
     * Seeded in showTags from items that arrive already selected, then changed by one per toggle
     * in handleItemClick.
     */
    private var selectedCount = 0

    /**
     * Read from the top_title extra: true shows the back button and leaves the back key alone,
     * while false shows skip and makes the back key send the task to the background.
     */
    private var topTitle:Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setFullBlackStatuBar(this,true)
        binding = ActivityHobbySettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    private fun requestTags() {
        dialogManager?.showProgressDialog(this)
        mvpPresenter?.loadRecommendTags()
    }

    /**
     * Toggles the tapped tag. Example: with five selected, tapping an unselected tag only shows a
     * toast, while tapping a selected one deselects it and drops the count to four.
     */
    private fun handleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        // Ignores any position outside the current data.
        if (hobbyAdapter.data.size <= i) {
            return
        }
        val selected = hobbyAdapter.data[i].isSelected
        if (selectedCount >= maxSelectCount) {
            // At or above the limit only deselection is allowed, so a selection preselected
            // above the limit can still be reduced.
            if (!selected) {
                ToastUtils.show(AppContextHolder.context.getString(R.string.md5_91c54c141a99dd54d02063c646b42662))
                updateConfirmButton()
                return
            }
        }
        // The flag is flipped before notifyItemChanged so the rebind shows the new state.
        hobbyAdapter.data[i].isSelected = !selected
        if (!selected) {
            selectedCount++
        } else {
            selectedCount--
        }
        hobbyAdapter.notifyItemChanged(i)
        updateConfirmButton()
    }

    /**
     * Enabled only when at least one tag is chosen, with the label switching between the confirm
     * text and the select-at-least-one prompt.
     */
    private fun updateConfirmButton() {
        if (selectedCount > 0) {
            binding.confirmButton.isEnabled = true
            binding.confirmButton.text =  getString(com.solnobex.android.asmr.R.string.hobby_setting_confirm_select)
        } else {
            binding.confirmButton.isEnabled = false
            binding.confirmButton.text = getString(com.solnobex.android.asmr.R.string.select_at_least_one)
        }
    }

    private fun initView() {
        // Paired with unregister in onDestroy, so the login and logout subscribers can close the
        // screen only while it exists.
        EventBus.getDefault().register(this)
        topTitle = intent.getBooleanExtra("top_title",false)
        if(topTitle){
            binding.backButton.visibility = View.VISIBLE
            binding.skipButton.visibility = View.GONE
            // The visible button's top margin is set to the status bar height so it sits below the
            // bar.
            val layoutParams = binding.backButton.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topMargin = StatusBarUtil.getStatusBarHeight(this)
            binding.backButton.layoutParams = layoutParams
        }else {
            binding.backButton.visibility = View.GONE
            binding.skipButton.visibility = View.VISIBLE
            val layoutParams = binding.skipButton.layoutParams as  ConstraintLayout.LayoutParams
            layoutParams.topMargin = StatusBarUtil.getStatusBarHeight(this)
            binding.skipButton.layoutParams = layoutParams
        }
        hobbyAdapter = HobbySettingAdapter()
        binding.recyclerView.layoutManager = GridLayoutManager(this, 2)
        binding.recyclerView.adapter = hobbyAdapter
        // The empty view appears when the adapter has no items, and its icon is a tap target that
        // calls requestTags again through onClick.
        val inflate = layoutInflater.inflate(com.solnobex.android.asmr.R.layout.fragment_no_data_large_iv, null)
        val noDataIcon = inflate.findViewById<ImageView>(com.solnobex.android.asmr.R.id.no_data_icon)
        hobbyAdapter.setEmptyView(inflate)
        binding.confirmButton.setOnClickListener(this)
        binding.skipButton.setOnClickListener(this)
        binding.backButton.setOnClickListener(this)
        noDataIcon.setOnClickListener(this)
        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                // Positions 0 and 1 of every four get no offset, while 2 and 3 shift right by 24dp
                // with a matching negative right inset. With two columns, items 0, 1, 4 and 5 sit
                // flush and items 2, 3, 6 and 7 are shifted, so alternate rows are offset.
                if (parent.getChildAdapterPosition(view) % 4 == 0 || parent.getChildAdapterPosition(view) % 4 == 1) {
                    outRect.set(0, 0, 0, 0)
                } else {
                    outRect.set(DensityUtils.dpToPx(24f), 0, -DensityUtils.dpToPx(24f), 0)
                }
            }
        })
        hobbyAdapter.setOnItemClickListener { baseQuickAdapter: BaseQuickAdapter<*, *>, view1: View, i: Int ->
            handleItemClick(baseQuickAdapter, view1, i)
        }
        requestTags()
    }

    /**
     * Replaces the grid contents, then adds one to selectedCount for each item already marked
     * selected.
     */
    override fun showTags(list: MutableList<TagInfo>) {
        dialogManager?.dismissDialog()
        hobbyAdapter.setList(list)
        for (index in list.indices) {
            if (list[index].isSelected) {
                selectedCount++
            }
        }
        updateConfirmButton()
    }

    /**
     * With no tags to offer, the screen posts HomeRecommendListEvent and closes instead of showing
     * the empty view.
     */
    override fun showEmpty() {
        dialogManager?.dismissDialog()
        EventBus.getDefault().post(HomeRecommendListEvent())
        finish()
    }

    override fun onClick(v: View?) {
        // 确认按钮点击
        if (v == binding.confirmButton) {
            if (hobbyAdapter.data.size >= selectedCount) {
                // The payload is built from the isSelected flags rather than from selectedCount.
                // If items 0 and 3 are selected, json is a two-element array of their tagName
                // values.
                val tagNames = ArrayList<String>()
                for (i in hobbyAdapter.data.indices) {
                    if (hobbyAdapter.data[i].isSelected) {
                        tagNames.add(hobbyAdapter.data[i].tagName)
                    }
                }
                val json = Gson().toJson(tagNames)
                dialogManager?.showProgressDialog(this)
                mvpPresenter?.updateRecommendTags(json)
            }
        }

        // Each check below runs on its own, so one click can match more than one branch.
        if (v?.id == com.solnobex.android.asmr.R.id.no_data_icon) {
            requestTags()
        }
        // 点击跳过
        if (v?.id == com.solnobex.android.asmr.R.id.tv_skip) {
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_NEW_CLICK_SKIP)
        }

        // Skip and back both close the screen without submitting anything.
        if(v == binding.skipButton || v == binding.backButton){
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        dialogManager?.dismissDialog()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // When no back button is shown, the hardware back key moves the task to the background
        // instead of finishing, and returning true consumes the key.
        return if (!topTitle && keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(false)
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent?) {
        // 登录成功直接结束
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(event: LogoutEvent?) {
        // 登出直接结束
        finish()
    }

    /**
     * The presenter also reports messages here, so this dismisses the progress dialog opened by
     * requestTags or by the confirm click.
     */
    override fun showToast(s: String?) {
        dialogManager?.dismissDialog()
        ToastUtils.show(s)
    }
}
