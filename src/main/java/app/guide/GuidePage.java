/*
 * Holds one guide step: the highlight areas, the extra views shown with them, layout params for
 * those views and for a control, and a clickable flag. Each setter returns the same page so calls
 * can be chained, and the public fields can also be read or written directly.
 */
package app.guide;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class GuidePage {
    public List<HiLightInfo> highlights = new ArrayList<>();
    public List<View> views = new ArrayList<>();
    public ViewGroup.LayoutParams viewParams;
    public boolean clickable;
    public ViewGroup.LayoutParams controlParams;

    /**
     * Stores the given list reference itself, so later changes to the caller's list show up in
     * this page.
     */
    public GuidePage setHighlights(List<HiLightInfo> highlights) {
        this.highlights = highlights;
        return this;
    }

    public GuidePage addView(View view) {
        this.views.add(view);
        return this;
    }

    public GuidePage setViewParams(ViewGroup.LayoutParams params) {
        this.viewParams = params;
        return this;
    }

    public GuidePage setClickable(boolean clickable) {
        this.clickable = clickable;
        return this;
    }

    public GuidePage setControlParams(ViewGroup.LayoutParams params) {
        this.controlParams = params;
        return this;
    }
}
