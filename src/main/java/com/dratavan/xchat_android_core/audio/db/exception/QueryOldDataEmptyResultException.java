/*
 * Checked exception with no fields, message or constructor of its own.
 */
package com.dratavan.xchat_android_core.audio.db.exception;

public class QueryOldDataEmptyResultException extends Exception {
}
