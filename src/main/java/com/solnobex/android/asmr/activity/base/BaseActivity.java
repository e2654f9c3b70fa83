package com.solnobex.android.asmr.activity.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.solnobex.android.asmr.app.AppConstants;
import com.solnobex.android.asmr.bean.IndexPair;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Plain-activity counterpart of BaseAppCompatActivity and BaseFragmentActivity: closes on the
 * ACTION_FINISH broadcast and offers a typed view lookup.
 */
public class BaseActivity extends Activity {

    private final BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (AppConstants.ACTION_FINISH.equals(intent.getAction())) {
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(finishReceiver, new IntentFilter(AppConstants.ACTION_FINISH),
                    Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(finishReceiver, new IntentFilter(AppConstants.ACTION_FINISH));
        }
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(finishReceiver);
        EventBus.getDefault().unregister(this);
    }

    /** The player's state posts; subclasses such as BaseNightActivity react to it. */
    @Subscribe
    public void onEvent(IndexPair indexPair) {
    }

    /**
     * The return type is inferred from the assignment target, so callers need no cast.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getViewById(int viewId) {
        return (T) findViewById(viewId);
    }
}
