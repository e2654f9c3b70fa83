/*
 * applyShareListener has an empty body, so calling it has no effect.
 */
package ui.dialog;

import com.dratavan.erban.ui.widget.ShareDialog;

public final class ShareDialogHelper {
    public static void applyShareListener(ShareDialog.ShareListener listener, int index) {

    }
}
