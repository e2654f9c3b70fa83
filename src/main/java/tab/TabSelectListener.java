package tab;

import com.flyco.tablayout.listener.OnTabSelectListener;

/**
 * A tab bar listener for callers that only act on a newly selected tab; selecting the current
 * tab again does nothing.
 */
public interface TabSelectListener extends OnTabSelectListener {

    @Override
    default void onTabReselect(int position) {
    }
}
