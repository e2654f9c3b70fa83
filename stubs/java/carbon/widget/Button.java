// Stand-in for Carbon's Button (carbon.widget, not served by any registry): a button that shows and reports
// what its callers set, as the platform widget it extends does; the app's layouts and bindings name it.
package carbon.widget;

import android.content.Context;
import android.util.AttributeSet;

public class Button extends android.widget.Button {

    public Button(Context context) {
        super(context);
    }

    public Button(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Button(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
