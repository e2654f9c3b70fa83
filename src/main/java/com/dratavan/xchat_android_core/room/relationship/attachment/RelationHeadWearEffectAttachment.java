/*
 * Reads a relationship headwear-effect payload into one RelationHeadWearEffectDataInfo and exposes
 * its fields through getters that tolerate a missing payload. The constructor fixes the
 * couple-card header and the relationship-effect sub type.
 */
package com.dratavan.xchat_android_core.room.relationship.attachment;

import com.alibaba.fastjson.JSONObject;
import com.dratavan.xchat_android_core.im.custom.CustomAttachment;
import com.dratavan.xchat_android_core.room.relationship.bean.RelationHeadWearEffectDataInfo;
import com.dratavan.xchat_android_core.room.relationship.bean.Relationship;

import java.util.List;

import json.JsonUtils;

public class RelationHeadWearEffectAttachment extends CustomAttachment {

    private RelationHeadWearEffectDataInfo dataInfo;

    public RelationHeadWearEffectAttachment() {
        super(CUSTOM_MSG_HEADER_ROOM_COUPLE_CARD, CUSTOM_MSG_RELATIONSHIP_EFFECT);
    }

    /**
     * Before parseData has run, these getters return null for relations, an empty string for
     * headwear, 0 for uid and 2 for gender.
     */
    public List<Relationship> getRelations() {
        return dataInfo != null ? dataInfo.getRelations() : null;
    }

    public String getHeadWear() {
        return dataInfo != null ? dataInfo.getHeadwear() : "";
    }

    public long getUid() {
        return dataInfo != null ? dataInfo.getUid() : 0;
    }

    public int getGender() {
        return dataInfo != null ? dataInfo.getGender() : 2;
    }

    @Override
    protected void parseData(JSONObject data) {
        // Replaces dataInfo from the whole payload; the base parseData is not called here.
        dataInfo = JsonUtils.fromJson(data.toJSONString(), RelationHeadWearEffectDataInfo.class);
    }
}
