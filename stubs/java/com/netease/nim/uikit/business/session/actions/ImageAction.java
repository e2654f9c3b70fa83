// Stand-in for com.netease.nim.uikit.business.session.actions.ImageAction of the NetEase IM UI kit: the
// picture action. A tap asks the session for the camera permission (NimImageActionEvent); once it is
// granted the system picker is opened, and the picked image is copied and sent as an image message.
package com.netease.nim.uikit.business.session.actions;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.netease.nim.uikit.business.session.module.input.NimImageActionEvent;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nim.uikit.common.util.storage.StorageType;
import com.netease.nim.uikit.common.util.storage.StorageUtil;
import com.netease.nimlib.sdk.msg.MessageBuilder;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ImageAction extends BaseAction {
    private static final int PICK_IMAGE = 1;

    public ImageAction() {
        super(android.R.drawable.ic_menu_gallery, com.netease.nim.uikit.R.string.nim_action_picture);
    }

    @Override
    public void onClick() {
        EventBus.getDefault().post(new NimImageActionEvent(granted -> {
            if (!granted) return;
            // This stub picks a single image with the system content picker and sends a copy of
            // it, unlike the kit's ImageAction, whose own picker also offers the camera.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            getActivity().startActivityForResult(intent, makeRequestCode(PICK_IMAGE));
        }));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != PICK_IMAGE || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) return;
        File file = copy(data.getData());
        if (file != null) sendMessage(MessageBuilder.createImageMessage(getAccount(), getSessionType(), file));
    }

    private File copy(Uri uri) {
        File file = new File(StorageUtil.getWritePath(getActivity(), "temp_image_" + StringUtil.get36UUID() + ".jpg", StorageType.TYPE_TEMP));
        try (InputStream in = getActivity().getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) return null;
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            return file;
        } catch (IOException e) {
            return null;
        }
    }
}
