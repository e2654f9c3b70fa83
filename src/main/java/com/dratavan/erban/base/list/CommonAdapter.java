/*
 * Binds a list of items to rows that all share one layout. onCreateViewHolder inflates the layout
 * and builds the holder, and onBindViewHolder passes the item at the row's position to the
 * subclass's convert. The holder class is read by reflection from the concrete subclass's second
 * type argument, so a subclass that names its own BaseViewHolder subclass gets that class without
 * overriding anything.
 */
package com.dratavan.erban.base.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Single-layout adapter over a mutable list: every row inflates layoutResId and is filled by
 * convert. The list from getData is changed in place by its users, who then notify.
 */
public abstract class CommonAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    private final int layoutResId;
    /**
     * Created once and never replaced, so the reference returned by getData stays valid for the
     * adapter's whole life.
     */
    private final List<T> data = new ArrayList<>();

    public CommonAdapter(@LayoutRes int layoutResId) {
        this.layoutResId = layoutResId;
    }

    public List<T> getData() {
        return data;
    }

    protected abstract void convert(K helper, T item);

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        return createHolder(view);
    }

    @SuppressWarnings("unchecked")
    private K createHolder(View view) {
        Class<?> type = getClass();
        // Walks up to the class that extends CommonAdapter directly, because that is the only
        // place where K is written as a concrete type argument.
        while (type != null && type.getSuperclass() != CommonAdapter.class) {
            type = type.getSuperclass();
        }
        if (type != null && type.getGenericSuperclass() instanceof ParameterizedType) {
            Type arg = ((ParameterizedType) type.getGenericSuperclass()).getActualTypeArguments()[1];
            // When K is still a type variable there, or the holder class has no constructor taking
            // just a View (as with a non-static inner class), the lookup fails and the plain
            // BaseViewHolder below is used instead.
            if (arg instanceof Class && BaseViewHolder.class.isAssignableFrom((Class<?>) arg)) {
                try {
                    Constructor<?> constructor = ((Class<?>) arg).getDeclaredConstructor(View.class);
                    constructor.setAccessible(true);
                    return (K) constructor.newInstance(view);
                } catch (ReflectiveOperationException ignored) {
                }
            }
        }
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        convert(holder, data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
