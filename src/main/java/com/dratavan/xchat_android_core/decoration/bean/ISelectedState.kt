/*
 * Lets a list item read and set whether it is selected.
 */
package com.dratavan.xchat_android_core.decoration.bean

interface ISelectedState {

    var isSelected: Boolean
}
