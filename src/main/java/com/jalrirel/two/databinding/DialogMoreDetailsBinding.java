/*
 * Holds typed references to the views of the dialog_more_details layout: a LinearLayout root with
 * two image views for the up and down votes and two text views. Both inflate overloads create the
 * tree and pass it to bind. bind resolves every child by id before it constructs anything, so a
 * caller gets either a binding with all four views or a NullPointerException naming the first
 * missing id.
 */
package com.jalrirel.two.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalrirel.two.R;

@SuppressWarnings("all")
public final class DialogMoreDetailsBinding {
  /**
   * This is private and readable only through getRoot; the four public fields are all descendants
   * of it, because bind searches for them only beneath this root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView downvoteButton;

  @NonNull
  public final TextView moreDetailsText;

  @NonNull
  public final TextView thanksMessage;

  @NonNull
  public final ImageView upvoteButton;

  private DialogMoreDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView downvoteButton, @NonNull TextView moreDetailsText,
      @NonNull TextView thanksMessage, @NonNull ImageView upvoteButton) {
    this.rootView = rootView;
    this.downvoteButton = downvoteButton;
    this.moreDetailsText = moreDetailsText;
    this.thanksMessage = thanksMessage;
    this.upvoteButton = upvoteButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMoreDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMoreDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_more_details, parent, false);
    // This runs after inflation when attachToParent is true, so a true flag with a null parent
    // throws here before bind is reached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMoreDetailsBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    missingId: {
      // A view with this id that is not an ImageView makes this cast throw ClassCastException
      // instead of producing the missing-view error.
      id = R.id.downvote_button;
      ImageView downvoteButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (downvoteButton == null) {
        break missingId;
      }

      id = R.id.more_details_text;
      TextView moreDetailsText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (moreDetailsText == null) {
        break missingId;
      }

      id = R.id.thanks_message;
      TextView thanksMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (thanksMessage == null) {
        break missingId;
      }

      id = R.id.upvote_button;
      ImageView upvoteButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (upvoteButton == null) {
        break missingId;
      }

      return new DialogMoreDetailsBinding((LinearLayout) rootView, downvoteButton,
          moreDetailsText, thanksMessage, upvoteButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
