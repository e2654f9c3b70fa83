// Stand-in for com.netease.nimlib.sdk.msg.attachment.FileAttachment of the NetEase IM SDK: a file
// payload (path of the local file, where a download is saved); base of the image and audio payloads.
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONException;
import org.json.JSONObject;

public class FileAttachment implements MsgAttachment {
    protected String path;

    public FileAttachment(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    /** The local file is where the payload is kept, so a download is saved there too. */
    public String getPathForSave() {
        return path;
    }

    @Override
    public String toJson(boolean send) {
        JSONObject object = new JSONObject();
        try {
            object.put("path", path);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return object.toString();
    }
}
