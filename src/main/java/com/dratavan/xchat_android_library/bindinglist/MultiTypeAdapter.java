/*
 * Feeds a RecyclerView from bindable items; each item's type picks the layout to inflate, and the
 * item is bound into one data-binding variable. The adapter keeps two lists: dataList, which
 * getData returns, and items, an observable copy that the RecyclerView actually reads. addData and
 * clearAll change both lists. While the adapter is attached, a callback on items turns every
 * insert, remove, move or change into the matching notify call, and these must happen on the main
 * thread. Row clicks reach the registered listener only when the adapter was built clickable.
 */
package com.dratavan.xchat_android_library.bindinglist;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import item.BindableItem;

public class MultiTypeAdapter extends RecyclerView.Adapter<ItemViewHolder> {

    /**
     * Binding variable id under which every row receives its item.
     */
    private int variableId;

    //是否响应项的点击
    private boolean itemClickable;

    private OnItemClickListener onItemClickListener;

    /**
     * Returned by getData; editing it directly does not touch items, so the RecyclerView never
     * sees such edits.
     */
    private List<BindableItem> dataList;

    private List<BindableItem> pendingItems = new ArrayList<>();
    private List<BindableItem> cachedItems = new ArrayList<>();
    private ObservableList<BindableItem> bufferedItems = new ObservableArrayList<>();
    /**
     * Positions and view types are read from this list, and once the adapter is attached its
     * changes drive the notify calls.
     */
    private ObservableList<BindableItem> items = new ObservableArrayList<>();


    private boolean changed = false;

    private RecyclerView recyclerView;

    public MultiTypeAdapter(int variableId, boolean itemClickable) {
        this(null, variableId, itemClickable);
    }

    public MultiTypeAdapter(List<BindableItem> data, int variableId, boolean itemClickable) {
        // A null list is replaced with an empty observable one, so getData and addData never work
        // on null.
        if (data == null) {
            data = new ObservableArrayList<>();
        }

        dataList = data;
        // items starts as a copy of the contents, so later direct edits to data are not mirrored
        // in it.
        items.addAll(data);

        this.variableId = variableId;
        this.itemClickable = itemClickable;
    }

    static void checkMainThread() {
        // RecyclerView must be notified on the main thread, so a call from any other thread fails
        // at once with IllegalStateException.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            throw new IllegalStateException("You must only modify the ObservableList on the main thread.");
        }
    }

    private void dispatchItemClick(BindableItem item, View view) {
        OnItemClickListener listener = onItemClickListener;
        if (listener != null) {
            listener.onItemClick(item);
        }
    }

    public List<BindableItem> getData() {
        return dataList;
    }

    public void addData(List<BindableItem> data) {

        dataList.addAll(data);

        // Inserts before the trailing bufferedItems block. With 10 items of which 2 are buffered,
        // offset is 8 and data goes in at index 8. A negative offset is clamped to 0, and with no
        // buffered items the data is appended.
        int offset = items.size() - bufferedItems.size();
        int indexStart = (offset < 0) ? 0 : offset;

        // An indexed addAll on an ObservableArrayList reports one inserted range, which the
        // callback turns into notifyItemRangeInserted while attached.
        items.addAll(indexStart, data);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        BindableItem item = items.get(position);
        // The same type is the layout id that onCreateViewHolder inflates.
        return item.getType();
    }

    public void clearAll() {
        dataList.clear();
        cachedItems.clear();

        pendingItems.clear();
        bufferedItems.clear();
        // Clearing items reports a single removed range that covers all former rows, but only when
        // the list was non-empty.
        items.clear();
    }

    /**
     * 获取指定位置的项
     *
     * @return 项
     */
    public BindableItem getItem(int position) {
        return items.get(position);
    }

    /**
     * 绑定项
     *
     * @param holder   持有者
     * @param position 位置
     */
    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        BindableItem item = getItem(position);
        holder.bind(variableId, item);
        if (itemClickable) {
            // The lambda captures the item from this bind; a recycled holder is rebound, so its
            // listener is reset each time and points at the current item.
            holder.binding.getRoot().setOnClickListener(view -> dispatchItemClick(item, view));
        }
    }

    /**
     * 创建持有者
     *
     * @param parent   分组
     * @param viewType 视图类型
     * @return 持有者
     */
    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return ItemViewHolder.create(parent, viewType);
    }

    public List<BindableItem> getItems() {
        // Returns the live displayed list; changing it updates the RecyclerView through the
        // callback but leaves dataList as it was.
        return items;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // The callback is registered only when no RecyclerView is stored, so attaching to a second
        // one does not add it twice; the stored view is then replaced.
        if (null == this.recyclerView) {
            if (items != null) {
                items.addOnListChangedCallback(listChangedCallback);
            }
        }
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        // The callback is removed only if a RecyclerView was stored, and the view is then
        // forgotten; after that, edits to items reach no notify call.
        if (this.recyclerView != null) {
            if (items != null)
                items.removeOnListChangedCallback(listChangedCallback);
        }
        this.recyclerView = null;
    }

    /**
     * One instance per adapter, so the same object is added on attach and removed on detach.
     */
    private final AdapterListCallback listChangedCallback = new AdapterListCallback(this);

    /**
     * Holds the adapter weakly, so the callback does not keep it alive. Each handler returns
     * silently once the adapter is gone; otherwise it checks the thread and forwards the event.
     */
    private static class AdapterListCallback extends ObservableList.OnListChangedCallback<ObservableList<BindableItem>> {

        final WeakReference<MultiTypeAdapter> adapterRef;

        AdapterListCallback(MultiTypeAdapter adapter) {
            this.adapterRef = new WeakReference<>(adapter);
        }

        @Override
        public void onChanged(ObservableList sender) {
            MultiTypeAdapter adapter = adapterRef.get();
            if (adapter == null) {
                return;
            }
            checkMainThread();
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(ObservableList sender, int positionStart, int itemCount) {
            MultiTypeAdapter adapter = adapterRef.get();
            if (adapter == null) {
                return;
            }
            checkMainThread();
            adapter.notifyItemRangeChanged(positionStart, itemCount);
        }

        @Override
        public void onItemRangeInserted(ObservableList sender, int positionStart, int itemCount) {
            MultiTypeAdapter adapter = adapterRef.get();
            if (adapter == null) {
                return;
            }
            checkMainThread();
            adapter.notifyItemRangeInserted(positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(ObservableList sender, int fromPosition, int toPosition, int itemCount) {
            MultiTypeAdapter adapter = adapterRef.get();
            if (adapter == null) {
                return;
            }
            checkMainThread();
            // Moves are reported one position at a time: moving 3 items from 2 to 5 notifies 2→5,
            // 3→6 and 4→7.
            for (int i = 0; i < itemCount; i++) {
                adapter.notifyItemMoved(fromPosition + i, toPosition + i);
            }
        }

        @Override
        public void onItemRangeRemoved(ObservableList sender, int positionStart, int itemCount) {
            MultiTypeAdapter adapter = adapterRef.get();
            if (adapter == null) {
                return;
            }
            checkMainThread();
            adapter.notifyItemRangeRemoved(positionStart, itemCount);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(BindableItem item);
    }
}
