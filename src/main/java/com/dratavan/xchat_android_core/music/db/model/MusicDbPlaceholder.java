/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.dratavan.xchat_android_core.music.db.model;

public final class MusicDbPlaceholder {
}
