/*
 * RecyclerView adapter that is itself a List. All elements live in one private ArrayList, and each
 * mutating List method changes that list and then sends the matching RecyclerView notification, so
 * the view stays in step without separate notify calls. Mutating methods hold a private lock; the
 * read methods do not take it. Subclasses still supply view holder creation and binding.
 */
package com.dratavan.xchat_android_library.adapters;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * 实现List接口的RecyclerView Adapter
 */
public abstract class BaseListRecyclerViewAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> implements List<T> {

    /**
     * Serializes the mutating methods against each other; the read methods run without it.
     */
    private final Object lock = new Object();
    private final List<T> items = new ArrayList<>();

    @Override
    public void add(int location, T object) {
        synchronized (lock) {
            items.add(location, object);
            notifyItemInserted(location);
        }
    }

    @Override
    public boolean add(T object) {
        synchronized (lock) {
            final boolean modified = items.add(object);
            if (modified) {
                // The new element is last, so its position is size() - 1; adding to a list of 4
                // notifies position 4.
                notifyItemInserted(items.size() - 1);
            }
            return modified;
        }
    }

    @Override
    public boolean addAll(int location, Collection<? extends T> objects) {
        synchronized (lock) {
            final boolean modified = items.addAll(location, objects);
            if (modified) {
                notifyItemRangeInserted(location, objects.size());
            }
            return modified;
        }
    }

    @Override
    public boolean addAll(Collection<? extends T> objects) {
        synchronized (lock) {
            // The size is read before adding so the range starts at the old end: 3 items plus 2
            // new ones notifies an insertion at 3 with a count of 2.
            int startSize = items.size();
            final boolean modified = items.addAll(objects);
            if (modified) {
                notifyItemRangeInserted(startSize, objects.size());
            }
            return modified;
        }
    }

    @Override
    public void clear() {
        synchronized (lock) {
            // The old size is captured before clearing, so the removed range covers every former
            // position; an already empty list notifies a range of 0.
            int start = items.size();
            items.clear();
            notifyItemRangeRemoved(0, start);
        }
    }

    @Override
    public boolean contains(Object object) {
        return items.contains(object);
    }

    @Override
    public boolean containsAll(Collection<?> collection) {
        return items.containsAll(collection);
    }

    @Override
    public boolean equals(Object object) {
        // Equal to any List with the same elements in the same order, whether or not that List is
        // an adapter.
        return object instanceof List && items.equals(object);
    }

    @Override
    public T get(int location) {
        return items.get(location);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int indexOf(Object object) {
        return items.indexOf(object);
    }

    @Override
    public boolean isEmpty() {
        return items.isEmpty();
    }

    @NonNull
    @Override
    public Iterator<T> iterator() {
        // Changes made through the returned iterators, or through subList views, skip the lock and
        // send no notifications.
        return items.iterator();
    }

    @Override
    public int lastIndexOf(Object object) {
        return items.lastIndexOf(object);
    }

    @NonNull
    @Override
    public ListIterator<T> listIterator() {
        return items.listIterator();
    }

    @NonNull
    @Override
    public ListIterator<T> listIterator(int location) {
        return items.listIterator(location);
    }

    @Override
    public T remove(int location) {
        synchronized (lock) {
            T result = items.remove(location);
            notifyItemRemoved(location);
            return result;
        }
    }

    @Override
    public boolean remove(Object object) {
        synchronized (lock) {
            boolean result = false;
            // Removes only the first equal element and notifies its index; if the element is
            // absent, it returns false and sends no notification.
            if (items.contains(object)) {
                int index = items.indexOf(object);
                items.remove(index);
                result = true;
                notifyItemRemoved(index);
            }
            return result;
        }
    }

    @Override
    public boolean removeAll(Collection<?> collection) {
        synchronized (lock) {
            boolean result = false;
            // Each element of collection removes at most one occurrence, notified at its index at
            // that moment. For example, [a, b, a] minus [a] leaves [b, a], with one removal
            // notified at 0.
            for (Object object : collection) {
                if (items.contains(object)) {
                    int index = items.indexOf(object);
                    items.remove(index);
                    result = true;
                    notifyItemRemoved(index);
                }
            }
            return result;
        }
    }

    @Override
    public boolean retainAll(Collection<?> collection) {
        synchronized (lock) {
            // retainAll does not report which positions were dropped, so any change triggers a
            // full notifyDataSetChanged.
            boolean result = items.retainAll(collection);
            if (result) {
                notifyDataSetChanged();
            }
            return result;
        }
    }

    @Override
    public T set(int location, T object) {
        synchronized (lock) {
            T result = items.set(location, object);
            notifyItemChanged(location);
            return result;
        }
    }

    @Override
    public int size() {
        return items.size();
    }

    @NonNull
    @Override
    public List<T> subList(int start, int end) {
        return items.subList(start, end);
    }

    @NonNull
    @Override
    public Object[] toArray() {
        return items.toArray();
    }

    @NonNull
    @Override
    public <T1> T1[] toArray(T1[] array) {
        return items.toArray(array);
    }
}
