/*
 * Shows a row of medal icons for a user's profile and opens the medal screen when the row is
 * tapped. The user id comes from the arguments and is passed to the presenter. The presenter then
 * calls back either showMedals with the records, or closeIfNotSelf when the list is empty or
 * loading fails. The binding is created in onCreateView and used in initiate, so initiate must run
 * only after the view exists.
 */
package com.dratavan.erban.ui.user.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.MarginLayoutParamsCompat
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.databinding.LayoutUserMedalWallBinding
import com.dratavan.erban.base.BaseMvpFragment
import com.dratavan.erban.base.factory.CreatePresenter
import com.dratavan.erban.medal.activity.MedalActivity
import com.dratavan.erban.mvp.medal.view.MedalWallView
import com.dratavan.erban.ui.user.presenter.UserMedalWallPresenter
import com.dratavan.erban.ui.utils.ImageLoadUtils
import com.dratavan.xchat_android_library.utils.DensityUtils
import com.dratavan.xchat_android_core.auth.AuthModel
import com.dratavan.xchat_android_core.medal.bean.HonorMedal
import com.dratavan.xchat_android_core.statistic.StatisticManager
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol

@CreatePresenter(UserMedalWallPresenter::class)
class UserMedalWallFragment : BaseMvpFragment<MedalWallView, UserMedalWallPresenter>(), MedalWallView {


    /**
     * Bundle.getLong returns 0 for a missing key, so this -1 survives only if onInitArguments is
     * never called.
     */
    private var userId: Long = -1
    private lateinit var binding: LayoutUserMedalWallBinding

    override fun onInitArguments(bundle: Bundle) {
        super.onInitArguments(bundle)
        userId = bundle.getLong("userId")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = LayoutUserMedalWallBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun getRootLayoutId(): Int {
        return R.layout.layout_user_medal_wall
    }

    override fun initiate() {
        mvpPresenter.loadMedalWall(userId)
        binding.medalWallEntry.setOnClickListener(this::openMedalActivity)
    }

    private fun openMedalActivity(v: View) {
        MedalActivity.start(requireContext(), userId)
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_PERSONNAL_MEDAL)
    }

    /**
     * An empty list takes the same close path that the presenter uses for empty results.
     */
    override fun showMedals(medals: List<HonorMedal>) {
        if (medals.isEmpty()) {
            closeIfNotSelf()
            return
        }
        // Clears icons from any earlier load so that repeated calls do not stack duplicates.
        binding.medalContainer.removeAllViews()
        for (medal in medals) {
            val iconView = ImageView(context)
            // Each icon is 30dp square with a 5dp end margin, so three medals take 3 × 35 = 105dp.
            val params = ViewGroup.MarginLayoutParams(
                    DensityUtils.dpToPx(context, 30.0),
                    DensityUtils.dpToPx(context, 30.0))
            MarginLayoutParamsCompat.setMarginEnd(params, DensityUtils.dpToPx(context, 5.0))
            iconView.layoutParams = params
            ImageLoadUtils.loadImage(medal.currentHonorIcon(), iconView)
            binding.medalContainer.addView(iconView)
        }
    }

    override fun closeIfNotSelf() {
        // On the user's own profile the row stays even when it is empty, which keeps the entry to
        // the medal screen.
        if (AuthModel.get().isSelf(userId)) {
            return
        }
        // commitAllowingStateLoss lets the removal go ahead after state is saved, for example when
        // the load finishes late; a restore may then bring the fragment back.
        parentFragmentManager.beginTransaction()
                .remove(this)
                .commitAllowingStateLoss()
    }
}
