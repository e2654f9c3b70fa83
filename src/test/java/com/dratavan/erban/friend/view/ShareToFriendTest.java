/*
 * Sets up three accounts on the test server: Nova, who publishes a work, plus Ivy and Jon. Likes
 * are made between Ivy and Jon and from Ivy to Nova. Logged in as Ivy, the test drives the work's
 * share flow through her attention list, the share sheet and SelectFriendActivity. It feeds the
 * picker's result back to the list screen by hand, then reads the last message of the P2P
 * conversation from the NIM SDK. listOf finds a list in a view tree by its adapter class, and
 * sharedWith pulls the shared-audio attachment out of a conversation.
 */
package com.dratavan.erban.friend.view;

import static appserver.ScreensServer.await;
import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.layOut;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.erban.praise.FansLikeModel;
import com.dratavan.erban.ui.im.friend.FriendListAdapter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.dratavan.xchat_android_core.im.custom.attachment.InAppSharingAudioAttachment;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.audio.record.activity.AudioRecordListActivity;
import com.solnobex.android.asmr.adapter.AudioListAdapter;

import appserver.ScreensServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Sharing an audio work to a friend: the work's menu opens the share sheet, whose in-app item opens the
 * friend picker (SelectFriendActivity); the friend picked and confirmed gets the work as a shared-audio
 * message.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareToFriendTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void pickedFriendGetsTheSharedWork() {
        // register creates accounts without logging in; only Jon and then Ivy log in, and each
        // like is made while its giver is logged in.
        long nova = ScreensServer.get().register("13900000741", "Nova", "https://example.invalid/nova.png").uid;
        ScreensServer.get().media.publishAudio(nova, "Morning tide");
        long ivy = ScreensServer.get().register("13900000742", "Ivy", "https://example.invalid/ivy.png").uid;
        long jon = ScreensServer.logInWithIm("13900000743", "Jon");
        await(FansLikeModel.getInstance().likeUser(ivy, true));
        // Logging out before Ivy logs in makes the next two likes hers.
        ScreensServer.logOut();
        ScreensServer.logInWithIm("13900000742", "Ivy");
        await(FansLikeModel.getInstance().likeUser(jon, true));
        await(FansLikeModel.getInstance().likeUser(nova, true));

        // Ivy's attention list: the work's menu, its share item, the sheet's in-app item
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        // startAttentionList only records its Intent on the plain host activity; the list screen
        // is built from shadowOf(mine).getNextStartedActivity().
        AudioRecordListActivity.startAttentionList(mine);
        AudioRecordListActivity works = Robolectric.buildActivity(AudioRecordListActivity.class,
                shadowOf(mine).getNextStartedActivity()).setup().get();
        RecyclerView[] list = new RecyclerView[1];
        // The list is located by its adapter class, then searched for the work's title after
        // layOut has run on it.
        waitUntil(() -> (list[0] = listOf(works.getWindow().getDecorView(), AudioListAdapter.class)) != null
                && findText(layOut(list[0]), "Morning tide") != null);
        // Climbs from the title's text view to the row that is a direct child of the list, which
        // holds the row's more button.
        View row = findText(list[0], "Morning tide");
        while (row.getParent() != list[0]) row = (View) row.getParent();
        row.findViewById(R.id.img_more).performClick();
        // The latest dialog here is the work's menu opened by img_more; its share item opens the
        // sheet, which becomes the latest dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_share).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The in-app item is found by its label; the loop climbs to the nearest ancestor with a
        // click listener, since the label itself may not take taps.
        View inApp = findText(sheet.getWindow().getDecorView(), works.getString(R.string.text_share_erban_friends));
        while (!inApp.hasOnClickListeners()) inApp = (View) inApp.getParent();
        waitUntil(() -> sheet.getWindow().getDecorView().isAttachedToWindow()); // it hears its items once shown
        inApp.performClick();

        // the picker's friends tab lists Jon; picked and confirmed, the picker hands him back
        ShadowActivity.IntentForResult[] picked = new ShadowActivity.IntentForResult[1];
        // Each poll consumes the next recorded start-for-result, so any other request recorded
        // before the picker's is passed over.
        waitUntil(() -> (picked[0] = shadowOf(works).getNextStartedActivityForResult()) != null
                && picked[0].intent.getComponent().getClassName().equals(SelectFriendActivity.class.getName()));
        // The request is kept because receiveResult matches the result to this Intent.
        ShadowActivity.IntentForResult pick = picked[0];
        SelectFriendActivity picker = Robolectric.buildActivity(SelectFriendActivity.class, pick.intent).setup().get();
        RecyclerView[] friends = new RecyclerView[1];
        waitUntil(() -> (friends[0] = listOf(picker.getWindow().getDecorView(), FriendListAdapter.class)) != null
                && findText(layOut(friends[0]), "Jon") != null);
        View friend = findText(friends[0], "Jon");
        while (friend.getParent() != friends[0]) friend = (View) friend.getParent();
        // Tapping Jon's row opens a confirmation dialog whose button is found by the platform's ok
        // string.
        friend.performClick();
        String ok = picker.getString(android.R.string.ok);
        waitUntil(() -> findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ok) != null);
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ok).performClick();
        // The picker must have set RESULT_OK before its result is forwarded.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // Robolectric passes no results between activities by itself, so the picker's result
        // Intent is handed to the list screen, which then sends the message.
        shadowOf(works).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());

        // Ivy's conversation with Jon ends with the shared work
        waitUntil(() -> sharedWith(jon) != null);
        // The attachment's info holds the work, whose title must be the one Nova published.
        assertEquals("Morning tide", sharedWith(jon).getInfo().getInfo().getTitle());
    }

    /** The shared-audio attachment of the last message of the conversation with the account, or null. */
    private static InAppSharingAudioAttachment sharedWith(long account) {
        // The account's uid as a string is the contact id of the P2P conversation.
        RecentContact recent = NIMClient.getService(MsgService.class).queryRecentContact(String.valueOf(account), SessionTypeEnum.P2P);
        // null both while no conversation exists and while its last message holds another
        // attachment, so the wait keeps polling.
        return recent == null || !(recent.getAttachment() instanceof InAppSharingAudioAttachment)
                ? null : (InAppSharingAudioAttachment) recent.getAttachment();
    }

    /** The list under the view whose adapter is of the given class, or null. */
    private static RecyclerView listOf(View view, Class<?> adapter) {
        // A RecyclerView matches only when its adapter is an instance of the class; an unset
        // adapter never matches, since isInstance(null) is false.
        if (view instanceof RecyclerView && adapter.isInstance(((RecyclerView) view).getAdapter())) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Depth-first in child order: the first match found is returned, so an earlier
                // subtree wins.
                RecyclerView found = listOf(((ViewGroup) view).getChildAt(i), adapter);
                if (found != null) return found;
            }
        }
        // Reached for a leaf view that does not match or when no descendant matches.
        return null;
    }
}
