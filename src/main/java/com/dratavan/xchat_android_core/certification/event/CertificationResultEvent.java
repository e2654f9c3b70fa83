package com.dratavan.xchat_android_core.certification.event;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * Result of the real-name certification page: 1 passed, -1 failed.
 */
public @Data
@Accessors(chain = true)
class CertificationResultEvent {

    private int status;
}
