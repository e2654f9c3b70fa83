/*
 * Hosts a recent-contacts list in a container, filtered by a contact type passed in the launch
 * intent. For one type it also adds a titled bar with a clear action that asks for confirmation
 * first. A static entry point posts a bus event, so other screens can react without holding a
 * reference to this activity.
 */
package com.dratavan.erban.ui.im.avtivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.dratavan.erban.base.BaseActivity;
import com.dratavan.erban.base.TitleBar;
import com.dratavan.erban.ui.im.recent.RecentContactsFragment;

import event.ClearSayHiEvent;

import org.greenrobot.eventbus.EventBus;

public class GroupAssistantAct extends BaseActivity {
    /**
     * Callable from anywhere: it posts a ClearSayHiEvent on the default EventBus, which reaches
     * whichever subscribers are registered at that moment.
     */
    public static void notifyRefresh() {
        postRefreshEvent();
    }

    private static void postRefreshEvent() {
        EventBus.getDefault().post(new ClearSayHiEvent());
    }

    private void clearSayHiMessages() {
        // Only shows an OK/cancel dialog; what happens on confirm is left to the listener.
        getDialogManager().showOkCancelDialog(getString(R.string.clear_say_hi_msg_tips),new GroupAssistantOkListener());
    }

    public static void start(Context context, byte contactType) {
        Intent intent = new Intent(context, GroupAssistantAct.class);
        intent.putExtra("contactType", contactType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_assistant);
        // Defaults to 0 when the launch did not go through start(); only type 3 gets a title and
        // the clear action below.
        byte contactType = getIntent().getByteExtra("contactType", (byte) 0);
        if (contactType == 3){
            initTitleBar(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_a596b2b818e5e857c4f595c29479a49b));
            mTitleBar.addAction(new TitleBar.ImageAction(R.drawable.icon_clear_history, R.string.search_clear) {
                @Override
                public void performAction(View view) {
                    clearSayHiMessages();
                }
            });
        }


        // On recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            RecentContactsFragment fragment = RecentContactsFragment.newInstance(contactType);
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container_assistant, fragment).commitAllowingStateLoss();
        }
    }
}
