/*
 * Shows a box with an avatar and a countdown, and lets the user open it. setData checks the box
 * info, cancels earlier timers and starts a one-second ticker until the box becomes openable. When
 * that ticker finishes, it chains a second countdown to the open deadline, and a separate timer
 * hides the view at that same deadline. Clicks pass through ClickLimiter to openBox, which asks
 * PkModel or TeamBattleModel to open the box and posts the result on EventBus. All timers share
 * one CompositeDisposable: hide and setData clear it, and unregister disposes it.
 */
package com.dratavan.erban.room.pk.widget

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.app.AppContextHolder
import com.solnobex.android.asmr.app.VoiceApplication
import com.solnobex.android.asmr.databinding.LayoutPkBoxBinding
import com.dratavan.erban.room.widget.BaseRoomDataView
import com.dratavan.erban.ui.utils.ImageLoadUtils
import com.dratavan.xchat_android_core.exception.FailReasonException
import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import com.dratavan.xchat_android_core.room.pk.bean.PkBoxInfo
import com.dratavan.xchat_android_core.room.pk.event.PkBoxOpenEvent
import com.dratavan.xchat_android_core.room.pk.model.PkModel
import com.dratavan.xchat_android_core.room.team_battle.model.TeamBattleModel
import com.dratavan.xchat_android_core.utils.CurrentTimeUtils
import com.dratavan.xchat_android_library.utils.TimeUtils
import org.greenrobot.eventbus.EventBus
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import logging.AppLogger
import scheduler.SchedulerProvider
import java.util.concurrent.TimeUnit

class PkBoxView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : BaseRoomDataView(context, attrs, defStyleAttr) {

    /**
     * Stays null until setData accepts an info, so openBox does nothing before then; a rejected
     * setData leaves the previous value in place.
     */
    private var boxInfo: PkBoxInfo? = null
    /**
     * Holds only the timer subscriptions. clear() cancels them and keeps the container usable;
     * dispose() in unregister ends it.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()
    private val tag = "PkBoxView"

    private lateinit var binding: LayoutPkBoxBinding

    override fun register(context: Context) {
        binding = LayoutPkBoxBinding.inflate(LayoutInflater.from(context), this, true)

        // Clicks one to five pass through. The fifth also blocks further clicks for 1000 ms from
        // that moment, and the count builds up no matter how far apart the clicks are.
        val clickLimiter = ClickLimiter(5, 1000)

        // The limiter's listener is installed once here, so openBox runs from the first click on.
        clickLimiter.attach(this, object : ClickCallback {
            override fun run() {
                AppLogger.debug(tag, "click box view")
                openBox()
                AppLogger.debug(tag, "click box view -> post")
            }
        })
    }

    @SuppressLint("CheckResult")
    private fun openBox() {
        AppLogger.debug(tag, "try open box")

        boxInfo?.apply {
            AppLogger.debug(tag, "box info is not null")

            if (!this.hasBox()) {
                AppLogger.debug(tag, "has no box")

                VoiceApplication.instance.showToast(
                        AppContextHolder.context.getString(R.string.you_have_no_box_qt)
                )

                hide()
            } else {
                // Compares against CurrentTimeUtils, the same clock setData's timers use; a
                // deadline already passed hides the box instead of sending a request.
                if (this.openCountdownTime < CurrentTimeUtils.getCurrentTime()) {
                    AppLogger.debug(tag, "open count down time")

                    VoiceApplication.instance.showToast(
                            AppContextHolder.context.getString(R.string.open_box_count_down_time_has_expired)
                    )

                    hide()
                } else {
                    val flow = if (this.isRoomPk()) {
                        AppLogger.debug(tag, "pk box")

                        PkModel.openBox(boxId = this.boxId)
                    } else {
                        AppLogger.debug(tag, "team battle box")

                        TeamBattleModel.openBox(boxId = this.boxId)
                    }

					// This request is not added to disposables, so hide() and unregister() do not
					// cancel it.
					flow.subscribe(
						{ info ->
							AppLogger.info(tag, "open pk box: $info")

							hide()

							EventBus.getDefault().post(PkBoxOpenEvent().setData(info))
						},
						{ throwable ->
							throwable.printStackTrace()

							// A FailReasonException shows its resultMessage; any other error shows
							// message, which prints as "null" when it is absent.
							if (throwable is FailReasonException) {
								VoiceApplication.instance.showToast(throwable.resultMessage)
							} else {
								VoiceApplication.instance.showToast(throwable.message.toString())
							}

							AppLogger.info(tag, "open pk box error: ${throwable.message}")
						}
					)
                }
            }
        }
    }

    /**
     * The dragon countdown flag on AvRoomDataManager stays true while this ticker runs and is
     * reset on both completion and early cancel.
     */
    private fun startOpenCountDown(expireTime: Long) {
        AvRoomDataManager.get().isDragonCountDown = true

        disposables.add(
				Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
					.takeUntil { times ->
						expireTime < CurrentTimeUtils.getCurrentTime()
					}
					.observeOn(SchedulerProvider.mainThread())
					.doOnDispose {
						// Runs when hide, setData or unregister cancels the countdown early;
						// normal completion resets the flag in doOnComplete instead.
						AvRoomDataManager.get().isDragonCountDown = false
					}
					.doOnComplete {
						AppLogger.debug(tag, "box gonna hide")

						binding.countDownTimer.setText(R.string.duration_zero)

						hide()

						AvRoomDataManager.get().isDragonCountDown = false
					}
					.subscribe(
						{
							binding.countDownTimer.text = TimeUtils.formatMinutesSeconds(expireTime - CurrentTimeUtils.getCurrentTime())
						},
						{ throwable: Throwable ->
							throwable.printStackTrace()
							AppLogger.info(tag, "count down error in pk box: ${throwable.message}")
						}
					)
			)
    }

    /**
     * Clearing after super.hide stops every ticker, so none keeps writing text into the hidden
     * view.
     */
    override fun hide() {
        super.hide()

        disposables.clear()
    }

    fun setData(info: PkBoxInfo) {
        // Info without a box, or one that cannot be opened, only hides the view.
        if (!info.hasBox() || !info.canOpen()) {
            hide()
            return
        }

		// Repeated calls would otherwise stack tickers from earlier infos on the same text view.
		disposables.clear()

		visibility = VISIBLE
        boxInfo = info

        ImageLoadUtils.loadAvatarByType(info.avatar, binding.avatarImage)

        binding.countDownTimer.paint.isFakeBoldText = true

        // This is an absolute time on the CurrentTimeUtils clock. The first phase shows the time
        // left until it, then completes once it has passed.
        val countDownTime = info.countDownTime

		disposables.add(
            Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                .takeUntil { times ->
                    countDownTime < CurrentTimeUtils.getCurrentTime()
                }
                .observeOn(SchedulerProvider.mainThread())
                .doOnComplete {
                    AppLogger.debug(tag, "box can open now")
                    VoiceApplication.instance.showToast(
                            AppContextHolder.context.getString(R.string.pk_box_can_open)
                    )

                    // The second phase starts only from this completion, so it never runs while
                    // the first phase is still ticking.
                    startOpenCountDown(info.openCountdownTime)
                }
                .subscribe(
                        {
                            binding.countDownTimer.text = AppContextHolder.context.getString(R.string.count_down_timer_text, TimeUtils.formatMinutesSeconds(countDownTime - CurrentTimeUtils.getCurrentTime()))
                        },
                        {
                            it.printStackTrace()
                            AppLogger.info(tag, "count down error in pk box: ${it.message}")
                        }
                )
        )

        // This is a difference of absolute times in milliseconds. For example, a deadline 90 s
        // away gives a 90000 ms timer. A past deadline gives a negative value, which timer treats
        // as zero and so hides the view at once.
        val countSecondsInterval = info.openCountdownTime - CurrentTimeUtils.getCurrentTime()

		disposables.add(
            Observable
                .timer(countSecondsInterval, TimeUnit.MILLISECONDS)
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(
                        {
                            hide()
                        },
                        {throwable: Throwable ->
                            throwable.printStackTrace()
							AppLogger.info(tag, "dismiss pk box error: ${throwable.message}")

							// The view is hidden on error as well as on success.
							hide()
                        }
                )
        )
    }

    override fun unregister(context: Context) {
        // After dispose the container is finished, and clear() in hide cannot make it usable
        // again.
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
    }

    /**
     * Passes clicks through until [maxClickCount] is reached, then ignores clicks for [intervalMillis].
     */
    class ClickLimiter(private val maxClickCount: Int, private val intervalMillis: Long) {

        /**
         * Counts clicks passed through since the last reset.
         */
        private var clickCount: Int = 0
        private var enabled: Boolean = true

        /**
         * Bound to the main looper, so resetLimit runs on the same thread as the click listener
         * that changes these fields.
         */
        private val handler: Handler = Handler(Looper.getMainLooper())

        fun attach(button: View, back: ClickCallback) {
            // Replaces any click listener already set on the view.
            button.setOnClickListener {
                tryClick(back)
            }
        }

        private fun notifyClick(back: ClickCallback) {
            back.run()
        }

        private fun tryClick(back: ClickCallback) {
            if (enabled) {
                clickCount++

                if (clickCount >= maxClickCount) {
                    enabled = false

                    handler.postDelayed(
                            {
                                resetLimit()
                            },
                            intervalMillis
                    )
                }

                // The click that reaches the limit still runs the callback; only the clicks after
                // it are dropped.
                notifyClick(back)
            }
        }

        private fun resetLimit() {
            clickCount = 0
            enabled = true
        }
    }

    fun interface ClickCallback {

        fun run()
    }
}
