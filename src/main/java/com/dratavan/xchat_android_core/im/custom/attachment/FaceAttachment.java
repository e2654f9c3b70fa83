/*
 * Carries a list of FaceReceiveInfo entries and a uid as one message body. Senders set both
 * through the setters before packing. packData serialises the list with fastjson into a JSON array
 * under "data", puts "uid" beside it and logs the result. parseData reads those same two keys
 * back, so the key names in the two methods must stay in step.
 */
package com.dratavan.xchat_android_core.im.custom.attachment;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.dratavan.xchat_android_core.im.custom.CustomAttachment;
import com.dratavan.xchat_android_core.room.face.FaceReceiveInfo;

import java.util.ArrayList;
import java.util.List;

public class FaceAttachment extends CustomAttachment {

    private List<FaceReceiveInfo> faceReceiveInfos;
    private long uid;

    public FaceAttachment(int main, int second) {
        super(main, second);
    }

    public List<FaceReceiveInfo> getFaceReceiveInfos() {
        return faceReceiveInfos;
    }

    public long getUid() {
        return uid;
    }

    @Override
    protected JSONObject packData() {
        JSONArray array = JSON.parseArray(JSON.toJSONString(faceReceiveInfos));
        JSONObject object = new JSONObject();
        object.put("data", array);
        object.put("uid", uid);
        Log.e("hehe", object.toJSONString());
        return object;
    }

    @Override
    protected void parseData(JSONObject data) {
        // "uid" and "data" are read without a presence check, so the received body must contain
        // both.
        uid = data.getLong("uid");
        faceReceiveInfos  = new ArrayList<>();
        // The TypeReference lets fastjson build FaceReceiveInfo elements instead of plain JSON
        // objects.
        faceReceiveInfos = JSON.parseObject(data.getJSONArray("data").toJSONString(), new TypeReference<List<FaceReceiveInfo>>() {
        });
    }

    public void setFaceReceiveInfos(List<FaceReceiveInfo> faceReceiveInfos) {
        this.faceReceiveInfos = faceReceiveInfos;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        return "FaceAttachment{" +
                "faceReceiveInfos=" + faceReceiveInfos +
                ", uid=" + uid +
                '}';
    }
}
