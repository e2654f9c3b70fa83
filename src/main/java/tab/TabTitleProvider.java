package tab;

/**
 * A page that names its own tab.
 */
public interface TabTitleProvider {

    String getTitle();
}
