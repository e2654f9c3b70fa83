/*
 * Wraps a single token string; Lombok @Data generates its accessors.
 */
package com.dratavan.xchat_android_core.auth.entity;

import lombok.Data;

@Data
public class OneKeyTokenInfo {

    private String token;
}
