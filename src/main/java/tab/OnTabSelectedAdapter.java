package tab;

import com.flyco.tablayout.listener.OnTabSelectListener;

/**
 * An OnTabSelectListener whose callbacks do nothing unless overridden, for listeners that need
 * only one of them.
 */
public abstract class OnTabSelectedAdapter implements OnTabSelectListener {

    @Override
    public void onTabSelect(int position) {
    }

    @Override
    public void onTabReselect(int position) {
    }
}
