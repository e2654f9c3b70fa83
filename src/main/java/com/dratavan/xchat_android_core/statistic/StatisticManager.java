/*
 * Routes analytics events to StatisticModel, logging each event name through AbsNimLog first. Most
 * event overloads add the current user's uid to the attributes. Where a caller map is given, they
 * also add a json entry holding those attributes serialized, while the no-map overloads fill the
 * shared logMap instead. Page, pause and resume calls pass straight through. One lazily created
 * instance, reached through Instance(), owns the StatisticModel and logMap.
 */
package com.dratavan.xchat_android_core.statistic;

import android.content.Context;

import androidx.annotation.Keep;

import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import java.util.HashMap;
import java.util.Map;

import json.JsonUtils;

/**
 * @see com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol
 */
@Keep
public class StatisticManager {

    private final static String TAG = "er_meng_log";
    private final StatisticModel mStatisticModel;
    private Map<String, String> logMap;

    private StatisticManager() {
        mStatisticModel = new StatisticModel();
        logMap = new HashMap<>();
    }

    /**
     * Double-checked locking: the volatile mInstance declared below makes the constructed instance
     * visible to threads that skip the synchronized block.
     */
    public static StatisticManager Instance() {
        if (mInstance == null) {
            synchronized (StatisticManager.class) {
                if (mInstance == null) {
                    mInstance = new StatisticManager();
                }
            }
        }
        return mInstance;
    }

    private static volatile StatisticManager mInstance = null;

    private String argToJson(Map<String, String> map) {
        return JsonUtils.toJson(map);
    }

    public void onEvent(Context context, StatisticsProtocol.Event event, String label, Map<String, String> map) {
        AbsNimLog.e(event.getName());
        // Writes into the caller's map. uid is put before json, so json serializes the attributes
        // plus uid but not itself: {a=1} with uid 42 gets uid=42 and a json entry for {a=1,
        // uid=42}. A null map sends only the label.
        if (map != null) {
            map.put("uid", String.valueOf(AuthModel.get().getCurrentUid()));
            map.put("json",argToJson(map));
        }

        mStatisticModel.onEvent(context,event.getName(), label, map);
    }

    /**
     * Synchronized because each call clears and refills the one shared logMap. That map is never
     * null here, so StatisticModel reports by attributes and does not send event.getLabel().
     */
    public synchronized void onEvent(StatisticsProtocol.Event event) {
        AbsNimLog.e(event.getName());

        if (logMap == null) {
            logMap = new HashMap<>();
        } else {
            logMap.clear();
        }

        logMap.put("uid", String.valueOf(AuthModel.get().getCurrentUid()));
        mStatisticModel.onEvent(BasicConfig.INSTANCE.getAppContext(), event.getName(), event.getLabel(), this.logMap);
    }

    /**
     * Same as the no-label overload: the passed label reaches StatisticModel, which does not send
     * it when attributes are present.
     */
    public synchronized void onEvent(StatisticsProtocol.Event event, String label) {
        AbsNimLog.e(event.getName());

        if (logMap == null) {
            logMap = new HashMap<>();
        } else {
            logMap.clear();
        }

        logMap.put("uid", String.valueOf(AuthModel.get().getCurrentUid()));
        mStatisticModel.onEvent(BasicConfig.INSTANCE.getAppContext(), event.getName(),label, this.logMap);
    }

    /**
     * Like the Context overload but uses the application context; the caller's map is still
     * modified in place.
     */
    public void onEvent(StatisticsProtocol.Event event, String label, Map<String, String> map) {
        AbsNimLog.e(event.getName());

        if (map != null) {
            map.put("uid", String.valueOf(AuthModel.get().getCurrentUid()));
            map.put("json",argToJson(map));
        }
        mStatisticModel.onEvent(BasicConfig.INSTANCE.getAppContext(),      event.getName(), label, map);
    }

    public void onEvent(StatisticsProtocol.Event event, Map<String, String> map) {
        AbsNimLog.e(event.getName());

        if (map != null) {
            // a copy: the Kotlin callers hand in one-pair mapOf maps, which take no put
            map = new HashMap<>(map);
            map.put("uid", String.valueOf(AuthModel.get().getCurrentUid()));
            map.put("json",argToJson(map));
        }
        // Unlike the other map overloads, the label comes from event.getLabel().
        mStatisticModel.onEvent(BasicConfig.INSTANCE.getAppContext(), event.getName(),event.getLabel(), map);
    }

    /**
     * Passes a null map, so StatisticModel reports by label, and no uid is added.
     */
    public void onEvent(String eventId, String label) {
        AbsNimLog.e(eventId);
        mStatisticModel.onEvent(BasicConfig.INSTANCE.getAppContext(), eventId,label, null);
    }

    /**
     * StatisticModel records start and end as Umeng page start and end keyed by the event name;
     * label and map go unused there.
     */
    public void onEventEnd(StatisticsProtocol.Event event, String label, Map<String, String> map) {
        AbsNimLog.e(event.getName());
        mStatisticModel.onEventEnd(BasicConfig.INSTANCE.getAppContext(), event.getName(), label, map);
    }

    public void onEventStart(StatisticsProtocol.Event event, String label) {
        AbsNimLog.e(event.getName());
        mStatisticModel.onEventStart(BasicConfig.INSTANCE.getAppContext(), event.getName(), label);
    }

    /**
     * StatisticModel's page methods are empty, so these calls have no effect.
     */
    public void onPageEnd(Context context,  String pageName) {
        mStatisticModel.onPageEnd(context, pageName);
    }

    public void onPageStart(Context context, String pageName) {
        mStatisticModel.onPageStart(context, pageName);
    }

    public void onPause(Context context) {
        mStatisticModel.onPause(context);
    }

    public void onResume(Context context) {
        mStatisticModel.onResume(context);
    }
}
