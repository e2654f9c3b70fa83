/*
 * Presents a bottom sheet where the user reviews their voice recording, picks a timbre from a grid
 * and sets an address before confirming their match settings. Each show fetches the saved match
 * info and the timbre list together. It fills the grid with timbres whose id is nonzero, restores
 * a selection, and switches between a record button and a voice bar depending on the recording
 * state. Confirm runs ordered checks. It then either reports a numeric failure code to the
 * listener or copies the chosen timbre into the match info, hands it over and closes. The host
 * handles recording and address picking, and feeds an address back through updateAddress.
 */
package com.dratavan.erban.box.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import androidx.recyclerview.widget.GridLayoutManager
import app.svga.SvgaLoader
import com.luck.picture.lib.R as PictureR
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.app.AppContextHolder
import com.solnobex.android.asmr.databinding.DialogMatchEditBinding
import com.dratavan.erban.box.adapter.TimbreAdapter
import com.dratavan.erban.box.bean.EditMatchInfo
import com.dratavan.erban.box.model.MatchModel
import com.dratavan.xchat_android_core.audio.bean.LorsaFenInfo
import com.dratavan.xchat_android_core.room.bean.TimbreInfo
import com.dratavan.xchat_android_core.utils.net.RxHelper
import io.reactivex.rxjava3.core.Single
import java.net.URL

class AnchorMatchEditDialog(context: Context) : AppCompatDialog(context, R.style.ErbanBottomSheetDialog),
    View.OnClickListener {
    
    /**
     * Callbacks to the host. The dialog itself never records audio or picks an address; it only
     * reports these clicks and the final confirmed info.
     */
    interface MatchEditListener {
        fun onMatchInfoConfirmed(matchInfo: EditMatchInfo)
        fun onVoiceTabClick()
        fun onRecordClick()
        fun onValidationFailed(failureType: Int) // 1: 未录音, 2: 审核中, 3: 未选择音色, 4: 未选择地址
    }

    private val binding = DialogMatchEditBinding.inflate(layoutInflater)
    private val timbreAdapter = TimbreAdapter()
    /**
     * Replaced as a whole by each successful load, so changes made to the old instance before a
     * load finishes are lost. Confirm reads and mutates whichever instance is current.
     */
    private var matchInfo = EditMatchInfo()
    /**
     * The grid position the user last tapped, or -1 before any tap. It survives reloads, so
     * reopening keeps the user's pick while it is still in range.
     */
    private var selectedIndex = -1
    // 记录同城选项的选择
    private var sameCity: Boolean = true
    private var listener: MatchEditListener? = null
    /**
     * Passed to the match-info request. It stays 2 unless setMatchType(true) switches it to 1.
     */
    private var matchType = 2

    init {
        setContentView(binding.root)
        setCancelable(true)
        setCanceledOnTouchOutside(true)

        binding.imgConfirm.setOnClickListener(this)
        binding.imgClose.setOnClickListener(this)
        
        // 初始化音色列表
        binding.recyclerView.layoutManager = GridLayoutManager(context, 3)
        binding.recyclerView.adapter = timbreAdapter
        
        // 初始化标签点击事件
        binding.viewLocation.setOnClickListener(this)
        binding.tvRecord.setOnClickListener(this)
        
        // 默认选中状态
        binding.viewLocation.isSelected = true
        binding.voiceBar.isSelected = true
        
        // 默认显示录音按钮，隐藏语音条、性别选择和同城选项
        binding.tvRecord.visibility = View.VISIBLE
        binding.voiceBar.visibility = View.GONE
        binding.viewLocation.visibility =View.VISIBLE
        binding.imgLocation.visibility =View.VISIBLE
        binding.tvLocation.visibility =View.VISIBLE
        binding.recyclerViewGender.visibility = View.GONE
        binding.tvYes.visibility = View.GONE
        binding.tvNo.visibility = View.GONE
        
        // 设置文本
        binding.tvMatchRule.text = context.getString(R.string.text_edit_title)
        binding.tvVoiceTitle.text = context.getString(R.string.your_voice)
        binding.tvTimbreTitle.text = context.getString(R.string.your_timbre)
        binding.tvLocationTitle.text = context.getString(R.string.your_address)
        binding.imgConfirm.setImageResource(R.drawable.img_edit_to_match_button)
        
        // Stores the tapped position both here and in the adapter. Confirm reads the adapter's
        // position, while restoreTimbreSelection reads this field.
        timbreAdapter.setOnItemClickListener { _, _, position ->
            selectedIndex = position
            timbreAdapter.setSelectedPosition(position)
        }
    }


    @SuppressLint("CheckResult")
    private fun loadMatchInfo() {
        val matchInfoRequest = MatchModel.getDayLoveData(matchType)
        val timbreListRequest = MatchModel.getDayLoveTimbreList()
        
        // The subscriber runs only after both requests succeed. If either fails, the error branch
        // only prints the trace and the form keeps its previous contents.
        Single.zip(
            matchInfoRequest,
            timbreListRequest,
            { matchInfoResult: EditMatchInfo, timbres: List<TimbreInfo> ->
                if (timbres.isNotEmpty()) {
                    for (timbre in timbres) {
                        val filteredTimbres = ArrayList<TimbreInfo>()
                        for (time in timbres) {
                            // Entries with timbreId 0 are dropped before they reach the grid.
                            if (time.timbreId != 0) {
                                filteredTimbres.add(time)
                            }
                        }
                        timbreAdapter.setList(filteredTimbres)
                    }
                }
                // The timbre list only feeds the adapter; the value passed on to the subscriber is
                // the match info alone.
                matchInfoResult
            }
        )
            .compose(RxHelper.bindContext(context))
            .subscribe(
                { matchInfoResult ->
                    matchInfo = matchInfoResult
                    
                    // 设置地址文本
                    if (matchInfoResult.province.isNotEmpty()) {
                        binding.tvLocation.text = "${matchInfoResult.province}"
                    } else {
                        binding.tvLocation.text = context.getText(R.string.select_address)
                    }
                    
                    // 恢复音色选择
                    restoreTimbreSelection()
                    
                    // 如果未录音，显示录音按钮
                    if (matchInfoResult.isNotRecorded()) {
                        binding.voiceBar.visibility = View.GONE
                        binding.tvRecord.visibility = View.VISIBLE
                        binding.tvRecord.isSelected = false
                        binding.tvRecord.text = AppContextHolder.context.getString(PictureR.string.md5_317205a844d7fec363102692aea7c204)
                    } 
                    // 如果已审核通过，显示语音条，隐藏录音按钮
                    else if (matchInfoResult.isApproved()) {
                        binding.tvRecord.visibility = View.GONE
                        // The approved recording is handed to the voice bar as a link plus a
                        // length for playback.
                        val lorsaFenInfo = LorsaFenInfo()
                        lorsaFenInfo.voiceUrl = matchInfoResult.voiceLink
                        lorsaFenInfo.voiceLength = matchInfoResult.voiceLength
                        binding.voiceBar.setLorsaFenInfo(lorsaFenInfo)
                        binding.voiceBar.visibility = View.VISIBLE
                    } 
                    // 其他状态，隐藏语音条，显示录音按钮
                    else {
                        binding.voiceBar.visibility = View.GONE
                        binding.tvRecord.visibility = View.VISIBLE
                        binding.tvRecord.isSelected = false
                        binding.tvRecord.text = AppContextHolder.context.getString(PictureR.string.md5_b720a69af2d95c318721642c713b1366)
                    }
                },
                { throwable ->
                    throwable.printStackTrace()
                }
            )
    }

    /**
     * Keeps an earlier pick if it is still a valid index. Otherwise it falls back to index 0 and
     * then searches for the timbre saved in matchInfo. Example: with selectedIndex -1, grid ids
     * [5, 7, 9] and matchInfo.timbreId 7, the selection becomes 1; with timbreId 4 it stays at 0.
     * It relies on matchInfo being assigned before it is called.
     */
    private fun restoreTimbreSelection() {
        if (selectedIndex >= 0 && selectedIndex < timbreAdapter.data.size) {
            timbreAdapter.setSelectedPosition(selectedIndex)
        } else {
            selectedIndex = 0
            timbreAdapter.setSelectedPosition(selectedIndex)
            if (timbreAdapter.data.isNotEmpty()) {
                for (i in 0 until timbreAdapter.data.size) {
                    if (timbreAdapter.data[i].timbreId == matchInfo.timbreId) {
                        timbreAdapter.setSelectedPosition(i)
                        selectedIndex = i
                        break
                    }
                }
            }
        }
    }

    /**
     * Writes the same-city flag and the selected timbre's name and id into matchInfo, then hands
     * that same object to the listener before closing.
     */
    private fun submitMatchInfo() {
        // Taken from sameCity, which defaults to true.
        matchInfo.sameCity = sameCity;

        // With an empty grid, the timbre fields keep whatever the loaded info held.
        if (timbreAdapter.data.isNotEmpty()) {
            val position = timbreAdapter.getSelectedPosition()
            // A negative position returns silently: no callback fires and the dialog stays open.
            if (position < 0) {
                return
            }
            matchInfo.timbre = timbreAdapter.data[position].timbreName
            matchInfo.timbreId = timbreAdapter.data[position].timbreId
        }
        
        listener?.onMatchInfoConfirmed(matchInfo)
        dismiss()
    }

    /**
     * Each check compares against a different view, so at most one branch applies to a click. The
     * close button dismisses without any callback.
     */
    override fun onClick(v: View?) {
        if (v == binding.imgClose) {
            dismiss()
        }
        if (v == binding.viewLocation) {
            listener?.onVoiceTabClick();
        }
        if (v == binding.tvRecord) {
            listener?.onRecordClick();
        }
        if (v == binding.tvYes) {
            binding.tvYes.isSelected = true
            binding.tvNo.isSelected = false
            sameCity =  true
        }
        if (v == binding.tvNo) {
            binding.tvYes.isSelected = false
            binding.tvNo.isSelected = true
            sameCity =  false
        }
        // Checks stop at the first failure, so only one code is reported. The timbre check (3)
        // runs before the audit check (2). Example: an unrecorded voice with no timbre picked
        // reports 1 only.
        if (v == binding.imgConfirm) {
            // 按优先级顺序校验
            when {
                // 1. 未录音
                matchInfo.isNotRecorded() -> {
                    listener?.onValidationFailed(1)
                }
                // 2. 未选择音色
                timbreAdapter.getSelectedPosition() < 0 -> {
                    listener?.onValidationFailed(3)
                }
                // 3. 审核中
                matchInfo.auditStatus == 0 -> {
                    listener?.onValidationFailed(2)
                }
                // 4. 未选择地址
                matchInfo.province.isEmpty() -> {
                    listener?.onValidationFailed(4)
                }
                else -> {
                    submitMatchInfo()
                }
            }
        }
    }

    /**
     * Must be called before show, because show starts the load that reads matchType.
     */
    fun setMatchType(type: Boolean) {
        this.matchType = if (type) 1 else 2
    }

    /**
     * Window attributes are adjusted only after super.show so that the window exists. It becomes a
     * full-width sheet pinned to the bottom over a 40% dim.
     */
    override fun show() {
        super.show()
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val params = attributes
            params?.width = WindowManager.LayoutParams.MATCH_PARENT
            params?.height = WindowManager.LayoutParams.WRAP_CONTENT
            params?.gravity = Gravity.BOTTOM
            params?.dimAmount = 0.4f
            attributes = params
        }
        // Match info and timbres are fetched again on every show.
        loadMatchInfo()
        try {
            val url = URL("https://img.cdn.example/svga_heart_beat.svga")
            // The decoded animation is set on the voice bar's SVGA view. A decode error is
            // ignored, and the catch only covers exceptions thrown while starting the request.
            SvgaLoader.getInstance().parser.decodeFromURL(url, object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    val drawable = SVGADrawable(videoItem)
                    binding.voiceBar.getSVGAView().setImageDrawable(drawable)
                }
                override fun onError() {}
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setListener(listener: MatchEditListener) {
        this.listener = listener
    }
    
    /**
     * Updates the label and the current in-memory info. If called while a load is still pending,
     * the loaded info replaces this object and the address is lost.
     */
    fun updateAddress(province: String, city: String) {
        binding.tvLocation.text = "$province >"
        matchInfo.province = province
        matchInfo.city = city
    }
}
