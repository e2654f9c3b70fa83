/*
 * Broadcast receiver base whose onReceive is final, so subclasses cannot replace how broadcasts
 * arrive.
 */
package com.solnobex.android.asmr.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BaseReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        throw null;
    }
}
