/*
 * Holds the views of the network error layout: an image, a message TextView and a retry Button
 * under a ConstraintLayout root. The inflate methods build that tree and pass its root to bind.
 * bind finds the three children in a fixed order and either builds the binding or throws, naming
 * the first child it could not find.
 */
package com.jalrirel.android.core.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalrirel.android.core.R$id;
import com.jalrirel.android.core.R$layout;

public final class FragmentNetworkErrorBinding {
  private final ConstraintLayout rootView;

  public final AppCompatImageView errorImage;

  public final TextView errorMessageText;

  public final Button retryButton;

  private FragmentNetworkErrorBinding(ConstraintLayout rootView,
      AppCompatImageView errorImage, TextView errorMessageText,
      Button retryButton) {
    this.rootView = rootView;
    this.errorImage = errorImage;
    this.errorMessageText = errorMessageText;
    this.retryButton = retryButton;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree; with no parent, the inflater has nothing to derive the root's layout
   * parameters from.
   */
  public static FragmentNetworkErrorBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentNetworkErrorBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R$layout.fragment_network_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentNetworkErrorBinding bind(View rootView) {
    // Looks up each required child view and reports the first one that is missing.
    int id;
    missingId: {
      // Each step stores the id before the lookup, so on failure id names the missing view; an
      // absent retry button, for example, leaves id equal to R$id.retry_button.
      id = R$id.error_image;
      AppCompatImageView errorImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (errorImage == null) {
        break missingId;
      }

      id = R$id.error_message_text;
      TextView errorMessageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorMessageText == null) {
        break missingId;
      }

      id = R$id.retry_button;
      Button retryButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so a root of another type
      // surfaces here as ClassCastException.
      return new FragmentNetworkErrorBinding((ConstraintLayout) rootView, errorImage,
          errorMessageText, retryButton);
    }
    // getResourceName gives the full package:type/entry name, and the NullPointerException message
    // carries that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
