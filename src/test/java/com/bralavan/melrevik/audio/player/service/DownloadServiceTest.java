/*
 * A Robolectric test of downloading a work from the attention list. It sets up a liked author with
 * two works, grants storage permissions and registers free space for the music folder, then clicks
 * the first work's more button and the dialog's download action. DownloadService does not start by
 * itself, so it is run from the intent that click started. The test then polls the work's stored
 * MediaInfo until it is finished and has a local path, and compares the cached file with the bytes
 * the server serves. firstMore finds the list in the view tree and lays it out so its rows exist.
 */
package com.bralavan.melrevik.audio.player.service;

import static appserver.ScreensServer.await;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.media.PermissionUtils;

import com.dratavan.erban.praise.FansLikeModel;
import com.dratavan.xchat_android_core.audio.AudioProductionModel;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.bean.MediaInfo;
import com.solnobex.android.asmr.audio.record.activity.AudioRecordListActivity;

import appserver.AppServer;
import appserver.ScreensServer;

import java.io.File;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

/**
 * "Download" on a work of the attention list: the download service fetches the work from the server into the
 * offline cache (the music folder) and marks its record downloaded.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {

    /**
     * Starts the shared server once before the class's test.
     */
    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void aDownloadedWorkIsInTheOfflineCache() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppServer server = ScreensServer.get();
        long anchor = ScreensServer.login("13900002161", "Nova");
        server.media.publishAudio(anchor, "Evening tide");
        int work = server.media.publishAudio(anchor, "Morning tide"); // listed first, the newest
        ScreensServer.login("13900002162", "Ivy");
        // The like below is sent only after the IM login has completed.
        waitUntil(AuthModel.get()::isImLogin);
        // Liking the author is what puts their works on the second user's attention list in this
        // test.
        await(FansLikeModel.getInstance().likeUser(anchor, true));
        shadowOf(app).grantPermissions(PermissionUtils.getStoragePermissions());
        // ShadowStatFs takes the path, the block count and the free and available block counts:
        // 800 of 1000 blocks are free.
        ShadowStatFs.registerStats(BasicConfig.INSTANCE.getMusicDir(), 1000, 800, 800); // the device's free space

        // A plain activity stands in as the screen that opens the list.
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        AudioRecordListActivity.startAttentionList(mine);
        AudioRecordListActivity screen = Robolectric.buildActivity(AudioRecordListActivity.class,
                shadowOf(mine).getNextStartedActivity()).setup().get();
        // A one-slot array lets the polling lambda hand the found button out of itself.
        View[] more = new View[1];
        waitUntil(() -> (more[0] = firstMore(screen.getWindow().getDecorView())) != null);
        more[0].performClick();
        // The latest dialog is the actions sheet the more button opened.
        Dialog actions = ShadowDialog.getLatestDialog();
        actions.findViewById(R.id.tv_download).performClick();

        Intent download = ScreensServer.nextStartedService(DownloadService.class);
        // Runs the service's onCreate and then onStartCommand with flags 0 and start id 1.
        Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 1);
        // The expected cache file is named after the work's id: id 42 would give 42.mp3 in the
        // music folder.
        File cached = new File(BasicConfig.INSTANCE.getMusicDir(), work + ".mp3");
        // the work's record is written in steps, its file after its finished state: cached once it holds both
        MediaInfo[] held = new MediaInfo[1];
        // Each poll reads the record afresh from AudioProductionModel, so a later step of the
        // write is seen.
        waitUntil(() -> (held[0] = await(AudioProductionModel.getInstance().getMediaInfoById(work))).getMediaState() == 1
                && held[0].getLocalUrl() != null);
        // The cached bytes must equal exactly what the server holds for the work.
        assertArrayEquals(server.media.sound(work), Files.readAllBytes(cached.toPath()));
        MediaInfo record = held[0];
        // The record's local path and length must both match the cached file.
        assertEquals(cached.getPath(), record.getLocalUrl());
        assertEquals(cached.length(), record.getMediaLength());
        assertTrue(Long.parseLong(record.getTaskId()) > 0); // the download task, for stop and resume
    }

    /** The "more" button of the list's first work under root, laid out, or null. */
    private static View firstMore(View root) {
        // Only a RecyclerView with at least one item is searched for rows; other views are
        // searched through their children.
        if (root instanceof RecyclerView && ((RecyclerView) root).getAdapter() != null
                && ((RecyclerView) root).getAdapter().getItemCount() > 0) {
            // Measuring and laying out at an exact 320 by 470 makes the list create child views
            // for the rows that fit.
            root.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 320, 470);
            for (int i = 0; i < ((RecyclerView) root).getChildCount(); i++) {
                View row = ((RecyclerView) root).getChildAt(i);
                if (((RecyclerView) root).getChildViewHolder(row).getItemViewType() == 0) { // a work, below the header
                    return row.findViewById(R.id.img_more);
                }
            }
            // No work row is laid out yet; the caller's waitUntil tries again.
            return null;
        }
        // Depth-first over the children; the loop condition skips views that are not groups.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = firstMore(((ViewGroup) root).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
