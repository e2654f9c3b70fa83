/*
 * Same role as the other base activity but built on FragmentActivity: it removes the title,
 * records the screen size, registers for EventBus and the finish broadcast, and undoes both in
 * onDestroy. It adds findView for typed view lookup and a contentView field that subclasses may
 * set for later use. Here onRefresh is called directly during destruction, with no needsRefresh
 * handling.
 */
package com.solnobex.android.asmr.activity.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;

import com.solnobex.android.asmr.app.AppConstants;
import com.solnobex.android.asmr.bean.IndexPair;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.EventBus;

import util.AppUtil;

public class BaseFragmentActivity extends FragmentActivity {

    public int screenWidth;
    public int screenHeight;
    public boolean needsRefresh = false;
    public View contentView;
    public String callBackData1 = "call_back_data1";
    public String callBackData2 = "call_back_data2";
    public String callBackData3 = "call_back_data3";
    public String callBackDataInt = "call_back_data_int";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this runs before
        // everything else.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // 获取屏幕宽高
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        EventBus.getDefault().register(this);
        screenWidth = metric.widthPixels; // 屏幕宽度（像素）
        screenHeight = metric.heightPixels; // 屏幕高度（像素）

        IntentFilter filter = new IntentFilter();
        filter.addAction(AppConstants.ACTION_FINISH);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33 the flag keeps the receiver limited to broadcasts from this app or the
            // system; older versions use the two-argument form.
            registerReceiver(this.finishReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(this.finishReceiver, filter);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (finishReceiver != null) {
            unregisterReceiver(finishReceiver);
        }
        // Subclass hook, run once per destruction after the receiver is released.
        onRefresh();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Without a thread mode EventBus uses POSTING, so the handler runs on whichever thread posted
     * the event; the empty body exists so that registration finds a subscriber method.
     */
    @Subscribe
    public void onEvent(IndexPair indexPair) {
    }

    /**
     * The result type is inferred from the assignment target, so callers skip the cast, as in
     * ViewGroup root = findView(android.R.id.content).
     */
    public <T extends View> T findView(int viewId) {
        return AppUtil.getView(this, viewId);
    }

    public void onRefresh() {
    }

    // 收到关闭广播时结束页面
    private BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(AppConstants.ACTION_FINISH)) {
                finish();
            }
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
