package com.dratavan.xchat_android_core.level;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import lombok.Data;

/**
 * A user's wealth (experience) and charm levels with their badge pictures.
 */
@Data
public class UserLevelVo implements Serializable, UserLevelResourceType {

    private int experLevelSeq;
    private String experUrl;
    private String experPic;
    private int charmLevelSeq;
    private String charmUrl;
    private String charmPic;

    /**
     * Adds the level fields to a user's extension map under the {@link UserLevelResourceType}
     * keys. A null map gets a new one.
     */
    public Map<String, Object> toMap(Map<String, Object> map) {
        if (map == null) map = new HashMap<>();
        map.put(EXPER_LEVEL_SEQ, experLevelSeq);
        map.put(EXPER_URL, experUrl);
        map.put(EXPER_PIC, experPic);
        map.put(CHARM_LEVEL_SEQ, charmLevelSeq);
        map.put(CHARM_URL, charmUrl);
        map.put(CHARM_PIC, charmPic);
        return map;
    }
}
