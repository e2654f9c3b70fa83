// Stand-in for com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemQuickAdapter of the
// NetEase IM UI kit: items of several types, each type with its layout and its RecyclerViewHolder
// binder class (made once per item, by its type and key, with a constructor that takes the adapter, so a binder's
// fields stay its item's).
package com.netease.nim.uikit.common.ui.recyclerview.adapter;

import android.util.SparseArray;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.nim.uikit.common.ui.recyclerview.holder.RecyclerViewHolder;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseMultiItemQuickAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    private final SparseArray<Integer> layouts = new SparseArray<>();
    private final SparseArray<Class<? extends RecyclerViewHolder>> holderClasses = new SparseArray<>();
    private final Map<String, RecyclerViewHolder> holders = new HashMap<>();

    public BaseMultiItemQuickAdapter(RecyclerView recyclerView, List<T> data) {
        super(recyclerView, data);
    }

    protected void addItemType(int type, int layoutResId, Class<? extends RecyclerViewHolder> viewHolderClass) {
        layouts.put(type, layoutResId);
        holderClasses.put(type, viewHolderClass);
    }

    /** The view type of an item; one of those given to addItemType. */
    protected abstract int getViewType(T item);

    /** A key that tells items apart. */
    protected abstract String getItemKey(T item);

    @Override
    protected int getDefItemViewType(int position) {
        return getViewType(mData.get(position));
    }

    @Override
    protected int getLayoutId(int viewType) {
        return layouts.get(viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void convert(K holder, T item, int position, boolean isScrolling) {
        int type = holder.getItemViewType();
        String key = type + "/" + getItemKey(item);
        RecyclerViewHolder binder = holders.get(key);
        if (binder == null) {
            try {
                Class<? extends RecyclerViewHolder> clazz = holderClasses.get(type);
                Constructor<?> constructor = null;
                for (Constructor<?> c : clazz.getDeclaredConstructors()) {
                    if (c.getParameterTypes().length == 1 && c.getParameterTypes()[0].isInstance(this)) constructor = c;
                }
                if (constructor == null) throw new IllegalStateException(clazz + " has no constructor taking the adapter");
                constructor.setAccessible(true);
                binder = (RecyclerViewHolder) constructor.newInstance(this);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            holders.put(key, binder);
        }
        binder.convert(holder, item, position, isScrolling);
    }
}
