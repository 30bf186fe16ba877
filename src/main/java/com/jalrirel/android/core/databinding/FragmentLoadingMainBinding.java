/*
 * Turns the fragment_loading_main layout into an object holding its LinearLayout root, a TextView
 * and a ProgressBar. inflate builds the view tree and passes it to bind. bind looks up each child
 * by id and either returns the holder or throws, naming the first id it could not find.
 */
package com.jalrirel.android.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalrirel.android.core.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentLoadingMainBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView. bind casts the root rather than searching for a child, so
   * the layout's top element must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout baseLayout;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentLoadingMainBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout baseLayout, @NonNull TextView messageText,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.baseLayout = baseLayout;
    this.messageText = messageText;
    this.progressBar = progressBar;
  }

  @NonNull
  public static FragmentLoadingMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but does not attach the view. The view is
    // attached just below, so bind always receives the new layout's root. If attachToParent is
    // true and parent is null, addView throws.
    View root = inflater.inflate(R.layout.fragment_loading_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoadingMainBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error message.
    int id;
    missingId: {
      // A root that is not a LinearLayout throws ClassCastException here, before any id is
      // checked.
      LinearLayout baseLayout = (LinearLayout) rootView;

      id = R.id.message_text;
      TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new FragmentLoadingMainBinding((LinearLayout) rootView, baseLayout, messageText,
          progressBar);
    }
    // This is reached only by a break, and id still holds the id that failed. For example, if
    // message_text is found but progress_bar is not, the message names the progress_bar resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
