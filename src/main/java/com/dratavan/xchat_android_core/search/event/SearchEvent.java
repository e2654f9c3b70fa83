/*
 * Carries a search keyword; Lombok-generated setters return the event for chaining.
 */
package com.dratavan.xchat_android_core.search.event;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class SearchEvent {
    private String keyword;
}
