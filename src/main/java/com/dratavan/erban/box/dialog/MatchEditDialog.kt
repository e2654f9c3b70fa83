/*
 * A bottom-sheet dialog for setting match preferences, in one of two modes chosen by dialogType.
 * MATCH_TYPE shows a same-city yes/no toggle, a gender filter grid and a timbre grid, while
 * EDIT_TYPE shows the user's own voice recording, timbre and location. The constructor wires views
 * and click handlers for the mode, and show() then loads server data into the two adapters
 * (loadFilterData for edit, loadUserFilterData for match). Both load paths and the filter item
 * click refill the timbre adapter and then call updateLastTimbreSelectStatus, which restores a
 * selection from currentTimbreIndex or from the saved matchInfo.timbreId. Confirm runs
 * mode-specific checks and reports failures through the listener, and submitMatch copies the
 * toggle, gender and selected timbre into matchInfo before handing it to the listener and
 * dismissing.
 */
package com.dratavan.erban.box.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import androidx.recyclerview.widget.GridLayoutManager
import app.svga.SvgaLoader
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.app.AppContextHolder
import com.solnobex.android.asmr.databinding.DialogMatchEditBinding
import com.dratavan.erban.box.adapter.ConditionFilterAdapter
import com.dratavan.erban.box.adapter.TimbreAdapter
import com.dratavan.erban.box.bean.EditMatchInfo
import com.dratavan.erban.box.model.MatchModel
import com.dratavan.xchat_android_core.audio.bean.LorsaFenInfo
import com.dratavan.xchat_android_core.room.bean.ConditionFilterInfo
import com.dratavan.xchat_android_core.room.bean.TimbreInfo
import com.dratavan.xchat_android_core.user.UserModel
import com.dratavan.xchat_android_core.utils.net.RxHelper
import io.reactivex.rxjava3.core.Single
import java.net.URL

/**
 * 约会页-编辑对话框.
 */
class MatchEditDialog constructor(context: Context, private val dialogType: Int) :
    AppCompatDialog(context, R.style.ErbanBottomSheetDialog), View.OnClickListener {

    /** 视图绑定 */
    private val binding by lazy { DialogMatchEditBinding.inflate(layoutInflater) }

    /** 音色列表适配器 */
    private val timbreAdapter by lazy { TimbreAdapter() }

    /** 用户筛选条件列表适配器 */
    private val filterAdapter by lazy { ConditionFilterAdapter(dialogType) }

    /** 约会编辑信息 */
    private var matchInfo: EditMatchInfo = EditMatchInfo()

    /** 当前用户选中的筛选index */
    private var currentFilterIndex: Int = 0

    /** 当前用户选中的音色index */
    private var currentTimbreIndex: Int = 0

    /** 弹窗事件监听 */
    private var listener: OnMatchEditListener? = null

    /** 用户筛选tab选择标识 */
    private var userFilterSelectTag: Boolean = true

    /** 目标用户性别 */
    private var targetGender: Int = 1;

    /** 用户筛选类型 */
    private var filterType = 2;

    /**
     * 界面绑定与按钮监听
     */
    init {
        // The lazily inflated binding is created on this first access, so every later binding
        // reference, here and in the other methods, points at this same view tree.
        setContentView(binding.root)
        setCancelable(true)
        setCanceledOnTouchOutside(true)

        binding.imgConfirm.setOnClickListener(this)
        binding.imgClose.setOnClickListener(this)

        // The timbre grid is set up in both modes as three columns; only where its data comes from
        // differs between modes.
        binding.recyclerView.layoutManager = GridLayoutManager(context, 3)
        binding.recyclerView.adapter = timbreAdapter

        // Only the two DialogType values are handled; any other dialogType keeps the layout's
        // default texts and visibility and adds no extra click listeners.
        when (dialogType) {
            DialogType.MATCH_TYPE -> {

                binding.tvYes.setOnClickListener(this)
                binding.tvNo.setOnClickListener(this)
                binding.recyclerViewGender.layoutManager = GridLayoutManager(context, 3)
                binding.recyclerViewGender.adapter = filterAdapter
                // tvYes starts selected, so a fresh match dialog submits sameCity as true unless
                // the user taps tvNo.
                binding.tvYes.isSelected = true
                binding.tvNo.isSelected = false
                binding.imgConfirm.setImageResource(R.drawable.icon_match_confirm_button)

                //默认选中异性
                val loginUser = UserModel.get().cacheLoginUserInfo
                // Defaults to the opposite gender: a cached user with gender 1 targets 2, and any
                // other gender or no cached user targets 1. loadUserFilterData later selects the
                // filter row whose gender equals this value.
                targetGender = if (loginUser != null && loginUser.gender == 1) 2 else 1
            }

            DialogType.EDIT_TYPE -> {
                //文案切换为：编辑匹配
                binding.viewLocation.setOnClickListener(this)
                binding.tvRecord.setOnClickListener(this)

                binding.viewLocation.isSelected = true
                binding.voiceBar.isSelected = true

                // Edit mode starts with the record button showing and the voice bar hidden;
                // loadFilterData swaps them once it knows whether the voice is recorded and
                // approved.
                binding.tvRecord.visibility = View.VISIBLE
                binding.voiceBar.visibility = View.GONE
                binding.viewLocation.visibility = View.VISIBLE
                binding.imgLocation.visibility = View.VISIBLE
                binding.tvLocation.visibility = View.VISIBLE
                // The gender grid is hidden and never filled in this mode, so filterAdapter stays
                // empty and submitMatch keeps the gender that came from the server.
                binding.recyclerViewGender.visibility = View.GONE
                binding.tvYes.visibility = View.GONE
                binding.tvNo.visibility = View.GONE

                binding.tvMatchRule.text = context.getString(R.string.text_edit_title)
                binding.tvVoiceTitle.text = context.getString(R.string.your_voice)
                binding.tvTimbreTitle.text = context.getString(R.string.your_timbre)
                binding.tvLocationTitle.text = context.getString(R.string.your_address)

                binding.imgConfirm.setImageResource(R.drawable.img_edit_to_match_button)
            }
        }

        // 音色Item点击事件
        timbreAdapter.setOnItemClickListener { _, _, position ->
            currentTimbreIndex = position
            // Selection is kept both in currentTimbreIndex and in the adapter; submitMatch and the
            // confirm checks read the adapter's position.
            timbreAdapter.setSelectedPosition(position)
        }

        // 筛选Item点击事件
        filterAdapter.setOnItemClickListener { _, _, position ->
            currentFilterIndex = position
            filterAdapter.setSelectedPosition(position)

            // In edit mode a filter click only moves the highlight; in match mode the timbre grid
            // is replaced by the clicked filter's timbre list.
            if (dialogType != DialogType.EDIT_TYPE) {
                // 根据选中的筛选切换用户音色数据
                val dataWrapperList: MutableList<ConditionFilterInfo> = filterAdapter.data
                timbreAdapter.setList(dataWrapperList[position].timbreConditions)
                // With the index at 0, a non-empty new list takes the in-range branch of
                // updateLastTimbreSelectStatus and selects its first item, while an empty list
                // takes the reset branch and returns early.
                currentTimbreIndex = 0

                // 复原音色选中状态
                updateLastTimbreSelectStatus()
            }
        }
    }

    /**
     * 确保选择性别后恢复音色的选中状态.
     */
    private fun updateLastTimbreSelectStatus() {
        // An out-of-range index, such as the -1 set by loadFilterData or an index into a list that
        // shrank, means there is no usable selection, so the timbreId saved in matchInfo is
        // searched for instead; an in-range index is simply reapplied.
        if (currentTimbreIndex < 0 || currentTimbreIndex >= timbreAdapter.data.size) {
            //刷新后的单选框,选中第0个
            currentTimbreIndex = 0
            // Position 0 is set before the search, so if the list is non-empty but no timbreId
            // matches, the first item stays selected; it is also set when the list is empty.
            timbreAdapter.setSelectedPosition(0)

            //防止音色列表为空
            if (timbreAdapter.data.isEmpty()) return

            //选择最新的音色
            val total = timbreAdapter.data.size
            for (i in 0 until total) {
                // Example: ids [5, 8, 9] with matchInfo.timbreId 8 select position 1 and set
                // currentTimbreIndex to 1; the first match wins.
                if (timbreAdapter.data[i].timbreId == matchInfo.timbreId) {
                    timbreAdapter.setSelectedPosition(i)
                    currentTimbreIndex = i
                    return
                }
            }
        } else {
            timbreAdapter.setSelectedPosition(currentTimbreIndex)
        }
    }

    /**
     * 提交约会编辑信息.
     */
    private fun submitMatch() {
        // The toggle's view state is read rather than userFilterSelectTag, so whatever tvYes shows
        // at confirm time is what gets submitted.
        val sameCity = binding.tvYes.isSelected
        matchInfo.sameCity = sameCity

        // 筛选的性别
        if (filterAdapter.data.isNotEmpty()) {
            // Gender is overwritten only when the gender grid has rows, which happens in match
            // mode after loadUserFilterData; otherwise the gender already in matchInfo is kept.
            matchInfo.gender = filterAdapter.getSelectedGender()
        }

        // 音色单选决定提交的信息
        if (timbreAdapter.data.isNotEmpty()) {
            val selectPosition = timbreAdapter.getSelectedPosition()
            // With no selected timbre, submission ends here: the listener is not called and the
            // dialog stays open.
            if (selectPosition < 0) {
                return
            }
            matchInfo.timbre = timbreAdapter.data[selectPosition].timbreName
            matchInfo.timbreId = timbreAdapter.data[selectPosition].timbreId
        }

        // matchInfo itself is passed, so this dialog and the listener hold the same object.
        listener?.onMatchSubmitted(matchInfo)
        dismiss()
    }

    /**
     * 加载编辑界面用户信息.
     */
    @SuppressLint("CheckResult")
    private fun loadFilterData() {
        // Both requests run together, and the combiner runs once both succeed; if either fails,
        // the error callback only prints the stack trace and the dialog keeps its previous state.
        Single.zip<EditMatchInfo, List<ConditionFilterInfo>, EditMatchInfo>(
            MatchModel.getDayLoveData(filterType),
            MatchModel.getConditionFilterMatch(),
            { editInfo, filters ->
                if (filters.isNotEmpty()) {
                    val thatTotal = filters.size
                    for (i in 0 until thatTotal) {
                        val gender = filters[i].gender
                        val timbreConditions = filters[i].timbreConditions
                        // Picks the filter group whose gender equals the user's saved gender; that
                        // group's timbre list, minus entries with timbreId 0, becomes the timbre
                        // grid. If several groups match, the last one set wins, and if none match,
                        // the grid keeps its old data.
                        if (editInfo.gender == gender && timbreConditions.isNotEmpty()) {
                            //过滤掉默认为0的音色
                            val oneTimbreListData = mutableListOf<TimbreInfo>()
                            val timbreTotal = timbreConditions.size
                            for (j in 0 until timbreTotal) {
                                // Example: ids [0, 3, 7] leave [3, 7] in the grid.
                                if (timbreConditions[j].timbreId != 0) {
                                    oneTimbreListData.add(timbreConditions[j])
                                }
                            }
                            timbreAdapter.setList(oneTimbreListData)
                        }
                    }
                }
                // Only the edit info is passed on; the filter list was used just to fill the
                // timbre grid.
                return@zip editInfo
            }).compose(RxHelper.bindContext(context))
            .subscribe({ t ->
                matchInfo = t

                //初始化地点信息
                if (matchInfo.province.isNotEmpty()) {
                    // Only province is shown, followed by " >"; city is stored but not displayed,
                    // the same as in updateAddress.
                    binding.tvLocation.text = "${matchInfo.province} >"
                } else {
                    binding.tvLocation.text = context.getText(R.string.select_address)
                }
                //更新音色选中状态
                currentTimbreIndex = -1
                // Setting -1 just before this call forces the out-of-range branch, so the
                // selection comes from the server's timbreId rather than from any earlier click.
                updateLastTimbreSelectStatus()

                // Voice state picks the control: not recorded shows the record button with one
                // prompt, recorded and approved shows the voice bar for voiceLink, and anything
                // else shows the record button with a second prompt.
                if (t.isNotRecorded()) {
                    //未录制音频
                    binding.voiceBar.visibility = View.GONE
                    binding.tvRecord.visibility = View.VISIBLE
                    binding.tvRecord.isSelected = false
                    binding.tvRecord.text =
                        AppContextHolder.context
                            .getString(com.luck.picture.lib.R.string.md5_317205a844d7fec363102692aea7c204)
                } else {
                    if (t.isApproved()) {
                        //已录制音频
                        binding.tvRecord.visibility = View.GONE
                        // The voice bar takes a LorsaFenInfo, so only the link and length are
                        // copied over from matchInfo.
                        val lorsaFenInfo = LorsaFenInfo()
                        lorsaFenInfo.voiceUrl = matchInfo.voiceLink
                        lorsaFenInfo.voiceLength = matchInfo.voiceLength
                        binding.voiceBar.setLorsaFenInfo(lorsaFenInfo)
                        binding.voiceBar.visibility = View.VISIBLE
                    } else {
                        //待审核或审核未通过
                        binding.voiceBar.visibility = View.GONE
                        binding.tvRecord.visibility = View.VISIBLE
                        binding.tvRecord.isSelected = false
                        binding.tvRecord.text =
                            AppContextHolder.context
                                .getString(com.luck.picture.lib.R.string.md5_b720a69af2d95c318721642c713b1366)
                    }
                }
            }, { it.printStackTrace() })
    }

    /**
     * 加载用户筛选条件数据.
     */
    @SuppressLint("CheckResult")
    private fun loadUserFilterData() {
        // A failed request here only prints the stack trace, and an empty list leaves both grids
        // unchanged.
        MatchModel.getConditionFilterMatch().compose(RxHelper.bindContext(context)).subscribe({
            if (it.isNotEmpty()) {
                //更新筛选列表
                filterAdapter.setList(it)

                // 更新选中的单选框
                val total = it.size
                for (i in 0 until total) {
                    // Selects the group whose gender equals targetGender. The loop does not break,
                    // so with duplicate genders the last one is chosen; if none match,
                    // currentFilterIndex keeps its previous value, which is 0 on first show.
                    if (targetGender == it[i].gender) {
                        currentFilterIndex = i
                        filterAdapter.setSelectedPosition(currentFilterIndex)
                    }
                }

                //初始化默认音色列表
                timbreAdapter.setList(it[currentFilterIndex].timbreConditions)

                //更新音色选中状态
                updateLastTimbreSelectStatus()
            }
        }, { it.printStackTrace() })
    }

    /**
     * Only one listener is held; a later call replaces the earlier one, and with none set every
     * callback is skipped.
     */
    fun setListener(listener: OnMatchEditListener) {
        this.listener = listener
    }

    /**
     * The place picked after onPlayRequested: it goes into the match info that is submitted and
     * is shown as the load shows a saved one.
     */
    fun updateAddress(province: String, city: String) {
        matchInfo.province = province
        matchInfo.city = city
        binding.tvLocation.text = "${matchInfo.province} >"
    }

    /**
     * Each check compares by identity, and each view maps to exactly one block, so a click runs
     * only the branch for the view it came from.
     */
    override fun onClick(v: View?) {
        if (v === binding.imgClose) {
            dismiss()
        }
        if (v === binding.viewLocation) {
            listener?.onPlayRequested()
        }
        if (v === binding.tvRecord) {
            listener?.onRecordRequested()
        }
        // userFilterSelectTag mirrors the toggle so that show() can restore it when the dialog is
        // shown again.
        if (v === binding.tvYes) {
            binding.tvYes.isSelected = true
            binding.tvNo.isSelected = false
            userFilterSelectTag = true
        }
        if (v === binding.tvNo) {
            binding.tvYes.isSelected = false
            binding.tvNo.isSelected = true
            userFilterSelectTag = false
        }
        if (v === binding.imgConfirm) {
            //编辑界面检测用户是否审核通过或录制语音
            if (dialogType == DialogType.EDIT_TYPE) {
                //未录制语音
                if (matchInfo.isNotRecorded()) {
                    // Checks run in this order and stop at the first failure: recording, timbre
                    // selection, auditStatus 0, then empty province. submitMatch runs only when
                    // all of them pass.
                    listener?.onValidationFailed(ValidationType.TYPE_RECORD)

                    //没有选择音色
                } else if (timbreAdapter.getSelectedPosition() < 0) {
                    listener?.onValidationFailed(ValidationType.TYPE_TIMBRE)

                    //未审核通过
                } else if (matchInfo.auditStatus == 0) {
                    listener?.onValidationFailed(ValidationType.TYPE_REVIEW)

                    //未设置定位
                } else if (matchInfo.province.isEmpty()) {
                    listener?.onValidationFailed(ValidationType.TYPE_TARGET_LOCATION)

                } else {
                    //语音已录制 && 已通过审核
                    submitMatch()
                }
            }

            //非编辑界面检测用户是否选择音色
            if (dialogType == DialogType.MATCH_TYPE) {
                if (timbreAdapter.getSelectedPosition() < 0) {
                    listener?.onValidationFailed(ValidationType.TYPE_TIMBRE)
                }
                submitMatch()
            }
        }
    }

    /**
     * 控制弹窗显示.
     */
    override fun show() {
        super.show()
        // Sets a transparent background and makes the window full width and content height, docked
        // at the bottom with 0.4 dimming.
        window?.setBackgroundDrawable(ColorDrawable(0))
        val params = window?.attributes
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.height = WindowManager.LayoutParams.WRAP_CONTENT
        params?.gravity = Gravity.BOTTOM
        params?.dimAmount = 0.4f
        window?.attributes = params
        // Data is reloaded on every show, so reopening refreshes from the server; in match mode
        // the toggle is first restored from userFilterSelectTag.
        when (dialogType) {
            DialogType.EDIT_TYPE -> {
                loadFilterData()
            }
            DialogType.MATCH_TYPE -> {
                binding.tvYes.isSelected = userFilterSelectTag
                binding.tvNo.isSelected = !userFilterSelectTag
                loadUserFilterData()
            }
        }

        try {
            // The heartbeat animation for the voice bar is decoded from a remote file on every
            // show. A parse error is ignored, and only exceptions thrown while starting the decode
            // are printed.
            SvgaLoader.getInstance().parser.decodeFromURL(
                URL("https://img.example/svga_heart_beat.svga"),
                object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        val drawable = SVGADrawable(videoItem)
                        binding.voiceBar.getSVGAView().setImageDrawable(drawable)
                    }

                    override fun onError() {

                    }
                }
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    companion object {

        /** 弹窗显示类型：MATCH_TYPE-匹配对话框 */
        object DialogType {
            /**
             * These values are compared against the dialogType passed to the constructor.
             */
            const val EDIT_TYPE = 1

            const val MATCH_TYPE = 0
        }

        /** 目标使用验证类型 */
        object ValidationType {
            /** 音频未录制 */
            const val TYPE_RECORD = 1

            /** 审核未通过 */
            const val TYPE_REVIEW = 2

            /** 音色未选择 */
            const val TYPE_TIMBRE = 3

            /** 定位未选择 */
            const val TYPE_TARGET_LOCATION = 4
        }
    }

    /**
     * 约会页-编辑弹窗事件监听器.
     */
    interface OnMatchEditListener {

        /**
        地址选择定位点击回调.
         */
        fun onPlayRequested()

        /**
         * 录制音频点击回调.
         */
        fun onRecordRequested()

        /**
         * 编辑提交完成回调.
         */
        fun onMatchSubmitted(targetInfo: EditMatchInfo)

        /**
         * 语音或音色未录制并验证不通过回调.
         */
        fun onValidationFailed(type: Int)
    }

}
