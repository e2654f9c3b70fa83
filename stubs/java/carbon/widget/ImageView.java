// Stand-in for Carbon's ImageView (carbon.widget, not served by any registry): an image view that shows and reports
// what its callers set, as the platform widget it extends does; the app's layouts and bindings name it.
package carbon.widget;

import android.content.Context;
import android.util.AttributeSet;

public class ImageView extends android.widget.ImageView {

    public ImageView(Context context) {
        super(context);
    }

    public ImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
