/*
 * Lombok @Data bean holding one female and one male nick with matching avatars.
 */
package com.dratavan.xchat_android_core.user.bean;

import lombok.Data;

@Data
public class RandomUserInfo {

    private String femaleNick;
    private String femaleAvatar;
    private String maleAvatar;
    private String maleNick;

}
