package com.dratavan.erban.avroom.widget;

/**
 * No-op handlers for {@link BaseInputDialog.InputCallback}; validation always passes.
 */
public final class InputDialogActions {

    public static void onShow(BaseInputDialog.InputCallback inputCallback, String text) {
    }

    public static void onDismiss(BaseInputDialog.InputCallback inputCallback, String text) {
    }

    public static void onTextChanged(BaseInputDialog.InputCallback inputCallback, String text) {
    }

    public static void onInputError(BaseInputDialog.InputCallback inputCallback, String text) {
    }

    public static void onClear(BaseInputDialog.InputCallback inputCallback, String text) {
    }

    public static void onSubmit(BaseInputDialog.InputCallback inputCallback, String text) {
    }

    /**
     * Returns true for any text, including null or empty.
     */
    public static boolean validate(BaseInputDialog.InputCallback inputCallback, String text) {
        return true;
    }

}
