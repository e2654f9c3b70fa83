/*
 * Invisible entry activity for deep links. It reads the link properties extra from its intent and
 * copies the recognised control parameters into a LinkedInfo. It stores that info in the shared
 * LinkedModel and finishes at once, without showing anything or navigating. Acting on the stored
 * info is left to whoever reads LinkedModel later.
 */
package com.dratavan.erban;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.microquation.linkedme.android.util.LinkProperties;
import com.dratavan.erban.base.BaseActivity;
import com.dratavan.xchat_android_core.linked.LinkedModel;
import com.dratavan.xchat_android_core.linked.bean.LinkedInfo;

import java.util.HashMap;

import logging.AppLogger;

public class MiddleActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // LinkedME 链接分发处理
        if (getIntent() != null) {
            AppLogger.info("UI", "getIntent is not null");
            // Absent when the activity was opened without a deep link; then nothing is stored and
            // the activity just finishes.
            LinkProperties linkProperties = getIntent().getParcelableExtra("lmLinkProperties");
            if (linkProperties != null) {
                AppLogger.info("UI", "linkProperties: " + linkProperties);
                Log.i("LinkedME-Demo", "Channel " + linkProperties.getChannel());
                Log.i("LinkedME-Demo", "control params " + linkProperties.getControlParams());
                Log.i("LinkedME-Demo", "link(深度链接) " + linkProperties.getLMLink());
                Log.i("LinkedME-Demo", "是否为新安装 " + linkProperties.isLMNewUser());

                /**
                 * 根据传入的参数处理自己的跳转逻辑
                 */
                HashMap<String, String> params = linkProperties.getControlParams();
                LinkedInfo info = new LinkedInfo();
                info.setNewUser(linkProperties.isLMNewUser());
                // Keys are case-sensitive and must match the link's parameter names exactly, for
                // example roomuid in lower case and familyId in camel case.
                String roomUid = params.get("roomuid");
                String uid = params.get("uid");
                String channel = params.get("linkedmeChannel");
                String type = params.get("type");
                String famillyId = params.get("familyId");
                String url = params.get("url");
                String worldId = params.get("worldId");
                String albumId = params.get("albumId");
                String opusId = params.get("opusId");



                // Only present parameters are copied, so fields for missing keys keep LinkedInfo's
                // defaults. An empty string still counts as present.
                if (roomUid != null) {
                    info.setRoomUid(roomUid);
                }
                if (uid != null) {
                    info.setUid(uid);
                }
                if (type != null) {
                    info.setType(type);
                }
                if (albumId != null) {
                    info.setAlbumId(albumId);
                }
                if (famillyId != null) {
                    info.setFamilyId(famillyId);
                }
                if (url != null) {
                    info.setUrl(url);
                }
                if (worldId != null) {
                    info.setWorldId(worldId);
                }
                // opusId is the one value checked with isEmpty, so an empty opusId is skipped as
                // well as a missing one.
                if (!TextUtils.isEmpty(opusId)) {
                    info.setOpusId(opusId);
                }

                LinkedModel.get().setLinkedInfo(info);
            }
        }
        // Reached on every path through onCreate, so this activity does not stay on screen.
        finish();
    }
}
