/*
 * Shows the user's honor medals in a horizontal snapping carousel and lets them wear or take off
 * the medal in view. onCreate reads an optional medal id from the intent, initView wires up the
 * list and asks the presenter for medals, and the presenter answers through showMedals, showError
 * and onWearResult. Scrolling rescales the visible items and moves currentPosition, which every
 * button update reads. A wear tap stores medalId and used before calling useHonor, and
 * onWearResult relies on those two fields to update the flags in list.
 */
package com.dratavan.erban.medal.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.netease.nim.uikit.StatusBarUtil
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.app.VoiceApplication
import com.solnobex.android.asmr.databinding.ActivityMyMedalBinding
import com.dratavan.erban.base.BaseMvpActivity
import com.dratavan.erban.base.factory.CreatePresenter
import com.dratavan.erban.medal.adapter.MyMedalAdapter
import com.dratavan.erban.medal.presenter.MedalLevelPresenter
import com.dratavan.erban.ui.utils.ImageLoadUtils
import com.dratavan.xchat_android_core.medal.bean.HonorMedal
import com.dratavan.xchat_android_core.user.bean.UserInfo
import com.dratavan.xchat_android_library.utils.DensityUtils
import com.dratavan.xchat_android_library.utils.ToastUtils
import medal.MedalView2
import screen.ScreenUtils
import kotlin.math.abs
import kotlin.math.min

@CreatePresenter(MedalLevelPresenter::class)
class MyMedalActivity :
    BaseMvpActivity<MedalView2, MedalLevelPresenter?>(), MedalView2, View.OnClickListener {
    /**
     * Honor id of the medal the last wear request was sent for; set in onClick and matched in
     * onWearResult.
     */
    private var medalId: Long = 0
    /**
     * Worn state of that medal at tap time; onWearResult flips it and writes it back into the
     * matching list item.
     */
    private var used: Boolean = false
    /**
     * Index into list of the medal that the wear button and expiry text describe.
     */
    private var currentPosition: Int = 0
    /**
     * Assigned only when showMedals gets a non-empty list, so every reader checks isInitialized
     * first.
     */
    private lateinit var list: List<HonorMedal>

    private lateinit var myMedalAdapter: MyMedalAdapter
    private var clickable = true //防止点的太快，列表滑动没结束就进行下一步

    /**
     * An item at offset 0 is drawn at full size and opacity; at an offset of one item width or
     * more it drops to 0.756 scale and 0.5 alpha.
     */
    private val minScale = 0.756f
    private val minAlpha = 0.5f

    private val maxScale = 1.0f
    private val maxAlpha = 1.0f


    /**
     * Medal to scroll to once the list loads; 0 means none.
     */
    private var initialMedalId: Long = 0
    private lateinit var binding: ActivityMyMedalBinding

    companion object {
        private val medalIdKey = "key_medal_id"

        /**
         * The default 0L opens the screen without scrolling to any medal.
         */
        fun start(context: Context, medalId: Long? = 0L) {
            val intent = Intent(context, MyMedalActivity::class.java)
            intent.putExtra(medalIdKey, medalId)
            context.startActivity(intent)
        }
    }


    override fun getStatusBarType(): Int {
        return 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        StatusBarUtil.setFullBlackStatuBar(this, false)
        super.onCreate(savedInstanceState)
        binding = ActivityMyMedalBinding.inflate(layoutInflater)
        intent?.apply {
            // A missing extra reads as 0, and the value is set before initView starts the load
            // that leads to showMedals.
            initialMedalId = getLongExtra(medalIdKey, 0)
        }

        setContentView(binding.root)
        initView()
    }


    private fun initView() {
        val isNight = VoiceApplication.getInstance().isNightMode()
        if (isNight == true) {
            binding.viewNight.visibility = View.VISIBLE
        } else {
            binding.viewNight.visibility = View.GONE
        }

        // Each side pad is half of the screen width minus 119dp, leaving a centered 119dp gap
        // between the pads; for a 1080px screen at 3x density, (1080 - 357) / 2 = 361px per side,
        // using integer division.
        val padding = DensityUtils.dpToPx(119f)
        val screenWidth = ScreenUtils.getScreenWidth(this) - padding
        val pad = screenWidth / 2
        // Adds the status bar height as top padding so the top bar sits below it.
        binding.clTop.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0)

        binding.tvWear.setOnClickListener(this)
        binding.ivBack.setOnClickListener(this)
        binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        myMedalAdapter = MyMedalAdapter()
        binding.recyclerView.adapter = myMedalAdapter
        //滑动结束后对齐到最近的徽章
        val helper: SnapHelper = LinearSnapHelper()
        helper.attachToRecyclerView(binding.recyclerView)
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Dragging or settling blocks the wear button until the snap has finished.
                clickable = newState == RecyclerView.SCROLL_STATE_IDLE
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Every scroll step re-applies scale and alpha to all visible children, then takes
                // the first visible item as the current medal and refreshes the button.
                applyScaleEffect(recyclerView)
                updateCurrentPosition(recyclerView)
            }
        })

        // paddingStart is also the reference line that applyScaleEffect measures offsets from.
        binding.recyclerView.setPadding(pad, 0, pad, 0)
        // Results come back through showMedals or showError.
        mvpPresenter?.loadMedalWearList()
    }

    //显示徽章
    override fun showMedals(medals: List<HonorMedal>?) {
        super.showMedals(medals)
        if (!medals.isNullOrEmpty()) {
            binding.tvMedalTips.visibility = View.GONE
            binding.tvWear.visibility = View.VISIBLE
            // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the dimension's pixel size is used as is;
            // the expiry text uses sp_10 here and sp_16 when there are no medals.
            binding.tvLastTime.setTextSize(
                0,
                resources.getDimensionPixelSize(com.example.resource.R.dimen.sp_10).toFloat()
            )
            list = medals
            // Only two or more medals use the carousel; a single medal is shown as a static image.
            if (medals.size > 1) {
                binding.recyclerView.visibility = View.VISIBLE
                binding.imgMedalDefault.visibility = View.GONE
                myMedalAdapter.setList(medals)
                //处理跳转到指定位置
                if (initialMedalId > 0) {
                    val position = myMedalAdapter.indexOfMedal(initialMedalId)
                    binding.recyclerView.scrollToPosition(position)
                }
            } else {
                binding.recyclerView.visibility = View.GONE
                binding.imgMedalDefault.visibility = View.VISIBLE
                // With a single medal the list is hidden and currentPosition stays 0, so the wear
                // button acts on medals[0].
                val honorIcon = medals[0].currentHonorIcon()
                ImageLoadUtils.loadImage(honorIcon, binding.imgMedalDefault)
            }
            // Fills in the button and expiry text for the medal at currentPosition.
            updateWearButton()
        } else {
            // With no medals, the tip shows, the wear button is hidden, and list keeps whatever
            // value it had before.
            binding.tvMedalTips.visibility = View.VISIBLE
            binding.imgMedalDefault.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
            binding.tvWear.visibility = View.GONE
            binding.tvLastTime.setTextSize(
                0,
                resources.getDimensionPixelSize(com.example.resource.R.dimen.sp_16).toFloat()
            )

        }
    }


    /**
     * 徽章使用结果
     *
     * @param isUse true使用徽章，isUse false取消使用徽章
     */
    override fun onWearResult(isUse: Boolean) {
        super.onWearResult(isUse)
        // Closes the progress dialog opened in onClick.
        dialogManager.dismissDialog()
        if (isUse) {
            ToastUtils.show(getString(R.string.wear_success))
        } else {
            ToastUtils.show(getString(R.string.cancel_wear_success))
        }
        // Example: A is worn and the user taps wear on B, so onClick sent useHonor(B, true) with
        // used false; here A becomes false and used flips to true for B, leaving B worn.
        if (isUse) {
            //点击使用成功后，清除其他徽章的使用状态
            for (i in list.indices) {
                if (list[i].honorId == medalId) {
                    used = !used
                    list[i].used = used
                } else {
                    list[i].used = false
                }
            }
        } else {
            //点击取消使用成功后，切换该徽章的使用状态
            for (i in list.indices) {
                // For a take-off, used was true at tap time, so the matching medal becomes false
                // while other medals keep their flags.
                if (list[i].honorId == medalId) {
                    used = !used
                    list[i].used = used
                }
            }
        }

        updateWearButton()
    }

    /**
     * 错误处理
     */
    override fun showError(msg: String?) {
        super.showError(msg)
        // Closes the progress dialog left open by the failed request.
        dialogManager.dismissDialog()
        ToastUtils.show(msg)
    }


    override fun onClick(v: View) {
        if (v == binding.ivBack) {
            finish()
        } else if (v == binding.tvWear) {
            if (!clickable) return
            // Ignores taps made before any medals load or when the position is past the end of the
            // list.
            if (!this::list.isInitialized || list.size <= currentPosition) {
                return
            }
            //先获取当前徽章的ID和使用状态
            medalId = list[currentPosition].honorId
            used = list[currentPosition].used
            dialogManager.showProgressDialog(this, getString(R.string.waiting_text))
            // Asks for the opposite of the current state: wear if not worn, take off if worn.
            mvpPresenter?.useHonor(medalId, !used)
        }
    }

    /**
     * The first position that findFirstVisibleItemPosition reports becomes the current medal.
     */
    private fun updateCurrentPosition(recyclerView: RecyclerView) {
        val linearLayoutManager =
            recyclerView.layoutManager as LinearLayoutManager

        // 获取第一个可见的 Item 位置
        currentPosition = linearLayoutManager.findFirstVisibleItemPosition()
        updateWearButton()
    }

    private fun applyScaleEffect(recyclerView: RecyclerView) {
        val childCount = recyclerView.childCount
        // With one child or none, scale and alpha are left unchanged.
        if (childCount <= 1) return

        for (i in 0 until childCount) {
            val child: View = recyclerView.getChildAt(i)

            // 计算 Item 相对列表起始位置的归一化偏移量
            val offset = min(1f, (abs(child.left - recyclerView.paddingStart).toFloat()) / child.width)

            // 应用缩放效果（线性插值）
            onScrollChanged(child, offset)
        }
    }

    private fun onScrollChanged(itemView: View, offset: Float) {
        // 线性插值
        val scale = maxScale - (maxScale - minScale) * offset
        val alpha = maxAlpha - offset * (maxAlpha - minAlpha)
        itemView.scaleX = scale
        itemView.scaleY = scale
        itemView.alpha = alpha
    }

    private fun updateWearButton() {
        // Nothing to show before the first non-empty load.
        if (!this::list.isInitialized) return
        if (list.size > currentPosition) {
            // An expired medal shows the wear label with the button disabled, so it can be neither
            // worn nor taken off here.
            if (list[currentPosition].hasExpire) {
                binding.tvWear.text = getString(R.string.wear)
                binding.tvWear.isSelected = false
                binding.tvWear.isEnabled = false
            } else {
                if (list[currentPosition].used) {
                    binding.tvWear.text = getString(R.string.cancel_wear)
                    binding.tvWear.isEnabled = true
                    binding.tvWear.isSelected = true
                } else {
                    binding.tvWear.text = getString(R.string.wear)
                    binding.tvWear.isEnabled = true
                    binding.tvWear.isSelected = false
                }
            }
            // When expireDays is null or empty, the days-remaining string is shown, formatted with
            // "0".
            if (!TextUtils.isEmpty(list[currentPosition].expireDays)) {
                binding.tvLastTime.text = list[currentPosition].expireDays
            } else {
                binding.tvLastTime.text = getString(R.string.medal_days_remain, "0")
            }
        }
    }

    fun onUserInfo(info: UserInfo?) {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissed again so a progress dialog still open for a pending request does not outlive
        // the screen.
        dialogManager.dismissDialog()
    }
}
