/*
 * Thin adapter onto Umeng's MobclickAgent. Events are sent with attributes when present, else with
 * the label, and pause and resume pass through. Event start and end become page start and end
 * keyed by event name, while the page methods do nothing.
 */
package com.dratavan.xchat_android_core.statistic;

import android.content.Context;

import androidx.annotation.Keep;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

@Keep
public class StatisticModel {
    /**
     * 有属性时按属性上报，否则按标记（label）上报
     */
    void onEvent(Context context, String event, String label, Map<String, String> attributes) {
        if (attributes != null) {
            MobclickAgent.onEvent(context, event, attributes);
        } else {
            MobclickAgent.onEvent(context, event, label);
        }
    }

    void onPageStart(Context context, String pageName) {
    }

    void onPageEnd(Context context, String pageName) {
    }

    void onPause(Context context) {
        MobclickAgent.onPause(context);
    }

    void onResume(Context context) {
        MobclickAgent.onResume(context);
    }

    /**
     * Only the name reaches MobclickAgent; context and label are ignored.
     */
    void onEventStart(Context context, String class_pageName, String label) {
        MobclickAgent.onPageStart(class_pageName);
    }

    void onEventEnd(Context context, String class_pageName, String label, Map<String, String> map) {
        MobclickAgent.onPageEnd(class_pageName);
    }
}
