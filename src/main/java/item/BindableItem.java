package item;

/**
 * An item of a data-binding list: its type is the layout it is shown with.
 */
public interface BindableItem {
    int getType();
}
