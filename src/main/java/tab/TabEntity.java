/*
 * Gives FlycoTabLayout a fixed title and 0 for both icons, so the tab shows text only.
 */
package tab;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * A text-only tab of a FlycoTabLayout tab bar.
 */
public class TabEntity implements CustomTabEntity {

    private final String title;

    public TabEntity(String title) {
        this.title = title;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        // 0 is not a valid resource id, so no icon is used.
        return 0;
    }

    @Override
    public int getTabUnselectedIcon() {
        return 0;
    }
}
