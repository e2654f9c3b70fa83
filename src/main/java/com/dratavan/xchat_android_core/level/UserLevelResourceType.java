/*
 * Constant string keys for experience and charm level sequence, URL and picture values.
 */
package com.dratavan.xchat_android_core.level;

public interface UserLevelResourceType {
    String EXPER_LEVEL_SEQ = "experLevelSeq";
    String CHARM_LEVEL_SEQ = "charmLevelSeq";
    String EXPER_URL = "experUrl";
    String EXPER_PIC = "experPic";
    String CHARM_URL = "charmUrl";
    String CHARM_PIC = "charmPic";
}
