package com.dratavan.xchat_android_core.teen_mode.event;

/**
 * Asks every teen-mode limit dialog to close.
 */
public class PmDismissAllLimitDialogEvent {
}
