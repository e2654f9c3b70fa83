/*
 * Builds a view binding for fragment_dialog_web. inflate creates the view tree, and bind looks up
 * six views by ID under the ConstraintLayout root and passes them to the private constructor. Each
 * lookup must succeed: the first ID that finds nothing makes bind throw a NullPointerException
 * naming that resource. The layout and this class must therefore keep the same IDs and view types.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnobex.android.asmr.R;

public final class FragmentDialogWebBinding implements ViewBinding {
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final androidx.constraintlayout.widget.Group groupTab;

  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.widget.ImageView ivCloseTab;

  @NonNull
  public final android.widget.LinearLayout llContainer;

  @NonNull
  public final com.flyco.tablayout.CommonTabLayout tabLayout;

  @NonNull
  public final android.webkit.WebView webView;

  private FragmentDialogWebBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @NonNull androidx.constraintlayout.widget.Group groupTab,
      @NonNull android.widget.ImageView ivClose,
      @NonNull android.widget.ImageView ivCloseTab,
      @NonNull android.widget.LinearLayout llContainer,
      @NonNull com.flyco.tablayout.CommonTabLayout tabLayout,
      @NonNull android.webkit.WebView webView) {
    this.rootView = rootView;
    this.groupTab = groupTab;
    this.ivClose = ivClose;
    this.ivCloseTab = ivCloseTab;
    this.llContainer = llContainer;
    this.tabLayout = tabLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that was given to bind, which is the root inflated from the
    // layout.
    return rootView;
  }

  @NonNull
  public static FragmentDialogWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching. The root's XML layout parameters are not applied
    // until a caller adds the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the layout's own root comes back. Attaching is done by
    // addView instead, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_dialog_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogWebBinding bind(@NonNull View rootView) {
    int id;
    // Each found view falls through to the next lookup. A miss breaks out of the block while id
    // still holds the ID that failed.
    missingId: {
      id = R.id.group_tab;
      androidx.constraintlayout.widget.Group groupTab = ViewBindings.findChildViewById(rootView, id);
      if (groupTab == null) {
        break missingId;
      }

      id = R.id.iv_close;
      android.widget.ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_close_tab;
      android.widget.ImageView ivCloseTab = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseTab == null) {
        break missingId;
      }

      id = R.id.ll_container;
      android.widget.LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      com.flyco.tablayout.CommonTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.web_view;
      android.webkit.WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the view passed to bind is not a ConstraintLayout.
      return new FragmentDialogWebBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, groupTab, ivClose, ivCloseTab, llContainer, tabLayout, webView);
    }
    // Reached only on a miss. getResourceName turns the failed ID into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
