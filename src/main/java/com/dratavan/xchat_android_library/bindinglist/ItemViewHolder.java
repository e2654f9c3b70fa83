/*
 * Wraps a data-binding layout as a RecyclerView row: it inflates the layout from a layout id and
 * puts one item into one binding variable on each bind.
 */
package com.dratavan.xchat_android_library.bindinglist;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import item.BindableItem;

public class ItemViewHolder extends RecyclerView.ViewHolder {

    protected final ViewDataBinding binding;

    public ItemViewHolder(ViewDataBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /**
     * viewType is used as the layout resource to inflate, so view types must be layout ids;
     * attachToParent is false because RecyclerView adds the row itself.
     */
    public static ItemViewHolder create(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        ViewDataBinding binding = DataBindingUtil.inflate(layoutInflater, viewType, parent, false);
        return new ItemViewHolder(binding);
    }

    public void bind(int variableId, BindableItem item) {
        binding.setVariable(variableId, item);
        // Runs the pending bindings now rather than on a later frame, so the row already shows the
        // new item when this bind returns.
        binding.executePendingBindings();
    }
}
