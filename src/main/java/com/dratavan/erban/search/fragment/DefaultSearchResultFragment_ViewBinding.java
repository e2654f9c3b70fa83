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

public class DefaultSearchResultFragment_ViewBinding implements Unbinder {
  private DefaultSearchResultFragment target;

  @UiThread
  public DefaultSearchResultFragment_ViewBinding(DefaultSearchResultFragment target, View source) {
    this.target = target;

    // Fails with a message naming recyclerView if the id is absent or the view is not a
    // RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DefaultSearchResultFragment target = this.target;
    // Only the first unbind succeeds; target is cleared here, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
