package contract;

/**
 * A page of a tabbed pager: the pager shows its title on the tab.
 */
public interface FragmentContract {
    CharSequence getTitle();
}
