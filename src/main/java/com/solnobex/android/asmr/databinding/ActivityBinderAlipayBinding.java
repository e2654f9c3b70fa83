/*
 * Holds typed references to the fifteen views of the activity_binder_alipay layout, so callers
 * read fields instead of looking views up by id. An instance comes from inflate, which inflates
 * the layout and hands its root to bind, or from calling bind directly on a view tree that is
 * already inflated. bind resolves the ids in a fixed order and builds the object only when every
 * one is found. If any id is absent, it throws and names the first one. All fields are final and
 * set once in the private constructor, so a binding never changes after creation.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnobex.android.asmr.R;
import com.dratavan.erban.base.TitleBar;

/**
 * Implementing ViewBinding lets generic activity or fragment code reach this layout's top view
 * through getRoot without knowing the concrete class.
 */
public final class ActivityBinderAlipayBinding implements ViewBinding {
  /**
   * The inflated layout's top view. bind casts it to ConstraintLayout, so a layout whose top
   * element has another type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText aliAccountInput;

  @NonNull
  public final EditText codeInput;

  @NonNull
  public final EditText idInput;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final ImageView delAccountImage;

  @NonNull
  public final ImageView deleteIdImage;

  @NonNull
  public final ImageView deleteNameImage;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView aliTitleText;

  @NonNull
  public final TextView binderText;

  @NonNull
  public final TextView binderTipsText;

  @NonNull
  public final TextView codeText;

  @NonNull
  public final TextView idTitleText;

  @NonNull
  public final TextView nameTitleText;

  @NonNull
  public final TextView sendCodeTipsText;

  /**
   * Private, so instances come only from bind, and only after every argument has been found in the
   * tree.
   */
  private ActivityBinderAlipayBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText aliAccountInput, @NonNull EditText codeInput, @NonNull EditText idInput,
      @NonNull EditText nameInput, @NonNull ImageView delAccountImage,
      @NonNull ImageView deleteIdImage, @NonNull ImageView deleteNameImage,
      @NonNull TitleBar titleBar, @NonNull TextView aliTitleText, @NonNull TextView binderText,
      @NonNull TextView binderTipsText, @NonNull TextView codeText, @NonNull TextView idTitleText,
      @NonNull TextView nameTitleText, @NonNull TextView sendCodeTipsText) {
    this.rootView = rootView;
    this.aliAccountInput = aliAccountInput;
    this.codeInput = codeInput;
    this.idInput = idInput;
    this.nameInput = nameInput;
    this.delAccountImage = delAccountImage;
    this.deleteIdImage = deleteIdImage;
    this.deleteNameImage = deleteNameImage;
    this.titleBar = titleBar;
    this.aliTitleText = aliTitleText;
    this.binderText = binderText;
    this.binderTipsText = binderTipsText;
    this.codeText = codeText;
    this.idTitleText = idTitleText;
    this.nameTitleText = nameTitleText;
    this.sendCodeTipsText = sendCodeTipsText;
  }

  /**
   * Returns exactly the view passed to bind; attaching it to a window or parent is left to the
   * caller.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBinderAlipayBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout_ attributes have no parent to build
    // LayoutParams from, so they are dropped. Use the three-argument form when those attributes
    // matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBinderAlipayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true. The parent still supplies
    // LayoutParams for the root, and the addView below does the attaching. That way bind always
    // receives the inflated root rather than the parent that LayoutInflater returns when it
    // attaches.
    View root = inflater.inflate(R.layout.activity_binder_alipay, parent, false);
    if (attachToParent) {
      // This dereferences parent, so attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree whose root is a ConstraintLayout holding these ids, including one inflated
   * elsewhere. ViewBindings.findChildViewById searches the root's descendants for each id.
   */
  @NonNull
  public static ActivityBinderAlipayBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    // Every failed lookup breaks out to the throw after this block, and success returns from
    // inside it, so the code after the block runs only on failure.
    missingId: {
      id = R.id.et_ali_account;
      EditText aliAccountInput = ViewBindings.findChildViewById(rootView, id);
      if (aliAccountInput == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.et_id;
      EditText idInput = ViewBindings.findChildViewById(rootView, id);
      if (idInput == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.img_del_account;
      ImageView delAccountImage = ViewBindings.findChildViewById(rootView, id);
      if (delAccountImage == null) {
        break missingId;
      }

      id = R.id.img_delete_id;
      ImageView deleteIdImage = ViewBindings.findChildViewById(rootView, id);
      if (deleteIdImage == null) {
        break missingId;
      }

      id = R.id.img_delete_name;
      ImageView deleteNameImage = ViewBindings.findChildViewById(rootView, id);
      if (deleteNameImage == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_ali_title;
      TextView aliTitleText = ViewBindings.findChildViewById(rootView, id);
      if (aliTitleText == null) {
        break missingId;
      }

      id = R.id.tv_binder;
      TextView binderText = ViewBindings.findChildViewById(rootView, id);
      if (binderText == null) {
        break missingId;
      }

      id = R.id.tv_binder_tips;
      TextView binderTipsText = ViewBindings.findChildViewById(rootView, id);
      if (binderTipsText == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView codeText = ViewBindings.findChildViewById(rootView, id);
      if (codeText == null) {
        break missingId;
      }

      id = R.id.tv_id_title;
      TextView idTitleText = ViewBindings.findChildViewById(rootView, id);
      if (idTitleText == null) {
        break missingId;
      }

      id = R.id.tv_name_title;
      TextView nameTitleText = ViewBindings.findChildViewById(rootView, id);
      if (nameTitleText == null) {
        break missingId;
      }

      id = R.id.tv_send_code_tips;
      TextView sendCodeTipsText = ViewBindings.findChildViewById(rootView, id);
      if (sendCodeTipsText == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null.
      return new ActivityBinderAlipayBinding((ConstraintLayout) rootView, aliAccountInput,
          codeInput, idInput, nameInput, delAccountImage, deleteIdImage, deleteNameImage, titleBar,
          aliTitleText, binderText, binderTipsText, codeText, idTitleText, nameTitleText,
          sendCodeTipsText);
    }
    // Example: if et_ali_account is found but et_code is not, id still holds R.id.et_code, and
    // getResourceName turns it into a package:id/et_code style name for the message. Later views
    // are never looked up, so only the first missing one is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null; failure is always this unchecked exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
