/*
 * Carries a relationship type code in a custom IM attachment. It is packed and parsed under the
 * single JSON key relationType.
 */
package com.dratavan.xchat_android_core.room.relationship.attachment;

import com.alibaba.fastjson.JSONObject;
import com.dratavan.xchat_android_core.im.custom.CustomAttachment;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class RelationshipAttachment extends CustomAttachment {

    /**
     * The codes skip 6. Here 4 is become-student and 5 is become-teacher.
     */
    public static final int RELATIONSHIP_TYPE_COUPLE = 1;
    public static final int RELATIONSHIP_TYPE_BROMANCE = 2;
    public static final int RELATIONSHIP_TYPE_BESTIE = 3;
    public static final int RELATIONSHIP_TYPE_BECOME_STUDENT = 4;
    public static final int RELATIONSHIP_TYPE_BECOME_TEACHER = 5;
    public static final int RELATIONSHIP_TYPE_CONFIDANT = 7;

    private int relationType;

    /**
     * The annotation has no members and SOURCE retention, so it is dropped at compile time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RelationShipType {

    }

    public int getRelationType() {
        return relationType;
    }

    public RelationshipAttachment(int first, int second) {
        super(first, second);
    }

    /**
     * With no setter, relationType is 0 here unless parseData ran first.
     */
    @Override
    protected JSONObject packData() {
        JSONObject object = new JSONObject();
        object.put("relationType", relationType);
        return object;
    }

    @Override
    protected void parseData(JSONObject data) {
        super.parseData(data);
        // getIntValue yields 0 when the key is absent, so a payload without relationType parses as
        // 0.
        relationType = data.getIntValue("relationType");
    }
}
