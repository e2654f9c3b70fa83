/*
 * Lombok @Data bean holding a charge flag with URL and pack-name strings.
 */
package com.dratavan.xchat_android_core.user.bean;

import lombok.Data;

@Data
public class FirstCharge {

    private boolean charge;
    private String chargeUrl;
    private String fanUrl;
    private String packUrl;
    private String packName;

}
