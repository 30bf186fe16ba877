/*
 * Binds the terms of service footer: a FrameLayout root wrapping one hyperlink text view. inflate
 * creates it under a required parent and passes the root to bind. bind finds the hyperlink and
 * returns the binding, or throws naming its ID.
 */
package com.jalrirel.android.usersetup.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.jalrirel.android.usersetup.R;

/**
 * The terms of service footer view.
 */
public final class ViewTosFooterBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView tosFooterHyperlink;

  /**
   * Private; bind is the only caller, and only after the hyperlink was found.
   */
  private ViewTosFooterBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView tosFooterHyperlink) {
    this.rootView = rootView;
    this.tosFooterHyperlink = tosFooterHyperlink;
  }

  @NonNull
  public static ViewTosFooterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the FrameLayout root. The parent, which this
    // overload requires, still provides its LayoutParams.
    View root = inflater.inflate(R.layout.view_tos_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTosFooterBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID of that view.
    int id;
    missingId: {
      // The single required child; its absence is the only way to reach the exception below.
      id = R.id.tos_footer_hyperlink;
      AppCompatTextView tosFooterHyperlink = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tosFooterHyperlink == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a FrameLayout.
      return new ViewTosFooterBinding((FrameLayout) rootView, tosFooterHyperlink);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
