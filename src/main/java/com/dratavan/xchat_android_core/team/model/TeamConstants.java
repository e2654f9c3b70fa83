/*
 * Declares an empty final class: no fields, constructors or methods.
 */
package com.dratavan.xchat_android_core.team.model;

public final class TeamConstants {
}
