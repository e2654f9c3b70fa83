// Stand-in for Carbon's Label (carbon.widget, not served by any registry): a label (a text view) that shows and reports
// what its callers set, as the platform widget it extends does; the app's layouts and bindings name it.
package carbon.widget;

import android.content.Context;
import android.util.AttributeSet;

public class Label extends android.widget.TextView {

    public Label(Context context) {
        super(context);
    }

    public Label(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Label(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
