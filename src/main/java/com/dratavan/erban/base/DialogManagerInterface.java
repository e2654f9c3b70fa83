/*
 * Declares one accessor through which implementers expose their DialogManager.
 */
package com.dratavan.erban.base;

import dialog.DialogManager;

public interface DialogManagerInterface {
    DialogManager getDialogManager();
}
