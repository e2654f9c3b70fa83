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

    @Data
    public static class LiveSkillVoListBean implements Serializable {
        private String skillPicture;
        private boolean hasUse;

        public boolean getHasUse() {
            return hasUse;
        }
    }
}
