// Stand-in for Carbon's CheckBox (carbon.widget, not served by any registry): a check box that shows and reports
// what its callers set, as the platform widget it extends does; the app's layouts and bindings name it.
package carbon.widget;

import android.content.Context;
import android.util.AttributeSet;

public class CheckBox extends android.widget.CheckBox {

    public CheckBox(Context context) {
        super(context);
    }

    public CheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
