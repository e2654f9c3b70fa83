package app.item;

import android.content.Context;

import androidx.databinding.ObservableBoolean;

import item.BindableItem;

/**
 * A data-binding list item that wraps one data object; initState is the item's initial
 * (first-shown) state that its layout binds to.
 */
public abstract class BaseItem<T> implements BindableItem {

    public final ObservableBoolean initState = new ObservableBoolean();
    protected final Context context;
    protected final T data;

    public BaseItem(Context context, T data) {
        this.context = context;
        this.data = data;
    }

    public T getData() {
        return data;
    }
}
