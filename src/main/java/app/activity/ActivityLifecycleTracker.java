/*
 * Keeps app-wide activity lifecycle state, mirrors created and resumed activities into
 * ActivityStack, and reports foreground and background statistics. Each create pushes the activity
 * onto ActivityStack and each destroy removes it. Each resume records the current activity. The
 * started count marks a foreground visit: the first resume with one started activity reports
 * launch events and starts the duration timer once. When the count drops back to zero on stop, the
 * timer ends and the once-per-visit flag is reset. A value passed to setResumedFromBackground is
 * reported only by that first resume and is then cleared.
 */
package app.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.microquation.linkedme.android.LinkedME;
import com.dratavan.erban.other.activity.SplashActivity;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils;
import com.dratavan.xchat_android_library.utils.DeviceUtils;

import java.util.HashMap;
import java.util.Map;

import logging.AppLogger;
import util.context.ContextFlags;

public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Sent as the "state" value of the resume-from-background event and set back to false right
     * after it is sent.
     */
    private boolean resumedFromBackground = false;

    /**
     * 用于统计打开的所有Activity数量,onStart()+1,onStop()-1
     * 进入前台count=1, 进入后台count=0
     */
    private int startedCount = 0;

    /**
     * Count of activities created minus those destroyed, kept from going below zero in
     * onActivityDestroyed.
     */
    private int createdCount = 0;

    /**
     * 本次进入前台后是否已上报启动统计, 进入后台时重置
     */
    private boolean foregroundReported = false;

    /**
     * The last activity passed to onActivityResumed. It is not cleared on pause or destroy, so it
     * can point to an activity that is no longer shown.
     */
    private Activity currentActivity = null;

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * 用来区分,是否冷启动
     */
    public void setResumedFromBackground(boolean resumedFromBackground) {
        this.resumedFromBackground = resumedFromBackground;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        AppLogger.info("UI", "onActivityCreated: " + activity.getLocalClassName());

        // Pushed in creation order; onActivityDestroyed removes the same activity by identity.
        ActivityStack.getInstance().push(activity);
        createdCount++;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {

        createdCount--;

        // Keeps the count at zero when more destroys than creates have been seen.
        if (createdCount < 0) {
            createdCount = 0;
        }

        AppLogger.info("UI", "onActivityDestroyed: " + activity.getLocalClassName());

        ActivityStack.getInstance().remove(activity);

    }


    @Override
    public void onActivityPaused(Activity activity) {

        AppLogger.info("UI", "onActivityPaused: " + activity.getLocalClassName());


    }

    @Override
    public void onActivityResumed(Activity activity) {

        currentActivity = activity;

        AppLogger.info("UI", "onActivityResumed: " + activity.getLocalClassName());

        ActivityStack.getInstance().updateResumedActivity(activity);

        // setImmediate(true) is called on every resume, and only while AuthModel reports a login.
        if (AuthModel.get().isLogin()) {
            LinkedME.getInstance().setImmediate(true);
        }

        // Runs on the first resume while exactly one activity is started after coming to the
        // foreground, so the duration timer starts once per visit.
        if (startedCount == 1 && !foregroundReported) {
            // Set before the events are sent, so a later resume in the same visit skips this
            // block. For example, moving from activity A to activity B leaves startedCount at 1.
            // Only onActivityStopped resets the flag, once no activity is started.
            foregroundReported = true;
            //停留时长开始
            StatisticManager.Instance().onEventStart(StatisticsProtocol.Event.EVENT_EVENT_DURATION, "\u505c\u7559\u65f6\u957f");
            //启动第一次
            boolean first = (boolean) SharedPreferenceUtils.get("start_is_first_time", true);
            Map<String, String> keys = new HashMap<>();
            keys.put("state", first + "");
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_START_IS_FIRST_TIME, "\u662f\u5426\u9996\u6b21\u542f\u52a8", keys);
            SharedPreferenceUtils.put("start_is_first_time", false);

            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_APP_START, "\u542f\u52a8\u6b21\u6570");

            // A new map, so the first-time "state" entry is not carried into this event.
            keys = new HashMap<>();
            keys.put("state", resumedFromBackground + "");
            keys.put("deviceId", DeviceUtils.getDeviceId(currentActivity));
            // If getCurrentUid throws, the event is still sent, just without a "uid" entry.
            try {
                keys.put("uid", AuthModel.get().getCurrentUid() + "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_RESUME_FROM_BACKGROUND, "\u662f\u5426\u4ece\u540e\u53f0\u5524\u9192", keys);

            //恢复成默认
            resumedFromBackground = false;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        AppLogger.info("UI", "onActivitySaveInstanceState: " + activity.getLocalClassName());


    }

    @Override
    public void onActivityStarted(Activity activity) {

        AppLogger.info("UI", "onActivityStarted: " + activity.getLocalClassName());

        // A count of zero means no activity was started, so this start is a return to the
        // foreground or the first start. ContextFlags is applied only then, not for
        // SplashActivity, and only while the IM login holds.
        if (startedCount == 0 && !(activity instanceof SplashActivity)) {
            //从后台回前台
            if (AuthModel.get().isImLogin()) {
                ContextFlags.applyFlag(activity, true);
            }
        }

        // The increment comes after the check so that the check sees the count from before this
        // start. Trace: in the background the count is 0, and starting A passes the check and
        // makes it 1. Resuming A then sees 1 and reports.
        startedCount++;

    }

    @Override
    public void onActivityStopped(Activity activity) {

        AppLogger.info("UI", "onActivityStopped: " + activity.getLocalClassName());

        startedCount--;

        // Keeps the count at zero if more stops than starts have been seen.
        if (startedCount < 0) {
            startedCount = 0;
        }

        if (startedCount == 0) {
            // Allows the next foreground visit to report its launch events again.
            foregroundReported = false;
        }

        // Fires only when the count reaches zero on a non-SplashActivity stop. It ends the
        // duration event that onActivityResumed started.
        if (startedCount == 0 && !(activity instanceof SplashActivity)) {
            //表示进入后台
            //退出
            Map<String, String> keys = new HashMap<>(1);
            keys.put("uid", AuthModel.get().getCurrentUid() + "");
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_APP_END, "\u9000\u51fa\u6b21\u6570", keys);
            //停留时长结束
            StatisticManager.Instance().onEventEnd(StatisticsProtocol.Event.EVENT_EVENT_DURATION, "\u505c\u7559\u65f6\u957f", null);
        }
    }

}
