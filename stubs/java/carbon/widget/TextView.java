// Stand-in for Carbon's TextView (carbon.widget, not served by any registry): a text view that shows and reports
// what its callers set, as the platform widget it extends does; the app's layouts and bindings name it.
package carbon.widget;

import android.content.Context;
import android.util.AttributeSet;

public class TextView extends android.widget.TextView {

    public TextView(Context context) {
        super(context);
    }

    public TextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
