/*
 * Carries a family's game list in one serializable object, with accessors generated by Lombok.
 */
package com.dratavan.xchat_android_core.family.bean.response;

import com.dratavan.xchat_android_core.family.bean.FamilyGameInfo;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * The games of a family.
 */
@Data
public class RespFamilyGameList implements Serializable {

    private List<FamilyGameInfo> games;
}
