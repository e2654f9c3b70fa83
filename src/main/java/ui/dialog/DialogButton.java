/*
 * Holds the data for one popup-dialog button: title, type, colour code, layout resource, result
 * value and click callback. The shorter constructors use the common button layout with colour code
 * 0 or 2, and the no-argument one leaves every field at its default.
 */
package ui.dialog;

import com.solnobex.android.asmr.R;

public class DialogButton {
    public interface ItemClickListener {
        void onClick();
    }

    public String title;
    public int buttonType;
    public ItemClickListener listener;
    public int result;
    public int buttonColor;
    /**
     * Starts at -1; none of these constructors changes it.
     */
    public int selectedIndex = -1;
    public int layoutId;

    public int getButtonType() {
        return buttonType;
    }

    public int getResult() {
       return result;
    }

    public DialogButton() {}

    public DialogButton(String title, ItemClickListener listener) {
        this(title, 0, 0, R.layout.layout_common_popup_dialog_button, listener);
    }

    public DialogButton(String title, int buttonType, ItemClickListener listener) {
        this(title, buttonType, 2, R.layout.layout_common_popup_dialog_button, listener);
    }

    public DialogButton(String title, int buttonType, int buttonColor, int layoutId, ItemClickListener listener) {
        this.title = title;
        this.buttonType = buttonType;
        this.listener = listener;
        this.buttonColor = buttonColor;
        this.layoutId = layoutId;
    }
}
