/*
 * Lombok data event pairing an int failure code with a message; setters return the event so calls
 * can be chained.
 */
package com.dratavan.xchat_android_core.event;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class FailReasonEvent {
    private int code;
    private String message;
}
