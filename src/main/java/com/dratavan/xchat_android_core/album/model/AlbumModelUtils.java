/*
 * An empty final class that declares no fields or methods.
 */
package com.dratavan.xchat_android_core.album.model;

public final class AlbumModelUtils {
}
