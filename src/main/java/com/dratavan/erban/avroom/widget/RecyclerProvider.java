/*
 * Lets its implementer hand its RecyclerView to callers.
 */
package com.dratavan.erban.avroom.widget;

import androidx.recyclerview.widget.RecyclerView;

public interface RecyclerProvider {
    RecyclerView getRecyclerView();
}
