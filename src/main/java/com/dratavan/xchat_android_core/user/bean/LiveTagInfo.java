package com.dratavan.xchat_android_core.user.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * The live skills of a user.
 */
@Data
public class LiveTagInfo implements Serializable {

    private List<LiveSkillVoListBean> liveSkillVoList;
    /** Whether the user is a live anchor; the tag icon is shown for one. */
    private boolean liveTag;
    /** Url of the user's skill tag image. */
    private String skillTag;

    @Data
    public static class LiveSkillVoListBean implements Serializable {
        private String skillPicture;
        private boolean hasUse;

        public boolean getHasUse() {
            return hasUse;
        }
    }
}
