/*
 * Confirm-dialog callback bound to one PrettyNoFragment: OK hands that fragment to the static
 * PrettyNoFragment.launchNobleIntroFromDialog, and cancel is passed on unchanged to
 * DialogUtils.onCancel with this listener.
 */
package decoration.listener;

import com.dratavan.erban.decoration.fragment.PrettyNoFragment;

import dialog.DialogManager;
import dialog.DialogUtils;

public final class DecorationDialogListener
        implements DialogManager.ConfirmListener {
    public final PrettyNoFragment fragment;

    public DecorationDialogListener(PrettyNoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onOk() {
        PrettyNoFragment.launchNobleIntroFromDialog(this.fragment);
    }

    @Override
    public void onCancel() {
        DialogUtils.onCancel(this);
    }
}
