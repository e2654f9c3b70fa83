/*
 * Base activity that removes the window title, records the screen size and ties each page to two
 * app-wide signals: EventBus events and a local finish broadcast. onCreate registers both and
 * onDestroy releases them, so a subclass that overrides either method must call super to keep
 * registration and unregistration paired. Subclasses read screenWidth and screenHeight after
 * super.onCreate and can hook onRefresh, which runs once while the page is destroyed. Analytics
 * sessions follow onPause and onResume.
 */
package com.solnobex.android.asmr.activity.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.solnobex.android.asmr.app.AppConstants;
import com.solnobex.android.asmr.bean.IndexPair;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.ThreadMode;

public class BaseAppCompatActivity extends AppCompatActivity {
    public Context context;
    public int screenWidth;
    public int screenHeight;
    public boolean needsRefresh = false;

    public String callBackData1 = "call_back_data1";
    public String callBackData2 = "call_back_data2";
    public String callBackData3 = "call_back_data3";
    public String callBackDataInt = "call_back_data_int";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        context = this;
        // Paired with the unregister in onDestroy; a page left registered would keep being
        // referenced and receiving events after it is gone.
        EventBus.getDefault().register(this);

        DisplayMetrics metric = new DisplayMetrics();
        // Pixel size of the default display, taken once at creation; nothing in this class updates
        // it later, for example after rotation.
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        screenWidth = metric.widthPixels; // 屏幕宽度（像素）
        screenHeight = metric.heightPixels; // 屏幕高度（像素）

        IntentFilter filter = new IntentFilter();
        filter.addAction(AppConstants.ACTION_FINISH);
        // The three-argument form with RECEIVER_NOT_EXPORTED exists from API 33 and limits
        // delivery to broadcasts from this app or the system; older versions use the two-argument
        // form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(this.finishReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(this.finishReceiver, filter);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs the subclass onRefresh hook once as the page is torn down, clearing needsRefresh
        // first.
        refresh();
        if (finishReceiver != null) {
            unregisterReceiver(finishReceiver);
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IndexPair indexPair) {
    }

    public void onRefresh() {
    }

    public void refresh() {
        if (needsRefresh) {
            needsRefresh = false;
        }
        onRefresh();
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
        // Umeng session tracking is paired: paused here and resumed in onResume.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
