package com.dratavan.erban.ui.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.solnobex.android.asmr.R;

import java.util.List;

/**
 * 加载进度条视图,可在各种RecyclerView上使用,无SpanCount类型的限制
 *
 */
public abstract class LoadingAdapter<B> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Subclass view types must avoid 10000, which onCreateViewHolder claims for the loading row.
     */
    private final static int TYPE_LOADING = 10000;
    private final static int TYPE_NORMAL = 10001;
    private List<B> items;
    // 10: 显示加载更多, 11: 不显示
    private int footerType = 11;

    private void setFullSpanIfFooter(RecyclerView.ViewHolder viewHolder, int position) {
        if (isFooterPosition(position)) {
            StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) viewHolder.itemView.getLayoutParams();
            lp.setFullSpan(true);
        }
    }

    private boolean isFooterPosition(int position) {
        return footerType == 10 && position == getItemCount() - 1;
    }

    private boolean isStaggeredItem(RecyclerView.ViewHolder viewHolder) {
        ViewGroup.LayoutParams layoutParams = viewHolder.itemView.getLayoutParams();
        return layoutParams != null && layoutParams instanceof StaggeredGridLayoutManager.LayoutParams;
    }

    public void setItems(List<B> items) {
        this.items = items;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // A null list gives 0 items even with the footer on. Otherwise the footer adds one slot,
        // so 5 items give a count of 6.
        int count = 0;
        if (items != null) {
            count = items.size();
            if (footerType == 10) {
                count++;
            }
        }
        return count;
    }


    @Override
    public int getItemViewType(int position) {
        // With the footer on, 5 items give a count of 6, so position 5 gets the loading type.
        if (isFooterPosition(position)) {
            return TYPE_LOADING;
        }
        return TYPE_NORMAL;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Only a GridLayoutManager gets a span lookup, and it replaces any lookup set earlier.
        // Staggered layouts are handled per view when the view is attached.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The footer spans every column, and all other items take one.
                    return isFooterPosition(position) ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The loading row has nothing to bind, so subclasses never receive it.
        if (holder instanceof LoadingViewHolder) {
            return;
        }
        bindItemViewHolder(holder, position);


    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_LOADING) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.loading_more_layout, parent, false);
            return new LoadingViewHolder(view);
        }
        //子View实现自己的ItemViewHolder
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Limited to staggered layouts because setFullSpanIfFooter casts to their layout params.
        if (isStaggeredItem(holder)) {
            int position = holder.getLayoutPosition();
            setFullSpanIfFooter(holder,position);
        }
    }

    /**
     * 交给子View实现自己的ViewHolder
     */
    protected abstract void bindItemViewHolder(@NonNull RecyclerView.ViewHolder holder, int position);

    /**
     * Receives every view type except TYPE_LOADING.
     */
    protected abstract RecyclerView.ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType);


    public static class LoadingViewHolder extends RecyclerView.ViewHolder {

        public LoadingViewHolder(View itemView) {
            super(itemView);

        }
    }

    public static class NormalViewHolder extends RecyclerView.ViewHolder {

        protected NormalViewHolder(View itemView) {
            super(itemView);
        }
    }

}
