/*
 * Turns the view_network_error layout into an object holding an image, a message TextView and a
 * Button under a LinearLayoutCompat root. inflate creates the tree and may attach it to a parent
 * before calling bind. bind finds the three children by id and either returns the holder or
 * throws, naming the first id missing.
 */
package com.jalrirel.android.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.jalrirel.android.core.R;

import androidx.viewbinding.ViewBindings;

public final class ViewNetworkErrorBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView errorImage;

  @NonNull
  public final TextView networkErrorMessage;

  @NonNull
  public final Button retryButton;

  private ViewNetworkErrorBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView errorImage, @NonNull TextView networkErrorMessage,
      @NonNull Button retryButton) {
    this.rootView = rootView;
    this.errorImage = errorImage;
    this.networkErrorMessage = networkErrorMessage;
    this.retryButton = retryButton;
  }

  @NonNull
  public static ViewNetworkErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only, because attach is false here. The explicit addView below
    // keeps root pointing at this layout's top view. Passing true with a null parent makes addView
    // throw.
    View root = inflater.inflate(R.layout.view_network_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNetworkErrorBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error message.
    int id;
    // The lookups run in order: error_image, network_error_message, retry_button. Each one must
    // succeed before the next is tried. A child of the wrong class fails its cast with
    // ClassCastException.
    missingId: {
      id = R.id.error_image;
      AppCompatImageView errorImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (errorImage == null) {
        break missingId;
      }

      id = R.id.network_error_message;
      TextView networkErrorMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (networkErrorMessage == null) {
        break missingId;
      }

      id = R.id.retry_button;
      Button retryButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      // The root is cast only after all children are found, so a root that is not a
      // LinearLayoutCompat fails here.
      return new ViewNetworkErrorBinding((LinearLayoutCompat) rootView, errorImage,
          networkErrorMessage, retryButton);
    }
    // id still holds the lookup that failed. For example, if error_image and network_error_message
    // are present but retry_button is not, the message names the retry_button resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
