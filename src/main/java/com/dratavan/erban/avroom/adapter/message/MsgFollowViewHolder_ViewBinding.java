/*
 * Binds the follow label both as the mTvFollow field and as a click target that forwards to
 * onClicked, on top of the parent's bindings, and undoes both on unbind.
 */
package com.dratavan.erban.avroom.adapter.message;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import com.solnobex.android.asmr.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MsgFollowViewHolder_ViewBinding extends MessageDefaultHolder_ViewBinding {
  private MsgFollowViewHolder holder3;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View followView;

  @UiThread
  public MsgFollowViewHolder_ViewBinding(final MsgFollowViewHolder holder, View source) {
    super(holder, source);

    this.holder3 = holder;
    View view;
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'mTvFollow' and method 'onClicked'");
    holder.mTvFollow = Utils.castView(view, R.id.tv_follow, "field 'mTvFollow'", TextView.class);
    this.followView = view;
    // ButterKnife's debouncing listener ignores a click delivered before the previous one has been
    // handled, so a quick double tap calls onClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        holder.onClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MsgFollowViewHolder holder = this.holder3;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder3 = null;

    holder.mTvFollow = null;
    // Removing the listener drops the view's reference to the holder through the anonymous class.
    this.followView.setOnClickListener(null);
    this.followView = null;

    super.unbind();
  }
}
