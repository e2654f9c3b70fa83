package dialog;

/**
 * Shared behaviour of the dialog listeners.
 */
public final class DialogUtils {

    private DialogUtils() {
    }

    /**
     * The default cancel of a confirm listener: the dialog has already closed itself, and
     * nothing else happens.
     */
    public static void onCancel(DialogManager.ConfirmListener listener) {
    }
}
