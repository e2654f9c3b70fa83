/*
 * Looks up the fragment's recycler view by id in the inflated view and assigns it to its field,
 * then sets the field back to null on unbind.
 */
package com.dratavan.erban.search.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnobex.android.asmr.R;

public class SearchRoomFragment_ViewBinding implements Unbinder {
  private SearchRoomFragment target;

  @UiThread
  public SearchRoomFragment_ViewBinding(SearchRoomFragment target, View source) {
    this.target = target;

    // Fails with a message naming recyclerView if the id is absent or has the wrong view type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchRoomFragment target = this.target;
    // A second unbind throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
